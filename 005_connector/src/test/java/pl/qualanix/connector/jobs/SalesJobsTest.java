/*
 * Tests the sale and purchase document logic of a fresh company by inserting headers and positions
 * and then triggering the code that counts them. That code is a header update, a command, or a
 * form function run with runFunction. Results are read from the database or from the edit_row part
 * of the reply. assertValue compares decimals by value, and saleDocument builds the sale document
 * that the first two tests share.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Sale and purchase documents on a new company: header totals counted from the positions (per VAT
 * rate), a correction document, VAT of an edited row through a script, an invoice made from a sale
 * order, purchase totals through the form function that counts them, the VAT check of a purchase
 * document. The VAT rates are the company's shipped rates, found by their value. Numbering,
 * settlements, VAT registers and KPiR rows of a committed document are made only on a server
 * (runLast) and are not tested here.
 */
public class SalesJobsTest extends ConnectorJobTest {

	/**
	 * Option id of sale_doc, used as _sys_id_option for create_adjust.
	 */
	private static final long SALE_DOC = 8589934601L;
	/**
	 * Option id passed to import_from_buffer so that the row ids are read as sys_import_buffer
	 * rows.
	 */
	private static final long SYS_IMPORT_BUFFER = 338L;

	/**
	 * compareTo ignores scale, so "150" matches a stored 150.00.
	 */
	private static void assertValue(String expected, DestinyMap row, String field) {
		assertEquals(row.toString(), 0, new BigDecimal(expected).compareTo(row.getDecimal(field).getValue()));
	}

	/**
	 * A sale document with 100 x 0.25 net at 23% and 10 x 12.50 net at 8%, its header updated
	 * (the update counts the totals).
	 */
	private static long[] saleDocument(String number) throws Exception {
		// Worked totals: 100 x 0.25 = 25.00 net with 5.75 VAT, and 10 x 12.50 = 125.00 net with
		// 10.00 VAT, giving 150 net, 15.75 VAT and 165.75 gross.
		long customer = insert("customer", "\"name\":\"Hurtownia Nowak\",\"tin\":\"9542751368\"");
		long doc = insert("sale_doc", "\"doc_date\":\"2026-12-14\",\"number\":\"" + number + "\",\"id_customer\":" + customer);
		long pos1 = insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Sruba M6\",\"quantity\":100,\"price_net\":0.25,\"net_value\":25.00,\"id_vat_rate\":"
				+ vatRate("0.23"));
		long pos2 = insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Klej\",\"quantity\":10,\"price_net\":12.50,\"net_value\":125.00,\"id_vat_rate\":"
				+ vatRate("0.08"));
		// The positions are inserted after the header, so the totals exist only once this update
		// runs.
		updateHeader(doc, number, customer);
		// The order is doc, first position, second position, customer; callers index into it.
		return new long[] { doc, pos1, pos2, customer };
	}

	private static void updateHeader(long doc, String number, long customer) throws Exception {
		DestinyMessage update = send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sale_doc\"}},\"data\":{\"id\":" + doc
				+ ",\"doc_date\":\"2026-12-14\",\"number\":\"" + number + "\",\"id_customer\":" + customer + "}}");
		assertTrue(update.toJson(), update.isSuccess());
	}

	@Test(timeout = 60000)
	public void saleDocumentTotalsAreCountedPerVatRate() throws Exception {
		DestinyMap doc = selectRow("sale_doc", saleDocument("FV/1/12/2026")[0]);
		assertValue("150", doc, "net_value");
		assertValue("15.75", doc, "vat_value");
		assertValue("165.75", doc, "tot_value");
		// The vat_register holds one entry per rate; their order is not fixed, so each entry is
		// identified by its vat_percent.
		assertEquals(doc.toString(), 2, doc.getArrayParam("vat_register").size());
		for (int i = 0; i < 2; i++) {
			DestinyMap rate = doc.getArrayParam("vat_register").getMap(i);
			boolean rate23 = new BigDecimal("0.23").compareTo(rate.getDecimal("vat_percent").getValue()) == 0;
			assertValue(rate23 ? "5.75" : "10", rate, "vat");
			assertValue(rate23 ? "30.75" : "135", rate, "gross");
		}
	}

	@Test(timeout = 60000)
	public void createAdjustMakesACorrectionOfEveryPosition() throws Exception {
		long[] ids = saleDocument("FV/2/12/2026");
		// The correction is made for the one document in _sys_id_row, and the original then
		// carries is_adjusted.
		DestinyMessage reply = command("create_adjust", 113, "{\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":[" + ids[0] + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(selectRow("sale_doc", ids[0]).getPrimitive("is_adjusted").asBoolean());
		// The new correction's id comes from the viewer action that opens it for editing.
		long correctionId = reply.getData().getMapParam("viewer_actions").getArrayParam("edit_row").getMap(0).getPrimitive("id_row").asLong();
		DestinyMap correction = selectRow("sale_doc", correctionId);
		// The correction header and each copied position carry adjust 2 in _row_info, and _before
		// keeps the original number.
		assertEquals(correction.toString(), 2, correction.getMapParam("_row_info").getPrimitive("adjust").asInt());
		assertEquals(correction.toString(), "FV/2/12/2026", correction.getMapParam("_before").getPrimitiveAsString("number"));
		DestinyMap positions = selectRows("sale_pos", "id_sale_doc = " + correctionId);
		assertEquals(positions.toString(), 2, positions.size());
		for (int i = 0; i < positions.size(); i++) {
			assertEquals(positions.toString(), 2, ((DestinyMap) positions.getValue(i)).getMapParam("_row_info").getPrimitive("adjust").asInt());
		}
	}

	@Test(timeout = 60000)
	public void calculateVatCountsVatAndGrossOfTheEditedNet() throws Exception {
		// _changed_data names net as the edited field, so VAT and gross are counted from it: 100 x
		// 0.23 = 23 VAT and 123 gross.
		DestinyMessage reply = runFunction("calculate_vat", "{\"_sys_row\":{\"net\":100,\"id_vat_rate\":" + vatRate("0.23")
				+ "},\"_changed_data\":\"net\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Each changed field comes back as a map whose value entry holds the new number.
		DestinyMap edited = reply.getData().getMapParam("edit_row");
		assertValue("23", edited.getMapParam("vat"), "value");
		assertValue("123", edited.getMapParam("gross"), "value");
	}

	@Test(timeout = 60000)
	public void generateSaleFromOrderInvoicesTheCompletedOrder() throws Exception {
		long customer = insert("customer", "\"name\":\"Sklep Zych\",\"tin\":\"5252344078\"");
		// The order has a completion date, and the command then invoices it and sets completed.
		long order = insert("order_sale_doc", "\"id_document_type\":8589934607,\"number\":\"ZAM/3/2026\",\"doc_date\":\"2026-12-01\","
				+ "\"completion_date\":\"2026-12-14\",\"id_customer\":" + customer);
		insert("order_sale_pos", "\"id_order_sale_doc\":" + order + ",\"good_name\":\"Kawa\",\"quantity\":2,\"net_price\":25,\"net_value\":50,"
				+ "\"id_vat_rate\":" + vatRate("0.23"));
		insert("order_sale_pos", "\"id_order_sale_doc\":" + order + ",\"good_name\":\"Herbata\",\"quantity\":3,\"net_price\":7.90,\"net_value\":23.70,"
				+ "\"id_vat_rate\":" + vatRate("0.23"));
		// Worked totals: 50 + 23.70 = 73.70 net, with 23% VAT of 16.951 rounded to 16.95, giving
		// 90.65 gross.
		DestinyMessage reply = command("generate_sale_from_order", 63, "{\"_sys_id_option\":8589934696,\"_sys_id_row\":[" + order + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(selectRow("order_sale_doc", order).getPrimitive("completed").asBoolean());
		DestinyMap invoices = selectRows("sale_doc", null);
		DestinyMap invoice = null;
		// Sale documents of other tests share the table, so the invoice is found by this test's
		// customer.
		for (int i = 0; i < invoices.size(); i++) {
			if (((DestinyMap) invoices.getValue(i)).getPrimitive("id_customer").asLong() == customer) {
				invoice = (DestinyMap) invoices.getValue(i);
			}
		}
		assertTrue(invoices.toString(), invoice != null);
		assertValue("73.70", invoice, "net_value");
		assertValue("16.95", invoice, "vat_value");
		assertValue("90.65", invoice, "tot_value");
		assertEquals(2, selectRows("sale_pos", "id_sale_doc = " + invoice.getPrimitive("id").asLong()).size());
	}

	@Test(timeout = 60000)
	public void generateSaleFromOrderInvoicesTheGoodOrderAfterARefusedOne() throws Exception {
		long customer = insert("customer", "\"name\":\"Sklep Lis\",\"tin\":\"9542751368\"");
		long refused = insert("order_sale_doc", "\"id_document_type\":8589934607,\"number\":\"ZAM/4/2026\",\"doc_date\":\"2026-12-01\","
				+ "\"completion_date\":\"2026-12-14\",\"id_customer\":" + customer);
		// This position has no price or net value; the two-order run must still invoice the other
		// order.
		insert("order_sale_pos", "\"id_order_sale_doc\":" + refused + ",\"good_name\":\"Kawa\",\"quantity\":2,\"id_vat_rate\":" + vatRate("0.23"));
		long good = insert("order_sale_doc", "\"id_document_type\":8589934607,\"number\":\"ZAM/5/2026\",\"doc_date\":\"2026-12-01\","
				+ "\"completion_date\":\"2026-12-14\",\"id_customer\":" + customer);
		insert("order_sale_pos", "\"id_order_sale_doc\":" + good + ",\"good_name\":\"Herbata\",\"quantity\":3,\"net_price\":7.90,\"net_value\":23.70,"
				+ "\"id_vat_rate\":" + vatRate("0.23"));
		DestinyMessage reply = command("generate_sale_from_order", 63, "{\"_sys_id_option\":8589934696,\"_sys_id_row\":[" + refused + "," + good + "]}");
		// Only the start of the reply message is checked, not isSuccess, because the run reports
		// on both orders.
		assertTrue(reply.toJson(), message(reply).startsWith("Wygenerowano dokumenty"));
		assertTrue(selectRow("order_sale_doc", good).getPrimitive("completed").asBoolean());
		// Exactly one invoice for the customer, which is the good order's.
		assertEquals(1, selectRows("sale_doc", "id_customer = " + customer).size());
	}

	@Test(timeout = 60000)
	public void purchaseDocumentTotalsAreCountedFromItsPositions() throws Exception {
		long supplier = insert("customer", "\"name\":\"Dostawca Kowalski\",\"tin\":\"5252344078\"");
		long doc = insert("purchase_doc", "\"doc_date\":\"2026-12-10\",\"number\":\"FZ/7/2026\",\"id_customer\":" + supplier);
		insert("purchase_pos", "\"id_purchase_doc\":" + doc + ",\"name\":\"Papier\",\"quantity\":4,\"price_net\":50,\"net_value\":200.00,\"id_vat_rate\":"
				+ vatRate("0.23"));
		insert("purchase_pos", "\"id_purchase_doc\":" + doc + ",\"name\":\"Kawa\",\"quantity\":2,\"price_net\":25,\"net_value\":50.00,\"id_vat_rate\":"
				+ vatRate("0.08"));
		// Run as the form function for a purchase header edit. Worked totals: 200 at 23% gives 46
		// VAT and 50 at 8% gives 4, so 250 net, 50 VAT and 300 gross.
		DestinyMessage reply = runFunction("document_count_edit", "{\"_sys_id_option\":8589934598,\"_sys_id_row\":" + doc + ",\"_sys_row\":{\"id\":" + doc
				+ ",\"doc_date\":\"2026-12-10\",\"number\":\"FZ/7/2026\",\"id_customer\":" + supplier + "},\"_changed_data\":\"doc_date\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap header = reply.getData().getMapParam("edit_row");
		assertValue("250", header.getMapParam("net_value"), "value");
		assertValue("50", header.getMapParam("vat_value"), "value");
		assertValue("300", header.getMapParam("tot_value"), "value");
	}

	@Test(timeout = 60000)
	public void checkVatRegistrationGivesAPurchaseDocumentItsSuppliersCheckTime() throws Exception {
		// a supplier the VAT check found registered today, so its document needs no call to the service
		String checked = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		long supplier = insert("customer", "\"name\":\"Dostawca Kowalski\",\"tin\":\"5252344078\",\"vat_check_time\":\"" + checked + "\"");
		long doc = insert("purchase_doc", "\"id_document_type\":8589934596,\"doc_date\":\"2026-12-10\",\"number\":\"FZ/8/2026\",\"id_customer\":" + supplier);
		// The document must take over the supplier's stored check time unchanged.
		DestinyMessage reply = command("check_vat_registration", 110, "{\"_sys_id_option\":8589934598,\"_sys_id_row\":[" + doc + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals(checked, selectRow("purchase_doc", doc).getPrimitiveAsString("vat_check_time"));
	}

	@Test(timeout = 60000)
	public void importedInvoicesOfOneNewCustomerMakeTheCustomerOnce() throws Exception {
		// Both rows carry the same customer data under the customer option id, with
		// create_if_not_exists, so the first row makes the customer and the second must find it by
		// its data.
		String customer = "\"_sys_additional_fields\":{\"8589934594\":{\"tin\":\"526-000-12-46\",\"full_name\":\"Hurtownia Import\",\"create_if_not_exists\":1}}";
		String importData = "[{\"option_name\":\"sale_doc\",\"values\":{\"number\":\"FV/81/2026\",\"doc_date\":\"2026-12-02\"," + customer + "}},"
				+ "{\"option_name\":\"sale_doc\",\"values\":{\"number\":\"FV/82/2026\",\"doc_date\":\"2026-12-03\"," + customer + "}}]";
		// import_data is a JSON array of rows to import, each naming its target option and its
		// field values.
		long buffer = insert("sys_import_buffer", "\"import_data\":" + importData);
		DestinyMessage reply = command("import_from_buffer", 38, "{\"_sys_id_option\":" + SYS_IMPORT_BUFFER + ",\"_sys_id_row\":[" + buffer + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Exactly one customer with that full name, and both imported documents point at it.
		List<DestinyMap> imported = rowsWith("customer", "full_name", "Hurtownia Import");
		assertEquals(imported.toString(), 1, imported.size());
		assertEquals(2, selectRows("sale_doc", "id_customer = " + imported.get(0).getPrimitive("id").asLong()).size());
	}
}
