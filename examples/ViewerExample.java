// Example, not part of the product: does the viewer's part of a session with the connector.
// Sends each line of a JSON-lines file to the connector's listening port and prints every reply.
//
//   java examples/ViewerExample.java <host> <port> <messages.jsonl> [plain|complex]
//
// "plain" (default) is the frame of userDbPort: int32 big-endian length, then the UTF-8 JSON.
// "complex" is the frame of userDbPortComplex and userDbPortSemiConn: int32 total (= 12 + body + extra),
// int32 type (0), int32 body length, int32 extra length, the UTF-8 JSON, the extra bytes.
// In a complex frame, "byte_data_file":"<path>" in a line becomes "byte_data":{"1":<size>} and the file's bytes
// go as extra bytes (byte area 1), e.g. a PDF a command sends along.
// A frame of length 0 is a keep-alive and is skipped.
// In a line, $1, $2, ... stand for the row ids the first, second, ... successful insert replied with.
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerExample {

	public static void main(String[] args) throws Exception {
		boolean complex = args.length > 3 && args[3].equals("complex");
		Pattern insertedId = Pattern.compile("\"success\":1,\"id\":(\\d+)");
		Pattern byteDataFile = Pattern.compile("\"byte_data_file\":\"([^\"]*)\"");
		List<String> ids = new ArrayList<>();
		try (Socket socket = new Socket(args[0], Integer.parseInt(args[1]))) {
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			for (String line : Files.readAllLines(Paths.get(args[2]), StandardCharsets.UTF_8)) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				for (int i = ids.size(); i > 0; i--) {
					line = line.replace("$" + i, ids.get(i - 1));
				}
				System.out.println(">> " + line);
				byte[] extra = new byte[0];
				Matcher file = byteDataFile.matcher(line);
				if (complex && file.find()) {
					extra = Files.readAllBytes(Paths.get(file.group(1)));
					line = line.replace(file.group(), "\"byte_data\":{\"1\":" + extra.length + "}");
				}
				byte[] body = line.getBytes(StandardCharsets.UTF_8);
				if (complex) {
					out.writeInt(12 + body.length + extra.length);
					out.writeInt(0);
					out.writeInt(body.length);
					out.writeInt(extra.length);
				} else {
					out.writeInt(body.length);
				}
				out.write(body);
				out.write(extra);
				out.flush();
				// Waits up to 10 s for the first reply (LOGOUT has none), then takes what follows within 1 s.
				socket.setSoTimeout(10000);
				try {
					while (true) {
						String reply = readReply(in, complex);
						System.out.println("<< " + reply);
						Matcher matcher = insertedId.matcher(reply);
						if (line.contains("\"action\":\"insert\"") && matcher.find()) {
							ids.add(matcher.group(1));
						}
						socket.setSoTimeout(1000);
					}
				} catch (SocketTimeoutException e) {
				} catch (EOFException e) {
					System.out.println("<< (connection closed by the connector)");
					return;
				}
			}
		}
	}

	private static String readReply(DataInputStream in, boolean complex) throws Exception {
		int length;
		while ((length = in.readInt()) == 0) {
		}
		byte[] body;
		if (complex) {
			in.readInt();
			body = new byte[in.readInt()];
			byte[] extra = new byte[in.readInt()];
			in.readFully(body);
			in.readFully(extra);
		} else {
			body = new byte[length];
			in.readFully(body);
		}
		return new String(body, StandardCharsets.UTF_8);
	}
}
