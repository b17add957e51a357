/*
 * Covers the file exchange jobs. These are text and JPK exports driven by export definitions;
 * imports from the buffer, from CSV and from EDI files; the XML of VAT declarations; and sending
 * JPK files to a local HTTPS service. Requests that carry file content go through sendComplex,
 * whose byte array is the uploaded file and whose reply can hand a file back in a byte area. EDI
 * tests first write the company's ILN (and, in the helper, its NIP) into sys_config, then insert
 * an import definition naming a schema and the option to fill, and finally check the documents,
 * positions and customers written. The JPK sending test sets JVM-wide trust store, service URL and
 * signing store properties before running the command.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.signing.certificates.CertificateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.stubs.mf.JpkStorageStub;
import pl.qualanix.stubs.mf.MfKeys;

/**
 * Export and import: a text export of the selected documents by an export definition (the file
 * comes back in the reply's byte area), and the import of buffered rows into documents with their
 * positions.
 */
public class ImportExportJobsTest extends ConnectorJobTest {

	/**
	 * Ids used as they stand. SALE_DOC, ORDER_SALE_DOC and SYS_IMPORT_BUFFER name options.
	 * ONE_FILE_A_ROW is a print type, TEXT_COMPONENT and OPTION_COMPONENT are component types,
	 * IMPORTED is an import status and CSV is an import file format.
	 */
	private static final long SALE_DOC = 8589934601L;
	private static final long ORDER_SALE_DOC = 8589934696L;
	private static final long SYS_IMPORT_BUFFER = 338L;
	private static final long ONE_FILE_A_ROW = 44L;
	private static final long TEXT_COMPONENT = 205L;
	private static final long IMPORTED = 398L;
	private static final long CSV = 351L;
	private static final long OPTION_COMPONENT = 299L;

	@Test(timeout = 60000)
	public void textExportWritesTheDocumentByTheDefinition() throws Exception {
		// The definition has one text component whose <?$actrow.field?> placeholders are filled
		// from the exported row and joined by semicolons. The print type gives one file per row.
		long definition = insert("sys_file_export", "\"name\":\"Faktury do biura\",\"file_name\":\"faktura.txt\",\"id_sys_const_list-print_type\":" + ONE_FILE_A_ROW
				+ ",\"component_list\":[{\"id_sys_const_list-export_component_type\":" + TEXT_COMPONENT
				+ ",\"text_value\":\"<?$actrow.number?>;<?$actrow.doc_date?>;<?$actrow.customer_name?>\"}]");
		long doc = insert("sale_doc", "\"doc_date\":\"2026-12-05\",\"number\":\"FV/5/12/2026\",\"customer_name\":\"Sklep Kowalski\"");
		String selected = "\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":[" + doc + "]";
		// Without id_sys_file_export the command must fail and ask for the export definition.
		DestinyMessage noDefinition = command("file_export_command", 66, "{" + selected + "}");
		assertFalse(noDefinition.toJson(), noDefinition.isSuccess());
		assertTrue(noDefinition.toJson(), message(noDefinition).contains("Nie podano definicji eksportu"));

		// sendComplex is used with an empty byte array because the export comes back in the
		// reply's byte area 1. That area is decoded as UTF-8 and trimmed of line ends below.
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"file_export_command\",\"id\":66}},"
				+ "\"data\":{" + selected + ",\"id_sys_file_export\":" + definition + "}}", new byte[0]);
		assertTrue(reply.toJson(), reply.isSuccess());
		// The document date must come out as the bare date, without any time part.
		assertEquals("FV/5/12/2026;2026-12-05;Sklep Kowalski", new String(reply.getBytesFromArea(1L), StandardCharsets.UTF_8).trim());
	}

	@Test(timeout = 60000)
	public void exportOfSeveralDocumentsToOneNamedFileKeepsAFileForEach() throws Exception {
		File folder = tmp.newFolder("eksport");
		// The definition writes into a temporary folder under the fixed name faktura.txt, with
		// dont_include_identity set. Two documents exported together must produce faktura.txt for
		// the first and faktura1.txt for the second, so neither overwrites the other.
		long definition = insert("sys_file_export", "\"name\":\"Faktury do folderu\",\"file_path\":\"" + folder.getPath() + "\",\"file_name\":\"faktura.txt\""
				+ ",\"dont_include_identity\":1,\"id_sys_const_list-print_type\":" + ONE_FILE_A_ROW
				+ ",\"component_list\":[{\"id_sys_const_list-export_component_type\":" + TEXT_COMPONENT + ",\"text_value\":\"<?$actrow.number?>\"}]");
		long first = insert("sale_doc", "\"doc_date\":\"2026-12-07\",\"number\":\"FV/7/12/2026\"");
		long second = insert("sale_doc", "\"doc_date\":\"2026-12-08\",\"number\":\"FV/8/12/2026\"");
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"file_export_command\",\"id\":66}},"
				+ "\"data\":{\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":[" + first + "," + second + "],\"id_sys_file_export\":" + definition + "}}", new byte[0]);
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals("FV/7/12/2026", new String(Files.readAllBytes(new File(folder, "faktura.txt").toPath()), StandardCharsets.UTF_8).trim());
		assertEquals("FV/8/12/2026", new String(Files.readAllBytes(new File(folder, "faktura1.txt").toPath()), StandardCharsets.UTF_8).trim());
	}

	@Test(timeout = 60000)
	public void importFromBufferMakesTheDocumentWithItsPositions() throws Exception {
		// One buffered sale_doc with two sale_pos children. child_field names the column that
		// links each child to the document made from the parent's values.
		String importData = "[{\"option_name\":\"sale_doc\",\"values\":{\"number\":\"FV/77/2026\",\"doc_date\":\"2026-12-01\"},"
				+ "\"related_options\":[{\"option_name\":\"sale_pos\",\"child_field\":\"id_sale_doc\",\"values\":{\"name\":\"Kawa\",\"quantity\":2,\"price_net\":25}},"
				+ "{\"option_name\":\"sale_pos\",\"child_field\":\"id_sale_doc\",\"values\":{\"name\":\"Herbata\",\"quantity\":3,\"price_net\":7.90}}]}]";
		long buffer = insert("sys_import_buffer", "\"import_data\":" + importData);
		DestinyMessage reply = command("import_from_buffer", 38, "{\"_sys_id_option\":" + SYS_IMPORT_BUFFER + ",\"_sys_id_row\":[" + buffer + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// The buffer row's status must be IMPORTED after the run.
		assertEquals(IMPORTED, selectRow("sys_import_buffer", buffer).getPrimitive("id_sys_const_list-import_status").asLong());

		DestinyMap docs = selectRows("sale_doc", null);
		// doc stays 0 unless a sale_doc with the imported number turns up, and the assertion after
		// the loop rejects 0.
		long doc = 0;
		for (int i = 0; i < docs.size(); i++) {
			if ("FV/77/2026".equals(((DestinyMap) docs.getValue(i)).getPrimitiveAsString("number"))) {
				doc = ((DestinyMap) docs.getValue(i)).getPrimitive("id").asLong();
			}
		}
		assertTrue(docs.toString(), doc != 0);
		DestinyMap positions = selectRows("sale_pos", "id_sale_doc = " + doc);
		// Both buffered children must be linked to the new document.
		assertEquals(positions.toString(), 2, positions.size());
	}

	@Test(timeout = 60000)
	public void csvImportWhoseOptionIsHiddenEndsWithNothingAdded() throws Exception {
		// The definition's only option component is made invisible by a script that sets $result
		// to false. The two CSV lines must then be read without adding anything: the reply
		// succeeds and reports 0 added.
		long hidden = insert("sys_script", "\"script_name\":\"ukryta\",\"script\":\"$result = false\"");
		long definition = insert("sys_file_import", "\"name\":\"Faktury CSV\",\"id_sys_const_list-import_file_format\":" + CSV
				+ ",\"components\":[{\"id_sys_const_list-import_component_type\":" + OPTION_COMPONENT + ",\"id_sys_option\":" + SALE_DOC
				+ ",\"visible\":[{\"id_sys_script\":" + hidden + "}]}]");
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"file_import_command\",\"id\":73}},"
				+ "\"data\":{\"id_sys_file_import\":" + definition + "}}", "FV/1/2026,2026-12-01\nFV/2/2026,2026-12-02\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("Dodano <b>0</b>"));
	}

	@Test(timeout = 60000)
	public void importEdiMakesTheSaleInvoiceWithItsPositions() throws Exception {
		// The company's ILN in sys_config must equal the file's SellerParty ILN. The inserted
		// customer's ILN equals the BuyerParty ILN, so the invoice can be assigned to that
		// customer.
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":8589934602,"
				+ "\"value\":[{\"change_date\":\"2000-01-01\",\"iln_code\":\"5900000000002\"}]}}").isSuccess());
		long customer = insert("customer", "\"name\":\"Hurtownia Nowak\",\"iln_code\":\"5900000000019\"");
		long definition = insert("sys_file_import", "\"name\":\"EDI faktury\",\"id_sys_const_list-edi_schema\":8589935817,\"id_sys_option\":" + SALE_DOC);
		// Template of one EDI line, filled by String.format with the quantity, tax percent, net
		// value and unit price; the tax category is fixed at S.
		String item = "<Item><QuantityValue>%s</QuantityValue><TaxCategoryCoded>S</TaxCategoryCoded><TaxPercent>%s</TaxPercent>"
				+ "<MonetaryNetValue>%s</MonetaryNetValue><UnitPriceValue>%s</UnitPriceValue></Item>";
		// The first line is 100 × 0.25 = 25.00 net at 23%, giving 30.75 gross. The second is 10 ×
		// 12.50 = 125.00 net at 8%, giving 135.00 gross. tot_value must therefore be 165.75.
		// sale_date is expected from InvoiceIssueDate rather than Date, and due_date from
		// InvoiceDueDate.
		String invoice = "<Invoice><InvoiceHeader><InvoiceNumber>FV/EDI/7/2026</InvoiceNumber><Date>2026-12-10</Date>"
				+ "<InvoiceIssueDate>2026-12-08</InvoiceIssueDate><InvoiceDueDate>2027-01-09</InvoiceDueDate><PaymentTerms>30</PaymentTerms><InvoiceCurrencyCoded>PLN</InvoiceCurrencyCoded></InvoiceHeader><InvoiceParty><BuyerParty><ILN>5900000000019</ILN></BuyerParty>"
				+ "<SellerParty><ILN>5900000000002</ILN></SellerParty></InvoiceParty><InvoiceDetail>" + String.format(item, 100, 23, "25.00", "0.25")
				+ String.format(item, 10, 8, "125.00", "12.50") + "</InvoiceDetail><InvoiceSummary><TaxSummary/></InvoiceSummary></Invoice>";
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"import_edi\",\"id\":130}},"
				+ "\"data\":{\"id_sys_file_import\":" + definition + "}}", invoice.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());

		DestinyMap docs = selectRows("sale_doc", "id_customer = " + customer);
		assertEquals(docs.toString(), 1, docs.size());
		DestinyMap doc = (DestinyMap) docs.getValue(0);
		// tot_value is compared as a double within a margin of 0.001.
		assertEquals(doc.toString(), 165.75, doc.getDecimal("tot_value").getValue().doubleValue(), 0.001);
		assertEquals(doc.toString(), "2026-12-08", doc.getPrimitiveAsString("sale_date"));
		assertEquals(doc.toString(), "2027-01-09", doc.getPrimitiveAsString("due_date"));
		assertEquals(2, selectRows("sale_pos", "id_sale_doc = " + doc.getPrimitive("id").asLong()).size());
	}

	/**
	 * Imports the EDI file by a definition of the schema for the option, which makes a customer it
	 * does not find, to the company of ILN 5900000000002 and NIP 5252344078, and returns the reply.
	 */
	private static DestinyMessage importEdi(long schema, long option, String file) throws Exception {
		// Passes empty settings, so the definition holds only the schema, the option and
		// create_customer.
		return importEdi(schema, option, "", file);
	}

	/** As above, with the further settings of the definition. */
	private static DestinyMessage importEdi(long schema, long option, String settings, String file) throws Exception {
		// Both company settings are written on every call, each from change date 2000-01-01: the
		// ILN that the seller party must match, and the NIP.
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":8589934602,"
				+ "\"value\":[{\"change_date\":\"2000-01-01\",\"iln_code\":\"5900000000002\"}]}}").isSuccess());
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":8589934593,"
				+ "\"value\":[{\"change_date\":\"2000-01-01\",\"tin\":\"5252344078\"}]}}").isSuccess());
		// settings is appended straight after create_customer, so it must begin with a comma, as
		// the use_external_price setting does.
		long definition = insert("sys_file_import", "\"name\":\"EDI\",\"id_sys_const_list-edi_schema\":" + schema + ",\"id_sys_option\":" + option
				+ ",\"create_customer\":1" + settings);
		// The EDI file is sent as the request's byte content, encoded in UTF-8.
		return sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"import_edi\",\"id\":130}},"
				+ "\"data\":{\"id_sys_file_import\":" + definition + "}}", file.getBytes(StandardCharsets.UTF_8));
	}

	@Test(timeout = 60000)
	public void importEdiInvoiceFindsTheBuyerByItsTaxIdAndTheGoodByItsEan() throws Exception {
		// The customer's stored tin carries a pl prefix that the file's TaxID lacks, and no
		// customer is inserted with the buyer's ILN. The invoice can therefore reach this customer
		// only through the tax id. The good is likewise linked to the line only by its EAN.
		long customer = insert("customer", "\"name\":\"Hurtownia Wrona\",\"tin\":\"pl7010000005\"");
		long good = insert("good", "\"name\":\"Mleko\",\"ean\":\"5901234000024\"");
		DestinyMessage reply = importEdi(8589935817L, SALE_DOC, "<Invoice><InvoiceHeader><InvoiceNumber>FV/EDI/8/2026</InvoiceNumber><Date>2026-12-10</Date></InvoiceHeader>"
				+ "<InvoiceParty><BuyerParty><ILN>5900000000064</ILN><TaxID>7010000005</TaxID></BuyerParty><SellerParty><ILN>5900000000002</ILN></SellerParty></InvoiceParty>"
				+ "<InvoiceDetail><Item><EAN>5901234000024</EAN><QuantityValue>1</QuantityValue><TaxCategoryCoded>S</TaxCategoryCoded><TaxPercent>23</TaxPercent></Item>"
				+ "</InvoiceDetail><InvoiceSummary><TaxSummary/></InvoiceSummary></Invoice>");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap docs = selectRows("sale_doc", "id_customer = " + customer);
		assertEquals(docs.toString(), 1, docs.size());
		DestinyMap position = (DestinyMap) selectRows("sale_pos", "id_sale_doc = " + ((DestinyMap) docs.getValue(0)).getPrimitive("id").asLong()).getValue(0);
		// The position must point at the good whose EAN is on the line.
		assertEquals(position.toString(), good, position.getPrimitive("id_good").asLong());
	}

	@Test(timeout = 60000)
	public void importEdicodInvoiceLineTakesTheGoodItemOfItsEan() throws Exception {
		long customer = insert("customer", "\"name\":\"Hurtownia Sowa\",\"iln_code\":\"5900000000033\"");
		// Another good with its own good_item is inserted first, so taking just any good item
		// would fail the check. The good item of the EAN's good is not inserted; it is read back
		// after the good's insert.
		insert("good_item", "\"id_good\":" + insert("good", "\"name\":\"Groch\"") + ",\"code\":\"GROCH-2\"");
		long good = insert("good", "\"name\":\"Kasza\",\"ean\":\"5901234123457\"");
		long item = ((DestinyMap) selectRows("good_item", "id_good = " + good).getValue(0)).getPrimitive("id").asLong();
		// The header has no Delivery, which is optional.
		DestinyMessage reply = importEdi(8589935819L, SALE_DOC, "<Document-Invoice><Invoice-Header><InvoiceNumber>FV/EC/2/2026</InvoiceNumber>"
				+ "<InvoiceDate>2026-12-10</InvoiceDate><InvoiceCurrency>PLN</InvoiceCurrency><InvoicePaymentTerms>14</InvoicePaymentTerms></Invoice-Header>"
				+ "<Invoice-Parties><Buyer><ILN>5900000000033</ILN></Buyer><Seller><ILN>5900000000002</ILN></Seller></Invoice-Parties>"
				+ "<Invoice-Lines><Line><Line-Item><EAN>5901234123457</EAN><InvoiceQuantity>2</InvoiceQuantity><InvoiceUnitNetPrice>10</InvoiceUnitNetPrice>"
				+ "<TaxRate>23</TaxRate><TaxCategoryCode>S</TaxCategoryCode><TaxAmount>4.60</TaxAmount><NetAmount>20</NetAmount></Line-Item></Line></Invoice-Lines>"
				+ "<Invoice-Summary><Tax-Summary/></Invoice-Summary></Document-Invoice>");
		assertTrue(reply.toJson(), reply.isSuccess());
		long doc = ((DestinyMap) selectRows("sale_doc", "id_customer = " + customer).getValue(0)).getPrimitive("id").asLong();
		DestinyMap position = (DestinyMap) selectRows("sale_pos", "id_sale_doc = " + doc).getValue(0);
		// The position must carry both the good item and the good of the EAN.
		assertEquals(position.toString(), item, position.getPrimitive("id_good_item").asLong());
		assertEquals(position.toString(), good, position.getPrimitive("id_good").asLong());
	}

	@Test(timeout = 60000)
	public void importEdicodInvoiceKeepsItsAmountsToTheCentAndItsTerms() throws Exception {
		// Amounts above a million test rounding. 1234567.89 × 23% = 283950.6147, which the file
		// states as 283950.61, and the gross is 1234567.89 + 283950.61 = 1518518.50. Payment terms
		// of 180 must become term_days.
		long customer = insert("customer", "\"name\":\"Hurtownia Czapla\",\"iln_code\":\"5900000000118\"");
		DestinyMessage reply = importEdi(8589935819L, SALE_DOC, "<Document-Invoice><Invoice-Header><InvoiceNumber>FV/EC/3/2026</InvoiceNumber>"
				+ "<InvoiceDate>2026-12-10</InvoiceDate><InvoiceCurrency>PLN</InvoiceCurrency><InvoicePaymentTerms>180</InvoicePaymentTerms></Invoice-Header>"
				+ "<Invoice-Parties><Buyer><ILN>5900000000118</ILN></Buyer><Seller><ILN>5900000000002</ILN></Seller></Invoice-Parties>"
				+ "<Invoice-Lines><Line><Line-Item><InvoiceQuantity>1</InvoiceQuantity><InvoiceUnitNetPrice>1234567.89</InvoiceUnitNetPrice>"
				+ "<TaxRate>23</TaxRate><TaxCategoryCode>S</TaxCategoryCode><TaxAmount>283950.61</TaxAmount><NetAmount>1234567.89</NetAmount></Line-Item></Line></Invoice-Lines>"
				+ "<Invoice-Summary><Tax-Summary><Tax-Summary-Line><TaxRate>23</TaxRate><TaxCategoryCode>S</TaxCategoryCode><TaxAmount>283950.61</TaxAmount>"
				+ "<TaxableBasis>1234567.89</TaxableBasis><GrossAmount>1518518.50</GrossAmount></Tax-Summary-Line></Tax-Summary></Invoice-Summary></Document-Invoice>");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap doc = (DestinyMap) selectRows("sale_doc", "id_customer = " + customer).getValue(0);
		DestinyMap position = (DestinyMap) selectRows("sale_pos", "id_sale_doc = " + doc.getPrimitive("id").asLong()).getValue(0);
		// The comparison is by string, so the stored value must keep exactly two decimal places
		// and no rounding loss.
		assertEquals(doc.toString(), "1518518.50", doc.getPrimitiveAsString("tot_value"));
		assertEquals(doc.toString(), 180, doc.getPrimitive("term_days").asLong());
		assertEquals(position.toString(), "1234567.89", position.getPrimitiveAsString("net_price"));
	}

	/** Imports an EDICOD order of the buyer with no lines. */
	private static DestinyMessage importEdiOrder(String number, String buyer) throws Exception {
		// Order-Lines is empty, so only the header and the buyer block, passed in as raw XML, are
		// imported.
		return importEdi(8589935818L, ORDER_SALE_DOC, "<Document-Order><Order-Header><OrderNumber>" + number + "</OrderNumber><OrderDate>2026-12-10</OrderDate>"
				+ "<OrderCurrency>PLN</OrderCurrency></Order-Header><Order-Parties><Buyer>" + buyer + "</Buyer></Order-Parties><Order-Lines/></Document-Order>");
	}

	@Test(timeout = 60000)
	public void importEdicodOrderWithTheFilesPricesKeepsThemToTheCent() throws Exception {
		insert("good", "\"name\":\"Koparka\",\"ean\":\"5901234123464\"");
		// With use_external_price set, the order position must carry the file's unit price
		// 1234567.89, exact to the cent, for the good found by its EAN.
		DestinyMessage reply = importEdi(8589935818L, ORDER_SALE_DOC, ",\"use_external_price\":1", "<Document-Order><Order-Header><OrderNumber>ZAM/7/2026</OrderNumber>"
				+ "<OrderDate>2026-12-10</OrderDate><OrderCurrency>PLN</OrderCurrency></Order-Header><Order-Parties><Buyer><ILN>5900000000101</ILN><Name>Budowa Kos</Name></Buyer>"
				+ "</Order-Parties><Order-Lines><Line><Line-Item><EAN>5901234123464</EAN><OrderedQuantity>1</OrderedQuantity><OrderedUnitNetPrice>1234567.89</OrderedUnitNetPrice>"
				+ "<NetAmount>1234567.89</NetAmount></Line-Item></Line></Order-Lines></Document-Order>");
		assertTrue(reply.toJson(), reply.isSuccess());
		// The new order is found by the buyer name it stores in cust_name.
		long doc = rowsWith("order_sale_doc", "cust_name", "Budowa Kos").get(0).getPrimitive("id").asLong();
		DestinyMap position = (DestinyMap) selectRows("order_sale_pos", "id_order_sale_doc = " + doc).getValue(0);
		assertEquals(position.toString(), "1234567.89", position.getPrimitiveAsString("net_price"));
	}

	@Test(timeout = 60000)
	public void importEdiOrderLeavesTheMissingPartsOfANewCustomerEmpty() throws Exception {
		// The buyer block has only an ILN and a name, so the customer made from it lacks every
		// other field.
		DestinyMessage reply = importEdiOrder("ZAM/3/2026", "<ILN>5900000000057</ILN><Name>Sklep Zielony</Name>");
		assertTrue(reply.toJson(), reply.isSuccess());
		List<DestinyMap> customers = rowsWith("customer", "full_name", "Sklep Zielony");
		assertEquals(1, customers.size());
		// No field of the new customer may print as the text null; the missing parts must stay
		// empty.
		assertFalse(customers.toString(), customers.toString().contains("null"));
	}

	@Test(timeout = 60000)
	public void importEdiOrderFindsTheBuyerByItsTaxIdWrittenWithDashes() throws Exception {
		// The stored tin has a pl prefix and no dashes, while the file's TaxID has dashes and no
		// prefix. The order must still be linked to this customer.
		long customer = insert("customer", "\"name\":\"Sklep Bury\",\"tin\":\"pl5260001246\"");
		DestinyMessage reply = importEdiOrder("ZAM/4/2026", "<ILN>5900000000071</ILN><TaxID>526-000-12-46</TaxID><Name>Sklep Bury</Name>");
		assertTrue(reply.toJson(), reply.isSuccess());
		List<DestinyMap> docs = rowsWith("order_sale_doc", "cust_name", "Sklep Bury");
		assertEquals(docs.toString(), customer, docs.get(0).getPrimitive("id_customer").asLong());
	}

	@Test(timeout = 60000)
	public void importEdiOrdersOfOneNewBuyerFromTwoPlacesMakeTheCustomerOnce() throws Exception {
		// Two orders from one buyer carry different ILNs but the same TaxID, and together they
		// must make a single customer.
		assertTrue(importEdiOrder("ZAM/5/2026", "<ILN>5900000000088</ILN><TaxID>8990000006</TaxID><Name>Sklep Modry</Name>").isSuccess());
		assertTrue(importEdiOrder("ZAM/6/2026", "<ILN>5900000000095</ILN><TaxID>8990000006</TaxID><Name>Sklep Modry</Name>").isSuccess());
		assertEquals(1, rowsWith("customer", "full_name", "Sklep Modry").size());
	}

	@Test(timeout = 60000)
	public void shippedDeclarationExportsTakeThePeriodFromTheRowAndTheDayOfMaking() throws Exception {
		// The VAT-27 row for 202603 is turned into XML without being sent (operation type
		// get_xml). The XML's year and month must come from the row's month_year.
		long vat27 = insert("vat_27", "\"declaration_version\":1,\"month_year\":202603,\"taxpayer_tin\":\"1234563218\"");
		DestinyMessage declaration = command("sign_and_send_to_edek", 67, "{\"_sys_id_option\":371,\"_sys_id_row\":[" + vat27 + "],\"_thin_connector_operation_type\":\"get_xml\"}");
		// The XML is looked up in xml_list under the row's id.
		assertTrue(declaration.toJson(), declaration.getData().getMapParam("rows").getMapParam("xml_list").getMapParam(String.valueOf(vat27))
				.getPrimitiveAsString("xml").contains("<Rok>2026</Rok><Miesiac>03</Miesiac>"));

		// The JPK file for November 2026 is generated by the given export definition and option.
		// The reply gives the file's path, and the file's creation date must be today at midnight.
		long jpk = insert("jpk_vat_header", "\"date_from\":\"2026-11-01\",\"date_to\":\"2026-11-30\",\"tin\":\"1234563218\"");
		DestinyMessage generated = command("sign_and_send_jpk", 68, "{\"_thin_connector_operation_type\":\"generate_jpk_file\",\"id_sys_file_export\":8589934661,"
				+ "\"id_sys_option\":8589934879,\"id_row\":" + jpk + "}");
		String file = new String(Files.readAllBytes(Paths.get(generated.getData().getMapParam("rows").getPrimitiveAsString("jpk_file"))), StandardCharsets.UTF_8);
		assertTrue(file, file.contains("<tns:DataWytworzeniaJPK>" + LocalDate.now() + "T00:00:00</tns:DataWytworzeniaJPK>"));
	}

	@Test(timeout = 60000)
	public void vatDeclarationsOfAPeriodAreOnlyThoseOfItsMonths() throws Exception {
		// There is one VAT-27 and one VAT-UE declaration for each of July and August 2024. The
		// period from 2024-07-01 to 2024-08-01 must select only the July ones, so the month on
		// which the period ends is left out.
		long vat27July = insert("vat_27", "\"declaration_version\":1,\"month_year\":202407");
		long vat27August = insert("vat_27", "\"declaration_version\":1,\"month_year\":202408");
		long ueJuly = insert("vat_ue_summary", "\"declaration_version\":3,\"month_year\":202407");
		long ueAugust = insert("vat_ue_summary", "\"declaration_version\":3,\"month_year\":202408");
		DateTime july = new DateTime(2024, 7, 1, 0, 0);
		DateTime august = new DateTime(2024, 8, 1, 0, 0);
		// The option classes are built directly on an executor of the test company. The executor
		// is closed in finally, whether or not an assertion fails.
		DestinyExecutor executor = DestinyExecutorFactory.getExecutor(COMPANY_ID);
		try {
			List<Long> vat27 = idsOf(new Vat27(null, executor).selectForPeriod(july, august, null));
			assertTrue(vat27.toString(), vat27.contains(vat27July) && !vat27.contains(vat27August));
			List<Long> ue = idsOf(new VatUESummary(null, executor).selectForPeriod(july, august, null));
			assertTrue(ue.toString(), ue.contains(ueJuly) && !ue.contains(ueAugust));
		} finally {
			executor.closeConnection();
		}
	}

	/**
	 * Collects each declaration's id as a long, keeping the list's order.
	 */
	private static List<Long> idsOf(List<? extends EdeklaracjeSendable> declarations) {
		List<Long> ids = new ArrayList<>();
		for (EdeklaracjeSendable declaration : declarations) {
			ids.add(declaration.id().asLong());
		}
		return ids;
	}

	@Test(timeout = 60000)
	public void jpkRowsSentTogetherKeepTheirOwnFiles() throws Exception {
		// the ministry's stand-in on 127.0.0.1, its certificate on the class path, and the user's signing store holding a key
		MfKeys keys = new MfKeys();
		// The service certificate is written next to this test class's compiled classes, and a
		// PKCS12 trust store holding it is written to a temporary file.
		keys.writeCertificate(new File(new File(ImportExportJobsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "e-dokumenty.mf.gov.pl_ssl.cer"));
		File trustStore = tmp.newFile("mf-truststore.p12");
		keys.writeTrustStore(trustStore);
		// The signing store is a fresh PKCS12 store with a single key entry, signer, holding the
		// MfKeys key and certificate, saved under the same store password.
		KeyStore signing = KeyStore.getInstance("PKCS12");
		signing.load(null, null);
		signing.setKeyEntry("signer", keys.privateKeyEntry().getPrivateKey(), MfKeys.STORE_PASSWORD.toCharArray(), new Certificate[] { keys.certificate() });
		File signingStore = tmp.newFile("signing.p12");
		try (OutputStream out = new FileOutputStream(signingStore)) {
			signing.store(out, MfKeys.STORE_PASSWORD.toCharArray());
		}
		// The stub listens on two free ports, and only the first goes into jpk.mf.url.
		int apiPort = freePort();
		JpkStorageStub stub = new JpkStorageStub(keys).start(apiPort, freePort());
		// These JVM-wide properties point TLS at the trust store and the JPK sending at the stub's
		// Storage API, and name the signing store and its password.
		System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", MfKeys.STORE_PASSWORD);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("jpk.mf.url", "https://127.0.0.1:" + apiPort + "/api/Storage");
		System.setProperty("signing.keystore", signingStore.getPath());
		System.setProperty("signing.keystore.password", MfKeys.STORE_PASSWORD);
		try {
			long march = insert("jpk_vat_header", "\"date_from\":\"2026-03-01\",\"date_to\":\"2026-03-31\",\"tin\":\"1234563218\"");
			long april = insert("jpk_vat_header", "\"date_from\":\"2026-04-01\",\"date_to\":\"2026-04-30\",\"tin\":\"1234563218\"");
			// Both headers are sent in one command, and the thumbprint of the MfKeys certificate
			// selects the signing certificate.
			DestinyMessage sent = command("sign_and_send_jpk", 68, "{\"_sys_id_option\":8589934879,\"_sys_id_row\":[" + march + "," + april + "],"
					+ "\"thumbprint\":\"" + CertificateUtils.getThumbPrint(keys.certificate()) + "\"}");
			assertTrue(sent.toJson(), sent.isSuccess());
			// March's stored jpk_file must still hold March's period, which shows the April row's
			// file did not replace it.
			String file = new String(Files.readAllBytes(Paths.get(selectRow("jpk_vat_header", march).getPrimitiveAsString("jpk_file"))), StandardCharsets.UTF_8);
			assertTrue(file, file.contains("<tns:DataOd>2026-03-01</tns:DataOd>"));
		} finally {
			// The stub is stopped in finally, even when the command or an assertion fails.
			stub.stop();
		}
	}
}
