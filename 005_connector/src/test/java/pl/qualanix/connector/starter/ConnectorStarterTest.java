/*
 * Starts a connector in this JVM from a JSON configuration written here, then checks that it
 * answers framed JSON on its plain port. The config points the database directory at a temporary
 * folder and gives every port a freshly chosen number. The connector is started with the
 * company-database option. An echo request and a database-list request then go over one socket
 * through exchange, which does the framing. The @After method closes the platform manager's client
 * sockets, which are singleton state that would otherwise outlive the test.
 */
package pl.qualanix.connector.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.enums.DestinyMessageConst.SYSTEM_MESSAGE_TYPE;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * The connector started as ConnectorMain starts it, on a configuration with a company database made
 * by "-c-s-db" in dbDir, answers a client on its plain port (int32 length + JSON).
 */
public class ConnectorStarterTest {

	/**
	 * The company whose database the start makes; the database-list reply must hold an entry whose
	 * no equals it.
	 */
	private static final long COMPANY_ID = 1000002L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 120000)
	public void startedConnectorAnswersEchoAndDbList() throws Exception {
		File dbDir = tmp.newFolder("db");
		File configFile = tmp.newFile("config.dcf");
		int plainPort = freePort();
		// Backslashes become slashes because the path is pasted inside a JSON string literal,
		// where a backslash would begin an escape. Only plainPort is used later; the other ports
		// get their own free numbers so no listener clashes.
		String config = "{\"dbDir\":\"" + dbDir.getAbsolutePath().replace("\\", "/") + "\",\"dbtype\":\"h2\","
				+ "\"userDbPort\":\"" + plainPort + "\",\"userDbPortComplex\":\"" + freePort() + "\","
				+ "\"serverUrl\":\"127.0.0.1\",\"serverPortComplex\":\"" + freePort() + "\","
				+ "\"registerUrl\":\"127.0.0.1\",\"registerPort\":\"" + freePort() + "\","
				+ "\"updateUrl\":\"http://127.0.0.1:" + freePort() + "\"}";
		Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));

		ConnectorStarter.Start(new String[] { "-p-state", "connector", "-n-tray", "-ng", "-n-lck", "-cp",
				configFile.getAbsolutePath(), "-c-s-db", String.valueOf(COMPANY_ID) });

		try (Socket socket = new Socket("127.0.0.1", plainPort)) {
			socket.setSoTimeout(30000);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());

			// The echo must carry back the request id 1 and be flagged as a response.
			DestinyMessage echo = exchange(out, in, "{\"systemMessageType\":\"ECHO\",\"id\":1}");
			assertEquals(SYSTEM_MESSAGE_TYPE.ECHO, echo.getSystemMessageType());
			assertEquals(1L, echo.id().asLong());
			assertTrue(echo.isResponse());

			// The reply's data reports the platform state and lists the company databases under
			// db_list.
			DestinyMessage dbList = exchange(out, in, "{\"systemMessageType\":\"GET_DB_LIST\",\"id\":2}");
			assertEquals(2L, dbList.id().asLong());
			assertEquals("CONNECTOR", dbList.getData().getPrimitive("platform_state").asString());
			DestinyArray companies = dbList.getData().getArrayParam("db_list");
			// Accumulated with OR over every entry, so the company's position in the list does not
			// matter; an empty list leaves it false, and the assertion then prints the whole
			// reply.
			boolean listed = false;
			for (int i = 0; i < companies.size(); i++) {
				listed |= companies.getMap(i).getPrimitive("no").asLong() == COMPANY_ID;
			}
			assertTrue(dbList.toJson(), listed);
		}
	}

	@After
	public void closeSockets() {
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		if (platformManager.clientSideSocket != null) {
			platformManager.clientSideSocket.close();
		}
		if (platformManager.clientSideSocketOld != null) {
			platformManager.clientSideSocketOld.close();
		}
	}

	/**
	 * Frames a request as a big-endian int32 byte count followed by the UTF-8 JSON, then reads one
	 * reply framed the same way.
	 */
	private static DestinyMessage exchange(DataOutputStream out, DataInputStream in, String json) throws Exception {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		out.writeInt(body.length);
		out.write(body);
		out.flush();
		int length;
		// Zero-length frames are skipped, so only a non-empty frame counts as the reply; a closed
		// stream ends the loop with EOFException, and the socket timeout bounds each read.
		while ((length = in.readInt()) == 0) {
		}
		byte[] reply = new byte[length];
		in.readFully(reply);
		return DestinyMessage.fromJson(new String(reply, StandardCharsets.UTF_8));
	}

	/**
	 * Asks the OS for an ephemeral loopback port, releases it at once and returns only its number.
	 */
	private static int freePort() throws Exception {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}
}
