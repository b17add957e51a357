/*
 * Drives the cash and bank jobs of a running connector through messages from ConnectorJobTest:
 * inserting rows, running commands, and importing statement files sent in the byte area of a
 * complex frame. The tests then read the resulting money_state, money_pos, bank_transfer and
 * payment rows and check their values. All tests share one connector and one database, so each
 * test makes its own bank account and statement to keep its rows apart, and the row lookups filter
 * by those ids.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Cash and bank: the money state of a statement, storno of a position, closing a statement,
 * salary transfers and the import of a bank statement file (byte area of a complex frame).
 */
public class CashBankJobsTest extends ConnectorJobTest {

	/**
	 * Ids sent as _sys_id_option (MONEY_DOC, MONEY_POS, SALARIES), as id_document_type of
	 * positions (KP for income, KW for outcome) and as the bank of an account (PAYU); the tests
	 * rely on the company the base class creates already holding rows with these ids.
	 */
	private static final long MONEY_DOC = 191L;
	private static final long MONEY_POS = 8589934735L;
	private static final long SALARIES = 8589934692L;
	private static final long KP = 8589934649L;
	private static final long KW = 8589934655L;
	private static final long PAYU = 8589935712L;

	/**
	 * compareTo ignores scale, so "700" matches 700.00, and the whole row is printed when the
	 * assertion fails.
	 */
	private static void assertValue(String expected, DestinyMap row, String field) {
		assertEquals(row.toString(), 0, new BigDecimal(expected).compareTo(row.getDecimal(field).getValue()));
	}

	/**
	 * Every position the tests insert is dated in December 2026, inside this statement's range.
	 */
	private static long statement(long idBankAccount) throws Exception {
		return insert("money_doc", "\"id_bank_account\":" + idBankAccount + ",\"date_from\":\"2026-12-01\",\"date_to\":\"2026-12-31\"");
	}

	/**
	 * Exactly one state row per statement is asserted before it is returned, so a missing or
	 * duplicated state fails here.
	 */
	private static DestinyMap moneyState(long idMoneyDoc) throws Exception {
		DestinyMap states = selectRows("money_state", "id_money_doc = " + idMoneyDoc);
		assertEquals(states.toString(), 1, states.size());
		return (DestinyMap) states.getValue(0);
	}

	/**
	 * The 60 second timeout matches the socket read timeout of the base class.
	 */
	@Test(timeout = 60000)
	public void moneyStateSumsPositionsAndStornoZeroesOne() throws Exception {
		long account = insert("bank_account", "\"name\":\"Rachunek biezacy\",\"account_no\":\"61109010140000071219812874\"");
		long doc = statement(account);
		long income = insert("money_pos", "\"id_money_doc\":" + doc + ",\"id_bank_account\":" + account
				+ ",\"date\":\"2026-12-02\",\"income\":1000,\"income_pln\":1000,\"id_document_type\":" + KP);
		insert("money_pos", "\"id_money_doc\":" + doc + ",\"id_bank_account\":" + account
				+ ",\"date\":\"2026-12-03\",\"outcome\":300,\"outcome_pln\":300,\"id_document_type\":" + KW);
		// Worked numbers: income 1000 and outcome 300 give an end value of 1000 − 300 = 700.
		DestinyMap state = moneyState(doc);
		assertValue("1000", state, "income");
		assertValue("300", state, "outcome");
		assertValue("700", state, "end_value");

		// Command 164 is run on a list of row ids that holds only the income position.
		DestinyMessage storno = command("storno_money_pos", 164, "{\"_sys_id_option\":" + MONEY_POS + ",\"_sys_id_row\":[" + income + "]}");
		assertTrue(storno.toJson(), storno.isSuccess());
		// After the storno the position itself stays, but its income is zeroed, its document type
		// changes and its note starts with STORNO.
		DestinyMap position = selectRow("money_pos", income);
		assertValue("0", position, "income");
		assertEquals(8589934798L, position.getPrimitive("id_document_type").asLong());
		assertTrue(position.toString(), position.getPrimitiveAsString("note").startsWith("STORNO"));
		// Only the 300 outcome is left, so the end value becomes 0 − 300 = −300.
		assertValue("-300", moneyState(doc), "end_value");
	}

	@Test(timeout = 60000)
	public void fillSettlementsPaymentValuesPutsTheSwitchedPayTypeInTheForm() throws Exception {
		// runFunction first stores a sys_script that calls the function; the row sends one pay
		// type with income marked as the changed field.
		DestinyMessage reply = runFunction("fill_settlements_payment_values", "{\"_sys_id_option\":" + MONEY_POS + ",\"_sys_row\":{\"income\":100,"
				+ "\"id_sys_const_list-money_pos_pay_type\":8589935054},\"_changed_data\":\"income\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap payType = reply.getData().getMapParam("edit_row").getMapParam("id_sys_const_list-money_pos_pay_type");
		// The reply's edit_row is expected to carry a different pay type value than the one that
		// was sent.
		assertEquals(reply.toJson(), 8589935052L, payType.getPrimitive("value").asLong());
	}

	@Test(timeout = 60000)
	public void statementsOfOneDayFollowEachOtherByNumber() throws Exception {
		long account = insert("bank_account", "\"name\":\"Rachunek pomocniczy\",\"account_no\":\"83109010140000071219812875\"");
		// Both statements have the same account and the same dates and differ only in doc_no, 1
		// and 2.
		long first = insert("money_doc", "\"id_bank_account\":" + account + ",\"date_from\":\"2026-12-01\",\"date_to\":\"2026-12-31\",\"doc_no\":[{\"no\":1}]");
		long second = insert("money_doc", "\"id_bank_account\":" + account + ",\"date_from\":\"2026-12-01\",\"date_to\":\"2026-12-31\",\"doc_no\":[{\"no\":2}]");
		// The second statement's position is inserted first, so the order of the states comes from
		// the numbers and not from the order of insertion.
		insert("money_pos", "\"id_money_doc\":" + second + ",\"id_bank_account\":" + account
				+ ",\"date\":\"2026-12-02\",\"income\":500,\"income_pln\":500,\"id_document_type\":" + KP);
		insert("money_pos", "\"id_money_doc\":" + first + ",\"id_bank_account\":" + account
				+ ",\"date\":\"2026-12-02\",\"income\":100,\"income_pln\":100,\"id_document_type\":" + KP);
		assertValue("100", moneyState(first), "end_value");
		DestinyMap state = moneyState(second);
		// The second state starts from the first one's end of 100 and ends at 100 + 500 = 600.
		assertValue("100", state, "start_value");
		assertValue("600", state, "end_value");
	}

	@Test(timeout = 60000)
	public void closeMoneyDocClosesTheStatement() throws Exception {
		long doc = statement(insert("bank_account", "\"name\":\"Kasa\",\"account_no\":\"1\""));
		DestinyMessage reply = command("close_money_doc", 166, "{\"_sys_id_option\":" + MONEY_DOC + ",\"_sys_id_row\":[" + doc + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(selectRow("money_doc", doc).getPrimitive("is_closed").asBoolean());
	}

	@Test(timeout = 60000)
	public void salariesBankTransferPaysTheNetSalaryToTheWorkersAccount() throws Exception {
		long from = insert("bank_account", "\"name\":\"Rachunek wyplat\",\"account_no\":\"11109010140000071219812874\"");
		long worker = insert("worker", "\"first_name\":\"Jan\",\"last_name\":\"Kowalski\",\"bank_account\":\"27114020040000300201355387\"");
		long payroll = insert("payroll", "\"number\":\"LP/11/2026\",\"payroll_month\":202611,\"payment_date\":\"2026-12-10\"");
		long salaries = insert("salaries", "\"id_payroll\":" + payroll + ",\"id_worker\":" + worker + ",\"do_wyplaty\":4200.50");

		// The first call has no id_bank_account_from and must fail with the message about the
		// missing source account, before the call that supplies it.
		DestinyMessage noAccount = command("generate_salaries_bank_transfer", 135,
				"{\"_sys_id_option\":" + SALARIES + ",\"_sys_id_row\":[" + salaries + "]}");
		assertFalse(noAccount.toJson(), noAccount.isSuccess());
		assertTrue(noAccount.toJson(), message(noAccount).contains("Nie podano konta źródłowego dla przelewów"));

		DestinyMessage reply = command("generate_salaries_bank_transfer", 135,
				"{\"_sys_id_option\":" + SALARIES + ",\"_sys_id_row\":[" + salaries + "],\"id_bank_account_from\":" + from + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Filtering by the source account keeps out transfers made by other tests in the shared
		// database.
		DestinyMap transfers = selectRows("bank_transfer", "id_bank_account_from = " + from);
		assertEquals(transfers.toString(), 1, transfers.size());
		DestinyMap transfer = (DestinyMap) transfers.getValue(0);
		assertValue("4200.50", transfer, "amount");
		assertEquals("27114020040000300201355387", transfer.getPrimitiveAsString("bank_account_to"));
		// The transfer's amount is the do_wyplaty of the salary row, its target account is the
		// worker's bank_account, and id_row_cust points at the worker.
		assertEquals(worker, transfer.getPrimitive("id_row_cust").asLong());
	}

	/**
	 * Runs command 97, import_bank_transfer, in the context of the money_pos option narrowed to
	 * the statement's id, with the file sent as byte area 1 through the complex port.
	 */
	private static DestinyMessage importStatement(long idMoneyDoc, byte[] file) throws Exception {
		return sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"import_bank_transfer\",\"id\":97}},"
				+ "\"data\":{\"work_context\":{\"act_option\":{\"option_name\":\"money_pos\",\"condition\":[{\"kind\":\"and\",\"items\":[{\"kind\":\"and\",\"items\":["
				+ "{\"fieldname\":\"id_money_doc\",\"value\":" + idMoneyDoc + "}]}]}]}}}}", file);
	}

	@Test(timeout = 60000)
	public void payuStatementFileBecomesPositionsOfTheStatement() throws Exception {
		long account = insert("bank_account", "\"name\":\"PayU\",\"account_no\":\"PAYU-1\",\"id_sys_const_list-bank\":" + PAYU);
		long doc = statement(account);
		// Semicolon-separated lines; the fourth field holds the amount (150.00 and −20.00) and the
		// eleventh holds the transaction id.
		String file = "t;2026-12-10T10:00:00;a;150.00;b;c;d;Zaplata FV/1/12/2026;PL1;e;TRX-1;f;g;h;ul. Polna 1;i;Jan Nowak;j;k\n"
				+ "t;2026-12-11T11:00:00;a;-20.00;b;c;d;Prowizja;PL1;e;TRX-2;f;g;h;ul. Polna 1;i;PayU;j;k\n";
		DestinyMessage reply = importStatement(doc, file.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap positions = selectRows("money_pos", "id_money_doc = " + doc);
		assertEquals(positions.toString(), 2, positions.size());
		// Income and outcome are summed over all positions, so the test does not depend on the
		// order in which the rows are returned.
		BigDecimal income = BigDecimal.ZERO;
		BigDecimal outcome = BigDecimal.ZERO;
		for (int i = 0; i < positions.size(); i++) {
			DestinyMap position = (DestinyMap) positions.getValue(i);
			income = income.add(position.getDecimal("income").getValue());
			outcome = outcome.add(position.getDecimal("outcome").getValue());
		}
		// The 150.00 line ends up as income and the −20.00 line as an outcome of 20.
		assertEquals(0, new BigDecimal("150").compareTo(income));
		assertEquals(0, new BigDecimal("20").compareTo(outcome));
	}

	@Test(timeout = 60000)
	public void payuPaymentOfAnOnlinePaymentWithoutSettlementIsImported() throws Exception {
		// The account carries payment operator 1, the same one as the online payment of TRX-9
		// inserted next.
		long account = insert("bank_account", "\"name\":\"PayU sklep\",\"account_no\":\"PAYU-2\",\"id_sys_const_list-bank\":" + PAYU + ",\"id_sys_const_list-payment_operator\":1");
		long onlinePayment = insert("online_payment", "\"id_payment_operator\":1,\"transaction_ident\":\"TRX-9\"");
		insert("online_payment_pos", "\"id_online_payment\":" + onlinePayment + ",\"id_payment\":1");
		long doc = statement(account);
		String file = "t;2026-12-12T10:00:00;a;80.00;b;c;d;Zaplata ZAM/9/2026;PL1;e;TRX-9;f;g;h;ul. Polna 1;i;Ewa Lis;j;k\n";
		DestinyMessage reply = importStatement(doc, file.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		// The file's line is imported as one position even though no settlement is involved.
		assertEquals(1, selectRows("money_pos", "id_money_doc = " + doc).size());
	}

	@Test(timeout = 60000)
	public void statementImportNeedsTheAccountsBank() throws Exception {
		long doc = statement(insert("bank_account", "\"name\":\"Bez banku\",\"account_no\":\"2\""));
		// The account has no bank set, and the file is a single unfinished line.
		DestinyMessage reply = importStatement(doc, "t;2026-12-10".getBytes(StandardCharsets.UTF_8));
		assertFalse(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("nie posiada przypisanej metody importu danych"));
	}

	@Test(timeout = 60000)
	public void incomeOfATransactionOfTwoSettlementsPaysOutOnlyTheIncome() throws Exception {
		// The PayU positions' document type, going to settlement as income
		insert("document_type", "\"id\":8589934661,\"code\":\"BP\",\"name\":\"Wplata PayU\",\"settlement\":1,\"id_document_type\":8589934651");
		// Two sale documents each get a settlement of 100 with the same transaction id TRX-5, so
		// 200 is due against a single 150 payment.
		long customer = insert("customer", "\"name\":\"Ewa Lis\",\"tin\":\"5252525252\"");
		for (int i = 0; i < 2; i++) {
			long sale = insert("sale_doc", "\"cust_name\":\"Ewa Lis\",\"cust_tin\":\"5252525252\"");
			insert("settlement", "\"value_dt\":100,\"payment_transaction_id\":\"TRX-5\",\"id_sys_option\":8589934594,\"id_cust_row\":" + customer
					+ ",\"_sys_id_option\":8589934601,\"_sys_id_row\":" + sale);
		}
		long doc = statement(insert("bank_account", "\"name\":\"PayU zamowienia\",\"account_no\":\"PAYU-3\",\"id_sys_const_list-bank\":" + PAYU));
		String file = "t;2026-12-13T10:00:00;a;150.00;b;c;d;Zaplata ZAM/5/2026;PL1;e;TRX-5;f;g;h;ul. Polna 1;i;Ewa Lis;j;k\n";
		assertTrue(importStatement(doc, file.getBytes(StandardCharsets.UTF_8)).isSuccess());
		// Payments are found by date, which is the file line's timestamp written with a space in
		// place of the T.
		List<DestinyMap> payments = rowsWith("payment", "date", "2026-12-13 10:00:00");
		assertEquals(payments.toString(), 2, payments.size());
		BigDecimal paid = BigDecimal.ZERO;
		for (DestinyMap payment : payments) {
			paid = paid.add(payment.getDecimal("value").getValue());
		}
		// The two payments add up to the 150 that was received, not to the 200 that was due.
		assertEquals(payments.toString(), 0, new BigDecimal("150").compareTo(paid));
	}
}
