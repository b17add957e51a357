/*
 * Base for adapters that present a document position in storehouse terms and decide whether it
 * needs a storehouse delivery and a valuation. Subclasses supply the date, quantity, value, good
 * item and relation ids. This class combines them with the good and storehouse to run the checks,
 * resolve the storehouse place and look up the source delivery. The static storehouseChanged reads
 * every position of one document together with its current delivery and valuation rows. It
 * rebuilds each position through one reused adapter and re-saves any position whose stored
 * delivery or valuation no longer matches what the adapter computes now.
 */
package pl.qualanix.business.common.storehouse_new.delivery.storehouse_option;

import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public abstract class StorehouseOption {

    /**
     * Subclasses may replace this through wrapNewPos, so all base methods read whichever position
     * was wrapped last.
     */
    protected AbstractPos option;
    protected DestinyManager manager;
    protected DestinyExecutor executor;

    public StorehouseOption(DestinyOption option, DestinyExecutor executor, DestinyManager manager) {
        // The cast needs an AbstractPos; other option types fail here with ClassCastException.
        this.option = (AbstractPos) option;
        this.executor = executor;
        this.manager = manager;
    }

    public DestinyOption getOption() {
        return this.option;
    }

    public abstract void wrapNewPos(DestinyMap posValues, DestinyMap docValues);

    public abstract DestinyPrimitive getDeliveryType() throws DestinyGlobalException;

    public abstract StorehouseOption getAdjustedOption() throws DestinyGlobalException;

    /**
     * Five conditions must all hold: the storehouse exists, the good is stock-kept, the storehouse
     * is open on the storehouse date, and it is not outside the system. The fifth is that the
     * quantity is positive, or is empty while a value is set. Example: quantity 3 passes; empty
     * quantity with value 10 passes; quantity -3 fails.
     */
    public boolean goesToValuation(Good good, Storehouse storehouse) throws DestinyGlobalException {
        boolean goodItemGoesToStorehouse = good.goesToStorehouse();
        Boolean storehouseOpened = storehouse.isOpenedAtDate(this.getStorehouseDate());
        Boolean storehouseNotOutsideSystem = !storehouse.outsideSystem().asBoolean();
        Boolean quantityGoesToValuation =
            this.getStorehouseQuantity().asDD().biggerThan(0) ||
            ((!this.getStorehouseQuantity().hasValue()) && this.getStorehouseValue().hasValue());

        if (storehouse.exists() && goodItemGoesToStorehouse && storehouseOpened && storehouseNotOutsideSystem && quantityGoesToValuation) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same checks as goesToValuation except that any quantity with a value passes, so outgoing
     * negative quantities reach the storehouse but not valuation.
     */
    public boolean goesToStorehouse(Good good, Storehouse storehouse) throws DestinyGlobalException {
        boolean goodItemGoesToStorehouse = good.goesToStorehouse();
        Boolean storehouseOpened = storehouse.isOpenedAtDate(this.getStorehouseDate());
        Boolean storehouseNotOutsideSystem = !storehouse.outsideSystem().asBoolean();
        Boolean quantityHasValue = this.getStorehouseQuantity().hasValue();

        if (storehouse.exists() && goodItemGoesToStorehouse && storehouseOpened && storehouseNotOutsideSystem && quantityHasValue) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These overloads load the good item and the storehouse place from the database on each call,
     * then delegate to the checks that take a good and a storehouse.
     */
    public boolean goesToValuation() throws DestinyGlobalException {
        GoodItem goodItem = this.getStorehouseGoodItem();
        StorehousePlace storehousePlace = this.getStorehousePlace();

        return this.goesToValuation(goodItem.good(), storehousePlace.storehouse());
    }

    public boolean goesToStorehouse() throws DestinyGlobalException {
        GoodItem goodItem = this.getStorehouseGoodItem();
        StorehousePlace storehousePlace = this.getStorehousePlace();

        return this.goesToStorehouse(goodItem.good(), storehousePlace.storehouse());
    }

    /**
     * Reads the position's id_storehouse_place first. Only when that is empty and
     * storehouse_places has at least one entry is the first entry's id used. The result can still
     * be empty.
     */
    public DestinyPrimitive getIdStorehousePlace() throws DestinyGlobalException {
        DestinyPrimitive idStorehousePlace = this.option.getValues().getPrimitive("id_storehouse_place");
        if (!idStorehousePlace.hasValue() &&
            this.option.getValues().hasParameter("storehouse_places") && this.option.getValues().getArrayParam("storehouse_places").size() > 0) {
            idStorehousePlace = this.option.getValues().getArrayParam("storehouse_places").getMap(0).getPrimitive("id_storehouse_place");
        }
        return idStorehousePlace;
    }

    /**
     * Uses the possibly overridden getIdStorehousePlace. If no place row is found, it retries with
     * the first storehouse_places entry, so the returned object may still not exist.
     */
    public StorehousePlace getStorehousePlace() throws DestinyGlobalException {
        StorehousePlace storehousePlace = new StorehousePlace(null, this.executor);
        storehousePlace.get(this.getIdStorehousePlace());
        if (!storehousePlace.exists() && this.option.getValues().hasParameter("storehouse_places") &&
            this.option.getValues().getArrayParam("storehouse_places").size() > 0) {
            DestinyPrimitive idStorehousePlace =
                this.option.getValues().getArrayParam("storehouse_places").getMap(0).getPrimitive("id_storehouse_place");
            storehousePlace.get(idStorehousePlace);
        }

        return storehousePlace;
    }

    public abstract boolean goesToValuation(DestinyManager manager) throws DestinyGlobalException;

    public abstract DestinyPrimitive getStorehouseDate() throws DestinyGlobalException;

    public abstract DestinyPrimitive getStorehouseQuantity() throws DestinyGlobalException;

    public abstract DestinyPrimitive getStorehouseValue() throws DestinyGlobalException;

    public abstract DestinyPrimitive getStorehouseIdGoodItem() throws DestinyGlobalException;

    /**
     * Loads the good item whose id the subclass resolves; the object may not exist if the id is
     * empty.
     */
    public GoodItem getStorehouseGoodItem() throws DestinyGlobalException {
        GoodItem goodItem = new GoodItem(null, this.executor);
        goodItem.get(this.getStorehouseIdGoodItem());

        return goodItem;
    }

    /**
     * Returns the delivery unchanged; subclasses can override this to adjust it.
     */
    public DeliveryInOut prepareDelivery(DeliveryInOut deliveryInOut) {
        return deliveryInOut;
    }

    public abstract List<PosRelation> getComplementationRelations() throws DestinyGlobalException;

    public abstract boolean isStorehouseCompl() throws DestinyGlobalException;

    public abstract Long getStorehouseOperationDirection() throws DestinyGlobalException;

    public DestinyPrimitive getOptionId() {
        return this.option.getOptionId(this.manager);
    }

    public DestinyPrimitive getIdRow() {
        return this.option.id();
    }

    public boolean isAdjust() throws DestinyGlobalException {
        return this.option.rowInfo().isAdjust();
    }

    public abstract long getStoreComplRelationId() throws DestinyGlobalException;

    public abstract long getDocAdjustRelationId();

    /**
     * For an adjustment, the source is looked up through the document adjustment relation with
     * complementation as the second relation. Otherwise the complementation relation id is passed
     * in both places. The delivery is reloaded by its own id only when the lookup produced one.
     * With no id, the object is returned with an empty id.
     */
    public DeliveryInOut getSourceDelivery() throws DestinyGlobalException {
        DeliveryInOut delivery;
        if (this.isAdjust()) {
            delivery = this.option.getSourceDelivery(this.manager, this.getDocAdjustRelationId(), this.getStoreComplRelationId());
        } else {
            delivery = this.option.getSourceDelivery(this.manager, this.getStoreComplRelationId(), this.getStoreComplRelationId());
        }

        if (delivery.idDeliveryInOut().hasValue()) {
            delivery.get(delivery.idDeliveryInOut());
            return delivery;
        } else {
            return delivery;
        }
    }

    /**
     * Both source markers must be present as parameters; their values are not checked.
     */
    public boolean isAutoGeneratedStorehouseDoc() {
        return this.option.getValues().hasParameter("id_row_src") && this.option.getValues().hasParameter("id_sys_option_src");
    }

    public static void updateSalePositionsIfStorehouseChanged(DestinyUserContext context, SaleDoc document) throws DestinyGlobalException {
        // Each wrapper fixes the position option name and the foreign-key field that ties
        // positions to their document.
        StorehouseOption.storehouseChanged(context, document, "sale_pos", "id_sale_doc");
    }

    public static void updatePurchasePositionsIfStorehouseChanged(DestinyUserContext context, PurchaseDoc document) throws DestinyGlobalException {
        StorehouseOption.storehouseChanged(context, document, "purchase_pos", "id_purchase_doc");
    }

    public static void updateStorehousePositionsIfStorehouseChanged(DestinyUserContext context, StorehouseDoc document) throws DestinyGlobalException {
        StorehouseOption.storehouseChanged(context, document, "storehouse_pos", "id_storehouse_doc");
    }

    public static void storehouseChanged(DestinyUserContext context, DestinyOption document, String posOptionName, String docFkFieldName) throws DestinyGlobalException {
        // The position option definition supplies the option id used in both delivery join
        // conditions.
        SysOption posOptionDef = context.manager.optionsListByName().get(posOptionName);

        Option goodItemOption = new Option(context.manager, "good_item");
        Option goodOption = new Option(context.manager, "good");
        Option posOption = new Option(context.manager, posOptionName);
        posOption.setAlias("pos");
        Option deliveryInOut = new Option(context.manager, "delivery_in_out");
        deliveryInOut.setAlias("dio");
        Option deliveryValuation = new Option(context.manager, "delivery_valuation");
        deliveryValuation.setAlias("dval");
        Option storehouseOption =  new Option(context.manager, "storehouse");
        Option storehousePlaceOption = new Option(context.manager, "storehouse_place");
        storehousePlaceOption.setAlias("stp");

        // Left joins keep positions that have no delivery or valuation yet; those rows come back
        // with empty maps, which the loop checks for. Deliveries are matched by row id and option
        // id together, because the same delivery table serves several position kinds.
        posOption.join(deliveryInOut, OptionJoin.JoinType.LEFT, "pos.id = dio._sys_id_row and dio._sys_id_option = " + posOptionDef.id().getAsSqlString());
        // The subquery picks at most one valuation row per position, so several valuations cannot
        // multiply the position rows.
        posOption.join(deliveryValuation, OptionJoin.JoinType.LEFT, "dval.id = " +
            "(select id from delivery_valuation dval2 where dval2._sys_id_row = pos.id and dval2._sys_id_option = " + posOptionDef.id().getAsSqlString() + " limit 1)");
        // The joins chain position to place to storehouse and position to good item to good, so
        // each row carries the good and storehouse needed by goesToStorehouse.
        posOption.join(storehousePlaceOption, "id", "id_storehouse_place");
        storehousePlaceOption.join(storehouseOption, "id", "id_storehouse");
        posOption.join(goodItemOption, "id", "id_good_item");
        goodItemOption.join(goodOption, "id", "id_good");

        // Restricts the read to the positions of the given document.
        Where where = new Where(
            Operator.EQUAL,
            posOption,
            docFkFieldName,
            document.id()
        );

        OptionStatement optionStatement = new OptionStatement();
        optionStatement.setOption(posOption);
        // Only position, storehouse, good, delivery and valuation fields are selected; the place
        // and good item serve as join links only.
        optionStatement.addDataFieldsFromOption(posOption);
        optionStatement.addDataFieldsFromOption(storehouseOption);
        optionStatement.addDataFieldsFromOption(goodOption);
        optionStatement.addDataFieldsFromOption(deliveryInOut);
        optionStatement.addDataFieldsFromOption(deliveryValuation);
        optionStatement.setWhere(where);

        List<StatementRow> statementResult = optionStatement.execute(context.getDataProvider().getExecutor()).getRows();
        // One adapter is built from empty values and reused for every row; wrapNewPos replaces its
        // position and document before each row is checked. posOptionName must be a name the
        // factory maps to an adapter.
        StorehouseOption storehousePosOption =
            StorehouseOptionFactory.getStorehouseOption(posOptionName, new DestinyMap(), context.getDataProvider().getExecutor(), context.manager);

        for (StatementRow row : statementResult) {
            Good good = new Good(row.getData(goodOption), context.getDataProvider().getExecutor());
            Storehouse storehouse = new Storehouse(row.getData(storehouseOption), context.getDataProvider().getExecutor());

            // The document values come from the passed document, not from the query, and are the
            // same for every row.
            storehousePosOption.wrapNewPos(row.getData(posOption), document.getValues());
            DestinyMap deliveryData = row.getData(deliveryInOut);
            // A position is re-saved when its delivery does not match its eligibility: it
            // qualifies but has no delivery, or has a delivery but no longer qualifies. continue
            // skips the valuation check for that row.
            if ((storehousePosOption.goesToStorehouse(good, storehouse) && deliveryData.size() == 0) ||
                    (!storehousePosOption.goesToStorehouse(good, storehouse) && deliveryData.size() > 0)) {
                StorehouseOption.updatePos(context, posOptionName, row.getData(posOption));
                continue;
            } else if (deliveryData.size() > 0) {
                // When a delivery exists and is still expected, any change in place, value, date
                // (compared by day), good item or quantity triggers a re-save. Example: stored
                // quantity -5 against a computed -4 sets quantityDifferent.
                boolean storehouseDifferent = deliveryData.getPrimitive("id_storehouse_place").asLong() != storehousePosOption.getIdStorehousePlace().asLong();
                boolean valueDifferent = deliveryData.getPrimitive("value").asDD().isDifferent(storehousePosOption.getStorehouseValue().asDD());
                boolean dateDifferent = !DateTimeUtils2.isSameDate(deliveryData.getPrimitive("date").asDateTime(), storehousePosOption.getStorehouseDate().asDateTime());
                boolean goodItemDifferent = deliveryData.getPrimitive("id_good_item").asLong() != storehousePosOption.getStorehouseIdGoodItem().asLong();
                boolean quantityDifferent = deliveryData.getPrimitive("quantity").asDD().isDifferent(storehousePosOption.getStorehouseQuantity().asDD());
                if (storehouseDifferent || valueDifferent || dateDifferent || goodItemDifferent || quantityDifferent) {
                    StorehouseOption.updatePos(context, posOptionName, row.getData(posOption));
                    continue;
                }
            }

            // The valuation check runs only when the delivery state needed no re-save.
            DestinyMap deliveryValuationData = row.getData(deliveryValuation);
            // The first branch also calls the no-argument goesToStorehouse, which reloads the good
            // item and place from the database instead of using this row's good and storehouse.
            if ((storehousePosOption.goesToValuation(context.manager) && storehousePosOption.goesToStorehouse() && deliveryValuationData.size() == 0) ||
                    (!storehousePosOption.goesToValuation(context.manager) && deliveryValuationData.size() > 0)) {
                StorehouseOption.updatePos(context, posOptionName, row.getData(posOption));
            } else if (deliveryValuationData.size() > 0) {
                // Only value, date and quantity are compared here; the place and good item are
                // covered by the delivery comparison above.
                boolean valueDifferent = deliveryValuationData.getPrimitive("value").asDD().isDifferent(storehousePosOption.getStorehouseValue().asDD());
                boolean dateDifferent = !DateTimeUtils2.isSameDate(deliveryValuationData.getPrimitive("date").asDateTime(), storehousePosOption.getStorehouseDate().asDateTime());
                boolean quantityDifferent = deliveryValuationData.getPrimitive("quantity").asDD().isDifferent(storehousePosOption.getStorehouseQuantity().asDD());
                if (valueDifferent || dateDifferent || quantityDifferent) {
                    StorehouseOption.updatePos(context, posOptionName, row.getData(posOption));
                    continue;
                }
            }
        }
    }

    /**
     * Saves the position again through a generic option built from the values just read,
     * unchanged.
     */
    private static void updatePos(DestinyUserContext context, String posOptionName, DestinyMap values) throws DestinyGlobalException {
        DestinyAbstractOption posOption = new DestinyAbstractOption(values, context.getDataProvider().getExecutor());
        posOption.setOptionName(posOptionName);
        posOption.save(context);
    }

}
