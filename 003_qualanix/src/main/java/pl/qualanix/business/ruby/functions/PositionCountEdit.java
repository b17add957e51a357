/*
 * Recalculates one document position (row) while it is being edited, driven by the name of the
 * field that just changed. editChange first runs company business-logic hooks, then copies
 * dependent values into the row from the records the changed field points to: good, good item, VAT
 * rate, car, economics event definition and the parent sale, purchase, storehouse, order or
 * economics document. It then picks the parent document and hands it to countPositionDoc, which
 * derives prices, values, VAT and discounts in net or gross mode. Entity fields act as
 * per-instance caches that are reloaded only when the row's id differs. documentMap and
 * actContext, set in editChange, are read later by countPositionDoc, so a direct call to
 * countPositionDoc needs editChange to have set them first.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.documents.OrderPurchaseDoc;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.incometax.pricing.CustomerPriceRequest;
import pl.qualanix.business.common.incometax.pricing.CustomerPriceResult;
import pl.qualanix.business.common.incometax.pricing.GenericPriceUtils;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryOuStateResult;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryOutStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateResult;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.business.DBusinessLogicFactory;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.map.MapUtils;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.EditField;
import pl.qualanix.ruby.RubyFunction;

/**
 * Keeps its lookups as instance fields, so one instance reused across edits keeps its loaded
 * records and, once computed, the price result from the first calculation.
 */
public class PositionCountEdit implements RubyFunction {

    /**
     * Context of the current call, set by run and editChange; countPositionDoc and the storehouse
     * helpers read it instead of taking it as a parameter.
     */
    private DestinyUserContext actContext;
    private EditControl actEdit;
    /**
     * Filled on the first call to getCustomerPriceResult and never cleared in this class, so later
     * discount and price lookups on the same instance reuse it even if the good item or customer
     * has changed.
     */
    private CustomerPriceResult customerPriceResult;
    /**
     * Each cached record below is created empty on first use and reloaded through getById only
     * when its id no longer matches the id field on the row.
     */
    private EconomicsEventDef economicsEventDef;
    private Good good;
    private Car car;
    private GoodItem goodItem;
    private VatRate vatRate;
    private OrderPurchaseDoc orderPurchaseDoc;
    private StorehouseDoc storehouseDoc;
    private SaleDoc saleDoc;
    private OrderSaleDoc orderSaleDoc;
    private EconomicsEventDoc economicsEventdoc;
    private PurchaseDoc purchaseDoc;
    private Customer customer;
    /**
     * Set back to null whenever the parent header has no customer place, so isPurchaseUE and
     * isImport then fall back to the main customer.
     */
    private Customer customerPlace;
    /**
     * Parent document of the row, chosen in editChange (or supplied by the caller);
     * countPositionDoc reads its gross_doc flag when the row has no parent edit control.
     */
    DestinyOption documentMap;

    /**
     * Compares ids as longs, so a cached definition with id 5 and a row field of 7 triggers
     * getById(7), while equal ids skip the database read entirely.
     */
    private EconomicsEventDef getEconomicsEventDef(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (economicsEventDef == null) {
            economicsEventDef = new EconomicsEventDef(null, context.getDataProvider().getExecutor());
        }
        if (economicsEventDef.id().asLong() != edit.field("id_economics_event_def").value().asLong()) {
            economicsEventDef.getById(edit.field("id_economics_event_def").value());
        }

        return economicsEventDef;
    }

    /**
     * Builds the price request once from the good item, the customer, and the business place,
     * logistic place and date taken from the parent document map, plus the option name from
     * getDocumentOption. Because the result is cached, every later call returns the same object
     * without checking the row again.
     */
    private CustomerPriceResult getCustomerPriceResult(DestinyUserContext context, EditControl editControl) throws DestinyGlobalException {
        if (customerPriceResult == null) {
            GenericPriceUtils priceUtils = GenericPriceUtils.getPriceUtils(context);

            final DestinyMap documentMap = getDocumentMap(editControl, context);

            CustomerPriceRequest request = new CustomerPriceRequest(
                    getGoodItem(editControl, context),
                    getCustomer(editControl, context),
                    documentMap.getPrimitive("id_business_place"),
                    documentMap.getPrimitive("id_logistic_place"),
                    documentMap.getPrimitive("doc_date"),
                    documentMap,
                    getDocumentOption(editControl, context)
            );

            customerPriceResult = priceUtils.getGoodPriceForCustomer(context, request);
        }
        return customerPriceResult;
    }

    /**
     * Same lazy cache-and-reload pattern as getEconomicsEventDef, keyed on the row's id_good.
     */
    private Good getGood(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (good == null) {
            good = new Good(null, context.getDataProvider().getExecutor());
        }
        if (good.id().asLong() != edit.field("id_good").value().asLong()) {
            good.getById(edit.field("id_good").value());
        }

        return good;
    }

    /**
     * Reloads the car only when id_car differs from the cached record; fillCarDate reads its fuel
     * kind.
     */
    private Car getCar(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (car == null) {
            car = new Car(null, context.getDataProvider().getExecutor());
        }
        if (car.id().asLong() != edit.field("id_car").value().asLong()) {
            car.getById(edit.field("id_car").value());
        }

        return car;
    }

    /**
     * Shared by the price request, setPriceForGood and fillGoodItemDate, so all of them see the
     * same good item record within one call.
     */
    private GoodItem getGoodItem(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (goodItem == null) {
            goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
        }
        if (goodItem.id().asLong() != edit.field("id_good_item").value().asLong()) {
            goodItem.getById(edit.field("id_good_item").value());
        }

        return goodItem;
    }

    /**
     * fillVatRateData relies on this reading id_vat_rate from the row, so setIdVatRate must write
     * the new id before asking for the rate.
     */
    private VatRate getVatRate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (vatRate == null) {
            vatRate = new VatRate(null, context.getDataProvider().getExecutor());
        }
        if (vatRate.id().asLong() != edit.field("id_vat_rate").value().asLong()) {
            vatRate.getById(edit.field("id_vat_rate").value());
        }

        return vatRate;
    }

    /**
     * When the parent edit control has unsaved data, those header values are copied into the
     * cached document first, so header edits not yet stored are visible. A database reload happens
     * only if the id carried in that data differs from the row's id_order_purchase_doc.
     */
    private OrderPurchaseDoc getOrderPurchaseDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (orderPurchaseDoc == null) {
            orderPurchaseDoc = new OrderPurchaseDoc(null, context.getDataProvider().getExecutor());
        }
        // An empty or missing parent data map leaves the previously cached values in place.
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            orderPurchaseDoc.setValues(edit.getParentEditControl().getData());
        }
        if (orderPurchaseDoc.id().asLong() != edit.field("id_order_purchase_doc").value().asLong()) {
            orderPurchaseDoc.getById(edit.field("id_order_purchase_doc").value());
        }

        return orderPurchaseDoc;
    }

    /**
     * Same two-step refresh as getOrderPurchaseDoc: parent header values first, then a reload by
     * id_storehouse_doc only on an id mismatch.
     */
    private StorehouseDoc getStorehouseDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (storehouseDoc == null) {
            storehouseDoc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
        }
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            storehouseDoc.setValues(edit.getParentEditControl().getData());
        }
        if (storehouseDoc.id().asLong() != edit.field("id_storehouse_doc").value().asLong()) {
            storehouseDoc.getById(edit.field("id_storehouse_doc").value());
        }

        return storehouseDoc;
    }

    /**
     * Sale header values from the parent edit control take precedence; getSaleDocDiscount,
     * fillSaleDocData and getDocumentMap all read through here.
     */
    private SaleDoc getSaleDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (saleDoc == null) {
            saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
        }
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            saleDoc.setValues(edit.getParentEditControl().getData());
        }
        if (saleDoc.id().asLong() != edit.field("id_sale_doc").value().asLong()) {
            saleDoc.getById(edit.field("id_sale_doc").value());
        }

        return saleDoc;
    }

    /**
     * Mirrors the other document getters for order sale documents, keyed on id_order_sale_doc.
     */
    private OrderSaleDoc getOrderSaleDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (orderSaleDoc == null) {
            orderSaleDoc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
        }
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            orderSaleDoc.setValues(edit.getParentEditControl().getData());
        }
        if (orderSaleDoc.id().asLong() != edit.field("id_order_sale_doc").value().asLong()) {
            orderSaleDoc.getById(edit.field("id_order_sale_doc").value());
        }

        return orderSaleDoc;
    }

    /**
     * Used both when the row belongs to an economics event document and, in fillEconomicsDocData,
     * when a purchase document id changes.
     */
    private EconomicsEventDoc getEconomicsEventDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (economicsEventdoc == null) {
            economicsEventdoc = new EconomicsEventDoc(null, context.getDataProvider().getExecutor());
        }
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            economicsEventdoc.setValues(edit.getParentEditControl().getData());
        }
        if (economicsEventdoc.id().asLong() != edit.field("id_economics_event_doc").value().asLong()) {
            economicsEventdoc.getById(edit.field("id_economics_event_doc").value());
        }

        return economicsEventdoc;
    }

    /**
     * Refreshes from the parent header, then reloads by id_purchase_doc if the header's id differs
     * from the row's.
     */
    private PurchaseDoc getPurchaseDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (purchaseDoc == null) {
            purchaseDoc = new PurchaseDoc(null, context.getDataProvider().getExecutor());
        }
        if (edit.getParentEditControl() != null && edit.getParentEditControl().getData() != null && edit.getParentEditControl().getData().size() > 0) {
            purchaseDoc.setValues(edit.getParentEditControl().getData());
        }

        if (purchaseDoc.id().asLong() != edit.field("id_purchase_doc").value().asLong()) {
            purchaseDoc.getById(edit.field("id_purchase_doc").value());
        }

        return purchaseDoc;
    }

    /**
     * Takes the customer id from the parent header field when the parent holds data, otherwise
     * from the document resolved by getDocumentMap. The id is wrapped in a new primitive before
     * getById, and no reload happens when it equals the cached customer's id.
     */
    private Customer getCustomer(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (customer == null) {
            customer = new Customer(null, context.getDataProvider().getExecutor());
        }
        DestinyPrimitive idCust;
        if (edit.getParentEditControl().getData().size() == 0) {
            final DestinyMap documentMap = getDocumentMap(edit, context);
            idCust = documentMap.getPrimitive("id_customer");
        } else {
            idCust = edit.getParentEditControl().field("id_customer").value();
        }
        if (customer.id().asLong() != idCust.asLong()) {
            customer.getById(new DestinyPrimitive(idCust));
        }

        return customer;
    }

    /**
     * A parent id_customer_place of 0 clears the cache and returns null; otherwise the place is
     * loaded like any other cached customer.
     */
    private Customer getCustomerPlace(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.getParentEditControl().field("id_customer_place").value().asLong() == 0) {
            customerPlace = null;
            return null;
        }
        if (customerPlace == null) {
            customerPlace = new Customer(null, context.getDataProvider().getExecutor());
        }
        long idCust = edit.getParentEditControl().field("id_customer_place").value().asLong();
        if (customerPlace.id().asLong() != idCust) {
            customerPlace.getById(new DestinyPrimitive(idCust));
        }

        return customerPlace;
    }
    
    /**
     * Reads the row's _row_info map; only an adjust value of exactly 2 counts, and an empty map
     * returns false without reading adjust.
     */
    public static boolean isAdjustPos(EditControl edit) throws DestinyGlobalException {
        DestinyMap rowInfo = edit.field("_row_info").valueMap();
        if (rowInfo.size() > 0) {
            return rowInfo.getPrimitive("adjust").asInt() == 2;
        } else {
            return false;
        }
    }

    /**
     * Expects the edit control at index 0 and the user context at index 1; a different order fails
     * with a ClassCastException. The function produces no return value.
     */
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        actContext = (DestinyUserContext) arguments[1];
        actEdit = (EditControl) arguments[0];

        editChange(actEdit, actContext);

        return null;
    }

    /**
     * Convenience overload for callers that have no parent document map; the document is then
     * loaded from the row's ids.
     */
    public void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        editChange(edit, context, null);
    }

    /**
     * Order matters: field copying runs before document resolution so that countPositionDoc works
     * on the refreshed row, and the margin, bonus and status steps run after it so that they see
     * recalculated values.
     */
    public void editChange(EditControl edit, DestinyUserContext context, DestinyOption providedDocumentMap) throws DestinyGlobalException {
        actContext = context;
        actEdit = edit;

        // Only a non-empty provided map counts; an empty or null one leaves documentMap as it was
        // until a branch below reloads it.
        boolean providedDocument = false;
        if (providedDocumentMap != null && providedDocumentMap.getValues().size() > 0) {
            documentMap = providedDocumentMap;
            providedDocument = true;
        }

        // The before hook runs ahead of every change in this method, so rules registered there can
        // alter the row before any recalculation.
        if (DBusinessLogicFactory.hasBusinessLogic(context.getCompanyId(), "position_count_edit_before")) {
            DBusinessLogicFactory.runAll(context.getCompanyId(), "position_count_edit_before", MapUtils.getMap("context", context, "edit", edit));
        }
        boolean disablePositionCount = false;
        Document document = null;
        // For this one option a quantity edit updates the thousands field: 1500 becomes 1.5000,
        // divided by a thousand at scale 4.
        if ("quantity".equals(edit.changedData()) && edit.getOption().id().asLong() == 8589934697L) {
            edit.field("quantity_thous").value(new DestinyPrimitive(edit.field("quantity").value().asDD().divide(DestinyDecimal.THOUSAND, 4)));
        }
        // The reverse conversion runs for any option: 2.5 thousands becomes 2500.00 at scale 2.
        if ("quantity_thous".equals(edit.changedData())) {
            edit.field("quantity").value(new DestinyPrimitive(edit.field("quantity_thous").value().asDD().multiply(DestinyDecimal.THOUSAND, 2)));
        }
        if (edit.changedData().equals("id_vat_rate")) {
            fillVatRateData(edit, context);
        }
        if (edit.changedData().equals("id_good")) {
            fillGoodDate(edit, context);
        }
        if (edit.changedData().equals("id_car")) {
            fillCarDate(edit, context);
        }
        // The document-changed signal also reruns good item handling, which recomputes discounts
        // and prices without overwriting the good or its name.
        if (edit.changedData().equals("id_good_item") || "_document_changed_recalculate_discount".equalsIgnoreCase(edit.changedData())) {
            fillGoodItemDate(edit, context);
        }
        if (edit.changedData().equals("id_sale_doc")) {
            fillSaleDocData(edit, context);
        }
        if (edit.changedData().equals("id_order_sale_doc")) {
            fillOrderSaleDocData(edit, context);
        }
        // Runs on every change for this option, not only when the order sale document changes, so
        // the read-only flags track the header continuously.
        if (edit.getOption().id().asLong() == 8589934697L) {
            CheckOrderSaleDocData(edit, context);
        }
        // Which handler runs depends on the option id, so a purchase document change on any other
        // option copies nothing here.
        if (edit.changedData().equals("id_purchase_doc")) {
            if (edit.getOption().id().asLong() == 8589934599L) {
                fillPurchaseDocData(edit, context);
            }
            if (edit.getOption().id().asLong() == 8589934615L) {
                fillEconomicsDocData(edit, context);
            }
        }
        if (edit.changedData().equals("id_economics_event_doc")) {
            fillEconomicsDocData(edit, context);
        }
        // Because && binds tighter than ||, a multi_mpk_values change always recounts, while a
        // net_value change recounts only when the event definition has multi-MPK enabled; the
        // definition is loaded only in that net_value case.
        if (edit.changedData().equals("multi_mpk_values") || edit.changedData().equals("net_value") && getEconomicsEventDef(edit, context).multiMpk().asBoolean()) {
            countMultiMpkValues(edit, context);
        }
        if (edit.changedData().equals("id_order_purchase_doc")) {
            fillOrderPurchaseDocData(edit, context);
        }
        if (edit.changedData().equals("id_storehouse_doc")) {
            fillStorehouseDocData(edit, context);
        }

        if (edit.changedData().equals("id_economics_event_def")) {
            economicsEventDefChanged(edit, context);
        }

        if (edit.changedData().equals("id_storehouse_place")) {
            fillStorehousePlace(edit, context);
        }
        
        // A non-empty provided map makes this first condition true, so the later branches run only
        // when no map was provided and the row has no sale document.
        if (edit.field("id_sale_doc").value().hasValue() || providedDocument) {
            if (!providedDocument) {
                documentMap = new SaleDoc(null, actContext.getDataProvider().getExecutor());
                documentMap.getById(edit.field("id_sale_doc").value().asPrimitive());
            }
            document = (Document) documentMap;

            // Stock is checked only when the good, good item or quantity changed, and only for
            // positions whose storehouse quantity is negative, that is, stock going out.
            if (changedStorehouseStateField(edit)) {
                SalePos salePos = new SalePos(edit.getData(), context.getDataProvider().getExecutor());
                StorehouseOption storehousePosStOption = StorehouseOptionFactory.getStorehouseOption(salePos, context.getDataProvider().getExecutor(), context.manager);
                if (storehousePosStOption.goesToStorehouse() && storehousePosStOption.getStorehouseQuantity().asDD().lessThan(DestinyDecimal.ZERO)) {
                    checkStorehouseState(edit, context, storehousePosStOption.getStorehouseQuantity().asDD());
                }
            }
        } else if (edit.field("id_purchase_doc").value().hasValue() || providedDocument) {
            if (!providedDocument) {
                documentMap = new PurchaseDoc(null, actContext.getDataProvider().getExecutor());
                documentMap.getById(edit.field("id_purchase_doc").value().asPrimitive());
            }
            document = (Document) documentMap;
            setLastPurchasePrice(edit, context);
        } else if (edit.field("id_economics_event_doc").value().hasValue()) {
            if (!providedDocument) {
                EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(null, actContext.getDataProvider().getExecutor());
                disablePositionCount = economicsEventDoc.economicsEventDef(context.manager).onePositionEvent();
                documentMap = economicsEventDoc;
                documentMap.getById(edit.field("id_economics_event_doc").value().asPrimitive());
            }
            document = (Document) documentMap;

        } else if (edit.field("id_storehouse_doc").value().hasValue() || providedDocument) {
            if (!providedDocument) {
                documentMap = new StorehouseDoc(null, actContext.getDataProvider().getExecutor());
                documentMap.getById(edit.field("id_storehouse_doc").value().asPrimitive());
            }
            document = (Document) documentMap;
            if (changedStorehouseStateField(edit)) {
                StorehousePos storehousePos = new StorehousePos(edit.getData(), context.getDataProvider().getExecutor());
                StorehouseOption storehousePosStOption = StorehouseOptionFactory.getStorehouseOption(storehousePos, context.getDataProvider().getExecutor(), context.manager);
                if (storehousePosStOption.goesToStorehouse() && storehousePosStOption.getStorehouseQuantity().asDD().lessThan(DestinyDecimal.ZERO)) {
                    checkStorehouseState(edit, context, storehousePosStOption.getStorehouseQuantity().asDD());
                }
            }
        } else if (edit.field("id_storehouse_inventory").value().hasValue()) {
            // Jest podpięcie pod inwentaryzację
            edit.field("inv_qnt_diff").value(edit.field("inv_qnt_counted").value().asDD().subtract(edit.field("inv_qnt_state").value().asDD()));
            if (edit.field("inv_qnt_diff").value().asDD().biggerThan(DestinyDecimal.ZERO)) {
                setLastPurchasePrice(edit, context);
            }
        } else if (edit.field("id_order_sale_doc").value().hasValue()) {
            documentMap = new OrderSaleDoc(null, actContext.getDataProvider().getExecutor());
            documentMap.getById(edit.field("id_order_sale_doc").value().asPrimitive());
            document = (Document) documentMap;
        } else if (edit.field("id_order_purchase_doc").value().hasValue() || providedDocument) {
            documentMap = new OrderPurchaseDoc(null, actContext.getDataProvider().getExecutor());
            documentMap.getById(edit.field("id_order_purchase_doc").value().asPrimitive());
            document = (Document) documentMap;
        }
        // Without a document, a row tied to a task is still counted with a null document, so
        // fromNet then depends only on the parent edit control.
        if (document != null && !disablePositionCount) {
            countPositionDoc(edit, context, document);
        } else if (edit.field("id_task").value().hasValue()) {
            countPositionDoc(edit, context, null);
        }

        // The margin check follows countPositionDoc, so it compares the freshly computed net value
        // with the estimated purchase value.
        if (edit.field("id_sale_doc").value().hasValue()) {
            checkMarginPositive(edit, context);
        }
        // Called even when no document was resolved; countAddValues returns early itself unless
        // the row has a good and a sale document.
        countAddValues(edit, document, context);

        checkPositionsStatus(edit, context);

        // The after hook sees the fully recalculated row and can still override any value set
        // above.
        if (DBusinessLogicFactory.hasBusinessLogic(context.getCompanyId(), "position_count_edit_after")) {
            DBusinessLogicFactory.runAll(context.getCompanyId(), "position_count_edit_after", MapUtils.getMap("context", context, "edit", edit));
        }
    }

    /**
     * Sums the value of every split row and keeps them within net_value. For a non-negative net of
     * 100, splits of 30 and 50 leave 20; splits of 70 and 50 sum to 120, which raises net_value to
     * 120 and sets the remainder to 0.
     */
    private void countMultiMpkValues(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray rows = edit.field("multi_mpk_values").valueArray();
        DestinyDecimal sum = DestinyDecimal.ZERO;
        for (int i = 0; i < rows.size(); i++) {
            sum = sum.add(rows.getMap(i).getDecimal("value"));
        }
        DestinyDecimal netValue = edit.getFinalValue("net_value");
        if (netValue.biggerOrEqual(DestinyDecimal.ZERO)) {
            if (sum.biggerThan(netValue)) {
                edit.setFinalValue("net_value", sum);
                edit.setFinalValue("multi_mpk_left", DestinyDecimal.ZERO);
            } else {
                edit.setFinalValue("multi_mpk_left", edit.getFinalValue("net_value").subtract(sum));
            }
        } else {
            if (sum.lessThan(netValue)) {
                edit.setFinalValue("net_value", sum);
                edit.setFinalValue("multi_mpk_left", DestinyDecimal.ZERO);
            } else {
                edit.setFinalValue("multi_mpk_left", edit.getFinalValue("net_value").subtract(sum));
            }
        }
    }

    /**
     * Clears the row status only when it holds the id 448 and the row now has both a net value and
     * a good; any other status is left alone.
     */
    private void checkPositionsStatus(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_sys_const_list-row_status").value().asLong() == 448L && edit.field("net_value").value().hasValue() && edit.field("id_good").value().hasValue()) {
            edit.field("id_sys_const_list-row_status").clear(true);
        }
    }

    /**
     * Each logistics field becomes read-only exactly when the parent header already holds a value
     * for it, so header settings cannot be overridden per row.
     */
    private void CheckOrderSaleDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.getParentEditControl() != null) {
            edit.field("id_sys_const_list-incoterms").readonly(edit.getParentEditControl().value("id_sys_const_list-incoterms").hasValue());
            edit.field("id_logistic_place-unloading").readonly(edit.getParentEditControl().value("id_logistic_place-unloading").hasValue());
            edit.field("id_logistic_place-loading").readonly(edit.getParentEditControl().value("id_logistic_place-loading").hasValue());
        }
    }

    private void fillCarDate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        edit.field("id_sys_const_list-fuel_kind").value(getCar(edit, context).idFuelKind());
    }

    /**
     * The two triggers take the date and organization from different sources: the loaded economics
     * document for a purchase document change, the live parent header for an economics document
     * change.
     */
    private void fillEconomicsDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.changedData().equals("id_purchase_doc")) {
            edit.field("pos_date").value(getEconomicsEventDoc(edit, context).documentDate());
            if (!edit.field("id_organization").value().hasValue()) {
                edit.field("id_organization").value(getEconomicsEventDoc(edit, context).idOrganization());
            }
        }
        if (edit.changedData().equals("id_economics_event_doc")) {
            EditControl parent = edit.getParentEditControl();
            edit.field("pos_date").value(parent.field("doc_date").value());
            if (!edit.field("id_organization").value().hasValue()) {
                edit.field("id_organization").value(parent.field("id_organization").value());
            }
            // The header's definition is copied only for the first position of the document and
            // only when the row has none yet.
            List<EconomicsEventPos> pos = getEconomicsEventDoc(edit, context).positions(context.manager);
            if (pos.size() == 0 && !edit.field("id_economics_event_def").value().hasValue()) {
                // Two definition ids are not copied, but economicsEventDefChanged still runs,
                // using whatever definition the row holds.
                if (parent.field("id_economics_event_def").value().asLong() != 8589934750L && parent.field("id_economics_event_def").value().asLong() != 8589934751L) {
                    edit.field("id_economics_event_def").value(parent.field("id_economics_event_def").value());
                }
                economicsEventDefChanged(edit, context);
            }
        }
    }

    /**
     * Rebuilds storehouse_places as a one-entry list holding the current place, replacing any
     * earlier list, then applies the storehouse's default completion flag.
     */
    private void fillStorehousePlace(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray array = new DestinyArray();

        DestinyMap row = new DestinyMap();
        row.setParam("id_storehouse_place", edit.value("id_storehouse_place"));
        array.add(row);

        edit.field("storehouse_places").value(array);

        setDefaultStoreCompl(edit, context);
    }

    /**
     * Tries storehouse, sale, purchase, economics, order sale and order purchase ids in that order
     * and returns the first match's values. The order differs from editChange, which checks sale
     * before storehouse. With no id an empty map is returned, so the price request then gets empty
     * place and date values.
     */
    private DestinyMap getDocumentMap(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_storehouse_doc").value().hasValue()) {
            return getStorehouseDoc(edit, context).getValues();
        } else if (edit.field("id_sale_doc").value().hasValue()) {
            return getSaleDoc(edit, context).getValues();
        } else if (edit.field("id_purchase_doc").value().hasValue()) {
            return getPurchaseDoc(edit, context).getValues();
        } else if (edit.field("id_economics_event_doc").value().hasValue()) {
            return getEconomicsEventDoc(edit, context).getValues();
        } else if (edit.field("id_order_sale_doc").value().hasValue()) {
            return getOrderSaleDoc(edit, context).getValues();
        } else if (edit.field("id_order_purchase_doc").value().hasValue()) {
            return getOrderPurchaseDoc(edit, context).getValues();
        } else {
            return new DestinyMap();
        }
    }

    /**
     * Uses the same priority as getDocumentMap, so the option name always matches the map sent
     * with it in the price request; with no document id it returns an empty string.
     */
    private String getDocumentOption(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_storehouse_doc").value().hasValue()) {
            return "storehouse_doc";
        } else if (edit.field("id_sale_doc").value().hasValue()) {
            return "sale_doc";
        } else if (edit.field("id_purchase_doc").value().hasValue()) {
            return "purchase_doc";
        } else if (edit.field("id_economics_event_doc").value().hasValue()) {
            return "economics_event_doc";
        } else if (edit.field("id_order_sale_doc").value().hasValue()) {
            return "order_sale_doc";
        } else if (edit.field("id_order_purchase_doc").value().hasValue()) {
            return "order_purchase_doc";
        } else {
            return "";
        }
    }

    /**
     * Chooses a storehouse place in steps. The document's own storehouse is used first; without
     * one, a business place supplies its default storehouse; with neither and no place on the row,
     * a fixed place id is used directly. Any storehouse found is then resolved to its top-level
     * place, and nothing is written when none is found.
     */
    private void fillStorehouseDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!edit.field("id_organization").value().hasValue()) {
            edit.field("id_organization").value(getStorehouseDoc(edit, context).idOrganization());
        }
        DestinyPrimitive idStorehouse = getStorehouseDoc(edit, context).idStorehouse();
        // An empty primitive marks "no place yet", so the lookup below runs unless the fixed id
        // was chosen.
        DestinyPrimitive idStorehousePlace = new DestinyPrimitive("");
        if (!idStorehouse.hasValue() && getStorehouseDoc(edit, context).idBusinessPlace().hasValue()) {
            idStorehouse = getStorehouseDoc(edit, context).businessPlace().idStorehouseDefault();
        } else if (!(idStorehouse.hasValue()) && !edit.field("id_storehouse_place").value().hasValue()) {
            idStorehousePlace = new DestinyPrimitive(8589934593L);
        }
        if (!idStorehousePlace.hasValue()) {
            idStorehousePlace = getStorehousePlaceForStorehouse(context, idStorehouse);
        }
        if (idStorehousePlace.hasValue()) {
            setStorehousePlace(edit, context, idStorehousePlace);
        }
    }

    /**
     * Sets the date, an organization if missing and the discount, then a storehouse place. A
     * business place on the document replaces the row's place with the top-level place of its
     * default storehouse; without one, a fixed place id is used only if the row has no place.
     */
    private void fillSaleDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        edit.field("pos_date").value(getSaleDoc(edit, context).documentDate());
        if (!edit.field("id_organization").value().hasValue()) {
            edit.field("id_organization").value(getSaleDoc(edit, context).idOrganization());
        }
        edit.field("discount").value(getSaleDocDiscount(edit, context));
        if (getSaleDoc(edit, context).idBusinessPlace().hasValue()) {
            DestinyPrimitive idStorehousePlace = getStorehousePlaceForStorehouse(context, getSaleDoc(edit, context).businessPlace().idStorehouseDefault());
            if (idStorehousePlace.hasValue()) {
                setStorehousePlace(edit, context, idStorehousePlace);
            }
        } else if (!edit.field("id_storehouse_place").value().hasValue()) {
            setStorehousePlace(edit, context, new DestinyPrimitive(8589934593L));
        }

    }

    /**
     * Prefers the percent discount from the price calculation, but when the generic price list
     * matched and gave no percent, falls back to the sale header or customer discount.
     */
    private DestinyPrimitive getGoodDiscount(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        CustomerPriceResult priceResult = getCustomerPriceResult(context, edit);

        if (priceResult.genericPriceListResult && !priceResult.getPercentDiscount().hasValue()) {
            return getSaleDocDiscount(edit, context);
        }

        return priceResult.getPercentDiscount();
    }

    /**
     * Reads the second discount level from the cached price result; no fallback is applied, so an
     * empty value clears additional_discount in setPriceForGood.
     */
    private DestinyPrimitive getAdditionalGoodDiscount(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        CustomerPriceResult priceResult = getCustomerPriceResult(context, edit);

        return priceResult.getAdditionalPercentDiscount();
    }

    /**
     * A customer discount typed on the parent header wins; otherwise the discount of the sale
     * document's customer is used. The method needs a parent edit control.
     */
    private DestinyPrimitive getSaleDocDiscount(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        EditField discountFromDoc = edit.getParentEditControl().field("customer_discount");

        if (discountFromDoc.value().hasValue()) {
            return discountFromDoc.value();
        }

        return getSaleDoc(edit, context).customer().discount();
    }

    /**
     * Same place logic as fillSaleDocData, but without any discount handling.
     */
    private void fillPurchaseDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        edit.field("pos_date").value(getPurchaseDoc(edit, context).documentDate());
        if (!edit.field("id_organization").value().hasValue()) {
            edit.field("id_organization").value(getPurchaseDoc(edit, context).idOrganization());
        }
        if (getPurchaseDoc(edit, context).idBusinessPlace().hasValue()) {
            DestinyPrimitive idStorehousePlace = getStorehousePlaceForStorehouse(context, getPurchaseDoc(edit, context).businessPlace().idStorehouseDefault());
            if (idStorehousePlace.hasValue()) {
                setStorehousePlace(edit, context, idStorehousePlace);
            }
        } else if (!edit.field("id_storehouse_place").value().hasValue()) {
            setStorehousePlace(edit, context, new DestinyPrimitive(8589934593L));
        }
    }

    /**
     * Writes id_storehouse_place directly instead of through setStorehousePlace, so
     * storehouse_places and store_compl are not refreshed here, and a document without a business
     * place leaves the place unchanged.
     */
    private void fillOrderPurchaseDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!edit.field("id_organization").value().hasValue()) {
            edit.field("id_organization").value(getOrderPurchaseDoc(edit, context).idOrganization());
        }
        if (getOrderPurchaseDoc(edit, context).idBusinessPlace().hasValue()) {
            DestinyPrimitive idStorehousePlace = getStorehousePlaceForStorehouse(context, getOrderPurchaseDoc(edit, context).businessPlace().idStorehouseDefault());
            if (idStorehousePlace.hasValue()) {
                edit.field("id_storehouse_place").value(idStorehousePlace);
            }
        }
    }

    /**
     * Parent header values are preferred over the stored order for incoterms and both logistic
     * places. Incoterms and the loading place are overwritten on every call, while the unloading
     * place is filled only when the row has none.
     */
    private void fillOrderSaleDocData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!edit.field("id_organization").value().hasValue()) {
            edit.field("id_organization").value(getOrderSaleDoc(edit, context).idOrganization());
        }
        edit.field("discount").value(getOrderSaleDoc(edit, context).customer().discount());
        if (getOrderSaleDoc(edit, context).idBusinessPlace().hasValue()) {
            DestinyPrimitive idStorehousePlace = getStorehousePlaceForStorehouse(context, getOrderSaleDoc(edit, context).businessPlace().idStorehouseDefault());
            if (idStorehousePlace.hasValue()) {
                edit.field("id_storehouse_place").value(idStorehousePlace);
            }
        }
        if(edit.getParentEditControl() != null && edit.getParentEditControl().value("id_sys_const_list-incoterms").hasValue())
        {
           edit.field("id_sys_const_list-incoterms").value(edit.getParentEditControl().value("id_sys_const_list-incoterms"));
        }
        else {
        edit.field("id_sys_const_list-incoterms").value(getOrderSaleDoc(edit, context).idIncoterms());
        }
        if (!edit.field("id_logistic_place-unloading").value().hasValue()) {
            if(edit.getParentEditControl() != null && edit.getParentEditControl().value("id_logistic_place-unloading").hasValue())
            {
            edit.field("id_logistic_place-unloading").value(edit.getParentEditControl().value("id_logistic_place-unloading"));
            }
            else {
            edit.field("id_logistic_place-unloading").value(getOrderSaleDoc(edit, context).idLogisticPlaceUnloading());
            }
        }
        if(edit.getParentEditControl() != null && edit.getParentEditControl().value("id_logistic_place-loading").hasValue()) {
            edit.field("id_logistic_place-loading").value(edit.getParentEditControl().value("id_logistic_place-loading"));
        }
        else {
             edit.field("id_logistic_place-loading").value(getOrderSaleDoc(edit, context).idLogisticPlaceLoading());
        }
    }

    /**
     * Returns the id of the storehouse place that belongs to the given storehouse and has no
     * parent place (0 or null), i.e. its top-level place; the id is formatted as a long SQL
     * literal.
     */
    private DestinyPrimitive getStorehousePlaceForStorehouse(DestinyUserContext context, DestinyPrimitive idStorehouse) throws DestinyGlobalException
    {
        return SQLUtils.getOneSQLValueSelect(context, "id", "storehouse_place main", "main", "main.id_storehouse = " + idStorehouse.asSQLString(SQLDataType.LONG) + " and (main.id_storehouse_place=0 or main.id_storehouse_place is null)");
    }
    /**
     * On the document-changed signal the good and its name are kept, so only discounts and prices
     * are redone; on a real good item change both are copied from the item first.
     */
    private void fillGoodItemDate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!"_document_changed_recalculate_discount".equalsIgnoreCase(edit.changedData())) {
            edit.field("id_good").value(getGoodItem(edit, context).idGood());
            edit.field("good_name").value(getGoodItem(edit, context).invoiceName());
        }
        // Resets _pos_info to an empty value on every call, before pricing.
        edit.field("_pos_info").value(new DestinyPrimitive(""));
        if (edit.field("id_good_item").value().hasValue() || edit.field("id_good").value().hasValue()) {
            setPriceForGood(context, edit);
        }
        // fillGoodDate comes after pricing, so the VAT rate and unit copied from the good do not
        // feed into this price calculation.
        if (!"_document_changed_recalculate_discount".equalsIgnoreCase(edit.changedData())) {
            fillGoodDate(edit, context);
        }
    }

    /**
     * When neither the good item nor its good locks discounts, both discount levels come from the
     * price result, with clear(true) called whenever a level has no value and clear(false)
     * otherwise. A lock on either forces both levels to 0 with clear(true). The price result is
     * then applied to the row in either case.
     */
    private void setPriceForGood(DestinyUserContext context, EditControl edit) throws DestinyGlobalException {
        GoodItem goodItem = getGoodItem(edit, context);

        if (!goodItem.discountLock().asBoolean() && !goodItem.good().discountLock().asBoolean()) {

            DestinyPrimitive goodDiscount = getGoodDiscount(edit, context);
            if (!goodDiscount.hasValue()) {
                edit.field("discount").clear(true);
            } else {
                edit.field("discount").clear(false);
            }
            edit.field("discount").value(goodDiscount);

            DestinyPrimitive additionalGoodDiscount = getAdditionalGoodDiscount(edit, context);
            if (!additionalGoodDiscount.hasValue()) {
                edit.field("additional_discount").clear(true);
            } else {
                edit.field("additional_discount").clear(false);
            }
            edit.field("additional_discount").value(additionalGoodDiscount);
        } else {
            edit.field("discount").value(new DestinyPrimitive(0));
            edit.field("discount").clear(true);

            edit.field("additional_discount").value(new DestinyPrimitive(0));
            edit.field("additional_discount").clear(true);
        }
        CustomerPriceResult priceResult = getCustomerPriceResult(context, edit);
        priceResult.applyToSalePosEditControl(edit);
    }

    /**
     * Sets the VAT rate through setIdVatRate so that vat_rate is refreshed only if the id actually
     * changes; the good's invoice name is copied only when the row has no name yet.
     */
    private void fillGoodDate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        setIdVatRate(getGood(edit, context).idVatRate(), edit, context);
        edit.field("id_measure_unit").value(getGood(edit, context).idMeasureUnit());
        if (!edit.field("good_name").value().hasValue()) {
            edit.field("good_name").value(getGood(edit, context).invoiceName());
        }
        edit.field("id_sys_const_list-vat_sale_time").value(getGood(edit, context).idVatSaleTime());
    }

    /**
     * Comparing ids as longs avoids reloading the rate when it is unchanged; the new id must be
     * written before fillVatRateData, which reads it back from the row.
     */
    private void setIdVatRate(DestinyPrimitive idVatRate, EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_vat_rate").value().asLong() != idVatRate.asLong()) {
            edit.field("id_vat_rate").value(idVatRate);
            fillVatRateData(edit, context);
        }
    }

    /**
     * Copies the rate value of the record whose id is currently in id_vat_rate.
     */
    private void fillVatRateData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        edit.field("vat_rate").value(getVatRate(edit, context).value());
    }

    /**
     * Copies the definition's VAT rate and name. A positive fixed-asset id is copied into the row
     * unless it is one of two listed ids, which clear the field just like a zero or negative id.
     */
    private void economicsEventDefChanged(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        setIdVatRate(getEconomicsEventDef(edit, context).idVatRate(), edit, context);
        edit.field("event_description").value(getEconomicsEventDef(edit, context).name());
        long idFixedAssetType = getEconomicsEventDef(edit, context).idFixedAsset().asLong();
        if (idFixedAssetType > 0) {
            if (idFixedAssetType == 8589934611L) {
                edit.field("id_sys_const_list-fixed_asset_def_type").clear(true);
            } else {
                if (idFixedAssetType == 8589935615L) {
                    edit.field("id_sys_const_list-fixed_asset_def_type").clear(true);
                } else {
                    edit.field("id_sys_const_list-fixed_asset_def_type").value(idFixedAssetType);
                }
            }
        } else {
            edit.field("id_sys_const_list-fixed_asset_def_type").clear(true);
        }
    }

    /**
     * Each guard returns without touching net_price: no second-generation storehouse, a _before
     * entry in the data, a price already set while the good item did not change, or no good item.
     * The live state of the place as of today is tried first, then the good item's general last
     * purchase price.
     */
    private void setLastPurchasePrice(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!Storehouse.hasStorehouseVer2(context)) {
            return;
        }
        if (edit.getData().hasParameter("_before")) {
            return;
        }
        if (!edit.changedData().equals("id_good_item") && edit.field("net_price").value().hasValue()) {
            return;
        }
        if (!edit.field("id_good_item").value().hasValue()) {
            return;
        }
        if (edit.field("id_storehouse_place").value().hasValue()) {

            LiveStorehouseStateResult state = LiveStorehouseStateHandler.getState(context, edit.field("id_good_item").value(), edit.field("id_storehouse_place").value(), new DestinyPrimitive(DateTimeUtils2.today()), true);

            edit.field("net_price").value(state.getLastPurchasePrice());
            if (edit.field("net_price").value().hasValue()) {
                return;
            }
        }
        edit.field("net_price").value(GoodItem.getLastPurchasePrice(context, edit.field("id_good_item").value()));
    }

    /**
     * Negative quantities get a zero margin. A zero net value leaves the margin untouched.
     * Otherwise margin = net value minus estimated purchase value, so net 100 against purchase 120
     * gives -20, which also sets a warning on net_value; the warning appears only when the margin
     * actually changed.
     */
    private void checkMarginPositive(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("quantity").value().asDD().lessThan(DestinyDecimal.ZERO)) {
            edit.field("est_margin").value(DestinyDecimal.ZERO);
            return;
        }
        DestinyDecimal margin = edit.field("est_margin").value().asDD();
        DestinyDecimal newMargin;
        DestinyDecimal netValue = getFinalValue(edit, "net_value");
        if (netValue.isDifferent(0)) {
            newMargin = netValue.subtract(getFinalValue(edit, "est_purchase_value"));
            if (!newMargin.isEqual(margin)) {

                edit.field("est_margin").value(newMargin);

                if (newMargin.lessThan(DestinyDecimal.ZERO)) {
                    edit.field("net_value").info("Ostrzeżenie przed sprzedażą z ujemną marżą!");
                }
            }
        }
    }

    /**
     * The three fields whose change can move stock, used to decide whether a storehouse check is
     * worth running.
     */
    private boolean changedStorehouseStateField(EditControl edit) {
        return "id_good".equals(edit.changedData()) || "quantity".equals(edit.changedData()) || "id_good_item".equals(edit.changedData());
    }

    /**
     * Builds the storehouse view from the option name and raw row data, using actContext, so
     * editChange must have set the context first.
     */
    private StorehouseOption getRowAsStorehouseOption(EditControl editControl) throws DestinyGlobalException {
        return StorehouseOptionFactory.getStorehouseOption(editControl.getOption().name().asString(), editControl.getData(), actContext.getDataProvider().getExecutor(), actContext.manager);
    }

    /**
     * Runs only for quantity, good item or place changes with both a place and a good item
     * present. The estimated purchase value comes from the live outgoing state, falling back to
     * the delivery-out valuation of the wanted quantity on the storehouse date when that value is
     * zero. Wanting 10 when 8 are available after reservations shows the stock message, and the
     * lock setting also calls clear(true) on quantity.
     */
    private void checkStorehouseState(EditControl edit, DestinyUserContext context, DestinyDecimal outQuantity) throws DestinyGlobalException {
        if (!Storehouse.hasStorehouseVer2(context)) {
            return;
        }
        if (!(edit.changedData().equals("quantity") || edit.changedData().equals("id_good_item") || edit.changedData().equals("id_storehouse_place"))) {
            return;
        }
        if (!edit.field("id_storehouse_place").value().hasValue()) {
            return;
        }
        if (!edit.field("id_good_item").value().hasValue()) {
            return;
        }
        DestinyDecimal qntWanted = edit.field("quantity").value().asDD();
        LiveStorehouseStateResult state = LiveStorehouseStateHandler.getStateForOutcome(context, edit.field("id_good_item").value(), edit.field("id_storehouse_place").value(), edit.getOption().id(), edit.idSysRow(), true);
        DestinyDecimal qnt = state.sumQuantity();
        DestinyDecimal qntAva = state.sumQuantityAvaible();
        DestinyDecimal purchValue = state.sumPurchaseValue();

        if (purchValue.isEqual(DestinyDecimal.ZERO)) {
            StorehouseOption optionAsStorehouseOption = getRowAsStorehouseOption(edit);
            LiveDeliveryOuStateResult outlResult = LiveDeliveryOutStateHandler.getByGood(edit.field("id_good_item").value(), edit.field("id_storehouse_place").value(), qntWanted.toPrimitive(), optionAsStorehouseOption.getStorehouseDate(), null, context);
            purchValue = outlResult.sumOutcomeValue();
        }
        edit.field("est_purchase_value").value(purchValue);

        if (qntWanted.biggerThan(qntAva)) {
            if (context.manager.getConfiguration().getParam(SysConfigUtils.LOCK_NO_STATE_SALE).value().asBoolean()) {
                edit.field("quantity").info("Próba sprzedania towaru poniżej stanu magazynowego.\n Dostępny stan na magazynie: " + qnt.toCurrencyString() + "\nDostępny stan po uwzględnieniu rezerwacji: " + qntAva.toCurrencyString());
                edit.field("quantity").clear(true);
            } else {
                edit.field("quantity").info("Próba sprzedania towaru poniżej stanu magazynowego.\n Dostępny stan na magazynie: " + qnt.toCurrencyString() + "\nDostępny stan po uwzględnieniu rezerwacji: " + qntAva.toCurrencyString());
            }
        }
    }

    /**
     * Fills two bonus values only when the configuration flag is on and the row is a sale position
     * with a good. A percent bonus takes precedence: net 200 at 5 gives 200 × 5 = 1000.00, then /
     * 100 = 10.00. Otherwise a per-unit bonus applies: quantity 3 × 2.50 = 7.50. With neither, the
     * bonus is 0.
     */
    private void countAddValues(EditControl edit, Document document, DestinyUserContext context) throws DestinyGlobalException {
        if (context.getDataProvider().getManager().getConfiguration().getParam(8589934643L).value().asBoolean()) {
            if (!(edit.field("id_good").value().hasValue() && edit.field("id_sale_doc").value().hasValue())) {
                return;
            }
            // A fresh Good is loaded here instead of the cached one, so this runs independently of
            // getGood.
            Good good = new Good(null, context.getDataProvider().getExecutor());
            good.getById(edit.field("id_good").value());
            DestinyDecimal value = DestinyDecimal.ZERO;
            if (good.bonusPercent1().hasValue()) {
                value = edit.field("net_value").value().asDD().multiply(good.bonusPercent1().asDD(), 2).divide(DestinyDecimal.HUNDRED, 2);
            } else if (good.bonusValue1().hasValue()) {
                value = edit.field("quantity").value().asDD().multiply(good.bonusValue1().asDD(), 2);
            }
            edit.field("bonus_value1").value(value);
            value = DestinyDecimal.ZERO;
            if (good.bonusPercent2().hasValue()) {
                value = edit.field("net_value").value().asDD().multiply(good.bonusPercent2().asDD(), 2).divide(DestinyDecimal.HUNDRED, 2);
            } else if (good.bonusValue2().hasValue()) {
                value = edit.field("quantity").value().asDD().multiply(good.bonusValue2().asDD(), 2);
            }
            edit.field("bonus_value2").value(value);

        }
    }

    private DestinyDecimal getFinalValue(EditControl editPos, String fieldname) throws DestinyGlobalException {
        return editPos.getFinalValue(fieldname);
    }

    private void setFinalValue(EditControl editPos, String fieldname, DestinyDecimal value) throws DestinyGlobalException {
        editPos.setFinalValue(fieldname, value);
    }

    /**
     * Also counts a quantity that was nonzero before this edit, so changing 5 to 0 still
     * recomputes the totals down to zero instead of keeping stale values.
     */
    private boolean quantityIsNotZero(EditControl editPos) throws DestinyGlobalException {
        if (!getFinalValue(editPos, "quantity").isEqualZero()) {
            return true;
        }
        DestinyPrimitive before = editPos.getBeforeValue("quantity");
        if (before != null && !before.asDD().isEqualZero()) {
            return true;
        }
        return false;
    }
    
    /**
     * A forced vat_value wins; otherwise VAT is extracted from the gross total at scale 2.
     */
    private DestinyDecimal getGrossVatCount(EditControl editPos) throws DestinyGlobalException {
        if(editPos.field("vat_value").isForcedValue("vat_value")) return editPos.field("vat_value").value().asDD();
        return MathCurrencyUtils.grossVatCount(getFinalValue(editPos, "tot_value"), getFinalValue(editPos, "vat_rate"), 2);
    }
    
    /**
     * Same forced-value rule, with VAT computed on top of the net value.
     */
    private DestinyDecimal getNetVatCount(EditControl editPos) throws DestinyGlobalException {
        if(editPos.field("vat_value").isForcedValue("vat_value")) return editPos.field("vat_value").value().asDD();
        return MathCurrencyUtils.netVatCount(getFinalValue(editPos, "net_value"), getFinalValue(editPos, "vat_rate"), 2);
    }

    /**
     * Returns a fraction, not a percent, and compounds the two levels: 10 and 5 give 0.10 + 0.90 ×
     * 0.05 = 0.145. If only one level is nonzero, that level alone is returned, e.g. 0 and 5 give
     * 0.0500.
     */
    private DestinyDecimal getTotalDiscount(EditControl editControl) throws DestinyGlobalException {
        DestinyDecimal baseDiscount = getFinalValue(editControl, "discount").divide(new DestinyDecimal(100), 4);
        if (editControl.getFinalValue("additional_discount").isEqualZero()) {
            return baseDiscount;
        }
        if (editControl.getFinalValue("discount").isEqualZero()) {
            return getFinalValue(editControl, "additional_discount").divide(new DestinyDecimal(100), 4);
        }
        DestinyDecimal additionalDiscount = getFinalValue(editControl, "additional_discount").divide(new DestinyDecimal(100), 4);
        DestinyDecimal oneSubDisctount = DestinyDecimal.ONE.subtract(baseDiscount);
        return baseDiscount.add(oneSubDisctount.multiply(additionalDiscount, 4));
    }

    /**
     * Przelicza wartość pozycji
     *
     */
    public void countPositionDoc(EditControl editPos, DestinyUserContext context, Document document) throws DestinyGlobalException {

        // Runs first so that any VAT rate forced by EU, export, note or farmer rules is in place
        // before values are computed.
        setSpecialVatRate(editPos, context);
        int pricePrecision = 4;

        setStorehouse(editPos, document);

        // Gross mode comes from the parent header's gross_doc when a parent exists, otherwise from
        // the resolved documentMap; with neither, prices are treated as net.
        boolean fromNet = true;

        if (editPos.hasParentEditControl()) {

            fromNet = !editPos.getParentEditControl().field("gross_doc").value().asBoolean();

        } else if (document != null) {

            fromNet = !documentMap.getValues().getParam("gross_doc").asPrimitive().asBoolean();

        }

        // Read before the clamp below; the variable is replaced by the compound fraction from
        // getTotalDiscount before any later use.
        DestinyDecimal discount = getFinalValue(editPos, "discount");

        // Uses the scale of the current or previous price, whichever is larger, kept between 4 and
        // 10: 12.5 gives 4 and 0.123456 gives 6.
        if (fromNet) {
            pricePrecision = editPos.field("net_price").value().asDD().getScale();
            if (editPos.getBeforeValue("net_price") != null && editPos.getBeforeValue("net_price").asDD().getScale() > pricePrecision) {
                pricePrecision = editPos.getBeforeValue("net_price").asDD().getScale();
            }
            if (pricePrecision > 10){
                pricePrecision = 10;
            }
            if (pricePrecision < 4) {
                pricePrecision = 4;
            }
        } else {

            pricePrecision = editPos.field("tot_price").value().asDD().getScale();
            if (editPos.getBeforeValue("tot_price") != null && editPos.getBeforeValue("tot_price").asDD().getScale() > pricePrecision) {
                pricePrecision = editPos.getBeforeValue("tot_price").asDD().getScale();
            }
            if (pricePrecision > 10){
                pricePrecision = 10;
            }
            if (pricePrecision < 4) {
                pricePrecision = 4;
            }
        }

        // Jezeli dokument jest fiskalny to wszystkie ceny musza byc w groszach
        if (document != null && document.getDocumentType(actContext.manager).fiscalRequired().asBoolean()) {
            // Fiscal documents override the precision computed above with 2 decimal places.
            pricePrecision = 2;
        }

        if (editPos.getOption() != null && (editPos.getOption().name().asString().equals("sale_pos") || editPos.getOption().name().asString().equals("order_sale_pos"))
                && actContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == 1011515L) {
            // One company id forces 2 decimal places for sale and order sale positions,
            // independent of the document type.
            pricePrecision = 2;
        }

        // Keeps the stored percent within 0 to 99, so the discount fraction stays below 1 and
        // oneSubDiscount never becomes zero.
        if (discount.biggerThan(new DestinyDecimal(99))) {
            setFinalValue(editPos, "discount", new DestinyDecimal(99));
        }
        if (discount.lessThan(DestinyDecimal.ZERO)) {
            setFinalValue(editPos, "discount", DestinyDecimal.ZERO);
        }
        discount = getTotalDiscount(editPos);

        // Multiplier for prices after discount: a total discount of 0.145 gives 0.855.
        DestinyDecimal oneSubDiscount = DestinyDecimal.ONE.subtract(discount);

        boolean isEconomicsEvent = document instanceof EconomicsEventDoc;
        
        // Economics event documents are excluded, so only other documents of a no-VAT company take
        // the no-VAT branch.
        boolean noVatCompany = DocumentUtils.isNoVatCompany(document, actContext.getDataProvider().getExecutor()) && !isEconomicsEvent;

        // Bills and no-VAT companies get the fixed VAT id and zero VAT, so net and gross fields
        // are kept equal here.
        if (document != null
                && (DocumentUtils.isSaleBill(document)
                || DocumentUtils.isPurchaseBill(document)
                || noVatCompany)) {

            setIdVatRate(new DestinyPrimitive(8589934600L), editPos, actContext);
            editPos.field("vat_value").value(DestinyDecimal.ZERO);

            if ("net_value".equals(editPos.changedData())) {
                setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value"));
            }
            if ("net_price".equals(editPos.changedData())) {

                setFinalValue(editPos, "tot_price", getFinalValue(editPos, "net_price"));
            }
            if ("tot_value".equals(editPos.changedData())) {
                setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value"));
                if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                    // Works back from the total: tot_value 85.50 over quantity 10 gives 8.5500;
                    // with a discount of 0.145 the list price becomes 8.5500 / 0.855 = 10.0000.
                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount);
                        setFinalValue(editPos, "net_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                        setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                }
                // A near-zero leftover price is replaced by exactly zero in both price fields.
                if (DestinyDecimal.isABit(editPos.field("net_price").value().asDD())) {
                    editPos.field("net_price").value(DestinyDecimal.ZERO);
                    editPos.field("tot_price").value(DestinyDecimal.ZERO);
                }
            }
            if ("quantity".equals(editPos.changedData())
                    || discountChanged(editPos)
                    || "_document_changed_recalculate_discount".equalsIgnoreCase(editPos.changedData())
                    || totPriceChanging(editPos)
                    || "tot_value".equals(editPos.changedData())
                    || "net_price".equals(editPos.changedData())) {

                // Recomputes both totals from the gross price after discount, rounded to 2 places;
                // quantityIsNotZero lets a quantity changed to zero still zero the totals.
                DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_price").multiply(oneSubDiscount, pricePrecision);
                if (quantityIsNotZero(editPos)) {
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                }
            }

        } else if ("vat_value".equals(editPos.changedData())) {
            if (fromNet) {
                setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
            } else {
                setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
            }
        } else {

            if (fromNet) {
                
                // A gross price edit in net mode derives net_price by removing the VAT contained
                // in the gross price, at price precision.
                if (totPriceChanging(editPos)) {
                    setFinalValue(editPos, "net_price", getFinalValue(editPos, "tot_price").subtract(MathCurrencyUtils.grossVatCount(getFinalValue(editPos, "tot_price"), getFinalValue(editPos, "vat_rate"), pricePrecision)));
                }
                // Derives net_value from the total through getGrossVatCount, so a forced VAT
                // amount is subtracted as it stands.
                if ("tot_value".equals(editPos.changedData())) {
                    setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getGrossVatCount(editPos)));
                    if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                        DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                        if (discount.isEqualZero()) {
                            setFinalValue(editPos, "net_price", priceAfterDiscount);
                        } else {
                            setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                        }
                        // Adjustment rows on purchase documents with a nonzero quantity get a zero
                        // net price; on other documents only a near-zero price is zeroed.
                        if (isAdjustPos(editPos)) {
                            if (editPos.field("id_purchase_doc").value().hasValue()) {
                                if (!editPos.field("quantity").value().isZero()) {
                                    editPos.field("net_price").value(DestinyDecimal.ZERO);
                                }
                            } else if (DestinyDecimal.isABit(editPos.field("net_price").value().asDD())) {
                                editPos.field("net_price").value(DestinyDecimal.ZERO);
                            }
                        }
                    }
                }
                // Back-calculates the list price from the net value: net 34.20, quantity 4 and
                // discount 0.145 give 8.5500 / 0.855 = 10.0000.
                if ("net_value".equals(editPos.changedData()) && !getFinalValue(editPos, "quantity").isEqualZero()) {

                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);

                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "net_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "net_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                    if (isAdjustPos(editPos)) {
                        if (editPos.field("id_purchase_doc").value().hasValue()) {
                            if (!editPos.field("quantity").value().isZero()) {
                                editPos.field("net_price").value(DestinyDecimal.ZERO);
                            }
                        } else if (DestinyDecimal.isABit(editPos.field("net_price").value().asDD())) {
                            editPos.field("net_price").value(DestinyDecimal.ZERO);
                        }
                    }
                }
                // Forward recalculation for every price-relevant change: gross price from net
                // price, price after discount, then totals. A net price of 10 with discount 0.145
                // becomes 8.5500, and quantity 4 gives a net value of 34.20 before VAT is added.
                if ("quantity".equals(editPos.changedData())
                        || "net_price".equals(editPos.changedData())
                        || totPriceChanging(editPos)
                        || "tot_value".equals(editPos.changedData())
                        || "_document_changed_recalculate_discount".equalsIgnoreCase(editPos.changedData())
                        || "net_value".equals(editPos.changedData())
                        || "id_vat_rate".equals(editPos.changedData())
                        || "id_good".equals(editPos.changedData())
                        || discountChanged(editPos)
                        || "id_good_item".equals(editPos.changedData())) {
                    setFinalValue(editPos, "tot_price", getFinalValue(editPos, "net_price").add(MathCurrencyUtils.netVatCount(getFinalValue(editPos, "net_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));

                    DestinyDecimal priceAfterDiscount = calculatePriceAfterDiscount(editPos, oneSubDiscount, pricePrecision);
  
                    setFinalValue(editPos, "price_after_discount", priceAfterDiscount);
                    setFinalValue(editPos, "tot_price_after_discount", priceAfterDiscount.add(MathCurrencyUtils.netVatCount(getFinalValue(editPos, "price_after_discount"),
                            editPos.field("vat_rate").value().asDD(), 2)));
                    
                    // Totals are rebuilt from the quantity when it is, or just was, nonzero.
                    if (quantityIsNotZero(editPos)) {
                        setFinalValue(editPos, "net_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                        setFinalValue(editPos, "vat_value", MathCurrencyUtils.netVatCount(getFinalValue(editPos, "net_value"), editPos.field("vat_rate").value().asDD(), 2));
                        setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
                    } else {
                        setFinalValue(editPos, "vat_value", MathCurrencyUtils.netVatCount(getFinalValue(editPos, "net_value"), editPos.field("vat_rate").value().asDD(), 2));
                        setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getFinalValue(editPos, "vat_value")));
                    }
                }
            } else {
                if ("net_price".equals(editPos.changedData())) {
                    setFinalValue(editPos, "tot_price", getFinalValue(editPos, "net_price").add(MathCurrencyUtils.netVatCount(getFinalValue(editPos, "net_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));
                }
                if ("net_value".equals(editPos.changedData())) {
                    // Uses getNetVatCount, so a forced VAT amount is added unchanged instead of
                    // being recomputed.
                    setFinalValue(editPos, "tot_value", getFinalValue(editPos, "net_value").add(getNetVatCount(editPos)));
                    if (!getFinalValue(editPos, "quantity").isEqualZero()) {
                        DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                        if (discount.isEqualZero()) {
                            setFinalValue(editPos, "tot_price", priceAfterDiscount);
                        } else {
                            setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                        }
                        // Same adjustment rule as in net mode, applied to tot_price.
                        if (isAdjustPos(editPos)) {
                            if (editPos.field("id_purchase_doc").value().hasValue()) {
                                if (!editPos.field("quantity").value().isZero()) {
                                    editPos.field("tot_price").value(DestinyDecimal.ZERO);
                                }
                            } else if (DestinyDecimal.isABit(editPos.field("tot_price").value().asDD())) {
                                editPos.field("tot_price").value(DestinyDecimal.ZERO);
                            }
                        }
                    }
                }
                if ("tot_value".equals(editPos.changedData()) && !getFinalValue(editPos, "quantity").isEqualZero()) {
                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_value").divide(getFinalValue(editPos, "quantity"), pricePrecision);
                    if (discount.isEqualZero()) {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount);
                    } else {
                        setFinalValue(editPos, "tot_price", priceAfterDiscount.divide(oneSubDiscount, pricePrecision));
                    }
                    if (isAdjustPos(editPos)) {
                        if (editPos.field("id_purchase_doc").value().hasValue()) {
                            if (!editPos.field("quantity").value().isZero()) {
                                editPos.field("tot_price").value(DestinyDecimal.ZERO);
                            }
                        } else if (DestinyDecimal.isABit(editPos.field("tot_price").value().asDD())) {
                            editPos.field("tot_price").value(DestinyDecimal.ZERO);
                        }
                    }
                }
                if ("quantity".equals(editPos.changedData())
                        || "net_price".equals(editPos.changedData())
                        || totPriceChanging(editPos)
                        || "tot_value".equals(editPos.changedData())
                        || "_document_changed_recalculate_discount".equalsIgnoreCase(editPos.changedData())
                        || "net_value".equals(editPos.changedData())
                        || "id_vat_rate".equals(editPos.changedData())
                        || "id_good".equals(editPos.changedData())
                        || discountChanged(editPos)
                        || "id_good_item".equals(editPos.changedData())) {

                    // Net price, price after discount and totals are all derived from the gross
                    // price; VAT is extracted from the gross total, and net value is gross minus
                    // VAT.
                    setFinalValue(editPos, "net_price", getFinalValue(editPos, "tot_price").subtract(MathCurrencyUtils.grossVatCount(getFinalValue(editPos, "tot_price"), editPos.field("vat_rate").value().asDD(), pricePrecision)));

                    DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "tot_price").multiply(oneSubDiscount, pricePrecision);
                    setFinalValue(editPos, "tot_price_after_discount", priceAfterDiscount);
                    setFinalValue(editPos, "price_after_discount", getFinalValue(editPos, "tot_price_after_discount").subtract(
                            MathCurrencyUtils.grossVatCount(priceAfterDiscount, editPos.field("vat_rate").value().asDD(), 2)));
                    if (quantityIsNotZero(editPos)) {
                        setFinalValue(editPos, "tot_value", getFinalValue(editPos, "quantity").multiply(priceAfterDiscount, 2));
                        setFinalValue(editPos, "vat_value", MathCurrencyUtils.grossVatCount(getFinalValue(editPos, "tot_value"), editPos.field("vat_rate").value().asDD(), 2));
                        setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
                    } else {
                        setFinalValue(editPos, "vat_value", MathCurrencyUtils.grossVatCount(getFinalValue(editPos, "tot_value"), editPos.field("vat_rate").value().asDD(), 2));
                        setFinalValue(editPos, "net_value", getFinalValue(editPos, "tot_value").subtract(getFinalValue(editPos, "vat_value")));
                    }
                }
            }
        }
    }
    
    /**
     * Net price times the discount multiplier, rounded to the price precision, e.g. 10.0000 ×
     * 0.855 = 8.5500.
     */
    private DestinyDecimal calculatePriceAfterDiscount(EditControl editPos, DestinyDecimal oneSubDiscount, int pricePrecision) throws DestinyGlobalException {
        DestinyDecimal priceAfterDiscount = getFinalValue(editPos, "net_price").multiply(oneSubDiscount, pricePrecision);
        return priceAfterDiscount;
    }

    /**
     * Rebuilds storehouse_places from the current place; with no place the existing list is left
     * as it is.
     */
    private void setStorehouse(EditControl editPos, Document document) throws DestinyGlobalException {

        if (editPos.value("id_storehouse_place").hasValue()) {
            DestinyArray array = new DestinyArray();
            DestinyMap row = new DestinyMap();
            row.setParam("id_storehouse_place", editPos.value("id_storehouse_place"));
            array.add(row);
            editPos.field("storehouse_places").value(array);
        }
    }

    /**
     * Writing the place id first matters, because fillStorehousePlace reads it back to build the
     * list and the completion default.
     */
    private void setStorehousePlace(EditControl edit, DestinyUserContext context, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException
    {
        edit.field("id_storehouse_place").value(idStorehousePlace);
        fillStorehousePlace(edit, context);
    }
    
    /**
     * True for either discount level, so editing the additional discount triggers the same
     * recalculation as the main one.
     */
    private boolean discountChanged(EditControl edit) {

        return "discount".equals(edit.changedData()) || "additional_discount".equals(edit.changedData());
    }

    /**
     * Applies only to purchase_pos and sale_pos rows that have a place. It loads the place and
     * then its storehouse; two default ids set store_compl to true, a third sets it to false, and
     * any other id leaves the field unchanged.
     */
    private void setDefaultStoreCompl(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!edit.field("id_storehouse_place").value().hasValue()) {
            return;
        }
        String optionName = edit.getOption().name().asString();
        if (!(optionName.equalsIgnoreCase("purchase_pos") || optionName.equalsIgnoreCase("sale_pos"))) {
            return;
        }
        StorehousePlace storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
        storehousePlace.get(edit.field("id_storehouse_place").value());
        Storehouse storehouse = new Storehouse(null, context.getDataProvider().getExecutor());
        storehouse.get(storehousePlace.idStorehouse());
        if (optionName.equalsIgnoreCase("purchase_pos")) {
            if (storehouse.idDefaultStoreComplPurch().asLong() == 8589935594L || storehouse.idDefaultStoreComplPurch().asLong() == 8589935601L) {
                edit.field("store_compl").value(new DestinyPrimitive(true));
            } else if (storehouse.idDefaultStoreComplPurch().asLong() == 8589935593L) {
                edit.field("store_compl").value(new DestinyPrimitive(false));
            }
        } else if (optionName.equalsIgnoreCase("sale_pos")) {
            if (storehouse.idDefaultStoreComplSale().asLong() == 8589935594L || storehouse.idDefaultStoreComplSale().asLong() == 8589935601L) {
                edit.field("store_compl").value(new DestinyPrimitive(true));
            } else if (storehouse.idDefaultStoreComplSale().asLong() == 8589935593L) {
                edit.field("store_compl").value(new DestinyPrimitive(false));
            }
        }
    }

    /**
     * Limits the special VAT rules to edits of the good, good item or economics event, so a rate
     * chosen by hand is not overwritten on other changes.
     */
    private boolean changeGoodOrEvent(EditControl edit) {
        return edit.changedData().equals("id_good") || edit.changedData().equals("id_good_item") || edit.changedData().equals("id_economics_event_def") || edit.changedData().equals("id_economics_event_doc");
    }

    /**
     * An event definition takes precedence over the good; with neither present the kind is 0.
     */
    private long getForeignGoodKindSale(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_economics_event_def").value().hasValue()) {
            return getEconomicsEventDef(edit, context).idServiceForeignKind().asLong();
        }
        if (edit.field("id_good").value().hasValue()) {
            return getGood(edit, context).idServiceForeignKind().asLong();
        }
        return 0;
    }

    /**
     * Any good yields the fixed kind 8589935199, which setSpecialVatRate maps to rate id
     * 8589934598; only event definitions supply other kinds.
     */
    private long getForeignGoodKindPurchase(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_economics_event_def").value().hasValue()) {
            return getEconomicsEventDef(edit, context).idserviceImport().asLong();
        }
        if (edit.field("id_good").value().hasValue()) {
            return 8589935199L;
        }
        return 0;
    }

    /**
     * Returns 0 when the row has no good, which setSpecialVatRate treats as "no good type".
     */
    private long getGoodType(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.field("id_good").value().hasValue()) {
            return getGood(edit, context).idGoodType().asLong();
        }
        return 0;
    }

    /**
     * Requires a foreign EU VAT payer and a document type that is a sale invoice or can be issued
     * without VAT.
     */
    private boolean isSaleUE(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        boolean result = getCustomer(edit, context).isForeignVatEUPayer();
        if (result) {
            long idDocumentTpye = edit.getParentEditControl().field("id_document_type").value().asLong();
            result = idDocumentTpye == DocumentType.SALE_INVOICE.longValue() || DocumentType.saleDocumentCanBeNoVat(idDocumentTpye);
        }
        return result;
    }

    /**
     * Prefers the header's customer place when one is set, otherwise the main customer, then
     * requires one of the purchase document types.
     */
    private boolean isPurchaseUE(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        boolean result = false;
        if (getCustomerPlace(edit, context) != null) {
            result = getCustomerPlace(edit, context).isForeignVatEUPayer();
        } else {
            result = getCustomer(edit, context).isForeignVatEUPayer();
        }
        if (result) {
            long idDocumentTpye = edit.getParentEditControl().field("id_document_type").value().asLong();
            result = idDocumentTpye == 8589934596L || DocumentType.purchaseDocumentCanBeNoVat(idDocumentTpye);
        }
        return result;
    }

    /**
     * The rules run in order and later ones overwrite earlier ones: EU/export sales, EU/import
     * purchases, notes, farmer documents and finally the VAT sale time, which therefore always has
     * the last word.
     */
    private void setSpecialVatRate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        long idDocumentTpye = edit.getParentEditControl().field("id_document_type").value().asLong();

        // Kind 8589935111 and a missing good type both leave the current rate unchanged; any other
        // good type is mapped to one of two rate ids.
        if ((isSaleUE(edit, context) || isExport(edit, context)) && changeGoodOrEvent(edit)) {
            long idServiceKind = getForeignGoodKindSale(edit, context);
            if (idServiceKind == 8589935110L) {
                setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
            } else if (idServiceKind == 8589935112L) {
                setIdVatRate(new DestinyPrimitive(8589934598L), edit, context);
            } else if (idServiceKind != 8589935111L) {
                long idGoodType = getGoodType(edit, context);
                if (idGoodType == 8589934674L) {
                    setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
                } else if (idGoodType != 0L) {
                    setIdVatRate(new DestinyPrimitive(8589934598L), edit, context);
                }
            }

        }
        // With no event definition, a good maps to 8589935199 and thus rate 8589934598. With
        // neither, the good type is 0, so the current rate is kept if it is one of the two ids and
        // otherwise set to 8589934600.
        if ((isPurchaseUE(edit, context) || isImport(edit, context)) && changeGoodOrEvent(edit)) {
            long idServiceKind = getForeignGoodKindPurchase(edit, context);
            if (idServiceKind == 8589935197L) {
                setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
            } else if (idServiceKind == 8589935198L) {
                setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
            } else if (idServiceKind == 8589935199L) {
                setIdVatRate(new DestinyPrimitive(8589934598L), edit, context);
            } else {
                long idGoodType = getGoodType(edit, context);
                if (idGoodType == 8589934674L) {
                    setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
                } else if (idGoodType == 0L) {
                    long idVatRate = edit.field("id_vat_rate").value().asLong();
                    if ((idVatRate != 8589934600L) && (idVatRate != 8589934598L)) {
                        setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
                    }
                } else {
                    setIdVatRate(new DestinyPrimitive(8589934598L), edit, context);
                }
            }

        }

        // Note documents are forced to rate id 8589934600 whenever they hold another rate.
        if (DocumentType.isNote(idDocumentTpye) && edit.field("id_vat_rate").value().asLong() != 8589934600L) {
            setIdVatRate(new DestinyPrimitive(8589934600L), edit, context);
        }
        // Farmer documents are held at rate id 8589934595 regardless of the good.
        if (DocumentType.isForFarmerDocument(idDocumentTpye) && edit.field("id_vat_rate").value().asLong() != 8589934595L) {
            setIdVatRate(new DestinyPrimitive(8589934595L), edit, context);
        }

        // Runs last, so this sale time overrides every rate chosen above.
        if (edit.field("id_sys_const_list-vat_sale_time").value().asLong() == 8589935010L) {
            setIdVatRate(new DestinyPrimitive(8589934601L), edit, context);
        }
    }

    /**
     * Same customer-place preference as isPurchaseUE, but tests for a customer outside the EU.
     */
    private boolean isImport(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        boolean result = false;
        if (getCustomerPlace(edit, context) != null) {
            result = getCustomerPlace(edit, context).isOutsideEU();
        } else {
            result = getCustomer(edit, context).isOutsideEU();
        }
        if (result) {
            long idDocumentTpye = edit.getParentEditControl().field("id_document_type").value().asLong();
            result = idDocumentTpye == 8589934596L || DocumentType.purchaseDocumentCanBeNoVat(idDocumentTpye);
        }
        return result;
    }

    /**
     * Uses the main customer only, never the customer place, together with the same document-type
     * test as isImport.
     */
    private boolean isExport(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        long idDocumentTpye = edit.getParentEditControl().field("id_document_type").value().asLong();
        return (getCustomer(edit, context).isOutsideEU() && (idDocumentTpye == 8589934596L || DocumentType.purchaseDocumentCanBeNoVat(idDocumentTpye)));
    }

    /**
     * Any of the three gross price fields counts as a gross price edit for the recalculation
     * branches.
     */
    private boolean totPriceChanging(EditControl editPos) {
        return "tot_price".equals(editPos.changedData()) || "tot_price_discount".equals(editPos.changedData())|| "tot_price_bef_disc".equals(editPos.changedData());
    }
}
