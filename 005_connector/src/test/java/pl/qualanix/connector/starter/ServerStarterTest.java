/*
 * Runs one end-to-end scenario against a real PostgreSQL server. The test drops the company
 * database and writes a server config with free ports into a temporary folder. It then starts the
 * server with -c-s-db so the server creates that database, and drives the complex SSL port through
 * TestConnector. TestConnector answers the server's login challenge itself and queues every other
 * message, and next() takes replies of one type from that queue. Each step sends a request and
 * waits for its answer in order: CONNECTOR_INIT yields the id and key that the later logins reuse,
 * and the synchronize and command steps need the logged-in socket.
 */
package pl.qualanix.connector.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.base.sockets.complex.SSLClientComplexSocket;
import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.enums.DestinyMessageConst.SYSTEM_MESSAGE_TYPE;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;

/**
 * Starts the server on PostgreSQL (-c-s-db lays the databases), then a connector over SSL on
 * 127.0.0.1 gets a connector id for the company (CONNECTOR_INIT), logs in with it, is offered the
 * shipped rows to download and has a forwarded month-closing command run by the server.
 * PostgreSQL is found through the system properties destiny.test.db.host/port/user/password
 * (default 127.0.0.1:5432, destiny/destiny, a role that may create databases).
 */
public class ServerStarterTest {

	/**
	 * Used both as the company id inside messages and as the name of the PostgreSQL database,
	 * which is why that database name is dropped before the server starts.
	 */
	private static final long COMPANY_ID = 1999901L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 180000)
	public void connectorGetsIdLogsInAndServerRunsMonthClosing() throws Exception {
		String host = System.getProperty("destiny.test.db.host", "127.0.0.1");
		String port = System.getProperty("destiny.test.db.port", "5432");
		String user = System.getProperty("destiny.test.db.user", "destiny");
		String password = System.getProperty("destiny.test.db.password", "destiny");
		// the company is made anew from the shipped metadata on every run
		try (Connection conn = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/postgres", user, password)) {
			// Dropping the database first lets -c-s-db lay it fresh on every run, and IF EXISTS
			// keeps a run on a cluster without it from failing.
			conn.createStatement().executeUpdate("DROP DATABASE IF EXISTS \"" + COMPANY_ID + "\"");
		}
		int connectorPort = freePort();
		File config = tmp.newFile("server.dcf");
		// The values are inserted into the JSON text without escaping, so host, user and password
		// must not contain quotes or backslashes. Only the complex port is used later, while the
		// thin and webservice ports just need distinct free numbers.
		Files.write(config.toPath(), ("{\"dbtype\":\"postgresql\",\"userDbHost\":\"" + host + "\",\"databasePort\":\"" + port
				+ "\",\"databaseUsername\":\"" + user + "\",\"databasePass\":\"" + password
				+ "\",\"serverPortComplex\":\"" + connectorPort + "\",\"serverPortThin\":\"" + freePort()
				+ "\",\"webservicePort\":\"" + freePort() + "\",\"resourcesDir\":\"" + tmp.newFolder("resources").getAbsolutePath() + "\"}")
				.getBytes(StandardCharsets.UTF_8));
		// Both properties are set before Start, which runs in this same JVM, and the keystore path
		// lies in the temporary folder, so it goes away with the rule.
		System.setProperty("destiny.ssl.keystore", new File(tmp.getRoot(), "ssl.p12").getAbsolutePath());
		System.setProperty("destiny.ssl.keystore.password", "test-keystore");

		// The server runs inside this JVM, which is why DestinyPlatformManager.getInstance() below
		// can inspect its logged-in users.
		ServerStarter.Start(new String[] { "-p-state", "server", "-cp", config.getAbsolutePath(), "-c-s-db", String.valueOf(COMPANY_ID) });
		String companyUrl = "jdbc:postgresql://" + host + ":" + port + "/" + COMPANY_ID;

		// CONNECTOR_INIT with the company's administrator
		TestConnector init = new TestConnector(null, null);
		// This manager has no connector id, so it leaves the server's login request unanswered and
		// only sends CONNECTOR_INIT, built as a login message with the administrator credentials
		// and no connector id.
		SSLClientComplexSocket initSocket = connect(init, connectorPort);
		DestinyMessage initRequest = DestinyMessageLogin.getLoginMessage(new DestinyPrimitive("admin"),
				new DestinyPrimitive("Admin2026"), new DestinyPrimitive(COMPANY_ID), null).getMessage();
		initRequest.setSystemMessageType(SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT);
		initSocket.sendMessage(initRequest);
		DestinyMessage initReply = init.next(SYSTEM_MESSAGE_TYPE.CONNECTOR_INIT);
		assertTrue(initReply.toJson(), initReply.isSuccess());
		// The init reply carries the newly issued connector id and key, and both are passed to the
		// later TestConnector instances.
		DestinyPrimitive connectorDbId = new DestinyMessageLogin(initReply).connectorDbId();
		DestinyPrimitive connectorKey = new DestinyMessageLogin(initReply).connectorDbKey();
		assertTrue(connectorDbId.asLong() > 1000000L);
		// Closed before the next connection so that every later step uses a link of its own.
		initSocket.close();

		// a wrong key is refused
		TestConnector intruder = new TestConnector(connectorDbId, new DestinyPrimitive("wrong"));
		SSLClientComplexSocket intruderSocket = connect(intruder, connectorPort);
		// With the right id but a wrong key, TestConnector still answers the login request, and
		// next() returns the LOGIN or ERROR reply, which must report no success.
		assertFalse(intruder.next(SYSTEM_MESSAGE_TYPE.LOGIN).isSuccess());
		intruderSocket.close();

		// the connector logs in with the key it was given
		TestConnector connector = new TestConnector(connectorDbId, connectorKey);
		SSLClientComplexSocket socket = connect(connector, connectorPort);
		assertTrue(connector.next(SYSTEM_MESSAGE_TYPE.LOGIN).isSuccess());
		// userListByDbId is keyed by the connector id as a string, so an entry here shows the
		// server registered this login.
		assertTrue(DestinyPlatformManager.getInstance().userListByDbId.containsKey(connectorDbId.asString()));

		// the server lists the shipped blocks newer than a new connector's (-1) and sends their rows
		socket.sendMessage(DestinyMessage.fromJson("{\"systemMessageType\":\"SYNCHRONIZE_INFO\",\"order\":{\"data\":{\"rev_check_type\":\"ALL\"}}}"));
		// The reply data is a map from block name to revision, and blocks "1" and "8" must both
		// have a revision of at least 0.
		DestinyMap revisions = connector.next(SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_INFO).getData().asMapObject();
		assertTrue(revisions.toString(), revisions.getPrimitive("1").asLong() >= 0 && revisions.getPrimitive("8").asLong() >= 0);
		// Revision -1 asks for block 8 from the start, and the reply JSON must contain the company
		// id followed by _admin.
		socket.sendMessage(DestinyMessage.fromJson("{\"systemMessageType\":\"SYNCHRONIZE_REQUEST\",\"order\":{\"data\":{\"name\":\"8\",\"rev\":-1}}}"));
		assertTrue(connector.next(SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REQUEST).toJson().contains(COMPANY_ID + "_admin"));

		// a month-closing command forwarded by the connector runs on the server and answers
		DestinyMessage command = DestinyMessage.fromJson("{\"systemMessageType\":\"SYNCHRONIZE\",\"order\":{\"id\":\"command\","
				+ "\"action\":\"execute\",\"data\":{\"name\":\"close_month\",\"id\":" + commandId(companyUrl, user, password, "close_month")
				+ "}},\"data\":{\"synchronizationData\":{\"id\":1}}}");
		socket.sendMessage(command);
		DestinyMessage result = connector.next(SYSTEM_MESSAGE_TYPE.SYNCHRONIZE);
		// The reply must carry the same message id as the forwarded command, which ties it to that
		// request.
		assertEquals(command.id().asLong(), result.id().asLong());
		// Only the reply text is checked: it must contain this expected message for close_month
		// run with this data.
		assertTrue(result.toJson(), result.toJson().contains("Nie wybrano podsumowania"));
		socket.close();
	}

	/**
	 * Opens an SSL link with the given manager and polls every 100 ms for up to 30 seconds until
	 * it is writable. The assertion fails the test instead of letting later sends go to a link
	 * that never came up.
	 */
	private static SSLClientComplexSocket connect(TestConnector manager, int port) throws InterruptedException {
		SSLClientComplexSocket socket = new SSLClientComplexSocket(port, "127.0.0.1", manager);
		socket.open();
		long end = System.currentTimeMillis() + 30000;
		while (!socket.isWritable() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("no SSL link to the server", socket.isWritable());
		return socket;
	}

	private static int freePort() throws Exception {
		// Binding port 0 lets the system choose a free port, and closing the socket at once leaves
		// the number for the server to bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * The data column holds JSON as bytes, so convert_from turns it into text for ->> to read its
	 * name. At least one matching row is required, and the id of the first one is returned.
	 */
	private static long commandId(String url, String user, String password, String name) throws Exception {
		try (Connection conn = DriverManager.getConnection(url, user, password);
				PreparedStatement statement = conn.prepareStatement(
						"SELECT id FROM sys_command WHERE convert_from(data, 'UTF8')::json->>'name' = ?")) {
			statement.setString(1, name);
			try (ResultSet results = statement.executeQuery()) {
				assertTrue(results.next());
				return results.getLong(1);
			}
		}
	}

	/**
	 * The connector side of the link: answers the server's login request with its connector id and
	 * key (as C_ServerToConnectorSocketManager does) and queues every other message received.
	 */
	private static class TestConnector extends DestinySocketManager {

		/**
		 * Null for the init connector, which then never answers the server's login request.
		 */
		private final DestinyPrimitive connectorDbId;
		private final DestinyPrimitive key;
		/**
		 * Filled from the socket's message callback and drained by next() on the test thread, with
		 * the blocking queue passing messages between them.
		 */
		private final BlockingQueue<DestinyMessage> received = new LinkedBlockingQueue<DestinyMessage>();

		TestConnector(DestinyPrimitive connectorDbId, DestinyPrimitive key) {
			super(null, null);
			this.connectorDbId = connectorDbId;
			this.key = key;
		}

		@Override
		public void socketMessageRecieved(Object source, DestinyMessage message) {
			// Only a login request, not a response, is answered: an empty login, the key in the
			// password slot, the company and the connector id, marked as a response.
			if (DestinyMessageLogin.isLoginMessage(message) && !message.isResponse()) {
				if (connectorDbId != null) {
					DestinyMessage login = DestinyMessageLogin.getLoginMessage(new DestinyPrimitive(""), key,
							new DestinyPrimitive(COMPANY_ID), connectorDbId).getMessage();
					login.setResponse(true);
					sendMessage(source, login, null);
				}
				// Login requests are never queued, even when left unanswered, so next() never sees
				// them.
				return;
			}
			received.add(message);
		}

		/**
		 * Waits up to 60 seconds per message, discarding messages of other types, and returns the
		 * first of the wanted type or an ERROR. A timeout fails the test with the missing type
		 * named. Discarded messages are lost, so replies must be awaited in the order they arrive.
		 */
		DestinyMessage next(SYSTEM_MESSAGE_TYPE type) throws InterruptedException {
			while (true) {
				DestinyMessage message = received.poll(60, TimeUnit.SECONDS);
				assertNotNull("no " + type + " reply", message);
				if (message.getSystemMessageType() == type || message.getSystemMessageType() == SYSTEM_MESSAGE_TYPE.ERROR) {
					return message;
				}
			}
		}

		@Override
		public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
			// The source given to socketMessageRecieved is the Netty channel, so it is cast back
			// and written to directly.
			DestinyMessageUtils.sendMessageToChannel(message, (org.jboss.netty.channel.Channel) dst);
		}
	}
}
