/*
 * Checks connector jobs that touch files, sockets and outside databases. These include attachments
 * sent as complex frames, maintenance operations, external PostgreSQL data sources, external
 * customer sync, user login rules, session takeover over plain sockets, and two live system views.
 * Inserts, selects, commands and plain and complex sends come from ConnectorJobTest. The login
 * tests open raw sockets to plainPort and exchange LOGIN and ECHO messages directly. The
 * external-source tests build a real database on the PostgreSQL server named by the
 * destiny.test.db.* system properties.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Attachments (complex frames with a byte area), maintenance operations (execute_operation) and
 * external data sources: a PostgreSQL database made here on the test PostgreSQL (found through
 * destiny.test.db.host/port/user/password), its connection check and a stored query run on it.
 */
public class SystemJobsTest extends ConnectorJobTest {

	private static final long CUSTOMER = 8589934594L;
	/**
	 * Database created from scratch by the external-source test; it is dropped first, so each run
	 * starts with an empty table.
	 */
	private static final String EXT_DB = "destiny_test_ext_source";
	private static final String HOST = System.getProperty("destiny.test.db.host", "127.0.0.1");
	private static final String PORT = System.getProperty("destiny.test.db.port", "5432");
	private static final String USER = System.getProperty("destiny.test.db.user", "destiny");
	private static final String PASSWORD = System.getProperty("destiny.test.db.password", "destiny");
	/** A data source's fields for that server, of the shipped PostgreSQL type 439. */
	private static final String SOURCE = "\"id_sys_const_item-data_source_type\":439,\"host\":\"" + HOST + "\",\"port\":\"" + PORT + "\",\"user\":\"" + USER
			+ "\",\"password\":\"" + PASSWORD + "\"";

	static {
		// attachments go to <user.home>/Petra whatever the company: this run's own folder
		try {
			// This runs once when the class loads, before any test, so attachments written under
			// user.home land in a fresh temporary folder. A failure here stops the whole class.
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test(timeout = 60000)
	public void attachedFileIsLinkedToTheRowAndComesBack() throws Exception {
		long customer = insert("customer", "\"name\":\"Apteka Zdrowie\"");
		byte[] pdf = "%PDF-1.4 umowa nr 7/2026".getBytes(StandardCharsets.UTF_8);
		// sendComplex carries the PDF bytes as the byte area. The nested work_context names the
		// customer option and row, and that link lets the attachment be found below by id_row.
		DestinyMessage attach = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"attach_file_resource\",\"id\":42,"
				+ "\"file_name\":\"umowa.pdf\",\"work_context\":{\"act_option\":{\"parent_option\":{\"option_id\":" + CUSTOMER + ",\"actrow\":{\"id\":"
				+ customer + "}}}}}},\"data\":{\"name\":\"Umowa\"}}", pdf);
		assertTrue(attach.toJson(), attach.isSuccess());

		DestinyMap resources = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"sys_file_resource\"}}}").getData()
				.getMapParam("rows");
		String resource = null;
		// All sys_file_resource rows are scanned, because the select has no filter; if several
		// match the customer, the last key wins.
		for (String key : resources.getKeysAsList()) {
			if (resources.getMapParam(key).getPrimitive("id_row").asLong() == customer) {
				resource = key;
			}
		}
		assertTrue(resources.toString(), resource != null);
		assertEquals("umowa.pdf", resources.getMapParam(resource).getPrimitiveAsString("filename"));

		// The file is fetched by resource id with an empty byte area, and the bytes come back as
		// the first byte area of the reply.
		DestinyMessage file = sendComplex("{\"order\":{\"id\":\"file\",\"action\":\"get\"},\"data\":{\"id\":" + resource + "}}", new byte[0]);
		assertArrayEquals(pdf, file.getByteAreaList().get(0));
	}

	@Test(timeout = 60000)
	public void resetRevisionsOperationSetsTheOptionBlockBack() throws Exception {
		// Operation 4 of the execute_operation command takes the option id as a named parameter in
		// "params".
		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"execute_operation\",\"id\":28}},"
				+ "\"data\":{\"operation_id\":4,\"params\":[{\"name\":\"id_sys_option\",\"value\":3}]}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap blocks = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_option_blocks_info\"}}}").getData()
				.getArrayParam("tables").getMap(0).getMapParam("rows");
		// only the block of the option named (sys_config, 3) is set back
		for (String key : blocks.getKeysAsList()) {
			DestinyMap block = blocks.getMapParam(key);
			// Option 8 is checked as a control whose rev must stay 0, while the named option's
			// block must read -1.
			if (block.getPrimitive("id_sys_option").asLong() == 3 || block.getPrimitive("id_sys_option").asLong() == 8) {
				assertEquals(block.toString(), block.getPrimitive("id_sys_option").asLong() == 3 ? -1 : 0, block.getPrimitive("rev").asLong());
			}
		}
	}

	@Test(timeout = 60000)
	public void externalDataSourceIsCheckedAndItsQueryRuns() throws Exception {
		// The connection goes to the postgres database, because the test database cannot be
		// dropped while connected to itself.
		try (Connection conn = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/postgres", USER, PASSWORD)) {
			conn.createStatement().executeUpdate("DROP DATABASE IF EXISTS " + EXT_DB);
			conn.createStatement().executeUpdate("CREATE DATABASE " + EXT_DB);
		}
		String url = "jdbc:postgresql://" + HOST + ":" + PORT + "/" + EXT_DB;
		try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD)) {
			// The table gets created over a second connection to the new database; it starts empty
			// because the database was just recreated.
			conn.createStatement().executeUpdate("CREATE TABLE towar (kod VARCHAR(20), cena NUMERIC(10,2))");
		}

		long store = insert("sys_external_data_source", "\"name\":\"Magazyn\",\"database_name\":\"" + EXT_DB + "\"," + SOURCE);
		// The check needs a reachable database; the second source names one that does not exist
		// and must fail with a message naming it.
		assertTrue(checkConnection(store).isSuccess());
		DestinyMessage missing = checkConnection(insert("sys_external_data_source", "\"name\":\"Brak\",\"database_name\":\"no_such_db\"," + SOURCE));
		assertFalse(missing.isSuccess());
		assertTrue(missing.toJson(), missing.getData().getPrimitiveAsString("msg").contains("no_such_db"));

		long query = insert("sys_external_query", "\"name\":\"nowy towar\",\"id_sys_external_data_source\":" + store
				+ ",\"sql\":\"INSERT INTO towar VALUES ('B2', 7.25) RETURNING kod\"");
		DestinyMessage run = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"execute_external_query\",\"id\":194}},"
				+ "\"data\":{\"id_sys_external_query\":" + query + "}}");
		assertTrue(run.toJson(), run.isSuccess());
		try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD);
				ResultSet rows = conn.createStatement().executeQuery("SELECT cena FROM towar WHERE kod = 'B2'")) {
			assertTrue(rows.next());
			// NUMERIC(10,2) keeps two decimals, so toPlainString gives "7.25" exactly.
			assertEquals("7.25", rows.getBigDecimal(1).toPlainString());
		}
	}

	private static DestinyMessage checkConnection(long source) throws Exception {
		// The command receives the data-source option id and the selected row ids as a list, here
		// a single source.
		return send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"check_external_datasource_connection\",\"id\":39}},"
				+ "\"data\":{\"_sys_id_option\":331,\"_sys_id_row\":[" + source + "]}}");
	}

	@Test(timeout = 60000)
	public void fixIndexesOperationLeavesTheIndexesThatExist() throws Exception {
		// Operation 11 must succeed on the schema as it stands.
		DestinyMessage reply = command("execute_operation", 28, "{\"operation_id\":11}");
		assertTrue(reply.toJson(), reply.isSuccess());
	}

	@Test(timeout = 60000)
	public void syncExtCustomerAddsEachSourceCustomerOnce() throws Exception {
		// The source points at the server's postgres database, because the query below selects
		// only from a VALUES list and needs no table.
		long crm = insert("sys_external_data_source", "\"name\":\"CRM\",\"database_name\":\"postgres\"," + SOURCE);
		// the customer query the command reads by its fixed id; the source writes tins with dashes and spaces, one row has no country
		insert("sys_external_query", "\"id\":8589934602,\"name\":\"kontrahenci\",\"id_sys_external_data_source\":" + crm + ",\"sql\":\"SELECT * FROM "
				+ "(VALUES ('ALFA', '526-025-02-74', 'PL'), ('BETA', '123 456 32 18', 'PL'), ('GAMMA', '7791011327', NULL)) AS k (short_name, tin, country_code)\"");
		// The command is run twice; three customers in total proves the second run added none.
		for (int run = 0; run < 2; run++) {
			DestinyMessage sync = command("sync_ext_customer", 105, "{}");
			assertTrue(sync.toJson(), sync.isSuccess());
		}
		// The tins are matched in digits-only form, so '526-025-02-74' must have been stored as
		// 5260250274; the row with no country code is counted too.
		DestinyMap customers = selectRows("customer", "tin IN ('5260250274', '1234563218', '7791011327')");
		assertEquals(customers.toString(), 3, customers.size());
	}

	@Test(timeout = 60000)
	public void userLoginCannotTakeAnotherUsersLogin() throws Exception {
		insert("sys_user", "\"login\":\"jan\",\"password\":\"Jan2026\",\"first_name\":\"Jan\",\"id_sys_user_group\":1");
		long ewa = insert("sys_user", "\"login\":\"ewa\",\"password\":\"Ewa2026\",\"first_name\":\"Ewa\",\"id_sys_user_group\":1");
		// Updating the second user to take the first user's login must fail and leave her login as
		// it was.
		DestinyMessage rename = send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_user\"}},\"data\":{\"id\":" + ewa
				+ ",\"login\":\"jan\",\"first_name\":\"Ewa\",\"id_sys_user_group\":1}}");
		assertFalse(rename.toJson(), rename.isSuccess());
		assertEquals("ewa", selectRow("sys_user", ewa).getPrimitiveAsString("login"));
		// her own login stays hers
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_user\"}},\"data\":{\"id\":" + ewa
				+ ",\"login\":\"ewa\",\"first_name\":\"Ewa Maria\",\"id_sys_user_group\":1}}").isSuccess());
	}

	@Test(timeout = 60000)
	public void loginWithASessionIdClosesOnlyThatUsersOwnSession() throws Exception {
		insert("sys_user", "\"login\":\"ola\",\"password\":\"Ola2026\",\"first_name\":\"Ola\",\"id_sys_user_group\":1");
		// All three sockets close at the end of the block, even when an assertion fails.
		try (Socket admin = plainSocket(); Socket ola = plainSocket(); Socket adminAgain = plainSocket()) {
			DestinyMessage adminLogin = exchange(admin, login("admin", "Admin2026", ""));
			assertTrue(adminLogin.toJson(), adminLogin.isSuccess());
			String session = ",\"session_id\":" + adminLogin.getData().getPrimitiveAsString("session_id");
			// another user's login naming that session leaves it open
			assertTrue(exchange(ola, login("ola", "Ola2026", session)).isSuccess());
			// An ECHO still answered on the first connection shows that the other user's login
			// left its session open.
			assertTrue(exchange(admin, "{\"systemMessageType\":\"ECHO\"}").isResponse());
			// the same user logging in again takes it over: the old connection is closed
			assertTrue(exchange(adminAgain, login("admin", "Admin2026", session)).isSuccess());
			DataInputStream in = new DataInputStream(admin.getInputStream());
			// Reading until -1 shows that the server closed the old connection. If it stayed open,
			// the 20 s socket timeout would throw and fail the test.
			while (in.read() != -1) {
				// what was still on the way before the close
			}
		}
	}

	@Test(timeout = 60000)
	public void systemStatusCountsTheRegisteredManagers() throws Exception {
		// Rows of the live view are keyed by id.
		DestinyMap status = selectRows("live_sys_system_status", null);
		// this connector has one company open, 1000001
		assertEquals(status.toString(), "1", status.getMapParam("22").getPrimitiveAsString("value"));
	}

	@Test(timeout = 60000)
	public void platformLoggerRowsHoldEveryColumnTheyList() throws Exception {
		DestinyMap table = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_sys_platform_logger\"}}}").getData()
				.getArrayParam("tables").getMap(0);
		// Only the first row is checked; getValue(0) takes it by position.
		DestinyMap row = (DestinyMap) table.getMapParam("rows").getValue(0);
		DestinyArray fields = table.getArrayParam("sys_field");
		for (int i = 0; i < fields.size(); i++) {
			// Each field listed in the table's sys_field must appear as a key in that row.
			assertTrue(fields.getMap(i) + " " + row, row.getKeysAsList().contains(fields.getMap(i).getPrimitiveAsString("fieldname")));
		}
	}

	@Test(timeout = 60000)
	public void orderCommitFailsWhenTheExternalSystemCannotTakeIt() throws Exception {
		// the orders' external source (4299262263297) is here the company's own database, which has no procedure to add an order
		insert("sys_external_data_source", "\"id\":4299262263297,\"name\":\"PCB\",\"id_sys_const_item-data_source_type\":440,\"database_name\":" + COMPANY_ID);
		// The same field list is used for the insert and for the "row" sent with the commit.
		String row = "\"id_kontrahent\":" + insert("kontrahent", "\"nazwa\":\"Hurtownia\",\"id_ext\":7")
				+ ",\"kod_urzzew\":\"ZAM\",\"datadok\":\"2026-12-14\",\"uwagi\":\"pilne\"";
		DestinyMessage commit = send("{\"order\":{\"id\":\"option\",\"action\":\"commit\",\"data\":{\"name\":\"zamowienia\"}},\"data\":{\"id\":"
				+ insert("zamowienia", row) + ",\"row\":{" + row + "}}}");
		// The commit must fail because the external system cannot take the order.
		assertFalse(commit.toJson(), commit.isSuccess());
	}

	private static Socket plainSocket() throws Exception {
		Socket socket = new Socket("127.0.0.1", plainPort);
		// A 20 s read timeout keeps a silent server from hanging the reads in the session test.
		socket.setSoTimeout(20000);
		return socket;
	}

	private static String login(String login, String password, String more) {
		// more is appended raw inside the data object, so it must be empty or start with a comma.
		return "{\"systemMessageType\":\"LOGIN\",\"data\":{\"login\":\"" + login + "\",\"pass\":\"" + password + "\",\"company_id\":" + COMPANY_ID
				+ ",\"protocol\":2" + more + "}}";
	}

	private static DestinyMessage exchange(Socket socket, String json) throws Exception {
		// The socket's streams are wrapped on each call and passed to the inherited exchange
		// together with the argument 1.
		return exchange(new DataOutputStream(socket.getOutputStream()), new DataInputStream(socket.getInputStream()), 1, json);
	}
}
