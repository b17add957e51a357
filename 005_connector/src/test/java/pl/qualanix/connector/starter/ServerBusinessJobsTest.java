/*
 * Runs the server-side business jobs against a PostgreSQL server started in this JVM and drives
 * them as a user would, through a thin connector process. Class setup drops the company database,
 * starts the server so that it makes the database anew, starts the thin connector, logs in and
 * sets the company's dated accounting entries. Each test then inserts and commits rows with option
 * requests through send, and reads the derived rows back with onlyRow. onlyRow selects them by the
 * source document's option id and row id, built by of. All tests share one database and rows from
 * other tests remain, so every check is narrowed to its own document, and each month is used by
 * only one kind of test.
 */
package pl.qualanix.connector.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * The business jobs that run only on a server (DestinyBusinessObject.runLast): deliveries and stock
 * of storehouse documents, the settlement, VAT register and KPiR rows of a committed sale or
 * purchase document and the KPiR row of a committed economic event; the KPiR numbering of a month
 * by the company summary and by renumber_kpir. One server started on PostgreSQL (as
 * ServerJobsTest) for company 1999903, the user's rows sent as a viewer sends them through a thin
 * connector (ConnectorMain in its own process), so every request runs on the server. A decree
 * header of a document is made only for a document type with a decree definition
 * (Decree.addHeader), set up by the user, and is not tested here.
 */
public class ServerBusinessJobsTest {

	/**
	 * Dropped before the start, so the server makes this company's database from nothing on every
	 * run.
	 */
	private static final long COMPANY_ID = 1999903L;
	/**
	 * Ids as the server's data holds them; the option ids among them pair with a row id in of to
	 * find the rows a job derived from a document.
	 */
	private static final long PZ = 8589934633L;
	private static final long WZ = 8589934632L;
	private static final long STOREHOUSE_GOOD = 8589934673L;
	private static final long SALE_INVOICE = 8589934604L;
	private static final long PURCHASE_INVOICE = 8589934596L;
	private static final long KPIR = 8589934679L;
	private static final long LUMP_SUM = 8589934678L;
	private static final long SALE_DOC = 8589934601L;
	private static final long PURCHASE_DOC = 8589934598L;
	private static final long STOREHOUSE_POS = 8589934750L;
	private static final long ECONOMICS_EVENT_DOC = 8589934614L;

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The separate process every request goes through; set once in class setup and stopped in
	 * stop.
	 */
	private static StartedProgram thinConnector;

	@BeforeClass
	public static void startServerAndThinConnector() throws Exception {
		// Database connection settings come from system properties, with local defaults.
		String host = System.getProperty("destiny.test.db.host", "127.0.0.1");
		String port = System.getProperty("destiny.test.db.port", "5432");
		String user = System.getProperty("destiny.test.db.user", "destiny");
		String password = System.getProperty("destiny.test.db.password", "destiny");
		try (Connection conn = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + port + "/postgres", user, password)) {
			// The name is quoted because it is all digits; IF EXISTS lets a run start on a server
			// that has never held the database.
			conn.createStatement().executeUpdate("DROP DATABASE IF EXISTS \"" + COMPANY_ID + "\"");
		}
		int thinPort = StartedProgram.freePort();
		File config = tmp.newFile("server.dcf");
		Files.write(config.toPath(), ("{\"dbtype\":\"postgresql\",\"userDbHost\":\"" + host + "\",\"databasePort\":\"" + port
				+ "\",\"databaseUsername\":\"" + user + "\",\"databasePass\":\"" + password + "\",\"serverPortComplex\":\"" + StartedProgram.freePort()
				+ "\",\"serverPortThin\":\"" + thinPort + "\",\"webservicePort\":\"" + StartedProgram.freePort() + "\",\"resourcesDir\":\""
				+ tmp.newFolder("resources").getAbsolutePath() + "\"}").getBytes(StandardCharsets.UTF_8));
		// Set before the server starts, pointing at a file in the class's temporary folder.
		System.setProperty("destiny.ssl.keystore", new File(tmp.getRoot(), "ssl.p12").getAbsolutePath());
		System.setProperty("destiny.ssl.keystore.password", "test-keystore");
		ServerStarter.Start(new String[] { "-p-state", "server", "-cp", config.getAbsolutePath(), "-c-s-db", String.valueOf(COMPANY_ID) });

		// a thin connector as users start it, its viewer on the plain port
		thinConnector = new StartedProgram(tmp.newFolder("thin_connector"), "thin_connector", "\"serverUrlThin\":\"127.0.0.1:" + thinPort + "\"");
		// Opens the session every later send uses, so the whole class depends on this login
		// succeeding.
		DestinyMessage login = thinConnector.login(COMPANY_ID);
		assertTrue(login.toJson(), login.isSuccess());
		// the company keeps a KPiR, in August 2026 a lump-sum book, and pays VAT monthly (its business data, as the user enters it)
		String accounting = "{\"change_date\":\"%s\",\"suspended\":0,\"id_sys_const_list-accounting_type\":%d,\"id_sys_const_list-vat_method\":8589934682}";
		// Three dated accounting entries: a KPiR from the first, a lump-sum book for one month and
		// a KPiR again after it. That is why only the lump-sum test dates its invoices inside that
		// month.
		ok(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":8589934594,\"value\":["
				+ String.format(accounting, "2000-01-01", KPIR) + "," + String.format(accounting, "2026-08-01", LUMP_SUM) + "," + String.format(accounting, "2026-09-01", KPIR) + "]}}"));
	}

	@Test(timeout = 30000)
	public void storehouseDocumentsMakeDeliveriesAndStock() throws Exception {
		// Goods are received by a PZ and issued by a WZ at the same place, then the server's
		// deliveries and stock are read back.
		long place = storehousePlace();
		long good = insert("good", "\"name\":\"Sruba M6\",\"id_sys_const_list-good_type\":" + STOREHOUSE_GOOD);
		long pz = insert("storehouse_doc", "\"number\":\"PZ/1/2026\",\"doc_date\":\"2026-12-10\",\"id_document_type\":" + PZ
				+ ",\"id_storehouse_place\":" + place);
		long in = insert("storehouse_pos", "\"id_storehouse_doc\":" + pz + ",\"id_good\":" + good + ",\"id_storehouse_place\":" + place
				+ ",\"quantity\":500,\"net_price\":0.25,\"net_value\":125");
		long wz = insert("storehouse_doc", "\"number\":\"WZ/1/2026\",\"doc_date\":\"2026-12-12\",\"id_document_type\":" + WZ
				+ ",\"id_storehouse_place\":" + place);
		long out = insert("storehouse_pos", "\"id_storehouse_doc\":" + wz + ",\"id_good\":" + good + ",\"id_storehouse_place\":" + place
				+ ",\"quantity\":120");

		// The receipt gives a delivery of +500 worth 125 (500 x 0.25), and the issue gives a
		// delivery row of -120.
		DestinyMap delivery = onlyRow("delivery_in_out", of(STOREHOUSE_POS, in));
		assertValue("500", delivery, "quantity");
		assertValue("125", delivery, "value");
		assertValue("-120", onlyRow("delivery_in_out", of(STOREHOUSE_POS, out)), "quantity");
		// the issue is valued at its delivery's price: 120 x 0.25
		assertValue("30", onlyRow("storehouse_pos", "id = " + out), "purchase_value");
		// The live stock is 500 - 120 = 380.
		assertValue("380", stock(good), "quantity");

		// a deleted issue gives its quantity back
		ok(send("{\"order\":{\"id\":\"option\",\"action\":\"delete\",\"data\":{\"name\":\"storehouse_pos\"}},\"data\":{\"id\":" + out + "}}"));
		// Deleting the issue position removes its delivery row, and the stock returns to 500.
		assertEquals(0, selectRows("delivery_in_out", of(STOREHOUSE_POS, out)).size());
		assertValue("500", stock(good), "quantity");
	}

	/** The good's row of the live storehouse state. */
	private static DestinyMap stock(long good) throws Exception {
		// Selects the whole live state with no where clause and scans it by id_good; a missing
		// good fails with the full state printed.
		DestinyMap states = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_storehouse_state\"}}}").getData()
				.getMapParam("rows");
		for (int i = 0; i < states.size(); i++) {
			if (((DestinyMap) states.getValue(i)).getPrimitive("id_good").asLong() == good) {
				return (DestinyMap) states.getValue(i);
			}
		}
		throw new AssertionError("no stock of good " + good + ": " + states);
	}

	/** A sale invoice of 100 x 0.25 net at 23% and 10 x 12.50 net at 8%, its header updated (the update counts the totals) and committed. */
	private static long committedSaleDocument(String number, String date) throws Exception {
		// Each call inserts its own customer, so documents made by several calls never share one.
		long customer = insert("customer", "\"name\":\"Hurtownia Nowak\",\"tin\":\"9542751368\"");
		String header = "\"id_document_type\":" + SALE_INVOICE + ",\"doc_date\":\"" + date + "\",\"number\":\"" + number + "\",\"id_customer\":" + customer;
		long doc = insert("sale_doc", header);
		// 25.00 net at 23% gives 5.75 VAT and 125.00 at 8% gives 10.00, so the document comes to
		// 150 net, 15.75 VAT and 165.75 gross.
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Sruba M6\",\"quantity\":100,\"price_net\":0.25,\"net_value\":25.00,\"id_vat_rate\":8589934593");
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Klej\",\"quantity\":10,\"price_net\":12.50,\"net_value\":125.00,\"id_vat_rate\":8589934594");
		// The header is sent again with its id; the update recounts the totals from the positions,
		// and only the commit after it runs the server's jobs.
		updateAndCommit("sale_doc", "\"id\":" + doc + "," + header);
		return doc;
	}

	private static void updateAndCommit(String option, String header) throws Exception {
		// An update and then a commit with the same fields; the commit must come second so that it
		// sees the updated header, and a failing reply to either fails the test through ok.
		ok(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"" + option + "\"}},\"data\":{" + header + "}}"));
		ok(send("{\"order\":{\"id\":\"option\",\"action\":\"commit\",\"data\":{\"name\":\"" + option + "\"}},\"data\":{" + header + "}}"));
	}

	@Test(timeout = 30000)
	public void committedSaleDocumentMakesItsSettlementVatRegisterAndKpirRows() throws Exception {
		long doc = committedSaleDocument("FV/1/12/2026", "2026-12-14");
		// The settlement's debit is the gross 165.75, the VAT register sums to 150 net and 15.75
		// VAT, and the KPiR income is the net 150.
		assertValue("165.75", onlyRow("settlement", of(SALE_DOC, doc)), "value_dt");
		assertVat(onlyRow("vat_sale_register", of(SALE_DOC, doc)), "150", "15.75");
		assertValue("150", onlyRow("income_outcome_book", of(SALE_DOC, doc)), "income");
	}

	@Test(timeout = 30000)
	public void recommittedSaleDocumentUpdatesItsOneSettlement() throws Exception {
		long doc = committedSaleDocument("FV/2/12/2026", "2026-12-14");
		// A third position of 100 net at the first position's rate adds 23 VAT, giving 250 net,
		// 38.75 VAT and 288.75 gross.
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Tasma\",\"quantity\":1,\"price_net\":100,\"net_value\":100.00,\"id_vat_rate\":8589934593");
		// Read back only to reuse the customer that committedSaleDocument made.
		DestinyMap header = onlyRow("sale_doc", "id = " + doc);
		updateAndCommit("sale_doc", "\"id\":" + doc + ",\"id_document_type\":" + SALE_INVOICE + ",\"doc_date\":\"2026-12-14\",\"number\":\"FV/2/12/2026\","
				+ "\"id_customer\":" + header.getPrimitive("id_customer").asLong());
		// onlyRow demands exactly one settlement row, so the second commit must update the
		// existing row rather than add one.
		assertValue("288.75", onlyRow("settlement", of(SALE_DOC, doc)), "value_dt");
		assertVat(onlyRow("vat_sale_register", of(SALE_DOC, doc)), "250", "38.75");
	}

	/** A purchase invoice of 4 x 50 net at 23%, committed with the totals the form counts (document_count_edit). */
	private static long committedPurchaseDocument(String number, String date) throws Exception {
		long supplier = insert("customer", "\"name\":\"Dostawca Kowalski\",\"tin\":\"5252344078\"");
		String header = "\"id_document_type\":" + PURCHASE_INVOICE + ",\"doc_date\":\"" + date + "\",\"number\":\"" + number + "\",\"id_customer\":" + supplier;
		long doc = insert("purchase_doc", header);
		// 4 x 50 = 200 net and 46 VAT at 23%, 246 gross; the header below carries these totals
		// itself.
		insert("purchase_pos", "\"id_purchase_doc\":" + doc + ",\"name\":\"Papier\",\"quantity\":4,\"price_net\":50,\"net_value\":200.00,\"vat_value\":46,"
				+ "\"tot_value\":246,\"id_vat_rate\":8589934593");
		updateAndCommit("purchase_doc", "\"id\":" + doc + "," + header + ",\"net_value\":200,\"vat_value\":46,\"tot_value\":246");
		return doc;
	}

	@Test(timeout = 30000)
	public void committedPurchaseDocumentMakesItsSettlementVatRegisterAndKpirRows() throws Exception {
		long doc = committedPurchaseDocument("FZ/7/2026", "2026-12-10");
		// A purchase is settled on the credit side at its gross, and its KPiR row books the net
		// 200 as goods purchased.
		assertValue("246", onlyRow("settlement", of(PURCHASE_DOC, doc)), "value_ct");
		assertVat(onlyRow("vat_purchase_register", of(PURCHASE_DOC, doc)), "200", "46");
		assertValue("200", onlyRow("income_outcome_book", of(PURCHASE_DOC, doc)), "good_purchase");
	}

	@Test(timeout = 30000)
	public void committedSinglePositionCostEventMakesItsKpirRow() throws Exception {
		// the user's document type (to the VAT register) and event definition of the kind "single-position costs"
		long type = insert("document_type", "\"code\":\"RK\",\"name\":\"Rachunek kosztowy\",\"vat_register\":1");
		long definition = insert("economics_event_def", "\"name\":\"Koszty biura\",\"id_sys_const_list-economics_event_kind\":8589934625,"
				+ "\"id_sys_const_list-book_time\":8589934602,\"id_sys_const_list-book_columns\":8589934597,\"id_sys_const_list-vat_purchase_time\":8589934601");
		long customer = insert("customer", "\"name\":\"Biuro Rachunkowe\",\"tin\":\"5252344078\"");
		// The event has no positions; only its header carries 200 net, 46 VAT and 246 gross.
		String header = "\"id_economics_event_def\":" + definition + ",\"id_document_type\":" + type + ",\"doc_date\":\"2026-10-12\","
				+ "\"doc_number\":\"RK/1/2026\",\"id_customer\":" + customer + ",\"net_value\":200,\"vat_value\":46,\"tot_value\":246";
		long event = insert("economics_event_doc", header);
		updateAndCommit("economics_event_doc", "\"id\":" + event + "," + header);
		// a single-position cost's VAT is not deducted (VAT type 8589934631): the gross is the cost
		assertValue("246", onlyRow("income_outcome_book", of(ECONOMICS_EVENT_DOC, event)), "cost");
	}

	@Test(timeout = 30000)
	public void committedEventsGoToTheVatRegisterOfTheirDefinitionsTime() throws Exception {
		// the kinds "single-position income" and "sale document" at the sale time "document date" (register date type 8589935025)
		for (long kind : new long[] { 8589934626L, 8589934677L }) {
			long event = committedEvent(kind, "vat_sale_time\":8589934617,\"id_sys_const_list-book_columns\":8589934605");
			DestinyMap register = onlyRow("vat_sale_register", of(ECONOMICS_EVENT_DOC, event));
			assertVat(register, "400", "92");
			// The register row's date type follows from the definition's VAT sale time.
			assertValue("8589935025", register, "id_sys_const_list-date_type");
			assertValue("400", onlyRow("income_outcome_book", of(ECONOMICS_EVENT_DOC, event)), "income");
		}
		// a purchase document at the purchase time "cash method" (register date type 8589934795)
		long purchase = committedEvent(8589934676L, "vat_purchase_time\":8589934601,\"id_sys_const_list-book_columns\":8589934594");
		// Only the register date type is checked for the purchase kind.
		assertValue("8589934795", onlyRow("vat_purchase_register", of(ECONOMICS_EVENT_DOC, purchase)), "id_sys_const_list-date_type");
	}

	/** The user's event of the kind, with a definition of the given VAT time and KPiR column, and one position of 400 net at 23%, committed. */
	private static long committedEvent(long kind, String definitionFields) throws Exception {
		// A new document type, customer and definition on every call, so repeated calls in one
		// test never share them.
		long type = insert("document_type", "\"code\":\"ZD\",\"name\":\"Zdarzenie\",\"vat_register\":1");
		long customer = insert("customer", "\"name\":\"Klient Wisniewski\",\"tin\":\"9542751368\"");
		// definitionFields starts inside a field name: it completes the id_sys_const_list- prefix
		// left open at the end of this string. Callers therefore pass the rest of that name, a
		// closing quote and then any further fields.
		long definition = insert("economics_event_def", "\"name\":\"Zdarzenie\",\"id_sys_const_list-economics_event_kind\":" + kind
				+ ",\"id_sys_const_list-book_time\":8589934602,\"id_sys_const_list-" + definitionFields);
		String header = "\"id_economics_event_def\":" + definition + ",\"id_document_type\":" + type + ",\"doc_date\":\"2026-10-14\","
				+ "\"doc_number\":\"ZD/" + kind + "\",\"id_customer\":" + customer + ",\"net_value\":400,\"vat_value\":92,\"tot_value\":492";
		long event = insert("economics_event_doc", header);
		// One position that repeats the header totals and names the same definition.
		insert("economics_event_pos", "\"id_economics_event_doc\":" + event + ",\"id_economics_event_def\":" + definition
				+ ",\"net_value\":400,\"vat_value\":92,\"tot_value\":492,\"id_vat_rate\":8589934593");
		updateAndCommit("economics_event_doc", "\"id\":" + event + "," + header);
		return event;
	}

	@Test(timeout = 30000)
	public void kpirRowsOfAMonthAreNumberedByTheCompanySummaryAndRenumbered() throws Exception {
		// Both documents fall in a month no other test uses, with the purchase dated earlier than
		// the sale.
		long sale = committedSaleDocument("FV/1/11/2026", "2026-11-16");
		long purchase = committedPurchaseDocument("FZ/1/11/2026", "2026-11-10");
		// the month's summary numbers the month's KPiR rows that have no number, by book date
		ok(send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"calculate_company_summary\",\"id\":208}},"
				+ "\"data\":{\"rok_mies\":202611,\"disable_period_control\":1}}"));
		// The month's summary sums exactly these two documents: income 150 from the sale's net and
		// costs 200 from the purchase's net.
		DestinyMap summary = onlyRow("company_summary", "month_year = 202611");
		assertValue("150", summary, "income");
		assertValue("200", summary, "costs");
		// Numbering follows the book date, so the earlier-dated purchase is 1 and the sale is 2.
		assertValue("1", onlyRow("income_outcome_book", of(PURCHASE_DOC, purchase)), "order_no");
		assertValue("2", onlyRow("income_outcome_book", of(SALE_DOC, sale)), "order_no");

		// renumber_kpir numbers the whole month again from 1, a row booked later with an earlier date first
		long earlier = committedPurchaseDocument("FZ/2/11/2026", "2026-11-05");
		ok(send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"renumber_kpir\",\"id\":216}},"
				+ "\"data\":{\"_sys_id_option\":176,\"month_year\":202611}}"));
		assertValue("1", onlyRow("income_outcome_book", of(PURCHASE_DOC, earlier)), "order_no");
		assertValue("2", onlyRow("income_outcome_book", of(PURCHASE_DOC, purchase)), "order_no");
		assertValue("3", onlyRow("income_outcome_book", of(SALE_DOC, sale)), "order_no");
	}

	@Test(timeout = 30000)
	public void lumpSumRowsOfAMonthAreNumberedByTheCompanySummary() throws Exception {
		// goods at the lump rates 3% and 8.5%; the invoice of the 20th is committed before the one of the 5th
		long trade = insert("good", "\"name\":\"Towar\",\"id_sys_const_list-lump_rate\":8589935017");
		long service = insert("good", "\"name\":\"Usluga\",\"id_sys_const_list-lump_rate\":8589935015");
		long later = committedLumpSumSale("FV/2/08/2026", "2026-08-20", trade);
		long earlier = committedLumpSumSale("FV/1/08/2026", "2026-08-05", service);
		// The 3% good's 4 x 250 = 1000 goes to income3.
		assertValue("1000", onlyRow("lump_sum_book", of(SALE_DOC, later)), "income3");
		ok(send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"calculate_company_summary\",\"id\":208}},"
				+ "\"data\":{\"rok_mies\":202608,\"disable_period_control\":1}}"));
		assertValue("1", onlyRow("lump_sum_book", of(SALE_DOC, earlier)), "order_no");
		assertValue("2", onlyRow("lump_sum_book", of(SALE_DOC, later)), "order_no");
	}

	/** A sale invoice of 4 x 250 net at 23% of the good, committed. */
	private static long committedLumpSumSale(String number, String date, long good) throws Exception {
		// These invoices carry no customer.
		String header = "\"id_document_type\":" + SALE_INVOICE + ",\"doc_date\":\"" + date + "\",\"number\":\"" + number + "\"";
		long doc = insert("sale_doc", header);
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"id_good\":" + good + ",\"quantity\":4,\"price_net\":250,\"net_value\":1000.00,\"id_vat_rate\":8589934593");
		updateAndCommit("sale_doc", "\"id\":" + doc + "," + header);
		return doc;
	}

	/** The where clause of the rows a document's option and row id tie. */
	private static String of(long option, long row) {
		// The option id is that of the document's table, and the row id is the document's own id.
		return "_sys_id_option = " + option + " and _sys_id_row = " + row;
	}

	@AfterClass
	public static void stop() throws Exception {
		// Null when class setup failed before the thin connector started.
		if (thinConnector != null) {
			thinConnector.stop();
		}
		DestinyPlatformManager platformManager = DestinyPlatformManager.getInstance();
		// The platform manager is a singleton, so its client sockets are closed once every test in
		// the class is done.
		if (platformManager.clientSideSocket != null) {
			platformManager.clientSideSocket.close();
		}
		if (platformManager.clientSideSocketOld != null) {
			platformManager.clientSideSocketOld.close();
		}
	}

	private static long storehousePlace() throws Exception {
		// A storehouse with one place in it; the place id goes on both the documents and their
		// positions.
		long storehouse = insert("storehouse", "\"name\":\"MG\",\"code\":\"MG\"");
		return insert("storehouse_place", "\"name\":\"Regal A\",\"id_storehouse\":" + storehouse);
	}

	private static void assertValue(String expected, DestinyMap row, String field) {
		// compareTo rather than equals so that scale is ignored: 125 and 125.00 compare equal.
		assertEquals(row.toString(), 0, new BigDecimal(expected).compareTo(row.getDecimal(field).getValue()));
	}

	/** Net and VAT summed over the register row's rates. */
	private static void assertVat(DestinyMap register, String net, String vat) {
		// The register row carries one entry per VAT rate, and summing them keeps the check
		// independent of how the rates are split.
		DestinyArray rates = register.getArrayParam("vat");
		BigDecimal netSum = BigDecimal.ZERO;
		BigDecimal vatSum = BigDecimal.ZERO;
		for (int i = 0; i < rates.size(); i++) {
			netSum = netSum.add(rates.getMap(i).getDecimal("net").getValue());
			vatSum = vatSum.add(rates.getMap(i).getDecimal("vat").getValue());
		}
		assertEquals(register.toString(), 0, new BigDecimal(net).compareTo(netSum));
		assertEquals(register.toString(), 0, new BigDecimal(vat).compareTo(vatSum));
	}

	private static DestinyMessage ok(DestinyMessage reply) {
		// The reply's JSON becomes the failure message.
		assertTrue(reply.toJson(), reply.isSuccess());
		return reply;
	}

	private static long insert(String option, String fields) throws Exception {
		// Returns the id the server gave the new row, read from the reply's data.
		return ok(send("{\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"" + option + "\"}},\"data\":{" + fields + "}}")).getData()
				.getPrimitive("id").asLong();
	}

	private static DestinyMap selectRows(String option, String where) throws Exception {
		// The where clause is pasted unescaped into a JSON string, so it must hold no double
		// quotes.
		return send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"" + option + "\",\"where\":\"" + where + "\"}}}").getData()
				.getMapParam("rows");
	}

	/** The one row of the option the where clause selects. */
	private static DestinyMap onlyRow(String option, String where) throws Exception {
		DestinyMap rows = selectRows(option, where);
		// Fails unless exactly one row matches, printing the rows that were found.
		assertEquals(option + " " + where + ": " + rows, 1, rows.size());
		return (DestinyMap) rows.getValue(0);
	}

	private static DestinyMessage send(String json) throws Exception {
		// Every request goes through the thin connector to the server.
		return thinConnector.send(json);
	}
}
