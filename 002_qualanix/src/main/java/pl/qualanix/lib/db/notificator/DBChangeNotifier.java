/*
 * Callback contract for reacting to inserted, updated or deleted option data through a
 * DestinyManager, and for a notice that a given client of a given user has been notified.
 */
package pl.qualanix.lib.db.notificator;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;

public interface DBChangeNotifier {
   public void notifyInsertData(DestinyOptionData idOption, DestinyManager manager);
   public void notifyUpdateData(DestinyOptionData idOption, DestinyManager manager);
   public void notifyDeleteData(DestinyOptionData idOption, DestinyManager manager);
   public void clientNotified(DestinyPrimitive idUser, DestinyPrimitive idClient);
}
