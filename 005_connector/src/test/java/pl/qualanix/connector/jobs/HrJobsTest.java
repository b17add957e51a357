/*
 * Drives HR and payroll jobs through the connector. These cover commands on selected payroll, ZUS
 * summary and worker rows, a form function that recalculates a contract annex, option selects of
 * two reports, and a JRuby script that calls the payroll period query. Each test inserts the rows
 * it needs and sends one request. It then checks either the reply (success flag, message text,
 * edited row, result) or the rows the job wrote. zus_dra rows act both as the HR month summary
 * being closed and as the ZUS declaration whose contributions are transferred.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * HR and payroll, HR month closing and ZUS: closing a payroll, closing the HR month (checked here,
 * then forwarded to the server), owners' ZUS payments and the transfers of a ZUS declaration,
 * and the payrolls of a period as a script reads them (Payroll.getPayrollsFromPeriod).
 * count_salary has its own job test (CountSalaryJobTest); calculate_hr_summary asks the user on
 * the connector's screen (a yes/no dialog) and cannot run headless.
 */
public class HrJobsTest extends ConnectorJobTest {

	/**
	 * Option and dictionary ids used as they stand. PAYROLL and ZUS_DRA are _sys_id_option values
	 * of selected rows, and OPEN_SUMMARY is the value of the summary status.
	 */
	private static final long PAYROLL = 8589934691L;
	private static final long ZUS_DRA = 386L;
	private static final long OPEN_SUMMARY = 8589934842L;

	/**
	 * Inserts a payroll with the given number, a month in yyyyMM form and a fixed payment date,
	 * and returns the new id.
	 */
	private static long payroll(String number, int month) throws Exception {
		return insert("payroll", "\"number\":\"" + number + "\",\"payroll_month\":" + month + ",\"payment_date\":\"2026-12-10\"");
	}

	@Test(timeout = 60000)
	public void closePayrollRefusesUncountedSalaries() throws Exception {
		long payroll = payroll("LP/10/2026", 202610);
		// The salary is inserted without being counted. close_payroll must therefore refuse and
		// name the worker in its message, and the payroll's closed flag must stay false.
		insert("salaries", "\"id_payroll\":" + payroll + ",\"id_worker\":" + insert("worker", "\"first_name\":\"Anna\",\"last_name\":\"Nowak\""));
		DestinyMessage reply = command("close_payroll", 146, "{\"_sys_id_option\":" + PAYROLL + ",\"_sys_id_row\":[" + payroll + "]}");
		assertFalse(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("posiada on nie przeliczone płace pracowników:<br>Anna Nowak"));
		assertFalse(selectRow("payroll", payroll).getPrimitive("closed").asBoolean());
	}

	@Test(timeout = 60000)
	public void closeHrMonthForwardsAnOpenMonthWithClosedPayrolls() throws Exception {
		// The summary for 202609 is in the open status, and no payroll of that month is inserted.
		// Nothing blocks the closing, and the reply must report that the month was forwarded.
		long summary = insert("zus_dra", "\"month_year\":202609,\"declaration_id\":1,\"id_sys_const_list-company_summary_status\":" + OPEN_SUMMARY);
		DestinyMessage reply = command("close_hr_month", 213, "{\"_sys_id_option\":" + ZUS_DRA + ",\"_sys_id_row\":[" + summary + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("zostało przekazane do centrum obliczeniowego"));
	}

	@Test(timeout = 60000)
	public void closeHrMonthRefusesAMonthWithAnOpenPayroll() throws Exception {
		// The payroll of 202607 is inserted without being closed. Closing the summary of the same
		// month must fail, and the message must name that payroll's number.
		insert("payroll", "\"number\":\"LP/7/2026\",\"payroll_month\":202607,\"payroll_date\":\"2026-07-31\"");
		long summary = insert("zus_dra", "\"month_year\":202607,\"declaration_id\":1,\"id_sys_const_list-company_summary_status\":" + OPEN_SUMMARY);
		DestinyMessage reply = command("close_hr_month", 213, "{\"_sys_id_option\":" + ZUS_DRA + ",\"_sys_id_row\":[" + summary + "]}");
		assertFalse(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("LP/7/2026"));
	}

	@Test(timeout = 60000)
	public void workerMonthSalarySumListsTheWorkersOfThePayrollMonth() throws Exception {
		long worker = insert("worker", "\"first_name\":\"Jan\",\"last_name\":\"Lis\"");
		long payroll = insert("payroll", "\"number\":\"LP/5/2026\",\"payroll_month\":202605,\"payroll_date\":\"2026-05-29\",\"payment_date\":\"2026-06-10\"");
		insert("salaries", "\"id_payroll\":" + payroll + ",\"id_worker\":" + worker);
		// The report filter is sent as the nested condition tree a client builds: report_date from
		// 2026-05-01 to 2026-06-01, plus a kind_report_date choice. The single row must be the
		// worker of the payroll for month 202605.
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_worker_month_salary_sum\"}},"
				+ "\"data\":{\"work_context\":{\"act_option\":{\"option_name\":\"live_worker_month_salary_sum\",\"option_id\":186,"
				+ "\"condition\":[{\"kind\":\"and\",\"items\":[{\"kind\":\"and\",\"items\":["
				+ "{\"fieldname\":\"report_date\",\"start_value\":\"2026-05-01\",\"end_value\":\"2026-06-01\"},"
				+ "{\"fieldname\":\"kind_report_date\",\"value\":8589935359}]}]}]}}}}");
		DestinyMap rows = reply.getData().getMapParam("rows");
		assertEquals(reply.toJson(), 1, rows.size());
		assertEquals(reply.toJson(), worker, ((DestinyMap) rows.getValue(0)).getPrimitive("id_worker").asLong());
		assertEquals(reply.toJson(), 202605, ((DestinyMap) rows.getValue(0)).getPrimitive("month_year").asLong());
	}

	@Test(timeout = 60000)
	public void generateZusPaymentsNeedsTheCompanysOwners() throws Exception {
		// No owner rows are inserted, so the reply must carry the no-owners message. Its success
		// flag is not checked.
		DestinyMessage reply = command("generate_zus_payments", 72, "{\"month_year\":\"2026-11-01\"}");
		assertTrue(reply.toJson(), message(reply).contains("firma nie posiada właścicieli"));
	}

	@Test(timeout = 60000)
	public void zusBankTransferPaysTheDeclaredContributions() throws Exception {
		// The declaration's two amounts, 1500.00 and 300.00, must become a single transfer of 1800
		// from this account. The transfer must be for declaration 202611, dated 2026-12-15 and
		// addressed to ZUS.
		long from = insert("bank_account", "\"name\":\"Rachunek firmowy\",\"account_no\":\"11109010140000071219812874\"");
		long dra = insert("zus_dra", "\"month_year\":202611,\"declaration_id\":1,\"kw_zaplaty_pl\":1500.00,\"kw_do_zaplaty_vii\":300.00");
		// Without id_bank_account_from the command must fail and ask for the source account.
		DestinyMessage noAccount = command("generate_zus_bank_transfers", 143, "{\"_sys_id_option\":" + ZUS_DRA + ",\"_sys_id_row\":[" + dra + "]}");
		assertFalse(noAccount.toJson(), noAccount.isSuccess());
		assertTrue(noAccount.toJson(), message(noAccount).contains("Nie podano konta źródłowego dla przelewów"));

		DestinyMessage reply = command("generate_zus_bank_transfers", 143, "{\"_sys_id_option\":" + ZUS_DRA + ",\"_sys_id_row\":[" + dra
				+ "],\"id_bank_account_from\":" + from + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap transfers = selectRows("bank_transfer", "id_bank_account_from = " + from);
		assertEquals(transfers.toString(), 1, transfers.size());
		DestinyMap transfer = (DestinyMap) transfers.getValue(0);
		// compareTo ignores scale, so 1800 matches a stored 1800.00.
		assertEquals(0, new BigDecimal("1800").compareTo(transfer.getDecimal("amount").getValue()));
		assertEquals("202611", transfer.getPrimitiveAsString("declaration"));
		assertEquals("2026-12-15", transfer.getPrimitiveAsString("payment_date"));
		assertEquals("ZUS", transfer.getPrimitiveAsString("cust_name"));
	}

	@Test(timeout = 60000)
	public void pit11SumsTheCopyrightIncomeOfBothContractTypes() throws Exception {
		long worker = insert("worker", "\"first_name\":\"Ewa\",\"last_name\":\"Lis\"");
		long payroll = payroll("LP/6/2026", 202606);
		for (long agreementType : new long[] { 8589934708L, 8589934707L }) {
			long form = insert("employment_form", "\"id_worker\":" + worker + ",\"date_in\":\"2026-01-01\",\"id_sys_const_list-agreement_worker_form\":" + agreementType);
			insert("salaries", "\"id_payroll\":" + payroll + ",\"id_employment_form\":" + form + ",\"id_worker\":" + worker
					+ ",\"gross\":1000,\"koszty\":500,\"copyright_cost\":500");
		}
		DestinyMessage reply = command("calc_pit11_for_worker", 138, "{\"_sys_id_option\":8589934625,\"_sys_id_row\":[" + worker + "],\"year\":2026}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap declarations = selectRows("pit_worker", "id_worker = " + worker);
		assertEquals(declarations.toString(), 1, declarations.size());
		DestinyMap declaration = (DestinyMap) declarations.getValue(0);
		assertEquals(declaration.toString(), 0, new BigDecimal("2000").compareTo(declaration.getDecimal("income_autor_art22").getValue()));
		assertEquals(declaration.toString(), 0, new BigDecimal("1000").compareTo(declaration.getDecimal("cost_autor").getValue()));
	}

	@Test(timeout = 60000)
	public void movingAnAnnexStartEarlierEndsItWithTheContractNotWithItsOldStart() throws Exception {
		long worker = insert("worker", "\"first_name\":\"Piotr\",\"last_name\":\"Wrona\"");
		long form = insert("employment_form", "\"id_worker\":" + worker + ",\"date_in\":\"2026-01-01\"");
		// Both contract rows share the span 2026-01-01 to 2026-12-31. The annex is the child row
		// (through id_worker_contract) and starts 2026-06-01.
		String contract = "\"id_worker\":" + worker + ",\"id_employment_form\":" + form + ",\"date_contract_in\":\"2026-01-01\","
				+ "\"date_contract_out\":\"2026-12-31\",\"id_sys_const_list-contract_worker_time\":8589934743";
		long parent = insert("worker_contract", contract + ",\"date_in\":\"2026-01-01\",\"id_sys_const_list-contract_worker_type_of_change\":8589934745");
		long annex = insert("worker_contract", contract + ",\"date_in\":\"2026-06-01\",\"id_worker_contract\":" + parent
				+ ",\"id_sys_const_list-contract_worker_type_of_change\":8589934950");
		// The form moves the annex's date_in earlier, to 2026-03-01. The edited row's date_out
		// must then be the contract's end, 2026-12-31.
		DestinyMessage reply = runFunction("calculate_worker_contract_data", "{\"_sys_id_row\":" + annex + ",\"_sys_row\":{\"id\":" + annex + "," + contract
				+ ",\"date_in\":\"2026-03-01\",\"id_worker_contract\":" + parent + ",\"id_sys_const_list-contract_worker_type_of_change\":8589934950},"
				+ "\"_changed_data\":\"date_in\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap edited = reply.getData().getMapParam("edit_row");
		assertEquals(reply.toJson(), "2026-12-31", edited.getMapParam("date_out").getPrimitive("value").asString().substring(0, 10));
	}

	@Test(timeout = 60000)
	public void employedWorkersReportRunsWithOnlyTheReportDate() throws Exception {
		// Only report_date is given in filter_data. The row under key 1 must carry the period's
		// start date, 2020-01-01.
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_employed_workers\","
				+ "\"user_data\":{\"filter_data\":{\"report_date\":{\"start_date\":\"2020-01-01\",\"end_date\":\"2020-01-31\"}}}}}}");
		assertEquals(reply.toJson(), "2020-01-01", reply.getData().getMapParam("rows").getMapParam("1").getPrimitiveAsString("date"));
	}

	@Test(timeout = 60000)
	public void payrollsOfAPeriodByPaymentOrPayrollDateAreFoundFromAScript() throws Exception {
		long worker = insert("worker", "\"first_name\":\"Olga\",\"last_name\":\"Maj\"");
		// There are three payrolls of 1000 gross each. May's is paid on 2025-06-10, June's is
		// dated 2025-06-30 but paid in July, and July's falls wholly outside June. A June period
		// filtered by payment or payroll date therefore catches the first two and sums to 2000.
		for (String dates : new String[] { "\"payroll_date\":\"2025-05-30\",\"payment_date\":\"2025-06-10\"",
				"\"payroll_date\":\"2025-06-30\",\"payment_date\":\"2025-07-10\"", "\"payroll_date\":\"2025-07-31\",\"payment_date\":\"2025-08-10\"" }) {
			insert("salaries", "\"id_payroll\":" + insert("payroll", dates) + ",\"id_worker\":" + worker + ",\"gross\":1000");
		}
		// The JRuby script builds midnight dates through a lambda and queries 2025-06-01 to
		// 2025-06-30 with PAYMENT_OR_PAYROLL_DATE. It stores the summed gross as a plain string in
		// $result, which the reply returns as result.
		long script = insert("sys_script", "\"script_name\":\"listy\",\"script\":\"P = Java::PlQualanixBusinessCommonOptions::Payroll\\n"
				+ "d = lambda { |m, day| DestinyPrimitive.new(Java::OrgJodaTime::DateTime.new(2025, m, day, 0, 0)) }\\n"
				+ "l = P.new(nil, $context.getDataProvider().getExecutor()).getPayrollsFromPeriod($context.manager, DestinyPrimitive.new(Java::JavaLang::Long.valueOf(0)), 0, "
				+ "d.call(6, 1), d.call(6, 30), P::PayrollDateFilter::PAYMENT_OR_PAYROLL_DATE)\\n$result = P.sumField(l, 'gross').getValue().toPlainString()\"");
		DestinyMessage reply = send("{\"order\":{\"id\":\"script\",\"action\":\"execute\",\"data\":{\"id\":" + script
				+ ",\"user_data\":{\"script_params\":{}}}}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals(reply.toJson(), 0, new BigDecimal("2000").compareTo(new BigDecimal(reply.getData().getPrimitiveAsString("result"))));
	}
}
