/*
 * Drives customer, CRM and settlement jobs through the connector and checks what they store or
 * reply. Each test inserts its rows, then runs a function, command or option update through the
 * base class helpers, and reads rows back to check the stored result or the reply's message. Row
 * ids returned by insert are spliced into hand-written JSON, so a test's chain of customer,
 * document, settlement and payment is linked only through those ids. The constants are passed as
 * option or dictionary ids so that a command knows which option its selected rows belong to.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import pl.qualanix.enums.DestinyMessageConst.SYSTEM_MESSAGE_TYPE;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Customers, CRM and settlements: customer validation from a form script, the follow-up task of a
 * contact, a contract invoice for a month, installments of a document's settlement, a payment of
 * what is left of a settlement, joining a duplicate customer into another. Settlements of
 * a committed document are made on a server (runLast); here the document's settlement is entered as
 * the server would store it.
 */
public class CrmSettlementJobsTest extends ConnectorJobTest {

	/**
	 * Option and dictionary ids used as they stand. SALE_DOC, CUSTOMER_CONTRACT, SETTLEMENT and
	 * COMPENSATION go in as _sys_id_option (or option_id) of rows. INVOICE and INSTALLMENT are
	 * document types of settlements, and BUSINESS_ACTIVITY and FULL_ACCOUNTING are
	 * id_sys_const_list values.
	 */
	private static final long BUSINESS_ACTIVITY = 8589935308L;
	private static final long SALE_DOC = 8589934601L;
	private static final long CUSTOMER_CONTRACT = 8589934731L;
	private static final long INVOICE = 8589934596L;
	private static final long INSTALLMENT = 8589934738L;
	private static final long SETTLEMENT = 8589934605L;
	private static final long COMPENSATION = 151L;
	private static final long FULL_ACCOUNTING = 8589934680L;

	/**
	 * Runs validate_customer as if the tin field had just been edited in the customer form. The
	 * row JSON is passed as _sys_row and _changed_data names tin, so the validation runs on a tin
	 * change even when the row carries no tin.
	 */
	private static DestinyMessage validate(String customerRow) throws Exception {
		return runFunction("validate_customer", "{\"_sys_id_option\":8589934594,\"_sys_row\":" + customerRow
				+ ",\"_changed_data\":\"tin\"}");
	}

	@Test(timeout = 60000)
	public void validateCustomerWantsTheNipOfABusiness() throws Exception {
		String nipRequired = "musi mieć wprowadzony poprawny NIP";
		DestinyMessage noTin = validate("{\"name\":\"Sklep Lis\",\"id_sys_const_list-customer_type\":" + BUSINESS_ACTIVITY + "}");
		assertTrue(noTin.toJson(), noTin.toJson().contains(nipRequired));
		DestinyMessage withTin = validate("{\"name\":\"Sklep Lis\",\"tin\":\"5252344078\",\"id_sys_const_list-customer_type\":" + BUSINESS_ACTIVITY + "}");
		assertTrue(withTin.toJson(), withTin.isSuccess());
		assertFalse(withTin.toJson(), withTin.toJson().contains(nipRequired));
	}

	@Test(timeout = 60000)
	public void addCustomerToDataWarehouseAddsTheCustomerOnce() throws Exception {
		// The tin is written with dashes, but the later LIKE pattern has none. A count of 1
		// therefore shows both that the stored tin ends in the bare digits and that the second
		// identical call added no second customer.
		String row = "{\"_sys_row\":[{\"country\":\"PL\",\"tin\":\"526-104-08-28\",\"full_name\":\"Hurtownia Import\",\"post_code\":\"80-001\","
				+ "\"post_city\":\"Gdansk\",\"street\":\"Dluga\",\"house_no\":\"5\",\"province\":\"pomorskie\"}]}";
		assertTrue(command("add_customer_to_data_warehouse", 78, row).isSuccess());
		assertTrue(command("add_customer_to_data_warehouse", 78, row).isSuccess());
		assertEquals(1, selectRows("customer", "tin like '%5261040828'").size());
	}

	@Test(timeout = 60000)
	public void contactWithANextDateGetsAFollowUpTask() throws Exception {
		// No command is run here, so the follow-up task must come from inserting a contact that
		// has next_cont_date. Its id is then read back from the contact row's id_task.
		long customer = insert("customer", "\"name\":\"Piekarnia Zych\",\"tin\":\"9542751368\"");
		long contact = insert("customer_contact", "\"id_customer\":" + customer
				+ ",\"date\":\"2026-12-14\",\"note\":\"Oferta na 2027\",\"next_cont_date\":\"2026-12-20\"");
		long task = selectRow("customer_contact", contact).getPrimitive("id_task").asLong();
		DestinyMap followUp = selectRow("task", task);
		// The task must take the fixed prototype id and the contact's customer. Its term comes
		// from next_cont_date (the 20th) and its name is built from the contact's own date (the
		// 14th).
		assertEquals(8589934626L, followUp.getPrimitive("id_task_prototype").asLong());
		assertEquals(customer, followUp.getPrimitive("id_customer").asLong());
		assertTrue(followUp.toString(), followUp.getPrimitiveAsString("term").startsWith("2026-12-20"));
		assertEquals("Na podstawie kontaktu z dnia 2026-12-14", followUp.getPrimitiveAsString("name"));
	}

	@Test(timeout = 60000)
	public void contractInvoiceIsMadeForTheMonth() throws Exception {
		long customer = insert("customer", "\"name\":\"Serwis Komputerowy Baran\",\"tin\":\"5213000001\"");
		long type = insert("customer_contract_type", "\"name\":\"Serwis\"");
		// The contract and its single position both span the whole of 2026, so the month 202611
		// passed below falls inside both.
		long contract = insert("customer_contract", "\"id_customer\":" + customer + ",\"number\":\"UM/1/2026\",\"term_days\":14,\"id_customer_contract_type\":" + type + ","
				+ "\"date_contract_from\":\"2026-01-01\",\"date_contract_to\":\"2026-12-31\"");
		insert("customer_contract_pos", "\"id_customer_contract\":" + contract + ",\"name\":\"Abonament serwisowy\",\"quantity\":1,\"price_net\":500,"
				+ "\"date_from\":\"2026-01-01\",\"date_to\":\"2026-12-31\"");
		String rows = "\"_sys_id_option\":" + CUSTOMER_CONTRACT + ",\"_sys_id_row\":[" + contract + "]";
		// Without month_year the command must refuse with the missing-month message.
		DestinyMessage noMonth = command("generate_contract_invoice", 102, "{" + rows + "}");
		assertTrue(noMonth.toJson(), message(noMonth).contains("Nie wskazano miesiąca dla okresu fakturowania."));

		DestinyMessage reply = command("generate_contract_invoice", 102, "{" + rows + ",\"month_year\":202611}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Every sale_doc row is counted, so the total of 1 also rules out an invoice left by the
		// refused call.
		DestinyMap invoices = selectRows("sale_doc", null);
		assertEquals(invoices.toString(), 1, invoices.size());
		assertEquals(customer, ((DestinyMap) invoices.getValue(0)).getPrimitive("id_customer").asLong());
	}

	@Test(timeout = 60000)
	public void createInstallmentsSplitsTheSettlementByMonth() throws Exception {
		long customer = insert("customer", "\"name\":\"Hurtownia Nowak\",\"tin\":\"9542751368\"");
		long doc = insert("sale_doc", "\"doc_date\":\"2026-10-01\",\"number\":\"FV/20/10/2026\",\"id_document_type\":" + INVOICE + ",\"id_customer\":" + customer
				+ ",\"tot_value\":1000");
		// The settlement is inserted directly, in the shape the server would store for the
		// committed invoice. It is tied to the document through _sys_id_option and _sys_id_row and
		// has a debit of 1000.
		insert("settlement", "\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":" + doc + ",\"id_cust_row\":" + customer
				+ ",\"id_document_type\":" + INVOICE + ",\"number\":\"FV/20/10/2026\",\"doc_date\":\"2026-10-01\",\"due_date\":\"2026-10-15\",\"value_dt\":1000");
		// The selection names the sale_doc option twice, as _sys_id_option and in work_context,
		// which is the form the command receives from the document view.
		String selected = "\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":[" + doc + "],\"work_context\":{\"act_option\":{\"option_name\":\"sale_doc\",\"option_id\":" + SALE_DOC + "}}";
		// A count of 3 with no due_date must fail with an ERROR-type message asking for the first
		// installment's term.
		DestinyMessage noDueDate = command("create_installments", 101, "{" + selected + ",\"count\":3}");
		assertEquals(noDueDate.toJson(), SYSTEM_MESSAGE_TYPE.ERROR, noDueDate.getSystemMessageType());
		assertTrue(noDueDate.toJson(), message(noDueDate).contains("Nie podano terminu pierwszej raty."));

		// With the first term on 2026-11-30, the 1000 splits into 333.33, 333.33 and 333.34. The
		// cent left over from three equal thirds goes to the last installment, and each further
		// term is one month later (2026-12-30, then 2027-01-30).
		DestinyMessage reply = command("create_installments", 101, "{" + selected + ",\"count\":3,\"due_date\":\"2026-11-30\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap settlements = selectRows("settlement", null);
		List<String> installments = new ArrayList<>();
		for (int i = 0; i < settlements.size(); i++) {
			DestinyMap installment = (DestinyMap) settlements.getValue(i);
			// Only settlements of the INSTALLMENT document type are collected, which skips the
			// invoice's own settlement of 1000.
			if (installment.getPrimitive("id_document_type").asLong() != INSTALLMENT) {
				continue;
			}
			// setScale(2, UNNECESSARY) turns a value such as 333.3300 into 333.33, but throws
			// rather than rounds if any non-zero digit lies past the cent. The comparison is
			// therefore exact.
			installments.add(installment.getPrimitiveAsString("due_date").substring(0, 10) + " "
					+ installment.getDecimal("value_dt").getValue().setScale(2, RoundingMode.UNNECESSARY));
		}
		// Sorting removes any dependence on the order of the query rows, and the date prefix makes
		// the strings sort by due date.
		Collections.sort(installments);
		assertEquals(List.of("2026-11-30 333.33", "2026-12-30 333.33", "2027-01-30 333.34"), installments);
	}

	@Test(timeout = 60000)
	public void generateSettlementPaymentsPaysWhatIsLeft() throws Exception {
		long customer = insert("customer", "\"name\":\"Sklep Lis\",\"tin\":\"5252344078\"");
		// A settlement of 1000 already has a payment of 400. The command must add one payment for
		// the remaining 600, so the sorted values become 400.00 and 600.00.
		long settlement = insert("settlement", "\"id_cust_row\":" + customer + ",\"id_document_type\":" + INVOICE
				+ ",\"number\":\"FV/21/10/2026\",\"doc_date\":\"2026-10-02\",\"due_date\":\"2026-10-16\",\"value_dt\":1000");
		insert("payment", "\"id_settlement\":" + settlement + ",\"value\":400,\"date\":\"2026-10-05\"");
		DestinyMessage reply = command("generate_settlement_payments", 99, "{\"_sys_id_option\":" + SETTLEMENT + ",\"_sys_id_row\":[" + settlement + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap payments = selectRows("payment", "id_settlement = " + settlement);
		List<String> values = new ArrayList<>();
		for (int i = 0; i < payments.size(); i++) {
			values.add(((DestinyMap) payments.getValue(i)).getDecimal("value").getValue().setScale(2, RoundingMode.UNNECESSARY).toString());
		}
		Collections.sort(values);
		assertEquals(List.of("400.00", "600.00"), values);
	}

	@Test(timeout = 60000)
	public void balanceConfirmationCoversTheSettlementsSelectedInTheSettlementView() throws Exception {
		long customer = insert("customer", "\"name\":\"Hurtownia Kos\",\"tin\":\"5261040828\"");
		long settlement = insert("settlement", "\"id_cust_row\":" + customer + ",\"id_document_type\":" + INVOICE
				+ ",\"number\":\"FV/30/11/2026\",\"doc_date\":\"2026-11-02\",\"due_date\":\"2026-11-16\",\"value_dt\":1000");
		// The settlement is handed over the way the settlement view does it: as both the active
		// row and the only selected row in work_context, with selected_docs set. _sys_id_row is
		// not used.
		String row = "{\"id\":" + settlement + ",\"id_cust_row\":" + customer + ",\"number\":\"FV/30/11/2026\",\"doc_date\":\"2026-11-02\","
				+ "\"due_date\":\"2026-11-16\",\"value_dt\":1000}";
		DestinyMessage reply = command("generate_balance_confirmations", 121, "{\"selected_docs\":1,\"work_context\":{\"act_option\":{\"option_name\":\"settlement\","
				+ "\"option_id\":" + SETTLEMENT + ",\"actrow\":" + row + ",\"selectedrow\":[" + row + "]}}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap confirmations = selectRows("balance_confirmation", null);
		assertEquals(confirmations.toString(), 1, confirmations.size());
		assertEquals(customer, ((DestinyMap) confirmations.getValue(0)).getPrimitive("id_customer").asLong());
	}

	@Test(timeout = 60000)
	public void updatingACompensationLeavesItsDecreeDocumentToTheCommit() throws Exception {
		// full accounting only from 2030 on, so the other cases keep the shipped setting
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":8589934594,"
				+ "\"value\":[{\"change_date\":\"2000-01-01\"},{\"change_date\":\"2030-01-01\",\"id_sys_const_list-accounting_type\":" + FULL_ACCOUNTING + "}]}}").isSuccess());
		// The compensation and its decree document are dated 2030, so the full accounting setting
		// covers them. The decree is tied to the compensation through _sys_id_option and
		// _sys_id_row.
		long compensation = insert("compensation", "\"doc_date\":\"2030-01-10\",\"number\":\"KOMP/1/2030\"");
		long decree = insert("decree_doc", "\"formated_no\":\"PK/1/2030\",\"date\":\"2030-01-10\",\"_sys_id_option\":" + COMPENSATION + ",\"_sys_id_row\":" + compensation);
		// Only the compensation's date changes in this update. The decree document's number must
		// stay as inserted, because the decree is left to the commit.
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"compensation\"}},\"data\":{\"id\":" + compensation
				+ ",\"doc_date\":\"2030-01-12\",\"number\":\"KOMP/1/2030\"}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals("PK/1/2030", selectRow("decree_doc", decree).getPrimitiveAsString("formated_no"));
	}

	@Test(timeout = 60000)
	public void joinCustomerMovesEachDecreeDocumentKeepingItsData() throws Exception {
		// Both customers share a tin. The duplicate owns two decree documents with different
		// numbers and dates, so any mix-up between them would show.
		long duplicate = insert("customer", "\"name\":\"Kowalski (duplikat)\",\"tin\":\"5213000001\"");
		long target = insert("customer", "\"name\":\"Kowalski\",\"tin\":\"5213000001\"");
		long first = insert("decree_doc", "\"formated_no\":\"PK/1/2026\",\"date\":\"2026-11-20\",\"id_customer\":" + duplicate);
		long second = insert("decree_doc", "\"formated_no\":\"PK/2/2026\",\"date\":\"2026-11-25\",\"id_customer\":" + duplicate);
		DestinyMessage reply = command("join_customer", 127, "{\"id_customer_to_delete\":" + duplicate + ",\"id_customer_target\":" + target + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Each document must now point at the target and keep its own number and date. The ternary
		// picks the expected number and date by the document's id.
		for (long doc : new long[] { first, second }) {
			DestinyMap row = selectRow("decree_doc", doc);
			assertEquals(target, row.getPrimitive("id_customer").asLong());
			assertEquals(doc == first ? "PK/1/2026 2026-11-20" : "PK/2/2026 2026-11-25",
					row.getPrimitiveAsString("formated_no") + " " + row.getPrimitiveAsString("date").substring(0, 10));
		}
		// The counts by customer show that nothing was copied: both documents belong to the
		// target, and none remain on the duplicate.
		assertEquals(2, selectRows("decree_doc", "id_customer = " + target).size());
		assertEquals(0, selectRows("decree_doc", "id_customer = " + duplicate).size());
	}
}
