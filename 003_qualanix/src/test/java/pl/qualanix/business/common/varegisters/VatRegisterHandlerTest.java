/*
 * Drives afterSelect of the purchase and sale VAT register handlers on hand-built select results,
 * as the handler chain would. Each result maps a row key to a register row holding id_organization
 * and a vat array. response() puts the grouping flags into the work context as act_option
 * conditions, and the optional type filter into the message's order.data.user_data.filter_data.
 * With a group flag the rows are merged per organization under new keys "1", "2" and so on,
 * summing the amounts of equal type and rate. With a filter, unmatched entries and rows left empty
 * are dropped.
 */
package pl.qualanix.business.common.varegisters;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Register rows read by a select go through the handler's afterSelect the way the option handler
 * chain calls it: the rows are filtered by register type and grouped, with the VAT amounts of
 * each group summed per type, rate and percent. No database is needed for this step.
 */
public class VatRegisterHandlerTest {

    /**
     * Names of the type field inside a VAT entry; the filter in response() uses the shorter field
     * names vat_reg_purchase_type and vat_reg_sale_type instead.
     */
    private static final String PURCHASE_TYPE = "id_sys_const_list-vat_reg_purchase_type";
    private static final String SALE_TYPE = "id_sys_const_list-vat_reg_sale_type";

    /**
     * One VAT entry; the amounts are decimal strings so the sums are checked without binary
     * rounding.
     */
    private static DestinyMap vat(String typeField, long type, long idVatRate, String percent, String net, String vat, String gross) {
        DestinyMap row = new DestinyMap();
        row.setParam(typeField, new DestinyPrimitive(Long.valueOf(type)));
        row.setParam("id_vat_rate", new DestinyPrimitive(Long.valueOf(idVatRate)));
        row.setParam("vat_percent", new DestinyPrimitive(percent));
        row.setParam("net", new DestinyPrimitive(net));
        row.setParam("vat", new DestinyPrimitive(vat));
        row.setParam("gross", new DestinyPrimitive(gross));
        return row;
    }

    /**
     * A register row: the organization the grouping works by, and the VAT entries in the given
     * order.
     */
    private static DestinyMap register(long idOrganization, DestinyMap... vatRows) {
        DestinyArray vat = new DestinyArray();
        for (DestinyMap vatRow : vatRows) {
            vat.add(vatRow);
        }
        DestinyMap row = new DestinyMap();
        row.setParam("id_organization", new DestinyPrimitive(Long.valueOf(idOrganization)));
        row.setParam("vat", vat);
        return row;
    }

    /**
     * A grouping flag is a condition whose fieldname is the flag and whose value is true.
     */
    private static DestinyMap condition(String fieldName) {
        DestinyMap condition = new DestinyMap();
        condition.setParam("fieldname", new DestinyPrimitive(fieldName));
        condition.setParam("value", new DestinyPrimitive(Boolean.TRUE));
        return condition;
    }

    /**
     * A response whose work context asks for the given grouping flags and whose user data filters
     * on the given register type (0 = no filter).
     */
    private static HandlerResponse response(DestinyMap data, String filterField, long filterType, String... flags) throws Exception {
        DestinyArray conditions = new DestinyArray();
        for (String flag : flags) {
            conditions.add(condition(flag));
        }
        DestinyMap actOption = new DestinyMap();
        actOption.setParam("condition", conditions);
        DestinyMap workContextValues = new DestinyMap();
        workContextValues.setParam("act_option", actOption);

        DestinyMap userData = new DestinyMap();
        // Zero leaves filter_data out altogether rather than filtering on type 0.
        if (filterType != 0) {
            DestinyMap filter = new DestinyMap();
            filter.setParam(filterField, new DestinyPrimitive(Long.valueOf(filterType)));
            // filter_data is an array of filter sets, each an array of field maps; here it is one
            // set with one map.
            DestinyArray oneFilter = new DestinyArray();
            oneFilter.add(filter);
            DestinyArray filterData = new DestinyArray();
            filterData.add(oneFilter);
            userData.setParam("filter_data", filterData);
        }
        DestinyMap orderData = new DestinyMap();
        orderData.setParam("user_data", userData);
        DestinyMap order = new DestinyMap();
        order.setParam("data", orderData);
        DestinyMap rawMessage = new DestinyMap();
        rawMessage.setParam("order", order);
        DestinyMessage message = new DestinyMessage(rawMessage);

        HandlerResponse response = new HandlerResponse();
        response.data = data;
        // Only the message is given to the user context and the other arguments stay null, so
        // afterSelect works here from just the message and the work context.
        response.request.context = new DestinyUserContext(null, message, null);
        response.request.setWorkContext(new WorkContext(workContextValues, null));
        return response;
    }

    private static void assertAmount(String expected, DestinyMap vatRow, String field) {
        // The field name is the failure message; compareTo lets "150.00" match a sum of any scale.
        assertEquals(field, 0, new BigDecimal(expected).compareTo(vatRow.getDecimal(field).getValue()));
    }

    private static DestinyMap vatRowOf(DestinyMap data, String key, int index) {
        return data.getMapParam(key).getArrayParam("vat").getMap(index);
    }

    @Test
    public void purchaseGroupSumsAmountsPerTypeAndRate() throws Exception {
        DestinyMap data = new DestinyMap();
        data.setParam("10", register(5, vat(PURCHASE_TYPE, 1, 7, "23", "100.00", "23.00", "123.00"),
                vat(PURCHASE_TYPE, 2, 7, "23", "10.00", "2.30", "12.30")));
        data.setParam("11", register(7, vat(PURCHASE_TYPE, 1, 7, "23", "40.00", "9.20", "49.20")));
        data.setParam("12", register(5, vat(PURCHASE_TYPE, 1, 7, "23", "50.00", "11.50", "61.50"),
                vat(PURCHASE_TYPE, 1, 8, "8", "20.00", "1.60", "21.60")));

        // No filter, and both the group and group_mpk flags are set: rows 10 and 12 share
        // organization 5, and row 11 has organization 7.
        HandlerResponse response = new VatPurchaseRegisterHandler().afterSelect(response(data, "vat_reg_purchase_type", 0, "group", "group_mpk"));

        // Organizations 5, 7, 5 give two groups, keyed "1" and "2" in order of first appearance.
        assertEquals(2, response.data.size());
        assertEquals(5L, response.data.getMapParam("1").getPrimitive("id_organization").asLong());
        DestinyArray org5 = response.data.getMapParam("1").getArrayParam("vat");
        // Entries keep first-seen order: type 1 at rate 7 and type 2 at rate 7 come from row 10,
        // then type 1 at rate 8 from row 12. Row 12's type 1 entry at rate 7 is folded into the
        // first entry.
        assertEquals(3, org5.size());
        // Type 1 at rate 7: 100 + 50 net, 23 + 11.5 VAT, 123 + 61.5 gross.
        assertAmount("150.00", vatRowOf(response.data, "1", 0), "net");
        assertAmount("34.50", vatRowOf(response.data, "1", 0), "vat");
        assertAmount("184.50", vatRowOf(response.data, "1", 0), "gross");
        // Another purchase type or another rate stays in its own entry.
        assertEquals(2L, vatRowOf(response.data, "1", 1).getPrimitive(PURCHASE_TYPE).asLong());
        assertAmount("10.00", vatRowOf(response.data, "1", 1), "net");
        assertEquals(8L, vatRowOf(response.data, "1", 2).getPrimitive("id_vat_rate").asLong());
        assertAmount("49.20", vatRowOf(response.data, "2", 0), "gross");
    }

    @Test
    public void purchaseFilterKeepsOnlyTheRequestedType() throws Exception {
        DestinyMap data = new DestinyMap();
        data.setParam("10", register(5, vat(PURCHASE_TYPE, 1, 7, "23", "100.00", "23.00", "123.00"),
                vat(PURCHASE_TYPE, 2, 7, "23", "10.00", "2.30", "12.30")));
        data.setParam("11", register(7, vat(PURCHASE_TYPE, 2, 7, "23", "40.00", "9.20", "49.20")));

        // No flags are set, so the rows are not regrouped and keep their original keys; only type
        // 1 is asked for.
        HandlerResponse response = new VatPurchaseRegisterHandler().afterSelect(response(data, "vat_reg_purchase_type", 1));

        // The row left without a type-1 entry is dropped; the other keeps only its type-1 entry.
        assertEquals(1, response.data.size());
        assertEquals(1, response.data.getMapParam("10").getArrayParam("vat").size());
        assertEquals(1L, vatRowOf(response.data, "10", 0).getPrimitive(PURCHASE_TYPE).asLong());
    }

    @Test
    public void saleGroupReadsTheSaleTypeNotThePurchaseType() throws Exception {
        DestinyMap data = new DestinyMap();
        data.setParam("10", register(5, vat(SALE_TYPE, 3, 7, "23", "100.00", "23.00", "123.00")));
        data.setParam("11", register(5, vat(SALE_TYPE, 3, 7, "23", "50.00", "11.50", "61.50"),
                vat(SALE_TYPE, 4, 7, "23", "1.00", "0.23", "1.23")));

        // Only the group flag is set, and the entries carry the sale type field, which the sale
        // handler groups by.
        HandlerResponse response = new VatSaleRegisterHandler().afterSelect(response(data, "vat_reg_sale_type", 0, "group"));

        // Both rows belong to organization 5, so one group results. Its type 3 entries merge to
        // 100 + 50 = 150 net, and type 4 stays apart, giving two entries.
        assertEquals(1, response.data.size());
        assertEquals(2, response.data.getMapParam("1").getArrayParam("vat").size());
        assertAmount("150.00", vatRowOf(response.data, "1", 0), "net");
    }
}
