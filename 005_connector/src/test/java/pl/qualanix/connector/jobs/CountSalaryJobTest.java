package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * count_salary on a salary of a payroll for November 2026 of a worker with an employment form and
 * a contract: the salary is counted as of the payroll's month; one without a contract is counted
 * with the default hours. The calculator variant (a script's Functions.run with a type other than
 * 0) counts the edit's pay without a payroll.
 */
public class CountSalaryJobTest extends ConnectorJobTest {

	@Test
	public void countSalaryCountsSalaryOfPayrollMonth() throws Exception {

		long worker = insert("worker", "\"first_name\":\"Jan\",\"last_name\":\"Kowalski\"");
		long form = insert("employment_form", "\"id_worker\":" + worker + ",\"date_in\":\"2026-01-01\"");
		insert("worker_contract", "\"id_employment_form\":" + form + ",\"id_worker\":" + worker
				+ ",\"date_in\":\"2026-01-01\",\"date_contract_in\":\"2026-01-01\"");
		DestinyMap counted = countSalary(worker, form, "Lista plac etat");
		assertEquals(counted.toString(), "2026-11-30", counted.getPrimitive("payroll_date").asString().substring(0, 10));
		assertEquals(counted.toString(), "2026-12-10", counted.getPrimitive("payment_date").asString().substring(0, 10));
	}

	@Test
	public void countSalaryCountsAWorkerWithoutAContract() throws Exception {
		long worker = insert("worker", "\"first_name\":\"Anna\",\"last_name\":\"Nowak\"");
		long form = insert("employment_form", "\"id_worker\":" + worker + ",\"date_in\":\"2026-01-01\"");
		DestinyMap counted = countSalary(worker, form, "Lista plac bez umowy");
		assertTrue(counted.toString(), counted.getPrimitiveAsString("comment").contains("Pracownik nie ma aktywnej umowy"));
	}

	@Test
	public void calculatorCountsTheGrossGivenWithoutAPayroll() throws Exception {
		long script = insert("sys_script", "\"script_name\":\"kalkulator\",\"script\":\"Functions.run(\\\"count_salary\\\", $edit, $context, 1)\"");
		DestinyMessage reply = send("{\"order\":{\"id\":\"script\",\"action\":\"execute\",\"data\":{\"id\":" + script
				+ ",\"user_data\":{\"script_params\":{}}}},\"data\":{\"_sys_id_option\":8589934692,\"_sys_row\":{\"pl_zas\":6000},\"_changed_data\":\"pl_zas\"}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap edited = reply.getData().getMapParam("edit_row");
		assertEquals(reply.toJson(), 0, new BigDecimal("6000").compareTo(edited.getMapParam("gross").getDecimal("value").getValue()));
	}

	/** Puts the worker's salary on a payroll for November 2026 of a new template, counts it and returns the counted row. */
	private static DestinyMap countSalary(long worker, long form, String template) throws Exception {
		long payroll = insert("payroll", "\"payroll_month\":202611,\"payment_date\":\"2026-12-10\",\"id_payroll_template\":"
				+ insert("payroll_template", "\"name\":\"" + template + "\""));
		long salary = insert("salaries", "\"id_payroll\":" + payroll + ",\"id_employment_form\":" + form + ",\"id_worker\":" + worker);

		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"count_salary\",\"id\":155}},"
				+ "\"data\":{\"_sys_id_option\":8589934692,\"_sys_id_row\":[" + salary + "]}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap counted = selectRow("salaries", salary);
		assertEquals(counted.toString(), 1, counted.getPrimitive("counted").asInt());
		return counted;
	}
}
