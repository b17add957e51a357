package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * The in-tree customer plugins, on what they do with the company's own data: the Stranded
 * inventory made from a stocktaking file (byte area), the Esland company register listed by month.
 * The stock positions of an inventory come from deliveries, which only a server makes; the other
 * plugins' jobs work on an outside database (PZT, Wmig, Zuki, Bartex, Anwim) or a fixed company
 * (PZT orders for company 1010913).
 */
public class PluginJobsTest extends ConnectorJobTest {

	private static final long FIXED_STOREHOUSE = 8589934593L;

	@Test(timeout = 60000)
	public void strandedImportMakesAnInventoryWithItsDocuments() throws Exception {
		long good = insert("good", "\"name\":\"Mleko 3,2%\",\"ean\":\"5901234123457\"");
		insert("good_item", "\"id_good\":" + good + ",\"code\":\"MLEKO\"");
		String file = "\"lp\";\"nazwa\";\"jm\";\"ean\";\"a\";\"b\";\"c\";\"d\";\"ilosc\"\r"
				+ "\"1\";\"Mleko 3,2%\";\"szt\";\"5901234123457\";\"\";\"\";\"\";\"\";\"12\"\r";
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"stranded_import_inventory\",\"id\":187}},"
				+ "\"data\":{}}", file.getBytes(StandardCharsets.UTF_8));
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap inventories = selectRows("storehouse_inventory", null);
		assertEquals(inventories.toString(), 1, inventories.size());
		DestinyMap inventory = (DestinyMap) inventories.getValue(0);
		assertTrue(inventory.toString(), inventory.getPrimitiveAsString("date").startsWith("2018-05-19"));
		assertEquals(FIXED_STOREHOUSE, inventory.getPrimitive("id_storehouse").asLong());
		selectRow("storehouse_doc", inventory.getPrimitive("id_storehouse_doc_in").asLong());
		selectRow("storehouse_doc", inventory.getPrimitive("id_storehouse_doc_out").asLong());
	}

	@Test(timeout = 60000)
	public void eslandCompanyRegisterListsTheRowsOfTheMonth() throws Exception {
		long november = insert("rejestr_spolek", "\"date\":\"2026-11-20\",\"name\":\"Spolka A\"");
		insert("rejestr_spolek", "\"date\":\"2026-12-10\",\"name\":\"Spolka B\"");
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"rejestr_spolek\","
				+ "\"work_context\":{\"act_option\":{\"option_name\":\"rejestr_spolek\",\"condition\":[{\"kind\":\"and\",\"items\":[{\"kind\":\"and\","
				+ "\"items\":[{\"fieldname\":\"month_year\",\"value\":202611}]}]}]}}}}}");
		DestinyMap rows = reply.getData().getMapParam("rows");
		assertEquals(reply.toJson(), 1, rows.size());
		assertEquals(november, ((DestinyMap) rows.getValue(0)).getPrimitive("id").asLong());
	}
}
