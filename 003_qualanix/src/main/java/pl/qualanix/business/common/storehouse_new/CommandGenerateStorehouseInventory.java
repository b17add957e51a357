/*
 * Builds or refreshes a storehouse inventory (stocktake) and its positions. Each inventory is tied
 * to two storehouse documents, one of INCOME type and one of OUTCOME type, which getStorehouseDoc
 * creates or updates before the inventory itself is saved, so the saved row carries both document
 * ids. The command entry point does this for every selected row id, and addNewInventory does it
 * for one new inventory built from Options. Both then call reGenerateExistingInventory, which
 * reads the live stock state at the inventory date and inserts or updates one position per state
 * entry. The inventory must already have an id at that point, because positions are looked up and
 * stored by it.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.List;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseState;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateOptions;
import pl.qualanix.business.common.storehouse_new.options.StorehouseInventory;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandGenerateStorehouseInventory extends AbstractCommandHandler {

    /**
     * Chooses which of the inventory's two document ids getStorehouseDoc reads and which fixed
     * document type it stamps on the document.
     */
    private enum STOREHOUSE_DOC_TYPE {
        INCOME,
        OUTCOME,
    };

    private static String STOREHOUSE_POS_WHERE = "id_storehouse_inventory = %s and id_good = %s and id_good_item = %s";


    /**
     * Builds a fresh Options for each row, so flags never carry over between rows. For each row
     * the inventory is loaded, its two documents are refreshed, and the inventory is updated
     * before positions are regenerated.
     */
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        for (Long rowId : rowIds) {

            Options generateOptions = new Options();

            // hasParameter tests only presence, so an absent parameter sets this to false and
            // overrides the Options default of true.
            generateOptions.addZeroQuantityPos = commandObject.asRowCommand().commandData.hasParameter("add_zero_quantity_pos");
            generateOptions.fillQuantityCounted = commandObject.asRowCommand().commandData.hasParameter("fill_quantity_counted");

            // The object starts empty and is filled from the database row by get(rowId).
            StorehouseInventory storehouseInventory = new StorehouseInventory(null, commandRequest.getExecutor());
            storehouseInventory.get(rowId);

            // getStorehouseDoc inserts the document when it does not exist yet, so id() is read
            // after the document has been stored.
            storehouseInventory.setIdStorehouseDocIn(
                    getStorehouseDoc(commandRequest.context, storehouseInventory, STOREHOUSE_DOC_TYPE.INCOME).id()
            );

            storehouseInventory.setIdStorehouseDocOut(
                getStorehouseDoc(commandRequest.context, storehouseInventory, STOREHOUSE_DOC_TYPE.OUTCOME).id()
            );

            storehouseInventory.update(commandRequest.context);

            reGenerateExistingInventory(commandRequest.context, storehouseInventory, generateOptions);
        }
        return null;
    }

    /**
     * Takes location and date only from Options. The documents are created before save() so the
     * new row is written with both document ids. save() must run before regeneration, because
     * positions are matched and stored by storehouseInventory.id().
     */
    public void addNewInventory(DestinyUserContext context, Options options) throws DestinyGlobalException {

        StorehouseInventory storehouseInventory = new StorehouseInventory(null, context.getDataProvider().getExecutor());

        storehouseInventory.setIdBusinessPlace(options.idBusinessPlace);
        storehouseInventory.setIdOrganization(options.idOrganization);
        storehouseInventory.setIdStorehousePlace(options.idStorehousePlace);
        storehouseInventory.setIdStorehouse(options.idStorehouse);
        storehouseInventory.setDate(options.date);

        storehouseInventory.setIdStorehouseDocIn(
                getStorehouseDoc(context, storehouseInventory, STOREHOUSE_DOC_TYPE.INCOME).id()
        );

        storehouseInventory.setIdStorehouseDocOut(
                getStorehouseDoc(context, storehouseInventory, STOREHOUSE_DOC_TYPE.OUTCOME).id()
        );

        storehouseInventory.save(context);

        reGenerateExistingInventory(context, storehouseInventory, options);
    }

    /**
     * Positions are matched on inventory, good item and place, so running this twice updates the
     * same rows rather than adding duplicates. Only state entries returned for the date are
     * touched.
     */
    public void reGenerateExistingInventory(DestinyUserContext context, StorehouseInventory storehouseInventory, Options options) throws DestinyGlobalException {

        DestinyExecutor executor = context.getDataProvider().getExecutor();

        LiveStorehouseStateOptions storehouseStateOptions = new LiveStorehouseStateOptions();
        storehouseStateOptions.idStorehouse = storehouseInventory.idStorehouse();

        // When a storehouse place is set, the storehouse id is taken from that place instead of
        // the inventory's own field. This keeps the state query consistent with the place.
        if (storehouseInventory.idStorehousePlace().hasValue()) {
            storehouseStateOptions.idStorehousePlace = storehouseInventory.idStorehousePlace();
            storehouseStateOptions.idStorehouse = storehouseInventory.storehousePlace().idStorehouse();
        }

        storehouseStateOptions.date = storehouseInventory.date();

        // get state of storehouse
        List<LiveStorehouseState> states = LiveStorehouseStateHandler.getState(context, storehouseStateOptions).getStates();

        // Zero-quantity entries are kept unless addZeroQuantityPos is false, and Options starts it
        // as true.
        for (LiveStorehouseState state : states) {

            //jeżeli nie dodajemy pozycji o zerowej ilości stanu i stan jest równy zero to pomijamy ją
            if (state.quantity().asDD().isEqualZero() && (!options.addZeroQuantityPos)) {
                continue;
            }

            //If import from import data and not in import data then jump to next
            if (options.fromImportData() && options.importOnlyGoodsFromImportData && (!options.inventoryToImport.hasParameter(state.idGoodItem().asString()))) {
                continue;
            }

            // A state entry may carry only a good item. In that case the good item is loaded to
            // find its good.
            DestinyPrimitive idGood;

            if (state.idGood().hasValue()) {
                idGood = state.idGood();
            } else {
                GoodItem goodItem = new GoodItem(null, executor);
                goodItem.get(state.idGoodItem());
                idGood = goodItem.idGood();
            }

            // The good supplies the VAT rate, VAT percent and measure unit copied onto the
            // position.
            Good good = new Good(null, executor);
            good.get(idGood);

            StorehousePos storehousePos = new StorehousePos(null, executor);

            // Looks for this inventory's existing position for the good item, and for the place
            // when the state has one. If nothing matches, exists() stays false below and a new row
            // is inserted.
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.addCondition("id_storehouse_inventory", storehouseInventory.id(), StatementConst.WhereOperator.EQUAL);
            whereBuilder.and("id_good_item", state.idGoodItem());

            if (state.idStorehousePlace().hasValue()) {
                whereBuilder.and("id_storehouse_place", state.idStorehousePlace());
            }

            storehousePos.getFirstByFields(whereBuilder);

            storehousePos.setIdStorehousePlace(state.idStorehousePlace());
            storehousePos.setIdStorehouseInventory(storehouseInventory.id());
            storehousePos.setInvQntState(state.quantity());

            // Counted quantity precedence: a non-empty import entry wins, then the state quantity
            // when fillQuantityCounted is set. Otherwise the value already on the loaded position
            // is left as it is.
            if (options.fromImportData()) {
                // Import map keys are good item ids as strings, and each entry is a map holding
                // "quantity".
                DestinyMap inventoryItem = options.inventoryToImport.getMapParam(state.idGoodItem().asString()).asMapObject();
                if (inventoryItem.size() > 0) {
                    storehousePos.setInvQntCounted(inventoryItem.getPrimitive("quantity"));
                } else {
                    if (options.fillQuantityCounted) {
                        storehousePos.setInvQntCounted(state.quantity());
                    }

                }
            } else {
                if (options.fillQuantityCounted) {
                    storehousePos.setInvQntCounted(state.quantity());
                }
            }

            storehousePos.setIdOrganization(storehouseInventory.idOrganization());
            storehousePos.setIdVatRate(good.idVatRate());
            storehousePos.setVatRatePercent(good.vatRate().value());
            storehousePos.setIdMeasureUnit(good.idMeasureUnit());
            // Difference is counted minus state. For example, counted 7 and state 10 give -3,
            // while counted 12 and state 10 give 2.
            storehousePos.setInvQntDiff(storehousePos.invQntCounted().asDD().subtract(storehousePos.invQntState().asDD()).toPrimitive());
            storehousePos.setIdGood(idGood);
            storehousePos.setIdGoodItem(state.idGoodItem());
            storehousePos.setNetPrice(GoodItem.getLastPurchasePrice(context, state.idGoodItem()));
            storehousePos.setNoBusinessSave(true);

            if (!storehousePos.exists()) {
                storehousePos.insert(context);
            } else {
                storehousePos.update(context);
            }

        }
    }

    /**
     * Loads the existing document when the inventory already holds its id, otherwise starts a new
     * one. It then always overwrites type, business place, organization, storehouse, place and
     * date from the inventory, so repeated calls keep reusing the same two documents.
     */
    private StorehouseDoc getStorehouseDoc(DestinyUserContext context, StorehouseInventory storehouseInventory, STOREHOUSE_DOC_TYPE docType) throws DestinyGlobalException {
        StorehouseDoc document = new StorehouseDoc(null, context.getDataProvider().getExecutor());

        if (docType.equals(STOREHOUSE_DOC_TYPE.INCOME)) {
            if (storehouseInventory.idStorehouseDocIn().hasValue()) {
                document.get(storehouseInventory.idStorehouseDocIn());
            }

            // inventory receipt document type
            document.setidDocumentTypeSub(new DestinyPrimitive(8589934759L));
            document.setIdDocumentType(new DestinyPrimitive(8589934759L));

        } else {
            if (storehouseInventory.idStorehouseDocOut().hasValue()) {
                document.get(storehouseInventory.idStorehouseDocOut());
            }

            // inventory issue document type
            document.setidDocumentTypeSub(new DestinyPrimitive(8589934758L));
            document.setIdDocumentType(new DestinyPrimitive(8589934758L));
        }

        document.setIdBusinessPlace(storehouseInventory.idBusinessPlace());
        document.setIdOrganization(storehouseInventory.idOrganization());
        // Same rule as in regeneration: a set storehouse place decides the storehouse.
        document.setIdStorehouse(storehouseInventory.idStorehousePlace().hasValue() ? storehouseInventory.storehousePlace().idStorehouse() : storehouseInventory.idStorehouse());
        document.setIdStorehousePlace(storehouseInventory.idStorehousePlace());
        document.setDocDate(storehouseInventory.date());

        if (!document.exists()) {
            document.insert(context);
        } else {
            document.update(context);
        }

        return document;
    }

    /**
     * Location and date fields are read only by addNewInventory. The flags and the import map
     * steer regeneration. inventoryToImport can be set only through setImportValues, and
     * fromImportData becomes true once a non-null map is given.
     */
    public static class Options {

        public DestinyPrimitive idStorehousePlace;
        public DestinyPrimitive idStorehouse;
        public DestinyPrimitive date;
        public DestinyPrimitive idBusinessPlace;
        public DestinyPrimitive idOrganization;
        public boolean addZeroQuantityPos = true;
        public boolean fillQuantityCounted = false;
        public boolean importOnlyGoodsFromImportData = false;
        private DestinyMap inventoryToImport = null;

        public void setImportValues(DestinyMap importValues) {
            inventoryToImport = importValues;
        }

        public boolean fromImportData() {
            return inventoryToImport != null;
        }
    }

}
