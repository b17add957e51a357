/*
 * Checks task (TMS) and document (DMS) jobs on the connector: building recurring tasks from a
 * prototype's cycle, overnight task ends, the live task-duration and project-summary reports,
 * dropping a task group on a calendar day, and creating a bookkeeping document from a DMS
 * document. Rows are inserted through ConnectorJobTest helpers, commands are run by name and
 * number, and results are read back with selectRows and selectRow. The last test registers
 * pcbEvent as an H2 alias in the company database. The PCB export then calls that alias, and
 * PCB_EVENTS records the event numbers it receives.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.h2.tools.SimpleResultSet;
import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Tasks (TMS) and documents (DMS): recurring tasks made from a prototype's cycle, the live report
 * of task durations for a period, a bookkeeping document made from a DMS document.
 */
public class TmsDmsJobsTest extends ConnectorJobTest {

	private static final long TIMED_TASK = 8589934697L;
	private static final long RECURRING = 8589934946L;
	private static final long WEEKLY = 280L;
	private static final long DMS_DOCUMENT = 8589934847L;
	private static final long ECONOMICS_EVENT_DOC = 8589934614L;
	private static final long TASK_GROUP_OPTION = 201L;
	private static final long SCHEDULED_RESOURCE = 1L;
	private static final long PROJECT = 8589934595L;
	/**
	 * Filled only by pcbEvent and read by the PCB export test, which expects just its own two
	 * events, so only that test may run the procedure.
	 */
	private static final List<Integer> PCB_EVENTS = new ArrayList<>();

	private static List<String> cycleDates(long prototype) throws Exception {
		// The check covers every task of the prototype, so any duplicate from a repeated run shows
		// up as an extra date.
		DestinyMap tasks = selectRows("task", "id_task_prototype = " + prototype);
		List<String> dates = new ArrayList<>();
		for (int i = 0; i < tasks.size(); i++) {
			DestinyMap task = (DestinyMap) tasks.getValue(i);
			// Every generated task must last 7200000 ms, the 2 hours between the prototype's 08:00
			// and 10:00.
			assertEquals(task.toString(), 7200000L, task.getPrimitive("duration").asLong());
			dates.add(task.getPrimitiveAsString("cycle_date"));
		}
		// Sorting makes the comparison independent of the order in which rows come back.
		Collections.sort(dates);
		return dates;
	}

	@Test(timeout = 60000)
	public void recurringTasksFollowTheWeeklyCycleOnce() throws Exception {
		long definition = insert("task_definition", "\"name\":\"Spotkanie\",\"id_sys_const_list-task_type\":" + TIMED_TASK);
		long prototype = insert("task_prototype", "\"name\":\"Przeglad tygodniowy\",\"task_kind\":" + RECURRING + ",\"id_task_definition\":" + definition
				+ ",\"start_time\":\"08:00\",\"end_time\":\"10:00\",\"cycle\":[{\"id_sys_const_list-frequency\":" + WEEKLY
				+ ",\"mon\":1,\"first_date\":\"2026-11-02\"}]");
		String period = "{\"start_date\":\"2026-11-01\",\"end_date\":\"2026-11-30\"}";
		DestinyMessage reply = command("generate_recurring_tasks", 158, period);
		assertTrue(reply.toJson(), reply.isSuccess());
		// The Monday cycle over that month hits five Mondays, the first being the cycle's first
		// date.
		List<String> expected = List.of("2026-11-02", "2026-11-09", "2026-11-16", "2026-11-23", "2026-11-30");
		assertEquals(expected, cycleDates(prototype));

		// Running the same period again must not add tasks, so the dates stay exactly the same
		// five.
		assertTrue(command("generate_recurring_tasks", 158, period).isSuccess());
		assertEquals(expected, cycleDates(prototype));
	}

	@Test(timeout = 60000)
	public void recurringTasksOverMidnightEndOnTheNextDay() throws Exception {
		long definition = insert("task_definition", "\"name\":\"Dyzur\",\"id_sys_const_list-task_type\":" + TIMED_TASK);
		long prototype = insert("task_prototype", "\"name\":\"Dyzur nocny\",\"task_kind\":" + RECURRING + ",\"id_task_definition\":" + definition
				+ ",\"start_time\":\"22:00\",\"end_time\":\"06:00\",\"cycle\":[{\"id_sys_const_list-frequency\":" + WEEKLY
				+ ",\"tue\":1,\"first_date\":\"2026-11-03\"}]");
		// Only one Tuesday falls in this one-week period, so exactly one task is expected.
		DestinyMessage reply = command("generate_recurring_tasks", 158, "{\"start_date\":\"2026-11-01\",\"end_date\":\"2026-11-08\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap tasks = selectRows("task", "id_task_prototype = " + prototype);
		assertEquals(tasks.toString(), 1, tasks.size());
		DestinyMap task = (DestinyMap) tasks.getValue(0);
		// A start of 22:00 and an end of 06:00 give an end on the following day; 8 hours is
		// 28800000 ms.
		assertTrue(task.toString(), task.getPrimitiveAsString("date_to").startsWith("2026-11-04 06:00"));
		assertEquals(task.toString(), 28800000L, task.getPrimitive("duration").asLong());
	}

	@Test(timeout = 60000)
	public void taskDurationReportSumsTheTasksOfThePeriod() throws Exception {
		long definition = insert("task_definition", "\"name\":\"Wizyta\",\"id_sys_const_list-task_type\":" + TIMED_TASK);
		insert("task", "\"name\":\"Wizyta A\",\"id_task_definition\":" + definition
				+ ",\"date_from\":\"2026-09-03 09:00:00\",\"date_to\":\"2026-09-03 12:00:00\",\"duration\":10800000");
		insert("task", "\"name\":\"Wizyta B\",\"id_task_definition\":" + definition
				+ ",\"date_from\":\"2026-09-20 13:00:00\",\"date_to\":\"2026-09-20 14:30:00\",\"duration\":5400000");
		insert("task", "\"name\":\"Wizyta C\",\"id_task_definition\":" + definition
				+ ",\"date_from\":\"2026-10-01 08:00:00\",\"date_to\":\"2026-10-01 09:00:00\",\"duration\":3600000");
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_task_duration_sum_report\","
				+ "\"user_data\":{\"filter_data\":{\"report_date\":{\"start_date\":\"2026-09-01\",\"end_date\":\"2026-10-01\"}}}}}}");
		DestinyMap rows = reply.getData().getMapParam("rows");
		assertEquals(reply.toJson(), 1, rows.size());
		// 3 h (10800000) plus 1.5 h (5400000) gives 16200000. The one-hour task dated on the
		// period's end date is not counted, and all three share a definition, so one row results.
		assertEquals(16200000L, ((DestinyMap) rows.getValue(0)).getPrimitive("duration").asLong());
	}

	@Test(timeout = 60000)
	public void projectSummaryListsOnlyProjectsOfTheChosenType() throws Exception {
		long building = insert("task_project_type", "\"name\":\"Budowa\"");
		long design = insert("task_project_type", "\"name\":\"Projekt\"");
		long hall = insert("task_prototype", "\"name\":\"Hala magazynowa\",\"id_task_definition\":" + PROJECT + ",\"open_date\":\"2026-03-02\""
				+ ",\"kwota1\":250,\"ilosc\":4,\"id_task_project_type\":" + building);
		long plan = insert("task_prototype", "\"name\":\"Plan hali\",\"id_task_definition\":" + PROJECT + ",\"open_date\":\"2026-03-02\""
				+ ",\"kwota1\":100,\"ilosc\":1,\"id_task_project_type\":" + design);
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_project_summary\","
				+ "\"user_data\":{\"filter_data\":{\"id_task_project_type\":" + building + ",\"open_date\":{\"start_date\":\"2026-03-01\",\"end_date\":\"2026-04-01\"}}}}}}");
		DestinyMap rows = reply.getData().getArrayParam("tables").getMap(0).getMapParam("rows");
		// Report rows are keyed by prototype id; filtering on the building type keeps only the
		// hall and drops the design project.
		assertTrue(reply.toJson(), rows.hasParameter(String.valueOf(hall)));
		assertFalse(reply.toJson(), rows.hasParameter(String.valueOf(plan)));
	}

	@Test(timeout = 60000)
	public void droppingAGroupOnADayWithItsTaskLinksThatTask() throws Exception {
		long definition = insert("task_definition", "\"name\":\"Montaz\",\"id_sys_const_list-task_type\":" + TIMED_TASK
				+ ",\"resources_type\":[{\"id_resource_definition\":" + SCHEDULED_RESOURCE + "}]");
		long group = insert("task_group", "\"name\":\"Ekipa montazowa\"");
		long prototype = insert("task_prototype", "\"name\":\"Montaz okien\",\"id_task_definition\":" + definition + ",\"id_task_group\":" + group
				+ ",\"start_time\":\"08:00\",\"end_time\":\"12:00\"");
		long task = insert("task", "\"name\":\"Montaz okien\",\"id_task_prototype\":" + prototype + ",\"id_task_definition\":" + definition
				+ ",\"id_task_group\":" + group + ",\"date_from\":\"2026-10-20 08:00:00\",\"date_to\":\"2026-10-20 12:00:00\",\"duration\":14400000");
		long worker = insert("worker", "\"first_name\":\"Adam\",\"last_name\":\"Mazur\"");
		// The command gets the group row, its option id, the worker as main resource with its
		// definition and the day on which it was dropped.
		DestinyMessage reply = command("drop_on_calendar", 170, "{\"row_id\":" + group + ",\"option_id\":" + TASK_GROUP_OPTION + ",\"main_resource_id\":" + worker
				+ ",\"main_resource_def_id\":" + SCHEDULED_RESOURCE + ",\"act_date\":\"2026-10-20\"}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// Still one task for the prototype, so the drop used the task that already exists on that
		// day rather than making a new one.
		assertEquals(1, selectRows("task", "id_task_prototype = " + prototype).size());
		// One task_resources row on that task links the worker to it.
		assertEquals(1, selectRows("task_resources", "id_task = " + task).size());
	}

	@Test(timeout = 60000)
	public void createDocFromDmsMakesTheDocumentOfItsType() throws Exception {
		long type = insert("dms_document_type", "\"name\":\"Faktura kosztowa\",\"id_sys_option\":" + ECONOMICS_EVENT_DOC);
		long customer = insert("customer", "\"name\":\"Biuro Rachunkowe Lis\",\"tin\":\"5252344078\"");
		long dms = insert("dms_document", "\"id_dms_document_type\":" + type + ",\"doc_number\":\"FK/55/2026\",\"id_customer\":" + customer
				+ ",\"doc_date\":\"2026-11-20\",\"sale_date\":\"2026-11-20\",\"book_date\":\"2026-11-20\",\"tot_value\":123.00,\"id_sys_option\":" + ECONOMICS_EVENT_DOC);
		// The command gets the DMS option id and a one-element list of DMS rows.
		DestinyMessage reply = command("create_doc_from_dms", 111, "{\"_sys_id_option\":" + DMS_DOCUMENT + ",\"_sys_id_row\":[" + dms + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("Przetworzono 1 z 1"));
		// The id of the new document comes from the first edit_row viewer action of the reply.
		long created = reply.getData().getMapParam("viewer_actions").getArrayParam("edit_row").getMap(0).getPrimitive("id_row").asLong();
		// The customer must be carried over from the DMS document to the created
		// economics_event_doc.
		assertEquals(customer, selectRow("economics_event_doc", created).getPrimitive("id_customer").asLong());
	}

	/**
	 * The PCB procedure, here an alias in the company's own database: it notes each event, and
	 * only the status check returns a row (status 0).
	 */
	public static ResultSet pcbEvent(Connection conn, Integer event) throws SQLException {
		// Whatever the event, the result has the single STATUS integer column, so H2 sees the same
		// columns when preparing and when calling.
		SimpleResultSet result = new SimpleResultSet();
		result.addColumn("STATUS", Types.INTEGER, 10, 0);
		// H2 calls it once more when preparing, only for the column list
		if (!"jdbc:columnlist:connection".equals(conn.getMetaData().getURL())) {
			PCB_EVENTS.add(event);
			// Only event 6 gets a row with status 0; every other event returns an empty result.
			if (event == 6) {
				result.addRow(0);
			}
		}
		return result;
	}

	@Test(timeout = 60000)
	public void workerExportToPcbRunsTheProcedureOfAQueryWithoutAKeyField() throws Exception {
		try (Connection conn = DestinyPlatformManager.getInstance().getUtility().getConnection(COMPANY_ID)) {
			// The alias must exist in the company database before the command calls it through the
			// external query.
			conn.createStatement().execute("CREATE ALIAS PCB_EVENT FOR \"" + TmsDmsJobsTest.class.getName() + ".pcbEvent\"");
		}
		long pcb = insert("sys_external_data_source", "\"name\":\"PCB\",\"id_sys_const_item-data_source_type\":440,\"database_name\":" + COMPANY_ID);
		// The query's fixed id is the one the export command looks for; the named parameter
		// carries the event number into the procedure.
		insert("sys_external_query", "\"id\":4294971590967297,\"name\":\"zdarzenia PCB\",\"id_sys_external_data_source\":" + pcb
				+ ",\"sql\":\"CALL PCB_EVENT(:atyp_zdarzenia)\"");
		// The month is given as the number yyyyMM.
		DestinyMessage reply = command("eksportuj_pracownikow", 173, "{\"rok_mies\":202611}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// the status check, then the month's points cleared through the procedure
		assertEquals(List.of(6, 7), PCB_EVENTS);
	}
}
