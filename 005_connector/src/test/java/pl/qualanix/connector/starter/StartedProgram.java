/*
 * Starts ConnectorMain as a separate JVM with the test's class path, in a given folder and on a
 * generated H2 configuration. It talks to that process over its plain port, where each frame is a
 * 4-byte length followed by UTF-8 JSON. The constructor returns only once the port accepts, after
 * which login and send may be used, and stop closes the link and kills the process.
 */
package pl.qualanix.connector.starter;

import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * ConnectorMain started in its own process as users start it, in a folder of its own, and the
 * viewer's part on its plain port (int32 length + JSON).
 */
class StartedProgram {

	private final Process process;
	private final Socket socket;
	/**
	 * Counter for outgoing message ids, so the first send uses 1.
	 */
	private int messageId;

	/** Starts the program in the given state on a configuration with the given server settings and connects to its plain port. */
	StartedProgram(File dir, String state, String serverSettings) throws Exception {
		int plainPort = freePort();
		File config = new File(dir, "config.dcf");
		// serverSettings is pasted in as raw JSON members between the other fields, so it must be
		// complete "key":value pairs without braces or a leading or trailing comma.
		Files.write(config.toPath(), ("{\"dbDir\":\"" + dir.getAbsolutePath() + "\",\"dbtype\":\"h2\",\"userDbPort\":\"" + plainPort
				+ "\",\"userDbPortComplex\":\"" + freePort() + "\"," + serverSettings + ",\"registerUrl\":\"127.0.0.1\",\"registerPort\":\"" + freePort()
				+ "\",\"updateUrl\":\"http://127.0.0.1:" + freePort() + "\"}").getBytes(StandardCharsets.UTF_8));
		// The program's output and errors go to out.log in its folder.
		process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=UTF-8", "-cp",
				System.getProperty("java.class.path"), "pl.qualanix.connector.ConnectorMain", "-p-state", state, "-n-tray", "-ng", "-n-lck", "-ln", "-cp",
				config.getAbsolutePath()).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.log")).start();
		Socket opened = null;
		long end = System.currentTimeMillis() + 60000;
		// Refused connections are retried every 500 ms for up to 60 seconds, and the assertion
		// also fails as soon as the process has died.
		while (opened == null) {
			try {
				opened = new Socket("127.0.0.1", plainPort);
			} catch (java.net.ConnectException e) {
				assertTrue("no plain port " + plainPort, System.currentTimeMillis() < end && process.isAlive());
				Thread.sleep(500);
			}
		}
		socket = opened;
		// Reads time out after 30 seconds, so a missing reply ends send with an exception instead
		// of blocking.
		socket.setSoTimeout(30000);
	}

	DestinyMessage login(long companyId) throws Exception {
		return send("{\"systemMessageType\":\"LOGIN\",\"data\":{\"login\":\"admin\",\"pass\":\"Admin2026\",\"company_id\":" + companyId + ",\"protocol\":2}}");
	}

	/** Sends one message (its "id" is set here) and returns the reply to it. */
	DestinyMessage send(String json) throws Exception {
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		DataInputStream in = new DataInputStream(socket.getInputStream());
		int id = ++messageId;
		// The id is spliced in by dropping the first character of json, so json must start with
		// '{' and hold at least one member; for the third message {"a":1} becomes {"id":3,"a":1}.
		byte[] body = ("{\"id\":" + id + "," + json.substring(1)).getBytes(StandardCharsets.UTF_8);
		out.writeInt(body.length);
		out.write(body);
		out.flush();
		while (true) {
			int length = in.readInt();
			// Zero-length frames carry no message and are skipped.
			if (length == 0) {
				continue;
			}
			byte[] reply = new byte[length];
			in.readFully(reply);
			DestinyMessage message = DestinyMessage.fromJson(new String(reply, StandardCharsets.UTF_8));
			// the refused first login of a new company comes back without the message's id
			if (message.isResponse() && (message.id().asLong() == id || message.getData().getPrimitiveAsString("msg_code").equals("NEW_DB_LOCK"))) {
				return message;
			}
		}
	}

	void stop() throws Exception {
		socket.close();
		process.destroyForcibly();
	}

	static int freePort() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			return server.getLocalPort();
		}
	}
}
