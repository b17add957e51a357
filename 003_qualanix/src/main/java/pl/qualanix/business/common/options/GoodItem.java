/*
 * Typed view over a good_item record, with getters and setters over the inherited values map and a
 * cached link to its Good. Beyond field access it offers three database lookups: choosing the base
 * item among a good's items, building an index from EAN codes to items, with codes from
 * customer_good_index taking precedence over the item's own, and reading the latest purchase price
 * per unit from delivery valuations. Good delegates its base-item and price lookups to these
 * methods.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class GoodItem extends DestinyOption {

    public DestinyPrimitive ean() {
        return values.getPrimitive("ean");
    }

    public DestinyPrimitive inactive() {
        return values.getPrimitive("inactive");
    }

    public void setInactive(DestinyPrimitive value) {
        values.setParam("inactive", value);
    }

    public DestinyPrimitive retailerPrice() {
        return values.getPrimitive("retailer_price");
    }

    public void setRetailerPrice(DestinyPrimitive value) {
        values.setParam("retailer_price", value);
    }

    public void setEan(DestinyPrimitive value) {
        values.setParam("ean", value);
    }

    public DestinyPrimitive discountLock() {
        return values.getPrimitive("discount_lock");
    }

    public void setDiscountLock(DestinyPrimitive value) {
        values.setParam("discount_lock", value);
    }

    public DestinyPrimitive invoiceName() {
        return values.getPrimitive("invoice_name");
    }

    public void setInvoiceName(DestinyPrimitive value) {
        values.setParam("invoice_name", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive netPrice() {
        return values.getPrimitive("net_price");
    }

    public void setNetPrice(DestinyPrimitive value) {
        values.setParam("net_price", value);
    }

    public GoodItem(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive totPrice() {
        return values.getPrimitive("tot_price");
    }

    public void setTotPrice(DestinyPrimitive value) {
        values.setParam("tot_price", value);
    }

    @Override
    public String getOptionName() {
        return "good_item";
    }

    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }

    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }

    private Good good = null;

    /**
     * Picks the newest valuation across the item's deliveries, ordered by date and then by the
     * higher id to break ties, and divides its value by its quantity; %s receives the item id in
     * SQL form.
     */
    public static final String LAST_PURCHASE_PRICE_SQL =
            "select val.value/val.quantity as last_purchase_price from delivery_valuation val  "
                    + "join delivery_in_out d2 on d2.id = val.id_delivery_in_out  "
                    + "where d2.id_good_item = %s order by val.date desc, val.id desc limit 1 ";

    /**
     * @return : Good
     * @throws DestinyGlobalException
     */
    public Good good() throws DestinyGlobalException {
        // Loads the Good by id_good on the first call only; later calls return the cached
        // instance.
        if (good == null) {
            Good value = new Good(null, this.executor);
            value.getById(idGood());
            good = value;
        }
        return good;
    }

    /**
     * @param value Good value
     */
    public void setGood(Good value) {
        values.setParam("id_good", value.id());
        // Also replaces the cached Good, so good() returns this object without a database read.
        good = value;
    }

    public DestinyPrimitive baseGoodItem() {
        return values.getPrimitive("base_good_item");
    }

    public void setBaseGoodItem(DestinyPrimitive value) {
        values.setParam("base_good_item", value);
    }

    /**
     * Wraps the chosen row among all good_item rows with the given id_good into this object: the
     * only row when exactly one exists, otherwise the first row in list order whose base_good_item
     * is true. Example: three rows with only the second flagged leads to the second being wrapped;
     * with no rows, or several rows and none flagged, nothing is wrapped.
     */
    public void getBasicItemByIdGood(DestinyPrimitive idGood) throws DestinyGlobalException {
        List<GoodItem> idGItems = getByFieldAsList("id_good", idGood);
        // A single row is used even when its base_good_item flag is false.
        if (idGItems.size() == 1) {
            this.wrap(idGItems.get(0).getValues());
        } else if (idGItems.size() > 1) {
            for (GoodItem gItem : idGItems) {
                if (gItem.baseGoodItem().asBoolean()) {
                    this.wrap(gItem.getValues());
                    break;
                }
            }
        }
    }

    /**
     * Maps each EAN to the good items that carry it; with stripLeadZeros, leading zeros are
     * dropped so 0590123 and 590123 land under the same key 590123.
     */
    public static Map<String, List<GoodItem>> goodItemsByEAN(DestinyUserContext context, boolean stripLeadZeros) throws DestinyGlobalException {
        OptionStatement optionStatement = new OptionStatement();
        Option goodItemOption = new Option(context.manager, "good_item");
        Option customerGoodIndex = new Option(context.manager, "customer_good_index");
        // LEFT join keeps good items with no customer_good_index row; such rows come back with
        // empty index data.
        goodItemOption.join(customerGoodIndex, "id_good_item", "id", OptionJoin.JoinType.LEFT);
        optionStatement.setOption(goodItemOption);
        optionStatement.addDataFieldsFromOption(customerGoodIndex);
        optionStatement.addDataFieldsFromOption(goodItemOption);
        Where where = new Where();
        where.and(Operator.IS_NULL, customerGoodIndex, "id_customer", new DestinyPrimitive(""))
                .or(Operator.EQUAL, customerGoodIndex, "id_customer", new DestinyPrimitive(0));
        optionStatement.setWhere(where);
        StatementResult results = optionStatement.execute(context.getDataProvider().getExecutor());
        // No rows yields an empty map, not null.
        if (results.isEmpty()) {
            return new HashMap<String, List<GoodItem>>();
        }
        Map<String, List<GoodItem>> goodItems = new HashMap<>();
        List<StatementRow> rows = results.getRows();
        for (StatementRow row : rows) {
            GoodItem goodItem = new GoodItem(row.getData(goodItemOption), context.getDataProvider().getExecutor());
            String ean;
            // Prefers the EAN from the matching index row and falls back to the item's own ean
            // when there is no index row or its ean has no value.
            if (row.getData(customerGoodIndex).hasValue()
                    && row.getData(customerGoodIndex).getPrimitive("ean").hasValue()) {
                ean = row.getData(customerGoodIndex).getPrimitive("ean").asString();
            } else {
                ean = row.getData(goodItemOption).getPrimitive("ean").asString();
            }
            // Rows with no EAN at all are left out of the map.
            if ("".equals(ean)) {
                continue;
            }
            if (stripLeadZeros) {
                ean = StringUtils.stripStart(ean, "0");
            }
            // Several items can share one EAN, so each key holds a list kept in row order.
            if (!goodItems.containsKey(ean)) {
                goodItems.put(ean, new ArrayList<GoodItem>());
            }
            goodItems.get(ean).add(goodItem);
        }
        return goodItems;
    }

    /**
     * Runs LAST_PURCHASE_PRICE_SQL for one item and returns the unit price scaled to four
     * decimals, so value 100 over quantity 3 gives 33.3333; when no valuation row is found it
     * returns 0.
     */
    public static DestinyPrimitive getLastPurchasePrice(DestinyUserContext context, DestinyPrimitive idGoodItem) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyMap result = statement.executeSelectSQL(
                String.format(LAST_PURCHASE_PRICE_SQL, idGoodItem.getAsSqlString()),
                "last_purchase_price"
        );
        if (result.size() > 0) {
            return result.getValuesAsArray().getMap(0).getPrimitive("last_purchase_price").asDD().scale4().toPrimitive();
        }
        return new DestinyPrimitive(0);
    }

}
