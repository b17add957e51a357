/*
 * Receives database change callbacks and turns inserts, updates and deletes of option rows into
 * Polish message texts naming the option's title. Only rows with a remote id are reported. Each
 * message is handed to a short-lived thread that calls the synchronized addMessage. The
 * constructor creates and starts a DesktopMessageNotifier held for the notifier's lifetime.
 */
package pl.qualanix.lib.gui.notifier;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.db.notificator.DBChangeNotifier;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;

public class DBNotifier implements DBChangeNotifier {
	private DesktopMessageNotifier notifier;
	
	
	public DBNotifier() {
		notifier = new DesktopMessageNotifier();
		notifier.start();
	}
	
	
	@Override
	public void notifyInsertData(DestinyOptionData optionData, DestinyManager manager) {
		// canShow checks for a remote id, and the same check guards updates and deletes.
		if (canShow(optionData)) {
			AddMsgThread t = new AddMsgThread(String.format("Dodano nowy wiersz w opcji %s", optionData.def.title().asString()));

			t.start();
		}
	}
	

	private Boolean canShow(DestinyOptionData optionData) {
		return optionData.hasId_remote();
	}


	@Override
	public void notifyUpdateData(DestinyOptionData optionData, DestinyManager manager) {
		if (canShow(optionData)) {
			AddMsgThread t = new AddMsgThread(String.format("Zaktualizowano wiersz w opcji %s", optionData.def.title().asString()));
			t.start();
		}
	}
	

	@Override
	public void notifyDeleteData(DestinyOptionData optionData, DestinyManager manager) {
		if (canShow(optionData)) {
			AddMsgThread t = new AddMsgThread(String.format("Usunięto wiersz w opcji %s", optionData.def.title().asString()));
			t.start();
		}
	}
	
	
	/**
	 * One thread per event lets the database callback return at once while that thread waits for
	 * the lock on addMessage, which serializes messages on this notifier.
	 */
	class AddMsgThread extends Thread {
		String msg;
		
		AddMsgThread(String msg) {
			this.msg = msg;
		}
		
		@Override
		public void run() {
			addMessage(msg);
		}
	}

	
	private synchronized void addMessage(String message) {
	}
	

	@Override
	public void clientNotified(DestinyPrimitive companyId,
			DestinyPrimitive connectorDbId) {
		
	}
}
