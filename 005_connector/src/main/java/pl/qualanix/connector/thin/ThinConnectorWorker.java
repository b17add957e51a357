package pl.qualanix.connector.thin;

import java.util.Map;

import pl.qualanix.lib.utils.ThreadUtils;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Every 10 seconds, checks each registered context's link to its client and then its link to the
 * server.
 */
public class ThinConnectorWorker extends Thread{

	private static final int SERVER_CHECK_INTERVAL = 30; //maxymalny okres sprawdzania czy serwer jest online
	private static final int CLIENT_CHECK_INTERVAL = 600; //maxymalny okres bez wiadomości od klienta przed sprawdzeniem połączenia


	@Override
	public void run() {
		while(true){
			Map<Object, ThinConnectorContext> users = ThinConnectorServerSocketManager.users;
			// Holding the map lock makes socket callbacks that touch users wait for the whole
			// sweep, so the checks should stay short.
			synchronized (users) { //tylko jedno połączenie sprawdzane na raz
			    for (ThinConnectorContext thinConnectorContext : users.values()) {
			    	boolean connectionToClientOk=checkConnectionToClient(thinConnectorContext);
			    	// The server link is checked only after the client check passes.
			    	if(connectionToClientOk){
			    		checkConnectionToServer(thinConnectorContext);
			    	}
			    }
			}
			ThreadUtils.sleepSeconds(10);
		}
	}


	private boolean checkConnectionToClient(ThinConnectorContext thinConnectorContext) {
		boolean connectionOk=true;
		if(thinConnectorContext.isWaitingForResponse()) // nie sprawdzanie gdy po drugiej stronie czeka na odpowiedź (np. serwera)
			return true;
		// The client is probed only after CLIENT_CHECK_INTERVAL passes with no message from it.
		if(thinConnectorContext.lastRecievedMessageWasLaterThan(CLIENT_CHECK_INTERVAL)){
			connectionOk = thinConnectorContext.checkConnectionToClient();
			if (!connectionOk){
				DestinyLoggerFactory.getNamedLogger("ROOT").debug("Nieudane sprawdzenie połączenia z przeglądarką, zamykanie połączenia.");
				thinConnectorContext.logout();
			}
		}
		return connectionOk;
	}


	private void checkConnectionToServer(ThinConnectorContext thinConnectorContext) {
		if(thinConnectorContext.isWaitingForResponse()) // nie sprawdzanie gdy po drugiej stronie czeka na odpowiedź (np. serwera)
			return;
		if (!thinConnectorContext.lastSendMessageWasLaterThan(SERVER_CHECK_INTERVAL))
			return;
		if (thinConnectorContext.isConnectionToServerDisconnected())//jeżeli znacznik niedostępności serwera jest już ustawiony, połączenie nie jest ponownie sprawdzane
			return;
		boolean connectionOk = thinConnectorContext.checkConnectionToServer();
		if (!connectionOk){
			DestinyLoggerFactory.getNamedLogger("ROOT").debug("Nieudane sprawdzenie połączenia z serwerem, ustawianie znacznika connectionToServerDisconnected");
			// This only sets the flag. Recovery happens on the client's next message, which
			// triggers relogin in ThinConnectorServerSocketManager.
			thinConnectorContext.setConnectionToServerDisconnected(true);
		}
	}





}
