package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * count_salary on a salary of a payroll for November 2026 of a worker with an employment form and
 * a contract: the salary is counted as of the payroll's month.
 */
public class CountSalaryJobTest extends ConnectorJobTest {

	private static String insert(String option, String data) throws Exception {
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"insert\",\"data\":{\"name\":\"" + option
				+ "\"}},\"data\":" + data + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		return reply.getData().getPrimitive("id").asString();
	}

	private static DestinyMap row(String option, String id) throws Exception {
		return send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"" + option
				+ "\",\"where\":\"id = " + id + "\"}}}").getData().getMapParam("rows").getMapParam(id);
	}

	/** Adds to the option's table the columns the salary count filters and orders by, as a user does in sys_option. */
	private static void addColumns(String idOption, String type, String... names) throws Exception {
		DestinyMap option = row("sys_option", idOption);
		DestinyArray fields = option.getArrayParam("external_fields");
		StringBuilder json = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			json.append("{\"name\":\"").append(fields.getMap(i).getPrimitive("name").asString()).append("\",\"type\":\"")
					.append(fields.getMap(i).getPrimitive("type").asString()).append("\"},");
		}
		for (String name : names) {
			if (!json.toString().contains("\"" + name + "\"")) {
				json.append("{\"name\":\"").append(name).append("\",\"type\":\"").append(type).append("\"},");
			}
		}
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_option\"}},\"data\":{\"id\":"
				+ idOption + ",\"name\":\"" + option.getPrimitive("name").asString() + "\",\"id_sys_const_item-option_type\":31,"
				+ "\"external_fields\":[" + json.substring(0, json.length() - 1) + "]}}");
		assertTrue(reply.toJson(), reply.isSuccess());
	}

	@Test
	public void countSalaryCountsSalaryOfPayrollMonth() throws Exception {
		addColumns("8589934669", "VARCHAR(255)", "date_in");
		addColumns("188", "BIGINT", "id_payroll_comp_type", "id_payroll_comp_range", "id_agreement_worker_form", "inactive");

		String worker = insert("worker", "{\"first_name\":\"Jan\",\"last_name\":\"Kowalski\"}");
		String form = insert("employment_form", "{\"id_worker\":" + worker + ",\"date_in\":\"2026-01-01\"}");
		insert("worker_contract", "{\"id_employment_form\":" + form + ",\"id_worker\":" + worker
				+ ",\"date_in\":\"2026-01-01\",\"date_contract_in\":\"2026-01-01\"}");
		String template = insert("payroll_template", "{\"name\":\"Lista plac etat\"}");
		String payroll = insert("payroll", "{\"payroll_month\":202611,\"payment_date\":\"2026-12-10\",\"id_payroll_template\":" + template + "}");
		String salary = insert("salaries", "{\"id_payroll\":" + payroll + ",\"id_employment_form\":" + form + ",\"id_worker\":" + worker + "}");

		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"count_salary\",\"id\":155}},"
				+ "\"data\":{\"_sys_id_option\":8589934692,\"_sys_id_row\":[" + salary + "]}}");
		assertTrue(reply.toJson(), reply.isSuccess());

		DestinyMap counted = row("salaries", salary);
		assertEquals(counted.toString(), 1, counted.getPrimitive("counted").asInt());
		assertEquals(counted.toString(), "2026-11-30", counted.getPrimitive("payroll_date").asString().substring(0, 10));
		assertEquals(counted.toString(), "2026-12-10", counted.getPrimitive("payment_date").asString().substring(0, 10));
	}
}
