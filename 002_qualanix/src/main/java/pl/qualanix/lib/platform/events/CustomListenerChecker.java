/*
 * Callback contract letting a listener decide, per event value, whether that value satisfies it.
 */
package pl.qualanix.lib.platform.events;

import pl.qualanix.lib.dataobjects.DestinyObject;

public interface CustomListenerChecker {
   Boolean check(DestinyObject value);
}
