/*
 * Tests the generic row handling of options, the admin row commands, the SQL console and block
 * revisions by building viewer messages as JSON text and sending them through send. The class
 * setup turns on customer row history and registers a data source for this company's own database.
 * The restore, undelete and SQL tests depend on that setup. Small helpers build the repeated
 * message shapes. rowCommand carries a command aimed at one row of an option, and sql runs a
 * console query and unwraps its first result table.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.qualanix.lib.block.DestinyOptionBlock;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.synchronize.DbSynchronizerServer;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

/**
 * Rows of an option through the viewer's messages: insert, update, select and delete, the admin
 * row commands (history, restore, undelete, lock, info, group change), select_and_lock and unlock,
 * the SQL console on the company's own database (a data source of kind 169), and the block
 * revisions listed for chosen options, as a server lists them for a connector's synchronization.
 */
public class RecordJobsTest extends ConnectorJobTest {

	/**
	 * Option ids used as _sys_id_option in row commands; CUSTOMER and CURRENCY also select the
	 * options whose revisions are listed.
	 */
	private static final long CUSTOMER = 8589934594L;
	private static final long GOOD = 8589934597L;
	private static final long CURRENCY = 235L;

	/**
	 * Id of the sys_external_data_source row made in the class setup; the console commands pass it
	 * as id_external_data_source.
	 */
	private static long companyDataSource;

	/**
	 * Runs once before all tests, because restore and undelete read history rows that exist only
	 * after history is on, and the console needs the data source.
	 */
	@BeforeClass
	public static void historyOnAndConsoleSource() throws Exception {
		// the administrator turns on the history of customer rows ("o")
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_option\"}},\"data\":{\"id\":" + CUSTOMER
				+ ",\"name\":\"customer\",\"id_sys_const_item-option_type\":31,\"external_fields\":[{\"name\":\"tin\",\"type\":\"VARCHAR(255)\"}],\"o\":1}}")
				.isSuccess());
		// A new const item of data source kind 169 is made to serve as the data source's type.
		long kind = insert("sys_const_item", "\"name\":\"Baza firmy\",\"id_sys_const_list-data_source_kind\":169");
		// database_name is the company id, so the console queries run against the same database
		// the tests write to.
		companyDataSource = insert("sys_external_data_source", "\"name\":\"Ta firma\",\"id_sys_const_item-data_source_type\":" + kind
				+ ",\"database_name\":" + COMPANY_ID);
	}

	/**
	 * After the update the city is read back from the database, not from the reply.
	 */
	@Test(timeout = 60000)
	public void insertUpdateSelectDelete() throws Exception {
		long id = insert("customer", "\"name\":\"Hurtownia Nowak\",\"city\":\"Opole\"");
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"customer\"}},\"data\":{\"id\":" + id
				+ ",\"name\":\"Hurtownia Nowak\",\"city\":\"Nysa\"}}").isSuccess());
		assertEquals("Nysa", selectRow("customer", id).getPrimitiveAsString("city"));

		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"delete\",\"data\":{\"name\":\"customer\"}},\"data\":{\"id\":" + id + "}}").isSuccess());
		// Select returns its rows keyed by id as a string, so a deleted row shows up as a missing
		// key.
		assertFalse(select("customer", id).hasParameter(String.valueOf(id)));
	}

	@Test(timeout = 60000)
	public void restoreRowVersionTakesTheEarlierValuesAndHistoryListsTheChange() throws Exception {
		long id = insert("customer", "\"name\":\"Apteka Zdrowie\",\"city\":\"Gdansk\"");
		update(id, "Apteka Zdrowie", "Sopot");

		// versions_back 1 goes one version back, from the updated city to the inserted one.
		assertTrue(rowCommand("restore_row_version", 31, CUSTOMER, id, "\"versions_back\":1").isSuccess());
		assertEquals("Gdansk", selectRow("customer", id).getPrimitiveAsString("city"));

		DestinyMap history = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_sys_operation_history\"}}}")
				.getData().getMapParam("rows");
		boolean updateListed = false;
		// The history holds entries of all tests, so the loop looks for one that matches this row
		// id, the update operation type and the new city.
		for (String key : history.getKeysAsList()) {
			DestinyMap entry = history.getMapParam(key);
			updateListed |= entry.getPrimitive("_sys_id_row").asLong() == id && entry.getPrimitiveAsString("_sys_hist_operation_type").equals("POPRAW")
					&& entry.getPrimitiveAsString("data_changed").contains("Sopot");
		}
		assertTrue(history.toString(), updateListed);
	}

	@Test(timeout = 60000)
	public void undeleteRowBringsADeletedRowBack() throws Exception {
		long id = insert("customer", "\"name\":\"Piekarnia Bulka\",\"city\":\"Kielce\"");
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"delete\",\"data\":{\"name\":\"customer\"}},\"data\":{\"id\":" + id + "}}").isSuccess());
		// the row's history lists the insert and the delete; the insert is the record to restore from
		DestinyMap history = rowCommand("command_show_history", 23, CUSTOMER, id, "\"x\":0").getData().getMapParam("rows");
		assertEquals(history.toString(), 2, history.size());
		long historyId = 0;
		// If both entries held the same city, the last match would win; here only the insert
		// carries it, because the delete record's data differs.
		for (String key : history.getKeysAsList()) {
			if (history.getMapParam(key).getMapParam("data").getPrimitiveAsString("city").equals("Kielce")) {
				historyId = history.getMapParam(key).getPrimitive("id").asLong();
			}
		}

		// _sys_row names the history record to restore from (id) and the row and option it belongs
		// to; the row keeps its original id, so selectRow below finds it again.
		DestinyMessage undelete = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"undelete_row\",\"id\":30}},"
				+ "\"data\":{\"_sys_id_option\":" + CUSTOMER + ",\"_sys_id_row\":[" + id + "],\"_sys_row\":[{\"_sys_id_edit_row\":" + id
				+ ",\"_sys_hist_id_option\":" + CUSTOMER + ",\"id\":" + historyId + "}]}}");
		assertTrue(undelete.toJson(), undelete.isSuccess());
		assertEquals("Kielce", selectRow("customer", id).getPrimitiveAsString("city"));
	}

	@Test(timeout = 60000)
	public void lockRowLocksAndUnlocksAndRowInfoNamesTheRow() throws Exception {
		long id = insert("good", "\"name\":\"Nakretka M6\",\"code\":\"N6\"");
		// lock 1 sets, and lock 0 clears, the locked flag the select returns in each row's
		// _row_info.
		assertTrue(rowCommand("lock_row", 32, GOOD, id, "\"lock\":1").isSuccess());
		assertEquals(1, selectRow("good", id).getMapParam("_row_info").getPrimitive("locked").asInt());
		assertTrue(rowCommand("lock_row", 32, GOOD, id, "\"lock\":0").isSuccess());
		assertEquals(0, selectRow("good", id).getMapParam("_row_info").getPrimitive("locked").asInt());

		// The select_and_lock reply is not checked; it only puts the row under a session lock so
		// that unlock has something to release.
		send("{\"order\":{\"id\":\"option\",\"action\":\"select_and_lock\",\"data\":{\"name\":\"good\",\"where\":\"id = " + id + "\"}}}");
		DestinyMessage unlock = send("{\"order\":{\"id\":\"option\",\"action\":\"unlock\",\"data\":{\"name\":\"good\"}},\"data\":{\"rows\":[{\"id\":" + id + "}]}}");
		assertTrue(unlock.toJson(), unlock.isSuccess());

		// The info text must name both the option and the row id.
		String info = rowCommand("show_row_info", 16, GOOD, id, "\"x\":0").getData().getPrimitiveAsString("msg");
		assertTrue(info, info.contains("good") && info.contains(String.valueOf(id)));
	}

	@Test(timeout = 60000)
	public void groupModifyDataSetsTheColumnOnEverySelectedRow() throws Exception {
		long first = insert("good", "\"name\":\"Sruba M6\",\"code\":\"S6\"");
		long second = insert("good", "\"name\":\"Sruba M8\",\"code\":\"S8\"");
		String rows = first + "," + second;

		// clear_param 0 with field_value sets the given column on every row in _sys_id_row.
		DestinyMessage modify = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"group_modify_data\",\"id\":41}},"
				+ "\"data\":{\"_sys_id_option\":" + GOOD + ",\"_sys_id_row\":[" + rows + "],\"field_name\":\"code\",\"field_value\":\"GRP-1\",\"clear_param\":0}}");
		assertTrue(modify.toJson(), modify.isSuccess());
		assertEquals("GRP-1", selectRow("good", first).getPrimitiveAsString("code"));
		assertEquals("GRP-1", selectRow("good", second).getPrimitiveAsString("code"));

		// a column the option does not have
		DestinyMessage unknown = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"group_modify_data\",\"id\":41}},"
				+ "\"data\":{\"_sys_id_option\":" + GOOD + ",\"_sys_id_row\":[" + first + "],\"field_name\":\"no_field\",\"field_value\":\"X\",\"clear_param\":0}}");
		// Only the message text is checked: the reply must say that the option has no such column.
		assertTrue(unknown.toJson(), unknown.getData().getPrimitiveAsString("msg").contains("nie zawiera kolumny"));
	}

	@Test(timeout = 60000)
	public void sqlConsoleListsTablesAndRunsAQuery() throws Exception {
		insert("customer", "\"name\":\"Biuro Saldo\",\"tin\":\"5252525252\"");
		DestinyMessage tables = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"get_db_tables\",\"id\":33}},"
				+ "\"data\":{\"id_external_data_source\":" + companyDataSource + "}}");
		// Table names come back in upper case, as the database lists them.
		assertTrue(tables.toJson(), tables.getData().getMapParam("rows").getArrayParam("tables").hasValue("CUSTOMER"));

		// The query uses TIN, but the row map key is lower-case tin; the column comes from the
		// external field the setup added to customer.
		assertEquals("5252525252", sql("SELECT TIN FROM CUSTOMER WHERE TIN = '5252525252'").getMapParam("0").getPrimitiveAsString("tin"));

		DestinyMessage wrong = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"run_sql_query\",\"id\":35}},"
				+ "\"data\":{\"id_external_data_source\":" + companyDataSource + ",\"sql\":\"SELECT NO_COLUMN FROM CUSTOMER\"}}");
		// An unknown column makes the command fail, and msg_err_details carries the database error
		// that names it.
		assertFalse(wrong.isSuccess());
		assertTrue(wrong.toJson(), wrong.getData().getPrimitiveAsString("msg_err_details").contains("NO_COLUMN"));
	}

	@Test(timeout = 60000)
	public void revisionsOfTwoOptionsListTheBlocksOfBoth() throws Exception {
		// the shipped customer and currency rows are in their options' blocks
		DestinyArray options = new DestinyArray();
		options.add(new DestinyPrimitive(CUSTOMER));
		options.add(new DestinyPrimitive(CURRENCY));
		// Reads revisions straight from the company database with a server-side executor, not
		// through a message; the connection is closed once the map is built.
		DestinyExecutor executor = DestinyExecutorFactory.getExecutor(COMPANY_ID);
		DestinyMap revisions = DbSynchronizerServer.getRevisionsFromDB(executor, SynchronizationParams.DataSynchronizationType.ALL, options, null);
		executor.closeConnection();

		Set<String> optionIds = new HashSet<>();
		// Each key of the revisions map is a block id, and getOptionIdFromBlock recovers the
		// option it belongs to; both options must appear.
		for (String block : revisions.getKeysAsList()) {
			optionIds.add(DestinyOptionBlock.getOptionIdFromBlock(new DestinyPrimitive(block)).asString());
		}
		assertTrue(revisions.toString(), optionIds.contains(String.valueOf(CUSTOMER)) && optionIds.contains(String.valueOf(CURRENCY)));
	}

	/**
	 * The new name and city are put into the JSON text as they are, so they must not contain a
	 * double quote.
	 */
	private static void update(long id, String name, String city) throws Exception {
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"customer\"}},\"data\":{\"id\":" + id + ",\"name\":\""
				+ name + "\",\"city\":\"" + city + "\"}}").isSuccess());
	}

	/**
	 * Returns the rows map of a select filtered to one id, keyed by row id as a string.
	 */
	private static DestinyMap select(String option, long id) throws Exception {
		return send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"" + option + "\",\"where\":\"id = " + id + "\"}}}")
				.getData().getMapParam("rows");
	}

	/**
	 * params is spliced in as extra members of the data object, so it must be one or more
	 * key:value pairs with no braces, and it cannot be empty.
	 */
	private static DestinyMessage rowCommand(String name, long commandId, long option, long id, String params) throws Exception {
		return send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"" + name + "\",\"id\":" + commandId + "}},"
				+ "\"data\":{\"_sys_id_option\":" + option + ",\"_sys_id_row\":[" + id + "]," + params + "}}");
	}

	/**
	 * The query sits inside a JSON string, so it must have no double quotes; the reply must
	 * succeed, and the rows of its first result table are returned, keyed "0", "1" and so on.
	 */
	private static DestinyMap sql(String query) throws Exception {
		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"run_sql_query\",\"id\":35}},"
				+ "\"data\":{\"id_external_data_source\":" + companyDataSource + ",\"sql\":\"" + query + "\"}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		return reply.getData().getArrayParam("tables").getMap(0).getMapParam("rows");
	}
}
