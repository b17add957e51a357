/*
 * Keeps fixed asset records, linked part records, accounting decrees and document numbering in
 * step with the lifecycle of a fixed asset history document. The overrides of
 * DestinyBusinessObject each receive a HandlerRequest whose processing state (BEFORE_ or AFTER_
 * INSERT, UPDATE, DELETE, or COMMIT) picks the work to do. runAlways routes by the document's
 * id_document_type to one document handler. That handler either edits the request's fixed_data
 * rows before they are stored, or updates the referenced FixedAsset afterwards (liquidation date,
 * own kind, organization, full depreciation date). runLast posts or removes decree headers when
 * the document date falls under full accounting, and removes worker and using-place rows when the
 * document is deleted.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreePosRelation;
import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetHistoryLinked;
import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.business.common.options.FixedAssetWorker;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Stateless between calls: every method builds its business objects from the request's context and
 * executor, so nothing is shared across requests.
 */
public class FixedAssetHistoryBusiness extends DestinyBusinessObject {

    /**
     * Type-specific logic runs only when the option data carries id_document_type; without that
     * parameter the request passes through with no changes here.
     */
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;

        if (optionData.getOptionData().hasParameter("id_document_type")) {
            documentBusiness(request);
        }
    }

    /**
     * Numeration is run twice in a document's life: once on COMMIT, on the document as stored, and
     * once after delete, on the values it held before deletion.
     */
    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        // Built with no data; the COMMIT branch fills it by id before numeration reads it.
        FixedAssetHistory document = new FixedAssetHistory(null, context.getDataProvider().getExecutor());

        switch (request.type) {
            case COMMIT:
                document.getById(optionData.id);
                
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }

        // Separate from the switch above, so it keys on the processing state rather than the
        // request type. Here the document is rebuilt from old(...) data instead of by id, so
        // numeration sees the values the deleted document had.
        switch (request.processingState) {
            case AFTER_DELETE:
                document = new FixedAssetHistory(request.optionData.old(context.manager), request.getExecutor());
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        // Loaded up front so the COMMIT branch can read the document's date when choosing whether
        // decrees apply.
        FixedAssetHistory document = new FixedAssetHistory(null, context.getDataProvider().getExecutor());
        document.getById(optionData.id);

        switch (request.processingState) {
            case AFTER_DELETE:
            case AFTER_INSERT:
            case AFTER_UPDATE:
                // Runs for every insert, update and delete, whatever the document type, and passes
                // the asset id and document type taken from the current option data.
                FixedAssetDateFromToUserPlace.makeDatesAfterDocument(request.context, optionData.getOptionData().getPrimitive("id_fixed_asset"), optionData.getOptionData().getPrimitive("id_document_type"));
                break;
        }

        switch (request.processingState) {
            case COMMIT:
                // Decree headers are created only when the company configuration says full
                // accounting applies on the document's date; otherwise commit leaves accounting
                // untouched.
                if (SysConfigCompanyBiz.isFullAccounting(document.date(), context.getDataProvider().getExecutor())) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(document,
                            context.getDataProvider().getExecutor(),
                            context.manager), context);
                }
                break;
            case BEFORE_DELETE:
                // Re-read by id before deletion so the decree adapter is built from the stored
                // document, not from the incoming option data.
                document.getById(optionData.id);

                if (SysConfigCompanyBiz.isFullAccounting(document.date(), context.getDataProvider().getExecutor())) {
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(document,
                            context.getDataProvider().getExecutor(),
                            context.manager), context);

                    // Relation rows are matched on id_row equal to this document's id and
                    // id_sys_option equal to the option definition id. Each row is deleted through
                    // its own delete(context) call rather than in one bulk statement.
                    DecreePosRelation decreePosRelation = new DecreePosRelation(null, context.getDataProvider().getExecutor());
                    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
                    whereBuilder.addCondition("id_row", optionData.id).and("id_sys_option", optionData.def.id());
                    List<DecreePosRelation> relationsToDelete = decreePosRelation.get(whereBuilder);

                    for (DecreePosRelation relation : relationsToDelete) {
                        relation.delete(context);
                    }
                }
                // Runs on every BEFORE_DELETE, whether or not full accounting applies.
                clearUseData(request);
                break;
        }
    }

    /**
     * Dispatches on the numeric document type. Ids 8589934701 and 8589934710 both go to
     * documentOt, and any id not listed falls through with no action. The ids are compared as raw
     * long values, so a new document type needs its own branch here.
     */
    private void documentBusiness(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;

        Long idDocumentType = optionData.getOptionData().getPrimitive("id_document_type").asLong();

        if (idDocumentType == 8589934712L) {
            documentLt(request);
        } else if (idDocumentType == 8589934711L) {
            documentLtc(request);
        } else if (idDocumentType == 8589934701L || idDocumentType == 8589934710L) {
            documentOt(request);
        } else if (idDocumentType == 8589934702L) {
            documentOtu(request);
        } else if (idDocumentType == 8589934788L) {
            documentLtNc(request);
        } else if (idDocumentType == 8589934789L) {
            documentMtNc(request);
        } else if (idDocumentType == 8589934760L) {
            documentZw(request);
        } else if (idDocumentType == 8589934761L) {
            documentZm(request);
        }
    }

    /**
     * Handles the full life of a documentLt document. Before insert or update it refreshes
     * depreciation for the document month and fills fixed_data through calculateLtValue. After
     * insert or update it stamps the asset's liquidation date with the document date; after delete
     * it clears that date; before delete it removes linked rows.
     */
    private void documentLt(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;

        DestinyMap optionDataMap = optionData.getOptionData();
        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
        // Starts as an empty map; only the BEFORE_UPDATE branch replaces it with the stored
        // values.
        DestinyMap old = DestinyMap.getNew();
        FixedAssetManager fam = new FixedAssetManager();

        switch (request.processingState) {
            case AFTER_DELETE:
                fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                fixedAsset.setLiquidationDate(DestinyPrimitive.emptyPrimitive);
                fixedAsset.save(context);

                break;
            case BEFORE_DELETE:
                deleteLinks(request);
                break;
            case AFTER_INSERT:
            case AFTER_UPDATE:
                fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                
                // Own kind is copied to the asset only when the document has one, so an empty
                // field never wipes the asset's existing value.
                if(optionDataMap.getPrimitive("id_sys_const_list-fixed_asset_own_kind").hasValue())
                    fixedAsset.setIdFixedAssetOwnKind(optionDataMap.getPrimitive("id_sys_const_list-fixed_asset_own_kind"));
                
                fixedAsset.setLiquidationDate(optionDataMap.getPrimitive("date"));

                fixedAsset.save(context);
                break;
            case BEFORE_UPDATE:
                old = optionData.old(context.getDataProvider().getExecutor());

                // When an update moves the document to another asset, the previous asset's
                // liquidation date is cleared here. AFTER_UPDATE then stamps the date on the new
                // asset.
                if (old.getPrimitive("id_fixed_asset").asLong() != optionDataMap.getPrimitive("id_fixed_asset").asLong()) {
                    fixedAsset.get(old.getPrimitive("id_fixed_asset"));
                    fixedAsset.setLiquidationDate(DestinyPrimitive.emptyPrimitive);
                    fixedAsset.save(context);
                }


                // Depreciation for the document's month is calculated before calculateLtValue
                // reads the asset's end values, so the values it copies include that month.
                fam.calcDepreciation(context, new DestinyPrimitive(optionDataMap.getPrimitive("date").asMonthYear()), optionDataMap.getPrimitive("id_fixed_asset"));
                calculateLtValue(context, optionDataMap, optionData);

                break;
            case BEFORE_INSERT:
                fam.calcDepreciation(context, new DestinyPrimitive(optionDataMap.getPrimitive("date").asMonthYear()), optionDataMap.getPrimitive("id_fixed_asset"));
                calculateLtValue(context, optionDataMap, optionData);
                break;
        }
    }

    /**
     * For documentLtc only, the fixed_data rows are recalculated before insert and update, and
     * linked rows are removed before delete.
     */
    private void documentLtc(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;

        switch (request.processingState) {
            case BEFORE_DELETE:
                deleteLinks(request);
                break;

            case BEFORE_UPDATE:
            case BEFORE_INSERT:
                calcLtcPartsValue(request);
                // Called after the recalculation, so it sees the updated parts_value and
                // fixed_data.
                request.optionData.prepareStatementData();
                break;
        }
    }

    /**
     * Sums purchase_value of the fixed assets linked to this document through
     * fixed_asset_history_linked, skipping rows with status 2 in both tables. For example, linked
     * assets of 300 and 200 give 500. If the stored parts_value is 400, the new sum is written and
     * the rows are rescaled by calculateLtcValues. If it is still 500, only each row's net is
     * recomputed.
     */
    private void calcLtcPartsValue(HandlerRequest request) throws DestinyGlobalException {

        // The whole calculation is skipped when the option fixed_asset_history_linked is not
        // registered with the manager. The same check guards fillPartsIdFixedAsset, clearParts and
        // deleteLinks.
        if (!request.context.manager.optionsListByName().containsKey("fixed_asset_history_linked")) {
            return;
        }

        DestinyPrimitive id = request.optionData.id;

        DestinyPrimitive partsValue = SQLUtils.getOneSumSQLValueSelect(request.context, "purchase_value", "fixed_asset fa", "fa", "fa.status<>2 and fa.id in(select fahl.id_fixed_asset from fixed_asset_history_linked fahl where fahl.status<>2 and fahl.id_fixed_asset_history =" + id.asSQLString(SQLDataType.LONG_NOT_NULL) + ")");

        DestinyPrimitive oldPartsValue = request.optionData.old(request.context.getDataProvider().getExecutor()).getPrimitive("parts_value");

        if (partsValue.asDD().isDifferent(oldPartsValue.asDD())) {
            request.optionData.getOptionData().setParam("parts_value", partsValue);
            calculateLtcValues(request, partsValue);
        } else {
            calculateLtcNetValue(request.optionData.getOptionData());
        }
    }

    /**
     * Rescales fixed_data to a changed parts value, unless the user edited the rows. If any row
     * whose fix_quota matches a stored row differs from it in depreciation, value or net, the
     * user's figures are kept and only net is recomputed. Otherwise the asset's values for the
     * document month drive the rescale.
     */
    private void calculateLtcValues(HandlerRequest request, DestinyPrimitive partsValue) throws DestinyGlobalException {
        DestinyPrimitive date = new DestinyPrimitive(request.optionData.getOptionData().getPrimitive("date").asMonthYear());
        DestinyMap fa = FixedAsset.getFixedAssetWithValues(request.context.getDataProvider().getExecutor(), request.optionData.getOptionData().getPrimitive("id_fixed_asset"), date);

        // With no asset data for the month, fixed_data is left exactly as sent, including net.
        if (fa == null || fa.size() == 0) {
            return;
        }

        DestinyArray fixedData = request.optionData.getOptionData().getArrayParam("fixed_data");
        DestinyArray oldFixedData = request.optionData.old(request.context.getDataProvider().getExecutor()).getArrayParam("fixed_data");

        for (int i = 0; i < fixedData.size(); i++) {
            for (int j = 0; j < oldFixedData.size(); j++) {
                if (fixedData.getMap(i).getPrimitive("id_sys_const_list-fix_quota").asLong() == oldFixedData.getMap(j).getPrimitive("id_sys_const_list-fix_quota").asLong()) {
                    if (fixedData.getMap(i).getPrimitive("depreciation").asDD().isDifferent(oldFixedData.getMap(j).getPrimitive("depreciation").asDD())) {
                        calculateLtcNetValue(request.optionData.getOptionData());
                        return;
                    }

                    if (fixedData.getMap(i).getPrimitive("value").asDD().isDifferent(oldFixedData.getMap(j).getPrimitive("value").asDD())) {
                        calculateLtcNetValue(request.optionData.getOptionData());
                        return;
                    }

                    if (fixedData.getMap(i).getPrimitive("net").asDD().isDifferent(oldFixedData.getMap(j).getPrimitive("net").asDD())) {
                        calculateLtcNetValue(request.optionData.getOptionData());
                        return;
                    }
                }
            }
        }

        // Only the first entry of the map returned by getFixedAssetWithValues is used.
        DestinyArray values = fa.getValue(0).asMapObject().getArrayParam("values");

        for (int i = 0; i < values.size(); i++) {
            DestinyMap value = values.getMap(i);

            // Rows are matched by fix_quota; quotas present in only one of the two lists are not
            // changed.
            for (int j = 0; j < fixedData.size(); j++) {
                if (value.getPrimitive("id_sys_const_list-fix_quota").asLong() == fixedData.getMap(j).getPrimitive("id_sys_const_list-fix_quota").asLong()) {
                    DestinyDecimal oldValue = fixedData.getMap(j).getPrimitive("value").asDD();
                    DestinyDecimal oldDepreciation = fixedData.getMap(j).getPrimitive("depreciation").asDD();

                    DestinyPrimitive newValue = new DestinyPrimitive(value.getPrimitive("value_end").asDD().add(oldValue));
                    DestinyPrimitive newDepreciation = new DestinyPrimitive(value.getPrimitive("depreciation_end").asDD().add(oldDepreciation));

                    // Depreciation is the total (depreciation_end plus the row's depreciation)
                    // scaled by partsValue over the total value (value_end plus the row's value),
                    // rounded to 2 places. With depreciation_end 400, value_end 1000, row amounts
                    // 0 and partsValue 500, it gives 400 × 500 / 1000 = 200.00.
                    fixedData.getMap(j).setParam("depreciation", new DestinyPrimitive(newDepreciation.asDD().multiply(partsValue.asDD()).divide(newValue.asDD(), 2)));
                    fixedData.getMap(j).setParam("value", new DestinyPrimitive(newValue.asDD().multiply(partsValue.asDD()).divide(newValue.asDD(), 2)));
                    // Net is read back from the row after both setParam calls, so it uses the
                    // rounded value and depreciation.
                    fixedData.getMap(j).setParam("net", new DestinyPrimitive(fixedData.getMap(j).getPrimitive("value").asDD().subtract(fixedData.getMap(j).getPrimitive("depreciation").asDD())));
                }
            }
        }

    }

    /**
     * Fills fixed_data from the asset's values for the month after the document's month. For each
     * quota, value and depreciation become the asset's end amounts plus the amounts stored on this
     * document before the change (zero on insert), and net is their difference. For example,
     * value_end 1000 and depreciation_end 700 on insert give value 1000, depreciation 700, net
     * 300.
     */
    private void calculateLtValue(DestinyUserContext context, DestinyMap optionDataMap, DestinyOptionData optionData) throws DestinyGlobalException {

        DestinyPrimitive date = DateTimeUtils2.incMonth(new DestinyPrimitive(optionDataMap.getPrimitive("date").asMonthYear()));

        DestinyMap fa = FixedAsset.getFixedAssetWithValues(context.getDataProvider().getExecutor(), optionDataMap.getPrimitive("id_fixed_asset"), date);

        if (fa == null || fa.size() == 0) {
            return;
        }

        DestinyArray values = fa.getValue(0).asMapObject().getArrayParam("values");
        DestinyArray fixedData = optionDataMap.getArrayParam("fixed_data");
        DestinyArray oldFixedData = optionData.old(context.getDataProvider().getExecutor()).getArrayParam("fixed_data");

        for (int i = 0; i < values.size(); i++) {
            DestinyMap value = values.getMap(i);

            for (int j = 0; j < fixedData.size(); j++) {
                if (value.getPrimitive("id_sys_const_list-fix_quota").asLong() == fixedData.getMap(j).getPrimitive("id_sys_const_list-fix_quota").asLong()) {
                    // Zero at scale 2 is the default when no stored row has the same quota, which
                    // is always the case on insert.
                    DestinyDecimal oldValue = new DestinyDecimal(0).setScale(2);
                    DestinyDecimal oldDepreciation = new DestinyDecimal(0).setScale(2);

                    // If several stored rows share a quota, the last one found wins.
                    for (int k = 0; k < oldFixedData.size(); k++) {
                        if (value.getPrimitive("id_sys_const_list-fix_quota").asLong() == oldFixedData.getMap(k).getPrimitive("id_sys_const_list-fix_quota").asLong()) {
                            oldValue = oldFixedData.getMap(k).getPrimitive("value").asDD();
                            oldDepreciation = oldFixedData.getMap(k).getPrimitive("depreciation").asDD();
                        }
                    }

                    DestinyPrimitive newValue = new DestinyPrimitive(value.getPrimitive("value_end").asDD().add(oldValue));
                    fixedData.getMap(j).setParam("value", newValue);

                    DestinyPrimitive newDepreciation = new DestinyPrimitive(value.getPrimitive("depreciation_end").asDD().add(oldDepreciation));
                    fixedData.getMap(j).setParam("depreciation", newDepreciation);

                    fixedData.getMap(j).setParam("net", new DestinyPrimitive(newValue.asDD().subtract(newDepreciation.asDD())));
                }
            }
        }

    }

    /**
     * Net equals value minus depreciation for every row. For example, value 500.00 and
     * depreciation 200.00 give net 300.00; an empty fixed_data array leaves nothing to do.
     */
    private void calculateLtcNetValue(DestinyMap optionDataMap) throws DestinyGlobalException {
        DestinyArray fixedData = optionDataMap.getArrayParam("fixed_data");

        for (int i = 0; i < fixedData.size(); i++) {
            fixedData.getMap(i).setParam("net", new DestinyPrimitive(fixedData.getMap(i).getPrimitive("value").asDD().subtract(fixedData.getMap(i).getPrimitive("depreciation").asDD())));
        }

    }

    /**
     * Before delete, removes the linked part rows (and parts of one asset type). After insert or
     * update, copies a given own kind onto the asset and then points unassigned linked parts at
     * the document's asset.
     */
    private void documentOt(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
        switch (request.processingState) {
            case BEFORE_DELETE:
                clearParts(request);
                break;
            case AFTER_INSERT:
            case AFTER_UPDATE:
                if(optionDataMap.getPrimitive("id_sys_const_list-fixed_asset_own_kind").hasValue()){
                    fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                    fixedAsset.setIdFixedAssetOwnKind(optionDataMap.getPrimitive("id_sys_const_list-fixed_asset_own_kind"));
                    fixedAsset.save(context);
                }
                
                fillPartsIdFixedAsset(request);
                break;
        }

    }

    /**
     * Does the same part handling as documentOt and also keeps the asset's full_depreciation_date
     * in line: restores it before delete, clears it after insert, and rechecks it after update.
     */
    private void documentOtu(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        // Stored values are read for every state but used only by the AFTER_UPDATE branch.
        DestinyMap oldDataMap = optionData.old(request.getExecutor());

        switch (request.processingState) {
            case BEFORE_DELETE:
                clearParts(request);
                restoreFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_INSERT:
                fillPartsIdFixedAsset(request);
                clearFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_UPDATE:
                fillPartsIdFixedAsset(request);
                updateFullDepreciationDate(context, optionDataMap, oldDataMap);
                break;
        }
    }

    /**
     * The full depreciation date handling of documentOtu, without any linked part work.
     */
    private void documentZm(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        DestinyMap oldDataMap = optionData.old(request.getExecutor());

        switch (request.processingState) {
            case BEFORE_DELETE:
                restoreFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_INSERT:
                clearFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_UPDATE:
                updateFullDepreciationDate(context, optionDataMap, oldDataMap);
                break;
        }

    }

    /**
     * Same steps as documentZm; the type-specific comparison happens inside the called helpers.
     */
    private void documentZw(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        DestinyMap oldDataMap = optionData.old(request.getExecutor());

        switch (request.processingState) {
            case BEFORE_DELETE:
                restoreFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_INSERT:
                clearFullDepreciationDate(context, optionDataMap);
                break;
            case AFTER_UPDATE:
                updateFullDepreciationDate(context, optionDataMap, oldDataMap);
                break;
        }
    }

    /**
     * Each link row of this document is loaded into one reused FixedAsset, which get overwrites on
     * every pass. Only parts whose id_fixed_asset is empty are pointed at the document's asset, so
     * parts already attached elsewhere are left alone.
     */
    private void fillPartsIdFixedAsset(HandlerRequest request) throws DestinyGlobalException {
        if (!request.context.manager.optionsListByName().containsKey("fixed_asset_history_linked")) {
            return;
        }

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();

        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_fixed_asset_history", optionData.id);
        List<FixedAssetHistoryLinked> links = new FixedAssetHistoryLinked(null, context.getDataProvider().getExecutor()).get(whereBuilder);

        for (FixedAssetHistoryLinked link : links) {
            fixedAsset.get(link.idFixedAsset());

            if (!fixedAsset.idFixedAsset().hasValue()) {
                fixedAsset.setIdFixedAsset(optionDataMap.getPrimitive("id_fixed_asset"));
                fixedAsset.save(context);
            }
        }
    }

    /**
     * Every link row of this document is deleted. The linked asset itself is deleted too only when
     * its type id is 8589935556; assets of any other type remain.
     */
    private void clearParts(HandlerRequest request) throws DestinyGlobalException {
        if (!request.context.manager.optionsListByName().containsKey("fixed_asset_history_linked")) {
            return;
        }

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;

        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_fixed_asset_history", optionData.id);
        List<FixedAssetHistoryLinked> links = new FixedAssetHistoryLinked(null, context.getDataProvider().getExecutor()).get(whereBuilder);

        for (FixedAssetHistoryLinked link : links) {
            fixedAsset.get(link.idFixedAsset());

            // The asset is deleted before its link row.
            if (fixedAsset.idFixedAssetType().asLong() == 8589935556L) {
                fixedAsset.delete(context);
            }

            link.delete(context);
        }

    }

    /**
     * Removes only the link rows; the linked assets stay, unlike in clearParts.
     */
    private void deleteLinks(HandlerRequest request) throws DestinyGlobalException {
        if (!request.context.manager.optionsListByName().containsKey("fixed_asset_history_linked")) {
            return;
        }

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_fixed_asset_history", optionData.id);
        List<FixedAssetHistoryLinked> links = new FixedAssetHistoryLinked(null, context.getDataProvider().getExecutor()).get(whereBuilder);

        for (FixedAssetHistoryLinked link : links) {
            link.delete(context);
        }

    }

    /**
     * Manages the liquidation date like documentLt but without any value calculations. Here the
     * link rows are removed after delete, together with clearing the date, instead of before
     * delete.
     */
    private void documentLtNc(HandlerRequest request) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        switch (request.processingState) {
            case AFTER_DELETE:
                fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                fixedAsset.setLiquidationDate(DestinyPrimitive.emptyPrimitive);
                fixedAsset.save(context);

                deleteLinks(request);
                
                break;

            case AFTER_INSERT:
            case AFTER_UPDATE:
                fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                fixedAsset.setLiquidationDate(optionDataMap.getPrimitive("date"));
                fixedAsset.save(context);

                break;
        }
    }

    /**
     * Reads the fixed_asset_worker and fixed_asset_using_place rows whose id_fixed_asset_history
     * equals the document id. Each row is wrapped in its business object and deleted one at a
     * time, so per-row delete logic runs. An empty result deletes nothing.
     */
    private void clearUseData(HandlerRequest request) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;

        DestinyMap users = SQLUtils.getTableRowWhere(context, "fixed_asset_worker", " id_fixed_asset_history=" + optionData.id.asString());
        DestinyMap usingPlace = SQLUtils.getTableRowWhere(context, "fixed_asset_using_place", " id_fixed_asset_history=" + optionData.id.asString());

        for (int i = 0; i < users.size(); i++) {
            FixedAssetWorker worker = new FixedAssetWorker(users.getValue(i).asMapObject(), request.getExecutor());
            worker.delete(context);
        }

        for (int i = 0; i < usingPlace.size(); i++) {
            FixedAssetUsingPlace place = new FixedAssetUsingPlace(usingPlace.getValue(i).asMapObject(), request.getExecutor());
            place.delete(context);
        }

    }

    /**
     * After insert or update, copies organization, worker and using place from the document onto
     * the asset, even when the document's field is empty.
     */
    private void documentMtNc(HandlerRequest request) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;

        DestinyMap optionDataMap = optionData.getOptionData();
        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        switch (request.processingState) {
            case AFTER_INSERT:
            case AFTER_UPDATE:
                fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
                fixedAsset.setIdOrganization(optionDataMap.getPrimitive("id_organization"));
                // Worker and using place are set as raw params on the asset's value map, not
                // through typed setters.
                fixedAsset.getValues().setParam("id_worker", optionDataMap.getPrimitive("id_worker"));
                fixedAsset.getValues().setParam("id_using_place", optionDataMap.getPrimitive("id_using_place"));
                fixedAsset.save(context);

                break;
        }
    }

    /**
     * Removes the asset's full depreciation date when this document reopens depreciation. For
     * example, a row with value 1200 and depreciation 1000 compares as 1 and clears the date. If
     * no row qualifies, or the asset has no date, nothing is saved.
     */
    private void clearFullDepreciationDate(DestinyUserContext context, DestinyMap optionDataMap) throws DestinyGlobalException {

        DestinyExecutor executor = context.getDataProvider().getExecutor();
        FixedAsset fixedAsset = new FixedAsset(null, executor);
        fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));

        if(!fixedAsset.fullDepreciationDate().hasValue()){
            return;
        }

        TableDomainFixedAssetData fixedAssetData = new TableDomainFixedAssetData(optionDataMap.getArrayParam("fixed_data"), executor);

        // Document type 8589934761 uses the opposite comparison (depreciation above value).
        // isLastNetIncreaseHistory uses the same rule to decide what counts as an increase.
        if (optionDataMap.getPrimitive("id_document_type").asLong() != 8589934761L) {
            for (int i = 0; i < fixedAssetData.size(); i++) {
                fixedAssetData.wrap(i);

                if (fixedAssetData.value().asBigDecimal().compareTo(fixedAssetData.depreciation().asBigDecimal()) == 1) {
                    fixedAsset.getValues().deleteParam("full_depreciation_date");
                    // _no_refresh is set only for this save and removed right after, so the flag
                    // does not stay on the asset's values.
                    fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
                    fixedAsset.save(context);
                    fixedAsset.getValues().deleteParam("_no_refresh");
                    return;
                }
            }
        } else {
            for (int i = 0; i < fixedAssetData.size(); i++) {
                fixedAssetData.wrap(i);

                if (fixedAssetData.depreciation().asBigDecimal().compareTo(fixedAssetData.value().asBigDecimal()) == 1) {
                    fixedAsset.getValues().deleteParam("full_depreciation_date");
                    fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
                    fixedAsset.save(context);
                    fixedAsset.getValues().deleteParam("_no_refresh");
                    return;
                }

            }
        }
    }

    /**
     * Applies to types 8589934702, 8589934701, 8589934761 and 8589934760. It clears the asset's
     * full depreciation date whenever the update changes a quota's value or depreciation, adds a
     * quota missing from the stored rows, or moves the month of date or effective_date. Unlike
     * clearFullDepreciationDate it does not check whether value exceeds depreciation.
     */
    private void updateFullDepreciationDate(DestinyUserContext context, DestinyMap optionDataMap, DestinyMap oldDataMap) throws DestinyGlobalException{
        
        long idDocumetType = optionDataMap.getPrimitive("id_document_type").asLong();
        
        if (!(idDocumetType == 8589934702L || idDocumetType == 8589934701L || idDocumetType == 8589934761L || idDocumetType == 8589934760L)) {
            return;
        }
        
        boolean isChanged = false;
        
        TableDomainFixedAssetData fixedAssetData = new TableDomainFixedAssetData(optionDataMap.getArrayParam("fixed_data"), context.getDataProvider().getExecutor());
        DestinyArray newFixedData = optionDataMap.getArrayParam("fixed_data");
        DestinyArray oldFixedData = oldDataMap.getArrayParam("fixed_data");
        
        // The wrapper and newFixedData read the same fixed_data array, so index i addresses the
        // same row in both.
        for(int i = 0; i < fixedAssetData.size(); i++){
            fixedAssetData.wrap(i);
            
            DestinyMap oldRow = null;
            for (int k = 0; k < oldFixedData.size(); k++) {
                if (newFixedData.getMap(i).getPrimitive("id_sys_const_list-fix_quota").asLong() == oldFixedData.getMap(k).getPrimitive("id_sys_const_list-fix_quota").asLong()) {
                    oldRow = oldFixedData.getMap(k);
                }
            }
            
            // A row whose quota has no stored counterpart counts as a change right away.
            if (oldRow == null) {
                isChanged = true;
                break;
            }
            
            if (fixedAssetData.value().asBigDecimal().compareTo(oldRow.getPrimitive("value").asBigDecimal()) != 0) {
                isChanged = true;
                break;
            }
            
             if (fixedAssetData.depreciation().asBigDecimal().compareTo(oldRow.getPrimitive("depreciation").asBigDecimal()) != 0) {
                isChanged = true;
                break;
            }
        }
        
        // Date and effective_date are compared at month-year precision, so moving a date within
        // the same month does not count as a change.
        if(optionDataMap.getPrimitive("date").asMonthYear() != oldDataMap.getPrimitive("date").asMonthYear()){
            isChanged = true;
        }
        
        if(optionDataMap.getPrimitive("effective_date").asMonthYear() != oldDataMap.getPrimitive("effective_date").asMonthYear()){
            isChanged = true;
        }
        
        if(!isChanged){
            return;
        }
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        FixedAsset fixedAsset = new FixedAsset(null, executor);
        fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
        
        if(!fixedAsset.fullDepreciationDate().hasValue()){
            return;
        }
        
        fixedAsset.getValues().deleteParam("full_depreciation_date");
        fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
        fixedAsset.save(context);
        fixedAsset.getValues().deleteParam("_no_refresh");
        
    }
    
    /**
     * Used before deleting a document of type 8589934702, 8589934760 or 8589934761. If this is the
     * latest value-raising document for the asset, the full depreciation date is set back when the
     * last amortized month was the month of full depreciation.
     */
    private void restoreFullDepreciationDate(DestinyUserContext context, DestinyMap optionDataMap) throws DestinyGlobalException{
        
        long idDocumetType = optionDataMap.getPrimitive("id_document_type").asLong();
        
        if (!(idDocumetType == 8589934702L || idDocumetType == 8589934761L || idDocumetType == 8589934760L)) {
            return;
        }
        
        // The document's own id is passed so that isLastNetIncreaseHistory can tell this document
        // apart from others on the same date.
        if(!isLastNetIncreaseHistory(context, optionDataMap.getPrimitive("date"), optionDataMap.getPrimitive("id_fixed_asset"), optionDataMap.getPrimitive("id"))){
            return;
        }
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        
        FixedAssetManager fam = new FixedAssetManager();
        // Without any amortized month there is no date to restore.
        DestinyPrimitive prevAmortMonth = fam.getLastAmortMonth(optionDataMap.getPrimitive("id_fixed_asset"), context);

        if(!prevAmortMonth.hasValue()){
            return;
        }
        
        if(fam.isFullDepreciationMonth(context, prevAmortMonth, optionDataMap.getPrimitive("id_fixed_asset"))){
            FixedAsset fixedAsset = new FixedAsset(null, executor);
            fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));
            // The restored date is the last day of the last amortized month: the month's start
            // date is moved to the end of that month.
            fixedAsset.setFullDepreciationDate(new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(DateTimeUtils2.getMonthStartDate(prevAmortMonth.asMonthYear()))));
            fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
            fixedAsset.save(context);
            fixedAsset.getValues().deleteParam("_no_refresh");
        }
        
    }
    
    /**
     * Returns true only when at least one increasing document exists from fromDate on, and every
     * such document is this one. Among non-archival documents of types 8589934702, 8589934760 and
     * 8589934761 for the asset, a document counts as increasing if any row has value above
     * depreciation; for type 8589934761 it is depreciation above value instead.
     */
    private boolean isLastNetIncreaseHistory(DestinyUserContext context, DestinyPrimitive fromDate, DestinyPrimitive idFixedAsset, DestinyPrimitive idFixedAssetHistory) throws DestinyGlobalException {

        DestinyArray documentTypes = DestinyArray.getNew();
        documentTypes.add(new DestinyPrimitive(8589934702l));
        documentTypes.add(new DestinyPrimitive(8589934760l));
        documentTypes.add(new DestinyPrimitive(8589934761l));

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Conditions: date on or after fromDate, the given asset, archival not true or null, and
        // document type in the list.
        whereBuilder.openBracket().addCondition("date", fromDate, StatementConst.WhereOperator.GREATER_OR_EQUAL).closeBracket().and().
                addCondition("id_fixed_asset", idFixedAsset, StatementConst.WhereOperator.EQUAL).and().openBracket().
                addCondition("archival", new DestinyPrimitive(true), StatementConst.WhereOperator.DIFFERENT_THAN).or().isNull("archival").closeBracket().and().isIn("id_document_type", documentTypes);
        // The order (newest date first) only decides which early false is hit first; the final
        // result is the same for any order.
        List<FixedAssetHistory> fixedAssetHistories = new FixedAssetHistory(null, context.getDataProvider().getExecutor()).get(whereBuilder, "date", DestinyExecutorConst.ORDER_TYPE.DESC);

        boolean isIncrease;
        boolean isLast = false;

        for (FixedAssetHistory fixedAssetHistory : fixedAssetHistories) {
            isIncrease = false;

            if (fixedAssetHistory.idDocumentType().asLong() == 8589934761L) {

                TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();

                for (int i = 0; i < fixedAssetData.size(); i++) {

                    fixedAssetData.wrap(i);

                    if (fixedAssetData.depreciation().asBigDecimal().compareTo(fixedAssetData.value().asBigDecimal()) == 1) {
                        isIncrease = true;
                        break;
                    }

                }
            }else{
                 TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();

                for (int i = 0; i < fixedAssetData.size(); i++) {

                    fixedAssetData.wrap(i);

                    if (fixedAssetData.value().asBigDecimal().compareTo(fixedAssetData.depreciation().asBigDecimal()) == 1) {
                        isIncrease = true;
                        break;
                    }

                }
            }

            // Because the query already requires date at or after fromDate, an increase dated
            // later than fromDate means this document is not the last one.
            if (isIncrease && fixedAssetHistory.date().asDateTime().isAfter(fromDate.asDateTime())) {
                return false;
            }

            // An increase on the same date from another document also makes this one not the last.
            if (isIncrease && fixedAssetHistory.id().asLong() != idFixedAssetHistory.asLong()) {
                return false;
            }

            if (isIncrease) {
                isLast = true;
            }

        }

        // False when no increasing document was found, so nothing is restored after deleting a
        // document that did not raise values.
        return isLast;
    }

}
