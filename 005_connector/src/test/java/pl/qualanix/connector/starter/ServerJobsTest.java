/*
 * Runs end-to-end checks against one server started in this JVM on PostgreSQL, reached over API v1
 * (HTTPS form POSTs), API v2 (plain HTTP POSTs under /m/), and connector and thin connector
 * programs wrapped by StartedProgram. startServer drops the company database, writes a server
 * config with free ports, starts the server and then the API v2 web service. Each test saves rows
 * through save (option_save) and reads them back through row, selected or v2Row. All tests share
 * the one server and database, so rows pile up from test to test and the helpers find rows by id
 * rather than by position or count. stop ends every program a test started and closes the platform
 * manager's client sockets.
 */
package pl.qualanix.connector.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.base.webservice_new.DestinyWebServiceNew;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

/**
 * The server's jobs from one server started on PostgreSQL (as ServerStarterTest) for company 900044,
 * the company the monitor agent's web methods use: API v1 (HTTPS), API v2 (the web service the
 * server starts from conf/webservice.dcf, started here on a free port), the monitor agent, sys
 * tasks, and a connector and a thin connector started as users start them (ConnectorMain in their
 * own processes) with a viewer on their plain ports.
 */
public class ServerJobsTest {

	private static final long COMPANY_ID = 900044L;
	/**
	 * Form fields that log in as the admin user of the test company; each helper call appends its
	 * own fields after these with a leading "&".
	 */
	private static final String AUTH = "auth_user=admin&auth_pass=Admin2026&auth_company_id=" + COMPANY_ID;

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The four ports are assigned in startServer: the first three while the config JSON is built,
	 * and api2Port only after the server has started; v1 and v2 read apiPort and api2Port, and the
	 * tests read connectorPort and thinPort.
	 */
	private static int connectorPort;
	private static int thinPort;
	private static int apiPort;
	private static int api2Port;
	/**
	 * Every StartedProgram made by start, or added by hand, goes here so stop can end its process
	 * even when the test that made it failed.
	 */
	private static final java.util.List<StartedProgram> programs = new java.util.ArrayList<StartedProgram>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Database coordinates come from system properties, with local defaults, so a run can
		// point at another PostgreSQL server without code changes.
		String host = System.getProperty("destiny.test.db.host", "127.0.0.1");
		String port = System.getProperty("destiny.test.db.port", "5432");
		String user = System.getProperty("destiny.test.db.user", "destiny");
		String password = System.getProperty("destiny.test.db.password", "destiny");
		// The drop runs from the postgres maintenance database because PostgreSQL will not drop
		// the database a session is connected to; the name is quoted because it is all digits.
		try (Connection conn = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/postgres", user, password)) {
			// Removing the company database means the run starts with no rows from earlier runs;
			// the connector test relies on a first login creating it again.
			conn.createStatement().executeUpdate("DROP DATABASE IF EXISTS \"" + COMPANY_ID + "\"");
		}
		// The ports are taken inside the string concatenation, so each field is saved while the
		// server config is written, and the resources folder is a fresh temporary folder.
		File config = tmp.newFile("server.dcf");
		Files.write(config.toPath(), ("{\"dbtype\":\"postgresql\",\"userDbHost\":\"" + host + "\",\"databasePort\":\"" + port
				+ "\",\"databaseUsername\":\"" + user + "\",\"databasePass\":\"" + password + "\",\"serverPortComplex\":\"" + (connectorPort = StartedProgram.freePort())
				+ "\",\"serverPortThin\":\"" + (thinPort = StartedProgram.freePort()) + "\",\"webservicePort\":\"" + (apiPort = StartedProgram.freePort())
				+ "\",\"resourcesDir\":\"" + tmp.newFolder("resources").getAbsolutePath() + "\"}").getBytes(StandardCharsets.UTF_8));
		// The keystore properties are set before ServerStarter.Start so the server reads them when
		// it starts its HTTPS API.
		System.setProperty("destiny.ssl.keystore", new File(tmp.getRoot(), "ssl.p12").getAbsolutePath());
		System.setProperty("destiny.ssl.keystore.password", "test-keystore");
		// The server starts in this JVM with the written config and the company id; its API v1
		// listens on apiPort.
		ServerStarter.Start(new String[] { "-p-state", "server", "-cp", config.getAbsolutePath(), "-c-s-db", String.valueOf(COMPANY_ID) });
		// API v2 is started by the test itself, after the server, on a port of its own that v2
		// then uses.
		DestinyWebServiceNew.run("127.0.0.1", api2Port = StartedProgram.freePort());
	}

	@Test(timeout = 60000)
	public void apiV1SavesAndSelectsARowAndRunsACommand() throws Exception {
		// The right password must yield the admin's user id 1, and a wrong one must report
		// AUTH_FAILED rather than an error status.
		assertTrue(v1("public/auth", AUTH).contains("\"auth_user_id\":\"1\""));
		assertTrue(v1("public/auth", "auth_user=admin&auth_pass=wrong&auth_company_id=" + COMPANY_ID).contains("AUTH_FAILED"));

		long id = save("customer", "{\"name\":\"Hurtownia Nowak\",\"tin\":\"1234563218\"}");
		// method/option quotes the id as a string, unlike option_save, which save parses as a bare
		// number.
		assertTrue(v1("method/option", AUTH + "&name=customer").contains("\"id\":\"" + id + "\""));
		assertTrue(v1("public/option_select/customer", AUTH).contains("1234563218"));
		assertTrue(v1("method/execute_command", AUTH + "&id_sys_command=21").contains("\"result\":\"OK\""));
	}

	@Test(timeout = 60000)
	public void apiV1OptionSelectPagesFromTheStartRow() throws Exception {
		save("customer", "{\"name\":\"Hurtownia Strona\"}");
		// Ordering by id makes row positions stable, so index 1 of the full list can be compared
		// with the page.
		DestinyArray all = selected("public/option_select/customer", "&_param_order=id");
		// "1-2": the rows from row 1 up to row 2, i.e. the second row alone
		DestinyArray page = selected("public/option_select/customer/1-2", "&_param_order=id");
		// With rows Detalista and the saved one, "1-2" skips row 0 and returns just one row, the
		// one at index 1 of the full list.
		assertEquals(page.toString(), 1, page.size());
		assertEquals(all.getMap(1).getPrimitive("id").asLong(), page.getMap(0).getPrimitive("id").asLong());
	}

	@Test(timeout = 60000)
	public void apiV2SelectsARowAndRunsACommand() throws Exception {
		long id = save("customer", "{\"name\":\"Apteka Zdrowie\",\"city\":\"Gdansk\"}");
		// v2Row scans the whole select for the id, since earlier tests may have saved more
		// customers.
		assertEquals("Gdansk", v2Row(id).getPrimitiveAsString("city"));
		// _id narrows the select to that row (the retail customer "Detalista" ships too)
		assertEquals("{\"result_code\":0,\"json_data\":{\"_rows\":[{\"id\":\"" + id + "\",\"name\":\"Apteka Zdrowie\",\"city\":\"Gdansk\"}]}}",
				v2("select", AUTH + "&_option=customer&_id=" + id));
		assertEquals("{\"result_code\":0}", v2("_command", AUTH + "&_command_id=21"));
		// A failed login on API v2 is a non-200 status, which post returns as its number rather
		// than a body.
		assertEquals("403", v2("select", "auth_user=admin&auth_pass=wrong&auth_company_id=" + COMPANY_ID + "&_option=customer"));
	}

	@Test(timeout = 60000)
	public void apiV2EditsAndDeletesARow() throws Exception {
		long id = save("customer", "{\"name\":\"Piekarnia Bulka\",\"city\":\"Kielce\"}");
		// a form carries the fields as json_data, and the ids as a Base64 JSON array
		assertEquals("{\"result_code\":0}", v2("edit", AUTH + "&_option=customer&_id=" + id + "&json_data="
				+ URLEncoder.encode("{\"_data\":{\"city\":\"Radom\"}}", "UTF-8")));
		// The edit sent only city, so the name must still be the saved one: fields missing from
		// _data stay as they are.
		assertEquals("Piekarnia Bulka", v2Row(id).getPrimitiveAsString("name"));
		assertEquals("Radom", v2Row(id).getPrimitiveAsString("city"));

		// Base64 can hold "+", "/" and "=", hence the URL encoding; for example id 5 gives "[5]",
		// then "WzVd".
		v2("_delete", AUTH + "&_option=customer&_ids="
				+ URLEncoder.encode(Base64.getEncoder().encodeToString(("[" + id + "]").getBytes(StandardCharsets.UTF_8)), "UTF-8"));
		// v2Row returns null when no row with that id comes back, which is how the delete is
		// confirmed.
		assertEquals(null, v2Row(id));
	}

	@Test(timeout = 60000)
	public void monitorAgentGetsItsParametersAndStoresStatistics() throws Exception {
		long agent = save("server_monitor_agent", "{\"name\":\"Serwer A\",\"licence_no\":\"LIC-1\",\"password\":\"tajne\"}");
		long monitoring = save("server_monitor_agent_monitoring", "{\"id_server_monitor_agent\":" + agent + ",\"name\":\"CPU\"}");
		String request = v2("server_monitor/agent_request", "licence_no=LIC-1&password=tajne");
		// The reply must list the agent's monitoring entries, found by the agent id and the
		// monitoring id just saved.
		assertTrue(request, request.contains("\"monitor_params\":[{\"id_server_monitor_agent\":" + agent) && request.contains(String.valueOf(monitoring)));
		// A wrong agent password is refused with result_code 3 in the body, not with an HTTP
		// status.
		assertTrue(v2("server_monitor/agent_request", "licence_no=LIC-1&password=wrong").contains("\"result_code\":3"));

		assertEquals("{\"result_code\":0}", collect("LIC-1", monitoring, 35));
		// The statistic is found by agent id, and its value must be the 35 sent through collect.
		assertEquals(35, row("server_monitor_statistics", "id_server_monitor_agent", agent).getPrimitive("value").asInt());
	}

	@Test(timeout = 60000)
	public void monitorAgentRaisesAnAlertAboveItsLimit() throws Exception {
		long agent = save("server_monitor_agent", "{\"name\":\"Serwer B\",\"licence_no\":\"LIC-2\",\"password\":\"tajne\"}");
		long monitoring = save("server_monitor_agent_monitoring", "{\"id_server_monitor_agent\":" + agent + ",\"name\":\"Dysk\"}");
		// GREATER (119) than 80
		long alertDef = save("server_monitor_alert_def", "{\"id_server_monitor_agent_monitoring\":" + monitoring
				+ ",\"id_sys_const_list-field_conditions_type\":119,\"value\":80}");
		// 95 is above the definition's 80, so storing the statistic must create an alert for that
		// definition.
		assertEquals("{\"result_code\":0}", collect("LIC-2", monitoring, 95));
		// The alert is found by its definition and must name the agent the monitoring belongs to.
		assertEquals(agent, row("server_monitor_alert", "id_server_monitor_alert_def", alertDef).getPrimitive("id_server_monitor_agent").asLong());
	}

	@Test(timeout = 120000)
	public void sysTasksRunTheirCommandsOneAfterAnother() throws Exception {
		// One action that runs command 21 is shared by both tasks, which are scheduled one after
		// another inside the loop.
		long action = save("sys_action", "{\"name\":\"Nic\",\"id_sys_const_item-action_type\":23,\"id_sys_command\":21}");
		for (int i = 1; i <= 2; i++) {
			// date_start is two seconds ahead in local time, formatted as the server's "yyyy-MM-dd
			// HH:mm:ss" text.
			long task = save("sys_task", "{\"name\":\"Zadanie " + i + "\",\"id_sys_action\":" + action + ",\"date_start\":\""
					+ new org.joda.time.DateTime().plusSeconds(2).toString("yyyy-MM-dd HH:mm:ss") + "\"}");
			// with nothing to run the worker sleeps five minutes; woken, it looks at the schedule again
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof pl.qualanix.base.systask.SysTaskWorker) {
					thread.interrupt();
				}
			}
			// The log is polled every half second for up to 30 seconds; on timeout the assertion
			// still runs, and row throws if the task has no log row.
			long end = System.currentTimeMillis() + 30000;
			// The poll only checks that the task id appears somewhere in the log text; the exact
			// row is then picked out by row.
			while (!v1("public/option_select/sys_task_log", AUTH).contains(String.valueOf(task)) && System.currentTimeMillis() < end) {
				Thread.sleep(500);
			}
			// Each of the two tasks must reach status 486 in its own log row, so a second task
			// runs after the first has finished.
			assertEquals("task " + i, 486, row("sys_task_log", "id_sys_task", task).getPrimitive("id_sys_const_list-sys_task_status").asLong());
		}
	}

	@Test(timeout = 90000)
	public void monthlySysTaskRunsOnItsFirstDate() throws Exception {
		long action = save("sys_action", "{\"name\":\"Nic co miesiac\",\"id_sys_const_item-action_type\":23,\"id_sys_command\":21}");
		// The same instant is used as the task start and as the cycle's first date, so the first
		// monthly run falls two seconds from now.
		String start = new org.joda.time.DateTime().plusSeconds(2).toString("yyyy-MM-dd HH:mm:ss");
		// monthly (frequency 282) from the task's own start
		long task = save("sys_task", "{\"name\":\"Co miesiac\",\"id_sys_action\":" + action + ",\"date_start\":\"" + start
				+ "\",\"cycle\":[{\"id_sys_const_list-frequency\":282,\"first_date\":\"" + start + "\"}]}");
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof pl.qualanix.base.systask.SysTaskWorker) {
				thread.interrupt();
			}
		}
		long end = System.currentTimeMillis() + 30000;
		// Matching "id_sys_task":<id>, with the comma, only stops on a log row of this task, not
		// on any text holding the digits.
		while (!v1("public/option_select/sys_task_log", AUTH).contains("\"id_sys_task\":" + task + ",") && System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertEquals(486, row("sys_task_log", "id_sys_task", task).getPrimitive("id_sys_const_list-sys_task_status").asLong());
	}

	@Test(timeout = 150000)
	public void connectorAndServerSyncRowsBothWays() throws Exception {
		// The connector runs in its own process and points at the server's complex port taken in
		// startServer.
		StartedProgram viewer = start("connector", "\"serverUrl\":\"127.0.0.1\",\"serverPortComplex\":\"" + connectorPort + "\"");
		// a new company on this connector: the first login makes its database
		DestinyMessage login = viewer.login(COMPANY_ID);
		// The first login on a new company creates its database, so it is retried every two
		// seconds for up to a minute until it succeeds.
		long end = System.currentTimeMillis() + 60000;
		while (!login.isSuccess() && System.currentTimeMillis() < end) {
			Thread.sleep(2000);
			login = viewer.login(COMPANY_ID);
		}
		assertTrue(login.toJson(), login.isSuccess());

		// One row is inserted through the connector and one saved on the server, each with its own
		// tin, so each direction can be checked separately.
		assertTrue(viewer.send("{\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"customer\"}},"
				+ "\"data\":{\"name\":\"Z konektora\",\"tin\":\"1111111111\"}}").isSuccess());
		long server = save("customer", "{\"name\":\"Z serwera\",\"tin\":\"2222222222\"}");

		end = System.currentTimeMillis() + 60000;
		boolean onServer = false;
		boolean onConnector = false;
		// Sync runs in the background, so both sides are polled once a second for up to a minute
		// until each holds the other's row.
		while (!(onServer && onConnector) && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
			onServer = v1("public/option_select/customer", AUTH).contains("1111111111");
			// The select is narrowed to the server row's id, and its rows map is keyed by id, so
			// hasParameter tells whether the row has arrived.
			onConnector = viewer.send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"customer\",\"where\":\"id = " + server
					+ "\"}}}").getData().getMapParam("rows").hasParameter(String.valueOf(server));
		}
		assertTrue("connector row on the server", onServer);
		assertTrue("server row on the connector", onConnector);
	}

	@Test(timeout = 90000)
	public void thinConnectorSelectsInBothProtocolsAndMakesTheJpkFileOnTheServer() throws Exception {
		// The thin connector reaches the server through its thin port, given as host:port in one
		// setting.
		StartedProgram viewer = start("thin_connector", "\"serverUrlThin\":\"127.0.0.1:" + thinPort + "\"");
		DestinyMessage login = viewer.login(COMPANY_ID);
		assertTrue(login.toJson(), login.isSuccess());
		DestinyMessage users = viewer.send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"sys_user\"}}}");
		// With the default protocol the select reply holds the rows under "rows", keyed by id; row
		// 1 is the admin user.
		assertEquals(users.toJson(), "admin", users.getData().getMapParam("rows").getMapParam("1").getPrimitiveAsString("login"));

		// sign_and_send_jpk is the thin connector's own command: without a thumbprint the server makes the row's file, step by step
		long jpk = viewer.send("{\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"jpk_vat_header\"}},"
				+ "\"data\":{\"date_from\":\"2026-04-01\",\"date_to\":\"2026-04-30\",\"tin\":\"1234563218\"}}").getData().getPrimitive("id").asLong();
		// the reply comes back under the id the viewer sent (send waits for it)
		DestinyMessage generated = viewer.send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"sign_and_send_jpk\",\"id\":68}},"
				+ "\"data\":{\"_sys_id_option\":8589934879,\"_sys_id_row\":[" + jpk + "]}}");
		assertTrue(generated.toJson(), generated.isSuccess());
		// The generated file is tied to the header row through id_sys_file_resource, and its name
		// is that resource id plus ".xml".
		long resource = row("jpk_vat_header", "id", jpk).getPrimitive("id_sys_file_resource").asLong();
		// The file is searched for anywhere under the common app data folder; get throws if no
		// file of that name exists.
		java.nio.file.Path file = Files.walk(DestinyPlatformManager.getInstance().getUtility().getCommonAppDataFolder().toPath())
				.filter(path -> path.getFileName().toString().equals(resource + ".xml")).findFirst().get();
		String jpkFile = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// The file must carry the header's start date in its DataOd element.
		assertTrue(jpkFile, jpkFile.contains("<tns:DataOd>2026-04-01</tns:DataOd>"));

		// a login may choose protocol 1, whose replies carry the rows at the top of data
		assertTrue(viewer.send("{\"systemMessageType\":\"LOGIN\",\"data\":{\"login\":\"admin\",\"pass\":\"Admin2026\",\"company_id\":" + COMPANY_ID
				+ ",\"protocol\":1}}").isSuccess());
		users = viewer.send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"sys_user\"}}}");
		// After the protocol 1 login the rows sit directly in data, so row 1 is read without the
		// "rows" level.
		assertEquals(users.toJson(), "admin", users.getData().getMapParam("1").getPrimitiveAsString("login"));
	}

	@Test(timeout = 90000)
	public void thinConnectorLoginWithoutAServerIsRefused() throws Exception {
		// Nothing listens on a fresh free port, so the thin connector cannot reach a server; it is
		// still added to programs so stop ends it.
		StartedProgram viewer = new StartedProgram(tmp.newFolder("thin_no_server"), "thin_connector", "\"serverUrlThin\":\"127.0.0.1:"
				+ StartedProgram.freePort() + "\"");
		programs.add(viewer);
		DestinyMessage login = viewer.login(COMPANY_ID);
		// Instead of failing or hanging, the login must come back with the connection error
		// message.
		assertEquals(login.toJson(), "Błąd połączenia z serwerem.", login.getData().getPrimitiveAsString("msg"));
	}

	@AfterClass
	public static void stop() throws Exception {
		for (StartedProgram program : programs) {
			program.stop();
		}
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		// The platform manager is a singleton shared by the whole JVM; each of its client sockets
		// is closed only if one was set.
		if (platformManager.clientSideSocket != null) {
			platformManager.clientSideSocket.close();
		}
		if (platformManager.clientSideSocketOld != null) {
			platformManager.clientSideSocketOld.close();
		}
	}

	private static long save(String option, String values) throws Exception {
		String reply = v1("public/option_save/" + option, AUTH + "&values=" + URLEncoder.encode(values, "UTF-8"));
		// The id is the first "id" followed by a bare number in the reply; a reply without one
		// fails with the option and the reply text.
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(reply);
		assertTrue(option + ": " + reply, id.find());
		return Long.parseLong(id.group(1));
	}

	private static String collect(String licence, long monitoring, int value) throws Exception {
		// One statistic with a fixed date is sent for the given monitoring; the password matches
		// the one the monitor tests save for their agents.
		return v2("server_monitor/agent_collector", "licence_no=" + licence + "&password=tajne&stats=" + URLEncoder.encode("[{\"value\":" + value
				+ ",\"date\":\"2026-12-15 01:00:00\",\"id_server_monitor_agent_monitoring\":" + monitoring + "}]", "UTF-8"));
	}

	/** The row of an option (API v1 option_select) whose field has the value. */
	private static DestinyMap row(String option, String field, long value) throws Exception {
		// An empty form suffix selects every row of the option, which is then scanned until the
		// field matches.
		DestinyArray rows = selected("public/option_select/" + option, "");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getMap(i).getPrimitive(field).asLong() == value) {
				return rows.getMap(i);
			}
		}
		// No match fails the test with the whole row list, so the message shows what was stored.
		throw new AssertionError(option + " has no " + field + " " + value + ": " + rows);
	}

	/** The rows an API v1 select (option_select) returns. */
	private static DestinyArray selected(String path, String form) throws Exception {
		// option_select replies carry their rows in the "result" array of the JSON map.
		return ((DestinyMap) DestinyMessageSerializer.getSerializer().deserialize(v1(path, AUTH + form), DestinyMap.class)).getArrayParam("result");
	}

	/** The customer row of that id that API v2 selects, or null. */
	private static DestinyMap v2Row(long id) throws Exception {
		String reply = v2("select", AUTH + "&_option=customer");
		// API v2 replies nest the rows as json_data._rows.
		DestinyArray rows = ((DestinyMap) DestinyMessageSerializer.getSerializer().deserialize(reply, DestinyMap.class)).getMapParam("json_data")
				.getArrayParam("_rows");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getMap(i).getPrimitive("id").asLong() == id) {
				return rows.getMap(i);
			}
		}
		return null;
	}

	/** API v1: HTTPS POST of a form; the body of the reply. */
	private static String v1(String path, String form) throws Exception {
		HttpsURLConnection http = (HttpsURLConnection) new URL("https://127.0.0.1:" + apiPort + "/" + path).openConnection();
		SSLContext ssl = SSLContext.getInstance("TLSv1.2");
		// Both checks do nothing and getAcceptedIssuers is empty, so the connection does not
		// depend on the certificate the server presents.
		ssl.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String type) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String type) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		http.setSSLSocketFactory(ssl.getSocketFactory());
		http.setHostnameVerifier((name, session) -> true);
		return post(http, form);
	}

	/** API v2: HTTP POST of a form to /m/<path>; the body of the reply, or its status when it is not 200. */
	private static String v2(String path, String form) throws Exception {
		return post((HttpURLConnection) new URL("http://127.0.0.1:" + api2Port + "/m/" + path).openConnection(), form);
	}

	private static String post(HttpURLConnection http, String form) throws Exception {
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Only plain HTTP (API v2) turns a non-200 status into its number; HTTPS (API v1) falls
		// through and returns the body.
		if (http.getResponseCode() != 200 && http.getURL().getProtocol().equals("http")) {
			return String.valueOf(http.getResponseCode());
		}
		// Codes below 400 are read from the input stream, and others from the error stream, so an
		// API v1 error body is still returned.
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static StartedProgram start(String state, String serverSettings) throws Exception {
		// Each program gets its own temporary folder named after its state, so a second start with
		// the same state would fail on the existing folder.
		StartedProgram program = new StartedProgram(tmp.newFolder(state), state, serverSettings);
		programs.add(program);
		return program;
	}
}
