/*
 * Checks set_pos_discount end to end. Two sale positions and their document are inserted through
 * the connector, and the command is sent with both positions selected and a discount of 10 in the
 * edited form data. The stored rows are then read back. Position values are checked before the
 * document totals, because the totals must equal the sums of the recounted positions.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * set_pos_discount on the selected positions of a sale document: each position's prices and
 * values are counted with the discount, then the document's totals from its positions.
 */
public class SetPosDiscountJobTest extends ConnectorJobTest {

	/**
	 * Compares with BigDecimal.compareTo, so 45 and 45.00 both pass; the row's text becomes the
	 * failure message.
	 */
	private static void assertValue(String expected, DestinyMap row, String field) {
		assertEquals(row.toString(), 0, new BigDecimal(expected).compareTo(row.getPrimitive(field).asBigDecimal()));
	}

	@Test
	public void discountCountsPositionsAndDocument() throws Exception {
		long vatRate = 8589934593L;
		long doc = insert("sale_doc", "\"id_document_type\":8589934596,\"doc_date\":\"2026-12-14\",\"sale_date\":\"2026-12-14\","
				+ "\"id_currency\":8589934593,\"net_value\":160.00,\"vat_value\":36.80,\"tot_value\":196.80");
		// Kawa: 50 less 10 percent gives 45, times 2 gives 90 net, and 23 percent VAT of 20.70
		// gives 110.70 gross.
		long pos1 = insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"good_name\":\"Kawa\",\"quantity\":2,\"id_vat_rate\":" + vatRate
				+ ",\"vat_rate\":0.23,\"net_price\":50,\"price_after_discount\":50,\"net_value\":100.00,\"vat_value\":23.00,\"tot_value\":123.00");
		long pos2 = insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"good_name\":\"Herbata\",\"quantity\":3,\"id_vat_rate\":" + vatRate
				+ ",\"vat_rate\":0.23,\"net_price\":20,\"price_after_discount\":20,\"net_value\":60.00,\"vat_value\":13.80,\"tot_value\":73.80");

		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"set_pos_discount\",\"id\":96,"
				+ "\"work_context\":{\"act_option\":{\"option_name\":\"sale_pos\",\"selectedrow\":[{\"id\":" + pos1 + "},{\"id\":" + pos2 + "}]},"
				+ "\"form_edit_data\":{\"edited_data\":{\"discount\":10}}}}},\"data\":{}}");
		assertTrue(reply.toJson(), reply.isSuccess());

		DestinyMap kawa = selectRow("sale_pos", pos1);
		assertValue("45", kawa, "price_after_discount");
		assertValue("90", kawa, "net_value");
		assertValue("110.70", kawa, "tot_value");
		// Herbata: 20 less 10 percent gives 18, times 3 gives 54 net, with VAT of 12.42.
		assertValue("54", selectRow("sale_pos", pos2), "net_value");
		DestinyMap saleDoc = selectRow("sale_doc", doc);
		// Totals come from the positions: net 90 + 54 = 144, VAT 20.70 + 12.42 = 33.12, gross
		// 177.12. The inserted totals of 160, 36.80 and 196.80 must have been replaced.
		assertValue("144", saleDoc, "net_value");
		assertValue("33.12", saleDoc, "vat_value");
		assertValue("177.12", saleDoc, "tot_value");
	}
}
