/*
 * Tests the customer plugins end to end through messages sent to the connector, then checks the
 * rows they leave in the company database. Each test seeds its own rows with insert, sends a
 * command or an option select, and reads results back through selectRows and selectRow. The BP
 * test also starts a local HTTP server that stands in for the invoice feed, and points the plugin
 * at it through a system property. That test then runs the staged rows through import_from_buffer
 * to check the finished documents.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * The in-tree customer plugins, on what they do with the company's own data: the Stranded
 * inventory made from a stocktaking file (byte area), the Esland company register listed by month,
 * the BP invoices of a month read from the feed (served here by an HTTP server, -Dbp.invoices.new.url).
 * The stock positions of an inventory come from deliveries, which only a server makes; the other
 * plugins' jobs work on an outside database (PZT, Wmig, Zuki, Bartex, Anwim) or a fixed company
 * (PZT orders for company 1010913).
 */
public class PluginJobsTest extends ConnectorJobTest {

	/**
	 * Storehouse id the inventory must be filed under; the test compares the inventory's
	 * id_storehouse with it directly.
	 */
	private static final long FIXED_STOREHOUSE = 8589934593L;
	/**
	 * Passed as _sys_id_option to import_from_buffer, so the command treats the given row ids as
	 * sys_import_action rows.
	 */
	private static final long SYS_IMPORT_ACTION = 337L;

	/**
	 * The file's EAN matches the seeded good, so its row can be matched to a stock good; each line
	 * of the file ends with a bare carriage return.
	 */
	@Test(timeout = 60000)
	public void strandedImportMakesAnInventoryWithItsDocuments() throws Exception {
		long good = insert("good", "\"name\":\"Mleko 3,2%\",\"ean\":\"5901234123457\"");
		insert("good_item", "\"id_good\":" + good + ",\"code\":\"MLEKO\"");
		// Header plus one data row, semicolon separated and quoted; the last column is the counted
		// quantity, 12 here.
		String file = "\"lp\";\"nazwa\";\"jm\";\"ean\";\"a\";\"b\";\"c\";\"d\";\"ilosc\"\r"
				+ "\"1\";\"Mleko 3,2%\";\"szt\";\"5901234123457\";\"\";\"\";\"\";\"\";\"12\"\r";
		// The command data is empty, and the file travels as the binary part of the complex
		// message.
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"stranded_import_inventory\",\"id\":187}},"
				+ "\"data\":{}}", file.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		// Asserting exactly one inventory holds only while no other test in the shared database
		// has made one.
		DestinyMap inventories = selectRows("storehouse_inventory", null);
		assertEquals(inventories.toString(), 1, inventories.size());
		DestinyMap inventory = (DestinyMap) inventories.getValue(0);
		// Only the date prefix is compared, so any time part the plugin adds does not matter.
		assertTrue(inventory.toString(), inventory.getPrimitiveAsString("date").startsWith("2018-05-19"));
		assertEquals(FIXED_STOREHOUSE, inventory.getPrimitive("id_storehouse").asLong());
		// Both document ids stored on the inventory must lead to storehouse_doc rows, one for
		// stock in and one for stock out.
		selectRow("storehouse_doc", inventory.getPrimitive("id_storehouse_doc_in").asLong());
		selectRow("storehouse_doc", inventory.getPrimitive("id_storehouse_doc_out").asLong());
	}

	@Test(timeout = 60000)
	public void strandedImportReadsAFileWithWindowsLineEnds() throws Exception {
		long good = insert("good", "\"name\":\"Ser zolty\",\"ean\":\"5900000000017\"");
		insert("good_item", "\"id_good\":" + good + ",\"code\":\"SER\"");
		// Counted before the import so that the check still holds when other tests have already
		// made inventories.
		int before = selectRows("storehouse_inventory", null).size();
		// The same layout as the first test, but with CRLF line ends, so the parser must not leave
		// a stray line feed in the fields.
		String file = "\"lp\";\"nazwa\";\"jm\";\"ean\";\"a\";\"b\";\"c\";\"d\";\"ilosc\"\r\n"
				+ "\"1\";\"Ser zolty\";\"szt\";\"5900000000017\";\"\";\"\";\"\";\"\";\"4\"\r\n";
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"stranded_import_inventory\",\"id\":187}},"
				+ "\"data\":{}}", file.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals(before + 1, selectRows("storehouse_inventory", null).size());
	}

	@Test(timeout = 60000)
	public void eslandCompanyRegisterListsTheRowsOfTheMonth() throws Exception {
		// Two rows in neighbouring months; the filter must return the first and drop the second.
		long november = insert("rejestr_spolek", "\"date\":\"2026-11-20\",\"name\":\"Spolka A\"");
		insert("rejestr_spolek", "\"date\":\"2026-12-10\",\"name\":\"Spolka B\"");
		// The month filter sits inside two nested "and" groups of the option's condition, as year
		// times 100 plus month.
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"rejestr_spolek\","
				+ "\"work_context\":{\"act_option\":{\"option_name\":\"rejestr_spolek\",\"condition\":[{\"kind\":\"and\",\"items\":[{\"kind\":\"and\","
				+ "\"items\":[{\"fieldname\":\"month_year\",\"value\":202611}]}]}]}}}}}");
		// Rows come back as a map whose values are row maps, so getValue(0) is the only match.
		DestinyMap rows = reply.getData().getMapParam("rows");
		assertEquals(reply.toJson(), 1, rows.size());
		assertEquals(november, ((DestinyMap) rows.getValue(0)).getPrimitive("id").asLong());
	}

	@Test(timeout = 60000)
	public void eslandMlmSummaryPaysTheLevelQuotaOfEachCompanySoldInTheMonth() throws Exception {
		// One partner sells three companies: one in the month before the filtered month and two
		// inside it.
		long partner = insert("customer", "\"name\":\"Partner Zielinski\",\"partner\":1");
		insert("poziomy_sprzedazy", "\"quantity\":2,\"value\":100");
		insert("poziomy_sprzedazy", "\"quantity\":5,\"value\":150");
		// This row falls in the earlier month. The asserted comp_sold_count of 3 still counts it,
		// while the quota below covers only the two companies of the filtered month.
		insert("rejestr_spolek", "\"date\":\"2026-08-10\",\"name\":\"Spolka C\",\"id_customer_sale\":" + partner);
		insert("rejestr_spolek", "\"date\":\"2026-09-03\",\"name\":\"Spolka D\",\"id_customer_sale\":" + partner);
		insert("rejestr_spolek", "\"date\":\"2026-09-21\",\"name\":\"Spolka E\",\"id_customer_sale\":" + partner);
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_mlm_summary\","
				+ "\"work_context\":{\"act_option\":{\"option_name\":\"live_mlm_summary\",\"condition\":[{\"kind\":\"and\",\"items\":[{\"kind\":\"and\","
				+ "\"items\":[{\"fieldname\":\"month_year\",\"value\":202609}]}]}]}}}}}");
		DestinyMap rows = reply.getData().getMapParam("rows");
		assertEquals(reply.toJson(), 1, rows.size());
		DestinyMap row = (DestinyMap) rows.getValue(0);
		assertEquals(partner, row.getPrimitive("id_customer").asLong());
		// Two sale levels are seeded, with quantity 2 paying 100 and quantity 5 paying 150.
		assertEquals(3, row.getPrimitive("comp_sold_count").asInt());
		// Companies 2 and 3 of the partner: 100 for the first level, 150 for the second.
		assertEquals(0, new BigDecimal("250").compareTo(row.getDecimal("comp_quota").getValue()));
	}

	@Test(timeout = 60000)
	public void bpImportStagesTheInvoicesOfTheMonthFromTheFeed() throws Exception {
		// Feed body: a heading line, then one semicolon-separated line per invoice, encoded in
		// ISO-8859-2 so that the Polish letters arrive as the feed would send them.
		byte[] month = ("<b>Faktury 11/2026</b>\r\n"
				+ "FV/1/11/2026;2026-11-05;Hurtownia Nowak;526-025-02-74;00-950;Warszawa;ul. Polna 5;Hosting;123.00;100.00;23.00;;;;;PAYU-1;;\r\n"
				+ "FV/2/11/2026;2026-11-20;Zakład Łęcki;1234563218;30-001;Kraków;ul. Długa 12;Abonament &amp; wsparcie;246.00;200.00;46.00;0.00;0.00;0.00;;;;DOTPAY-7\r\n")
				.getBytes(Charset.forName("ISO-8859-2"));
		// Bound to loopback on port 0, so the system picks a free port; getAddress().getPort()
		// below reads the real one.
		HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		feed.createContext("/dokumenty.php", exchange -> {
			// It answers 200 only to the exact year-and-month query for the month of date_from,
			// and 404 to any other. A wrong query therefore makes the import fail even though a
			// body is still written.
			exchange.sendResponseHeaders("r=2026&m=11".equals(exchange.getRequestURI().getQuery()) ? 200 : 404, month.length);
			exchange.getResponseBody().write(month);
			exchange.close();
		});
		feed.start();
		// The two %s placeholders are the year and month the plugin fills in. The property is read
		// by the plugin at run time, so it must be set before the command.
		System.setProperty("bp.invoices.new.url", "http://127.0.0.1:" + feed.getAddress().getPort() + "/dokumenty.php?r=%s&m=%s");
		try {
			// Stopping the server in finally frees the port even when the assertion fails.
			assertTrue(command("plugin_import_bp_invoice", 178, "{\"date_from\":\"2026-11-01\"}").isSuccess());
		} finally {
			feed.stop(0);
		}
		// With the feed gone the import fails, and stages nothing.
		assertFalse(command("plugin_import_bp_invoice", 178, "{\"date_from\":\"2026-11-01\"}").isSuccess());
		// Exactly one import action must exist overall, which is the one made by the successful
		// run.
		DestinyMap actions = selectRows("sys_import_action", null);
		assertEquals(actions.toString(), 1, actions.size());
		long action = ((DestinyMap) actions.getValue(0)).getPrimitive("id").asLong();
		// One buffer row per invoice line; the heading line is not staged.
		assertEquals(2, selectRows("sys_import_buffer", "id_sys_import_action = " + action).size());

		// Turns the staged rows of that action into economics documents, then the second invoice
		// is looked up by its number.
		assertTrue(command("import_from_buffer", 38, "{\"_sys_id_option\":" + SYS_IMPORT_ACTION + ",\"_sys_id_row\":[" + action + "]}").isSuccess());
		DestinyMap docs = selectRows("economics_event_doc", "doc_number = 'FV/2/11/2026'");
		assertEquals(docs.toString(), 1, docs.size());
		DestinyMap doc = (DestinyMap) docs.getValue(0);
		assertEquals("Zakład Łęcki", doc.getPrimitiveAsString("cust_name"));
		// Compared with compareTo, so 246 and 246.00 are equal whatever scale the stored value
		// has.
		assertEquals(0, new BigDecimal("246.00").compareTo(new BigDecimal(doc.getPrimitiveAsString("tot_value"))));
		assertEquals("DOTPAY-7", doc.getPrimitiveAsString("payment_transaction_id"));
		DestinyMap position = (DestinyMap) selectRows("economics_event_pos", "id_economics_event_doc = " + doc.getPrimitiveAsString("id")).getValue(0);
		// The feed sends "&amp;"; the position must hold the decoded "&".
		assertEquals("Abonament & wsparcie", position.getPrimitiveAsString("event_description"));
		assertEquals(0, new BigDecimal("200.00").compareTo(position.getDecimal("net_value").getValue()));
	}
}
