package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.connector.starter.ConnectorStarter;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * One connector per test class, started as ConnectorMain starts it on a new company made by
 * "-c-s-db", and the viewer's part: JSON messages on the plain port, logged in as the seeded admin.
 */
public abstract class ConnectorJobTest {

	protected static final long COMPANY_ID = 1000001L;

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Socket socket;
	private static DataOutputStream out;
	private static DataInputStream in;
	private static int messageId;
	private static int complexPort;
	protected static int plainPort;
	private static Socket complexSocket;

	@BeforeClass
	public static void startConnectorAndLogIn() throws Exception {
		File dbDir = tmp.newFolder("db");
		File configFile = tmp.newFile("config.dcf");
		plainPort = freePort();
		String config = "{\"dbDir\":\"" + dbDir.getAbsolutePath().replace("\\", "/") + "\",\"dbtype\":\"h2\","
				+ "\"userDbPort\":\"" + plainPort + "\",\"userDbPortComplex\":\"" + (complexPort = freePort()) + "\","
				+ "\"serverUrl\":\"127.0.0.1\",\"serverPortComplex\":\"" + freePort() + "\","
				+ "\"registerUrl\":\"127.0.0.1\",\"registerPort\":\"" + freePort() + "\","
				+ "\"resourcesDir\":\"" + tmp.newFolder("resources").getAbsolutePath().replace("\\", "/") + "\","
				+ "\"updateUrl\":\"http://127.0.0.1:" + freePort() + "\"}";
		Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));
		ConnectorStarter.Start(new String[] { "-p-state", "connector", "-n-tray", "-ng", "-n-lck", "-cp",
				configFile.getAbsolutePath(), "-c-s-db", String.valueOf(COMPANY_ID) });

		socket = new Socket("127.0.0.1", plainPort);
		socket.setSoTimeout(60000);
		out = new DataOutputStream(socket.getOutputStream());
		in = new DataInputStream(socket.getInputStream());
		DestinyMessage login = send("{\"systemMessageType\":\"LOGIN\",\"data\":{\"login\":\"admin\",\"pass\":\"Admin2026\",\"company_id\":"
				+ COMPANY_ID + ",\"protocol\":2}}");
		assertTrue(login.toJson(), login.isSuccess());
	}

	/**
	 * Sends one message (its "id" is set here) and returns the connector's reply to it.
	 */
	protected static DestinyMessage send(String json) throws Exception {
		return exchange(out, in, ++messageId, json);
	}

	/**
	 * Sends one message with the given id on a connection's streams and returns the reply to it.
	 */
	protected static DestinyMessage exchange(DataOutputStream out, DataInputStream in, int id, String json) throws Exception {
		byte[] body = ("{\"id\":" + id + "," + json.substring(json.indexOf('{') + 1)).getBytes(StandardCharsets.UTF_8);
		out.writeInt(body.length);
		out.write(body);
		out.flush();
		while (true) {
			int length = in.readInt();
			if (length == 0) {
				continue;
			}
			byte[] reply = new byte[length];
			in.readFully(reply);
			DestinyMessage message = DestinyMessage.fromJson(new String(reply, StandardCharsets.UTF_8));
			if (message.isResponse() && message.id().asLong() == id) {
				return message;
			}
		}
	}

	/**
	 * Inserts a row of the option with the given JSON fields and returns its id.
	 */
	protected static long insert(String option, String fields) throws Exception {
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"" + option + "\"}},\"data\":{" + fields + "}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		return reply.getData().getPrimitive("id").asLong();
	}

	/**
	 * Runs the given function through a script on an edited row, as a form runs it when a field
	 * changes; "data" holds the message's data (_sys_row, _changed_data and so on).
	 */
	protected static DestinyMessage runFunction(String function, String data) throws Exception {
		long script = insert("sys_script", "\"script_name\":\"" + function + "\",\"script\":\"Functions.run(\\\"" + function + "\\\", $edit, $context)\"");
		return send("{\"order\":{\"id\":\"script\",\"action\":\"execute\",\"data\":{\"id\":" + script
				+ ",\"user_data\":{\"script_params\":{}}}},\"data\":" + data + "}");
	}

	/**
	 * Sends one message in a complex frame on the complex port (logged in as admin on first use),
	 * with "bytes" as its byte area 1; returns the reply, its byte area under 1.
	 */
	protected static DestinyMessage sendComplex(String json, byte[] bytes) throws Exception {
		if (complexSocket == null) {
			complexSocket = new Socket("127.0.0.1", complexPort);
			complexSocket.setSoTimeout(60000);
			assertTrue(sendComplex("{\"systemMessageType\":\"LOGIN\",\"data\":{\"login\":\"admin\",\"pass\":\"Admin2026\",\"company_id\":"
					+ COMPANY_ID + ",\"protocol\":2}}", new byte[0]).isSuccess());
		}
		DataOutputStream complexOut = new DataOutputStream(complexSocket.getOutputStream());
		DataInputStream complexIn = new DataInputStream(complexSocket.getInputStream());
		int id = ++messageId;
		String withBytes = bytes.length == 0 ? json : json.substring(0, json.lastIndexOf('}')) + ",\"byte_data\":{\"1\":" + bytes.length + "}}";
		byte[] body = ("{\"id\":" + id + "," + withBytes.substring(withBytes.indexOf('{') + 1)).getBytes(StandardCharsets.UTF_8);
		complexOut.writeInt(12 + body.length + bytes.length);
		complexOut.writeInt(0);
		complexOut.writeInt(body.length);
		complexOut.writeInt(bytes.length);
		complexOut.write(body);
		complexOut.write(bytes);
		complexOut.flush();
		while (true) {
			if (complexIn.readInt() == 0) {
				continue;
			}
			complexIn.readInt();
			byte[] reply = new byte[complexIn.readInt()];
			byte[] replyBytes = new byte[complexIn.readInt()];
			complexIn.readFully(reply);
			complexIn.readFully(replyBytes);
			DestinyMessage message = DestinyMessage.fromJson(new String(reply, StandardCharsets.UTF_8));
			if (message.isResponse() && message.id().asLong() == id) {
				message.addToByteArea(1L, replyBytes);
				return message;
			}
		}
	}

	/**
	 * The option's rows (by id) that the where clause selects (all rows when it is null).
	 */
	protected static DestinyMap selectRows(String option, String where) throws Exception {
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"" + option + "\""
				+ (where == null ? "" : ",\"where\":\"" + where + "\"") + "}}}");
		return reply.getData().getMapParam("rows");
	}

	/**
	 * The option's rows whose column holds the value.
	 */
	protected static List<DestinyMap> rowsWith(String option, String column, String value) throws Exception {
		DestinyMap rows = selectRows(option, null);
		List<DestinyMap> found = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			if (value.equals(((DestinyMap) rows.getValue(i)).getPrimitiveAsString(column))) {
				found.add((DestinyMap) rows.getValue(i));
			}
		}
		return found;
	}

	/**
	 * The option's row with the given id; fails when there is none.
	 */
	protected static DestinyMap selectRow(String option, long id) throws Exception {
		DestinyMap row = selectRows(option, "id = " + id).getMapParam(String.valueOf(id));
		if (row.size() == 0) {
			fail("no " + option + " row " + id);
		}
		return row;
	}

	/**
	 * The id of the shipped VAT rate whose value (a fraction) is the given one.
	 */
	protected static long vatRate(String value) throws Exception {
		DestinyMap rates = selectRows("vat_rate", null);
		for (int i = 0; i < rates.size(); i++) {
			DestinyMap rate = (DestinyMap) rates.getValue(i);
			if (rate.getPrimitive("value").hasValue() && new BigDecimal(value).compareTo(rate.getDecimal("value").getValue()) == 0) {
				return rate.getPrimitive("id").asLong();
			}
		}
		fail("no shipped vat_rate of value " + value + ": " + rates);
		return 0;
	}

	/**
	 * Runs the command (its name and sys_command id) with the given data.
	 */
	protected static DestinyMessage command(String name, long id, String dataJson) throws Exception {
		return send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"" + name + "\",\"id\":" + id
				+ "}},\"data\":" + dataJson + "}");
	}

	/**
	 * The message the reply shows the user ("msg"), empty when it has none.
	 */
	protected static String message(DestinyMessage reply) {
		return reply.getData().getPrimitiveAsString("msg");
	}

	@AfterClass
	public static void closeSockets() throws Exception {
		if (socket != null) {
			socket.close();
		}
		if (complexSocket != null) {
			complexSocket.close();
		}
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		if (platformManager.clientSideSocket != null) {
			platformManager.clientSideSocket.close();
		}
		if (platformManager.clientSideSocketOld != null) {
			platformManager.clientSideSocketOld.close();
		}
	}

	protected static int freePort() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return server.getLocalPort();
		}
	}
}
