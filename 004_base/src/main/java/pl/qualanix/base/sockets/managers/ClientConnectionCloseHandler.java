/*
 * Closes a client connection in up to three independent steps chosen at construction: the data
 * provider's executor, the user session (with a commit), and the client channel. If a pool thread
 * is still active with the same context, the close is handed to the thread pool with this handler
 * instead of running now. Otherwise the user is unregistered by channel id and the selected steps
 * run in order.
 */
package pl.qualanix.base.sockets.managers;

import pl.qualanix.base.server.DestinyMainWorkingQueueExecutor;
import pl.qualanix.base.server.DestinyThreadPoolExeutor;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class ClientConnectionCloseHandler {
	
	private DestinyUserContext context;
	private boolean closeDbConnection=false; // Kiedy true wtedy close połączenia w `DestinyDataProvider`
	private boolean closeClientConnection=false; //Kiedy true wtedy close kanału klienta
	private boolean closeSession=false; // Kiedy true wtedy zakonczenie sesji
	
	public ClientConnectionCloseHandler(DestinyUserContext context, boolean closeDbConnection, boolean closeClientConnection, boolean closeSession) {
		this.context = context;
		this.closeDbConnection=closeDbConnection;
		this.closeClientConnection=closeClientConnection;
		this.closeSession=closeSession;
	}

	
	public void close() {
		close(null);
	}
	
	/**
	 * The given executor is excluded from the active-thread check, so a thread calling this for
	 * its own context is not counted as still active; null excludes none.
	 */
	public void close(DestinyMainWorkingQueueExecutor executorToIgnore) {
		if(this.context == null)
			return;
		
		if (DestinyThreadPoolExeutor.hasActiveThreadWithContext(context, executorToIgnore)) {
			System.out.println("Przekazywanie do thread informacji o zamknieciu");
			DestinyThreadPoolExeutor.markForUnregisterThreadWithContext(context, this);
		} else {
			System.out.println("Zamykanie polaczenia");
			// The user is unregistered whichever flags are set, including when all three are
			// false.
			DestinyPlatformManager.getInstance().unregisterUserByChannelId(context.channel.getId());
			if(closeDbConnection)
				this.context.getDataProvider().closeExecutor();
			if (closeSession)
				try {
					this.context.getSessionManager().endSession();
					this.context.getDataProvider().getExecutor().commitTransaction();
				} catch (Exception e) {
					System.out.println(e);
				}
			if(closeClientConnection)
				this.context.channel.close();
		}	
	}

	
}
