/*
 * Extends the select, insert, update and delete steps for fixed-asset records. After a select it
 * reads a reporting window and filters from the order's filter data or the work context. Under the
 * extended license it can drop assets with no organization, using-place or worker assignment in
 * that window, then appends those assignment names to each row. It then builds value rows from
 * history and amortization up to the end date, keeps only the requested quota type and, for
 * reports, copies the first value row into flat columns. Before an update it fills liquidation
 * date, own kind and usage fields from history records; insert and delete keep history links for
 * one asset type and remove amortization rows for the others.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetAmort;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetHistoryLinked;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementString;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class FixedAssetHandler extends BaseOptionHandler {
    /**
     * A single business object per handler instance; only runBusiness uses it.
     */
    FixedAssetBusiness fixedAssetBusiness = new FixedAssetBusiness();

    /**
     * Passes the whole request to the business object and leaves the response untouched.
     */
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        fixedAssetBusiness.run(response.request);
    }

    /**
     * Clean-up that runs before the delete; the result of the base implementation decides whether
     * the delete goes ahead in both branches.
     */
    @Override
    public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException {
    DestinyOptionData optionData = response.request.optionData;
        // For this asset type only the links to history documents are removed, and its
        // amortization rows are left as they are.
        if (optionData.getOptionData().getPrimitive("id_sys_const_list-fixed_asset_type").asLong()
                == 8589935556L) 
        {
            clearPartLinks(response.request);
            return super.beforeDelete(response);
        }
        // Any other type loses every amortization row whose id_fixed_asset equals the request id,
        // one delete call per row in the request context.
        FixedAssetAmort fixedAssetAmort = new FixedAssetAmort(null, response.request.context.getDataProvider().getExecutor());
        List<FixedAssetAmort> amorts = fixedAssetAmort.getByFieldAsList("id_fixed_asset", response.request.id);
        for (FixedAssetAmort amort : amorts) amort.delete(response.request.context);
        return super.beforeDelete(response);
    }

    /**
     * Post-processes selected rows in place; an empty result is returned at once, so none of the
     * queries below run for it.
     */
    public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {

        DestinyMap selectData = response.data;
        if (selectData.size() == 0) {
            return response;
        }
        // Filter criteria come from the order's user data first; the work context is only read
        // when no filter_data is present.
        DestinyMap userData = response.request.context.message.getOrder().getData_UserData();
        DestinyPrimitive endDate = null;
        DestinyPrimitive startDate = null;
        DestinyPrimitive organizationId = null;
        DestinyPrimitive usingPlaceId = null;
        DestinyPrimitive workerId = null;
        boolean isReport = false;
        WorkContext workContext = null;
        if (response.request.hasWorkContext()) workContext = response.request.getWorkContext();
        long paramQuotaType = 0;
        // filter_data is an array whose array entries hold maps; entries that are not arrays are
        // skipped, and a key found later overwrites one found earlier. Within one map, period is
        // checked after adoption_date, so a map holding both ends up with the period's start and
        // end dates.
        if (userData.hasParameter("filter_data")) {
            DestinyArray filterData = userData.getArrayParam("filter_data").asArray();
        
            for (int i = 0; i < filterData.size(); i++) {
                if (filterData.getValue(i).isArray()) {
                    DestinyArray oneFilter = filterData.getArray(i);
                    for (int j = 0; j < oneFilter.size(); j++) {
                        if (oneFilter.getMap(j).hasParameter("value_type")) {
                            paramQuotaType = oneFilter.getMap(j).getPrimitive("value_type").asLong();
                        }
                        if (oneFilter.getMap(j).hasParameter("adoption_date")) {
                            endDate = oneFilter.getMap(j).getMapParam("adoption_date").getPrimitive("end_date");
                        }
                        if (oneFilter.getMap(j).hasParameter("adoption_date")) {
                            startDate = oneFilter.getMap(j).getMapParam("adoption_date").getPrimitive("start_date");
                        }
                        if (oneFilter.getMap(j).hasParameter("period")) {
                            startDate = oneFilter.getMap(j).getMapParam("period").getPrimitive("start_date");
                            endDate = oneFilter.getMap(j).getMapParam("period").getPrimitive("end_date");
                        }
                        if (oneFilter.getMap(j).hasParameter("id_organization")) {
                            organizationId = oneFilter.getMap(j).getPrimitive("id_organization");
                        }
                        if (oneFilter.getMap(j).hasParameter("id_using_place_cond")) {
                            usingPlaceId = oneFilter.getMap(j).getPrimitive("id_using_place_cond");
                        }
                        if (oneFilter.getMap(j).hasParameter("id_worker")) {
                            workerId = oneFilter.getMap(j).getPrimitive("id_worker");
                        }
                        if (oneFilter.getMap(j).hasParameter("is_report")) {
                            isReport = oneFilter.getMap(j).getPrimitive("is_report").asBoolean();
                        }
                    }
                }
            }
        } else if (workContext != null) {
            DestinyPrimitive val = workContext.findConditionFieldGetStartValue("adoption_date");
            if (val != null && val.hasValue()) startDate = val;
            
            val = workContext.findConditionFieldGetEndValue("adoption_date");
            if (val != null && val.hasValue()) endDate = val;
            
            val = workContext.findConditionFieldGetStartValue("period");
            if (val != null && val.hasValue()) startDate = val;
            
            val = workContext.findConditionFieldGetEndValue("period");
            if (val != null && val.hasValue()) endDate = val;
            
            val = workContext.findConditionFieldGetEndValue("value_type");
            if (val != null && val.hasValue()) paramQuotaType = val.asLong();

            val = workContext.findConditionFieldGetEndValue("is_report");
            if (val != null && val.hasValue()) isReport = val.asBoolean();
           
        } 

        // Without an end date no value rows are built and the rows go back unchanged. A missing
        // start date makes the window a single day ending at the end date.
        if (endDate == null) return response;
        if (startDate == null) startDate = endDate;
        // For a report, quota type 0 or 8589934784 is replaced by 8589934785, so the quota filter
        // in makeValues always runs for reports.
        if (isReport && (paramQuotaType == 8589934784L 
                        || paramQuotaType == 0))
        {
            paramQuotaType = 8589934785L;
        }
        
        if (FixedAssetManager.isExtendedFixedAssetLicense(response.request.context)
            && selectData.size() > 0)
        {
            DestinyArray fAUsingPlaces = DestinyArray.getNew();
            DestinyArray fAWorkers = DestinyArray.getNew();
            // An organization or using-place filter loads only the matching assignments active in
            // the window, then removes every selected asset that has none of them.
            if (organizationId != null || usingPlaceId != null) {
                List<String> keysToDelete = new ArrayList<>();

                fAUsingPlaces = getFAUsingPlaces(response.request.context, startDate, endDate, organizationId, usingPlaceId);
                deleteOrganizationKeys(selectData, keysToDelete, fAUsingPlaces, startDate, endDate); // drop fixed assets without a matching organization / using place
                selectData.removeKeys(keysToDelete);
            }

            // Worker filter works the same way, on the rows left by the organization step.
            if (workerId != null) {
                List<String> keysToDelete = new ArrayList<>();
                fAWorkers = getFAWorkers(response.request.context, startDate, endDate, workerId);
                deleteWorkerKeys(selectData, keysToDelete, fAWorkers, startDate, endDate);
                selectData.removeKeys(keysToDelete);
            }
            // When a filter query returned nothing, every row was already removed, so these
            // unfiltered reloads only matter when no filter was given; they supply names for
            // decoration.
            if (fAUsingPlaces.size() == 0) {
                fAUsingPlaces = getFAUsingPlaces(response.request.context, startDate, endDate, null, null);
            }

            if (fAWorkers.size() == 0) {
                fAWorkers = getFAWorkers(response.request.context, startDate, endDate, null);
            }
            // Each assignment that matches an asset adds its name to the row, joined with ", "
            // after any value already there. Two using places, say "Hall" then "Store", on a row
            // with none give "Hall, Store". Organization follows the same rule within the
            // using-place loop.
            for (int i = 0; i < selectData.size(); i++) {
                long fixedAssetId = selectData.getValue(i).asMapObject().getPrimitive("id").asLong();
                String usingPlace = null;
                for (int j = 0; j < fAUsingPlaces.size(); j++) {
                    if (fAUsingPlaces.getMap(j).getPrimitive("id_fixed_asset").asLong() == fixedAssetId) {
                        if (selectData.getValue(i).asMapObject().getPrimitive("using_place").hasValue()) { 
                            selectData.getValue(i).asMapObject().setParam("using_place", 
                                new DestinyPrimitive(selectData.getValue(i).asMapObject().getPrimitive("using_place").asString() + ", " + fAUsingPlaces.getMap(j).getPrimitive("using_place").asString()));
                        } else {
                            selectData.getValue(i).asMapObject().setParam("using_place", fAUsingPlaces.getMap(j).getPrimitive("using_place"));
                        }

                        if (selectData.getValue(i).asMapObject().getPrimitive("organization").hasValue()) {
                            selectData.getValue(i).asMapObject().setParam("organization", 
                                new DestinyPrimitive(selectData.getValue(i).asMapObject().getPrimitive("organization").asString() + ", " + fAUsingPlaces.getMap(j).getPrimitive("organization").asString()));
                            } else {
                                selectData.getValue(i).asMapObject().setParam("organization", fAUsingPlaces.getMap(j).getPrimitive("organization"));
                            }
                    }
                }
                // Worker names are appended the same way from the worker assignments.
                for (int j = 0; j < fAWorkers.size(); j++) {
                    if (fAWorkers.getMap(j).getPrimitive("id_fixed_asset").asLong() == fixedAssetId) {
                        if (selectData.getValue(i).asMapObject().getPrimitive("worker").hasValue()) {
                            selectData.getValue(i).asMapObject().setParam("worker", 
                            new DestinyPrimitive(selectData.getValue(i).asMapObject().getPrimitive("worker").asString() + ", " + fAWorkers.getMap(j).getPrimitive("worker").asString()));
                        } else {
                            selectData.getValue(i).asMapObject().setParam("worker", fAWorkers.getMap(j).getPrimitive("worker"));
                        }
                    }
                }
            }
        }
        // Runs whether or not the extended license branch ran, and may remove more rows when a
        // quota type is set.
        makeValues(response.request.getExecutor(), selectData, endDate, paramQuotaType);
             
        // Report columns are filled only after makeValues, because they are copied from the value
        // rows it builds.
        if (isReport) {
            valuesToFields(selectData);
            addReportFields(response);
        }
        return response;
    } 

    /**
     * Loads history and amortization for all selected keys up to endDate and lets FixedAsset
     * attach a values array to each row. With a quota type other than 0, value rows whose quota
     * type does not fit are dropped. Rows left with no value rows are removed from selectData too.
     */
    public static void makeValues(DestinyExecutor executor, DestinyMap selectData, DestinyPrimitive endDate, long paramQuotaType) throws DestinyGlobalException {
        List<FixedAssetHistory> fixedAssetHistories = new FixedAssetHistory(null, executor).selectHistoricalDataToDate(endDate, selectData.getKeysAsArray());
        List<FixedAssetAmort> fixedAssetAmorts = new FixedAssetAmort(null, executor).selectAmortToDate(endDate, selectData.getKeysAsArray());
        FixedAsset.makeValuesForFixedAsset(selectData, fixedAssetHistories, fixedAssetAmorts, endDate, paramQuotaType, false);
        if (paramQuotaType != 0) {
            // Keys are gathered first and removed after the loop, so the key list being iterated
            // does not change under it.
            List<String> keysToDelete = new ArrayList<>();
            for (String key : selectData.getKeysAsList()) {
                DestinyMap row = selectData.getMapParam(key);
                DestinyArray valuesRows = row.getArrayParam("values");
            
                // Walks backwards so that removing an entry does not shift entries that have not
                // been visited yet.
                for (int j = valuesRows.size() - 1; j >= 0; j--) {
                    DestinyMap valuesRow = valuesRows.getMap(j);
                    long fixAssetQuotaType = valuesRow.getPrimitive("id_sys_const_list-fix_quota").asLong();
                    if (quotaTypeNotFix(fixAssetQuotaType, paramQuotaType)) {
                        valuesRows.remove(valuesRow);
                    }
                }
                if (valuesRows.size() == 0) {
                    keysToDelete.add(key);
                }
            }
            selectData.removeKeys(keysToDelete);
        }
    }

    /**
     * Declares the flat report columns. Their keys must stay the same as those valuesToFields
     * copies, or the columns stay empty.
     */
    private void addReportFields(HandlerResponse response) {
        response.addField(SysField.simpleField("am1", "Styczeń", 12L));
        response.addField(SysField.simpleField("am2", "Luty", 12L));
        response.addField(SysField.simpleField("am3", "Marzec", 12L));
        response.addField(SysField.simpleField("am4", "Kwiecień", 12L));
        response.addField(SysField.simpleField("am5", "Maj", 12L));
        response.addField(SysField.simpleField("am6", "Czerwiec", 12L));
        response.addField(SysField.simpleField("am7", "Lipiec", 12L));
        response.addField(SysField.simpleField("am8", "Sierpień", 12L));
        response.addField(SysField.simpleField("am9", "Wrzesień", 12L));
        response.addField(SysField.simpleField("am10", "Październik", 12L));
        response.addField(SysField.simpleField("am11", "Listopad", 12L));
        response.addField(SysField.simpleField("am12", "Grudzień", 12L));
        // Unlike the others, the quota-type column is given an extra DestinyPrimitive argument.
        response.addField(SysField.simpleField("id_sys_const_list-fix_quota", "Rodzaj wartości", 9L, 
            new DestinyPrimitive(8589934637L)));
        response.addField(SysField.simpleField("value", "Wartość całkowita", 12L));
        response.addField(SysField.simpleField("depreciation", "Umorzenie", 12L));
        response.addField(SysField.simpleField("net", "Wartość netto", 12L));
        response.addField(SysField.simpleField("remission_date", "Data umorzenia", 10L));
        response.addField(SysField.simpleField("depreciation_year", "Umorzenie w roku", 12L));
        response.addField(SysField.simpleField("value_add", "Wartość przychody", 12L));
        response.addField(SysField.simpleField("value_sub", "Wartość rozchody", 12L));
        response.addField(SysField.simpleField("depreciation_add", "Umorzenie zwiększenia", 12L));
        response.addField(SysField.simpleField("depreciation_sub", "Umorzenie zmniejszenia", 12L));
        response.addField(SysField.simpleField("value_bo", "Wartość BO", 12L));
        response.addField(SysField.simpleField("depreciation_bo", "Umorzenie BO", 12L));
        response.addField(SysField.simpleField("value_end", "Wartość aktualna", 12L));
        response.addField(SysField.simpleField("depreciation_end", "Umorzenie razem", 12L));
        response.addField(SysField.simpleField("depreciation_method", "Metoda amortyzacji", 1L));
    }

    /**
     * Copies values from the first entry of each row's values array into top-level keys of the
     * row. Rows without values, or with an empty array, keep their data as it is. After makeValues
     * has filtered by quota type, that first entry is the first one that matched.
     */
    public static void valuesToFields(DestinyMap selectData) {
        for (int i = 0; i < selectData.size(); i++) {
            DestinyMap row = selectData.getValue(i).asMapObject();
            if (row.hasParameter("values") && row.getArrayParam("values").size() > 0) {
                DestinyMap values = row.getArrayParam("values").getMap(0);
                                
                row.setParam("am1", values.getPrimitive("am1"));
                row.setParam("am2", values.getPrimitive("am2"));
                row.setParam("am3", values.getPrimitive("am3"));
                row.setParam("am4", values.getPrimitive("am4"));
                row.setParam("am5", values.getPrimitive("am5"));
                row.setParam("am6", values.getPrimitive("am6"));
                row.setParam("am7", values.getPrimitive("am7"));
                row.setParam("am8", values.getPrimitive("am8"));
                row.setParam("am9", values.getPrimitive("am9"));
                row.setParam("am10", values.getPrimitive("am10"));
                row.setParam("am11", values.getPrimitive("am11"));
                row.setParam("am12", values.getPrimitive("am12"));

                row.setParam("value", values.getPrimitive("value"));
                row.setParam("id_sys_const_list-fix_quota", values.getPrimitive("id_sys_const_list-fix_quota"));
                row.setParam("depreciation", values.getPrimitive("depreciation"));
                row.setParam("net", values.getPrimitive("net"));
                row.setParam("remission_date", values.getPrimitive("remission_date"));
                row.setParam("depreciation_year", values.getPrimitive("depreciation_year"));
                row.setParam("value_add", values.getPrimitive("value_add"));
                row.setParam("value_sub", values.getPrimitive("value_sub"));
                row.setParam("depreciation_add", values.getPrimitive("depreciation_add"));
                row.setParam("depreciation_sub", values.getPrimitive("depreciation_sub"));
                row.setParam("value_bo", values.getPrimitive("value_bo"));
                row.setParam("depreciation_bo", values.getPrimitive("depreciation_bo"));
                row.setParam("value_end", values.getPrimitive("value_end"));
                row.setParam("depreciation_end", values.getPrimitive("depreciation_end"));
                row.setParam("depreciation_method", values.getPrimitive("depreciation_method"));
            }
        }
    }

    /**
     * Collects the id of each row that has no entry in usingPlaces. The ids are then used as keys
     * for removeKeys, so this depends on each row's map key being its id as a string.
     */
    private void deleteOrganizationKeys(DestinyMap selectData, List<String> keysToDelete, DestinyArray usingPlaces, DestinyPrimitive startDate, DestinyPrimitive endDate) {
        DestinyMap row = DestinyMap.getNew();
        for (int i = 0; i < selectData.size(); i++) {
            row = selectData.getValue(i).asMapObject();
            if (!organizationUsed(row, usingPlaces)) {
                keysToDelete.add(row.getPrimitive("id").asString());
            }
        }
    }

    /**
     * Same collection as deleteOrganizationKeys, matched against worker assignments.
     */
    private void deleteWorkerKeys(DestinyMap selectData, List<String> keysToDelete, DestinyArray workers, DestinyPrimitive startDate, DestinyPrimitive endDate) {
        DestinyMap row = DestinyMap.getNew();
        for (int i = 0; i < selectData.size(); i++) {
            row = selectData.getValue(i).asMapObject();
            if (!workerUsed(row, workers)) {
                keysToDelete.add(row.getPrimitive("id").asString());
            }
        }
    }

    /**
     * Linear scan that compares the asset id and id_fixed_asset as strings. It returns true on the
     * first match.
     */
    private boolean organizationUsed(DestinyMap row, DestinyArray usingPlaces) {
        for (int i = 0; i < usingPlaces.size(); i++) {
            if ((row.getPrimitive("id").asString()).equals(usingPlaces.getMap(i).getPrimitive("id_fixed_asset").asString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same string comparison as organizationUsed, on worker assignments.
     */
    private boolean workerUsed(DestinyMap row, DestinyArray workers) {
        for (int i = 0; i < workers.size(); i++) {
            if ((row.getPrimitive("id").asString()).equals(workers.getMap(i).getPrimitive("id_fixed_asset").asString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns one map per using-place assignment active in the window. Each map holds the
     * assignment's own fields plus using_place, taken from the place's name, and organization,
     * built as its code and name joined by a space.
     */
    private DestinyArray getFAUsingPlaces(DestinyUserContext context, DestinyPrimitive dayFrom, DestinyPrimitive dayTo, DestinyPrimitive organizationId, DestinyPrimitive usingPlaceId) throws DestinyGlobalException {
        // Moves the end to one millisecond before the start of its day, which is the last moment
        // of the previous day, before it is rendered as a SQL date.
        dayTo = new DestinyPrimitive(dayTo.asDateTime().withTimeAtStartOfDay().minusMillis(1));
        OptionStatement statement = new OptionStatement();
        Option fixedAssetUsingPlace = new Option(context.manager, "fixed_asset_using_place");
        Option usingPlace = new Option(context.manager, "using_place");
        Option organization = new Option(context.manager, "organization");
        usingPlace.setAlias("up");
        fixedAssetUsingPlace.setAlias("faup");
        organization.setAlias("org");   
        // Links each assignment to its using place through id_using_place.
        fixedAssetUsingPlace.join(usingPlace, "id", "id_using_place");
        Where where = new Where();
        if (usingPlaceId != null) where.and(Operator.EQUAL, fixedAssetUsingPlace, "id_using_place", usingPlaceId);
        if (organizationId != null) {
            // With an organization filter the organization join is inner and restricted to that
            // id. Otherwise it is a left join, so assignments whose using place has no
            // organization still appear.
            usingPlace.join(organization, "id", "id_organization");
            where.and(Operator.EQUAL, organization, "id", organizationId);
        } else {
            usingPlace.join(organization, "id", "id_organization", OptionJoin.JoinType.LEFT);
        }
        // An assignment counts when it covers the start day, meaning it starts on or before it and
        // ends on or after it, with open ends allowed, or when it starts between the start day and
        // the adjusted end.
        Where whereDate = new Where(new WhereElementString(          
            "(((faup.date_from <= " + dayFrom.asSQLString(SQLDataType.DATE) + "or faup.date_from is null) " +
            "and (faup.date_to >= " + dayFrom.asSQLString(SQLDataType.DATE) + "or faup.date_to is null ))" +
            "or ((faup.date_from >= " + dayFrom.asSQLString(SQLDataType.DATE) + ") and (faup.date_from <= " + dayTo.asSQLString(SQLDataType.DATE) + " )))")
        );
        where.and(whereDate);
        statement.setWhere(where);
        statement.setOption(fixedAssetUsingPlace);
        statement.addDataFieldsFromOption(fixedAssetUsingPlace);
        statement.addDataFieldsFromOption(usingPlace);
        statement.addDataFieldsFromOption(organization);
        StatementResult statementResult = statement.execute(context.getDataProvider().getExecutor());
        int id = 0;
        List<StatementRow> rows = statementResult.getRows();
        DestinyArray result = DestinyArray.getNew();
        for (StatementRow row : rows) {
            DestinyMap fixedAssetUsingPlaceData = row.getData(fixedAssetUsingPlace);
            DestinyMap usingPlaceData = row.getData(usingPlace);
            DestinyMap organizationData = row.getData(organization);
            fixedAssetUsingPlaceData.setParam("using_place", usingPlaceData.getPrimitive("name"));
            fixedAssetUsingPlaceData.setParam("organization", new DestinyPrimitive(
                organizationData.getPrimitive("code").asString() + " " + organizationData.getPrimitive("name").asString()));
            result.addMapParam(fixedAssetUsingPlaceData);
        }
        return result;
    }

    /**
     * Same window query for worker assignments, optionally limited to one worker. Each result map
     * gets worker set to last name and first name joined by a space.
     */
    private DestinyArray getFAWorkers(DestinyUserContext context, DestinyPrimitive dayFrom, DestinyPrimitive dayTo, DestinyPrimitive workerId) throws DestinyGlobalException {
        // The end is shifted to the previous day's last millisecond, as in getFAUsingPlaces.
        dayTo = new DestinyPrimitive(dayTo.asDateTime().withTimeAtStartOfDay().minusMillis(1));
        OptionStatement statement = new OptionStatement();
        Option fixedAssetWorker = new Option(context.manager, "fixed_asset_worker");
        Option worker = new Option(context.manager, "worker");
        worker.setAlias("w");
        fixedAssetWorker.setAlias("faw");

        fixedAssetWorker.join(worker, "id", "id_worker");
        Where where = new Where();
        if (workerId != null) where.and(Operator.EQUAL, fixedAssetWorker, "id_worker", workerId);
        Where whereDate = new Where(new WhereElementString(          
            "(((faw.date_from <= " + dayFrom.asSQLString(SQLDataType.DATE) + "or faw.date_from is null) " +
            "and (faw.date_to >= " + dayFrom.asSQLString(SQLDataType.DATE) + "or faw.date_to is null ))" +
            "or ((faw.date_from >= " + dayFrom.asSQLString(SQLDataType.DATE) + ") and (faw.date_from <= " + dayTo.asSQLString(SQLDataType.DATE) + " )))")
        );
        where.and(whereDate);
        statement.setWhere(where);
        statement.setOption(fixedAssetWorker);
        statement.addDataFieldsFromOption(fixedAssetWorker);
        statement.addDataFieldsFromOption(worker);
        StatementResult statementResult = statement.execute(context.getDataProvider().getExecutor());
        int id = 0;
        List<StatementRow> rows = statementResult.getRows();
        DestinyArray result = DestinyArray.getNew();
        for (StatementRow row : rows) {
            DestinyMap fixedAssetWorkerData = row.getData(fixedAssetWorker);
            DestinyMap workerData = row.getData(worker);
            fixedAssetWorkerData.setParam("worker", new DestinyPrimitive(workerData.getPrimitive("last_name").asString() 
            + " " + workerData.getPrimitive("first_name").asString()));
            result.addMapParam(fixedAssetWorkerData);
        }
        return result;
    }

    // true when the row's quota type does not match the requested one (8589934784 matches both 8589934785 and 8589934786)
    private static boolean quotaTypeNotFix(long fixAssetQuotaType, long paramQuotaType) {
        // Equal types always match. Beyond that, 8589934784 on either side matches 8589934785 or
        // 8589934786. For example, param 8589934785 with row 8589934784 keeps the row, but with
        // row 8589934786 it removes it.
        if (fixAssetQuotaType == paramQuotaType) return false;
        if (paramQuotaType == 8589934785L 
            && fixAssetQuotaType == 8589934784L) return false;
        if (paramQuotaType == 8589934786L 
            && fixAssetQuotaType == 8589934784L) return false;
        if (fixAssetQuotaType == 8589934785L 
            && paramQuotaType == 8589934784L) return false;
        if (fixAssetQuotaType == 8589934786L  
            && paramQuotaType == 8589934784L) return false;
        return true;
    }

    private void prepareDynamicColumns(HandlerResponse response) {
        
    }

    /**
     * Runs the four update steps in a fixed order and always returns true. Each step that changes
     * the data calls prepareStatementData itself so the statement picks up the change.
     */
    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        setLiquidationDate(response);
        refreshFields(response);
        setOwnKind(response);
        setUseData(response);
        return true;
    }

    /**
     * Consumes the _no_refresh flag so it is never stored. When the flag is true the step stops
     * there. Otherwise full_depreciation_date is reset to the stored value, or removed if the
     * stored record has none, so incoming changes to it are discarded. The stored record is loaded
     * before the flag is checked.
     */
    private void refreshFields(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        DestinyMap oldDataMap = optionData.old(response.request.getExecutor());
        if (optionDataMap.hasParameter("_no_refresh") && optionDataMap.getPrimitive("_no_refresh").asBoolean()) {
            optionDataMap.deleteParam("_no_refresh");
            return;
        }
        if (optionDataMap.hasParameter("_no_refresh")) optionDataMap.deleteParam("_no_refresh");
        if (oldDataMap.hasParameter("full_depreciation_date")) {
            optionDataMap.setParam("full_depreciation_date", oldDataMap.getPrimitive("full_depreciation_date"));
        } else {
            optionDataMap.deleteParam("full_depreciation_date");
        }
        response.request.optionData.prepareStatementData();
    }

    /**
     * Compares quota types across the asset's history documents. Documents of types 8589934712 and
     * 8589934788 count as liquidation documents, all others as regular ones. Combined type
     * 8589934784 is expanded into 8589934785 and 8589934786 on both sides.
     */
    private void setLiquidationDate(HandlerResponse response) throws DestinyGlobalException {
        DestinyMap optionDataMap = response.request.optionData.getOptionData();
        List<FixedAssetHistory> histories = new FixedAssetHistory(null, response.request.getExecutor()).get("id_fixed_asset", optionDataMap.getPrimitive("id"));
        List<Long> liquidationQutaTypes = new ArrayList<>();
        List<Long> historyQutaTypes = new ArrayList<>();
        DestinyPrimitive liquidationDate = null;
        for (FixedAssetHistory history : histories) {
            if (history.idDocumentType().asLong() != 8589934712L
                && history.idDocumentType().asLong() != 8589934788L) 
            {
                TableDomainFixedAssetData data = history.fixedData();
                for (int i = 0; i < data.size(); i++) {
                    data.wrap(i);
                    if (data.idFixQuota().asLong() == 8589934784L) {
                        historyQutaTypes.add(8589934785L);
                        historyQutaTypes.add(8589934786L);
                    } else {
                        historyQutaTypes.add(data.idFixQuota().asLong());
                    }
                }
            } else {
                TableDomainFixedAssetData data = history.fixedData();
                for (int i = 0; i < data.size(); i++) {
                    data.wrap(i);
                    if (data.idFixQuota().asLong() == 8589934784L) {
                        liquidationQutaTypes.add(8589934785L);
                        liquidationQutaTypes.add(8589934786L);
                    } else {
                        liquidationQutaTypes.add(data.idFixQuota().asLong());
                    }
                    // The date is the latest among liquidation documents, and only documents that
                    // have at least one fixed-data entry can set it.
                    if (liquidationDate == null || liquidationDate.asDateTime().isBefore(history.date().asDateTime())) {
                        liquidationDate = history.date();
                    }
                }
            }
        }
        // When liquidation types cover every regular type, liquidation_date is set. For example,
        // regular entries 8589934785 and 8589934784 give {85,85,86}, which a single liquidation
        // entry of 8589934784 covers. With no history at all, both lists are empty and
        // liquidation_date is set to null.
        if (liquidationQutaTypes.containsAll(historyQutaTypes)) {
            optionDataMap.setParam("liquidation_date", liquidationDate);
            response.request.optionData.prepareStatementData();
        }
    }

    /**
     * Copies id_sys_const_list-fixed_asset_own_kind from the first history row of this asset with
     * document type 8589934701 or 8589934710. Nothing changes when no row is found or when that
     * row has no value.
     */
    private void setOwnKind(HandlerResponse response) throws DestinyGlobalException {
        DestinyMap optionDataMap = response.request.optionData.getOptionData();
        DestinyUserContext context = response.request.context;
        String where = "id_fixed_asset" + " =" + optionDataMap.getPrimitive("id").asSQLString(SQLDataType.LONG_NOT_NULL)
                + " and (("
                + "id_document_type" + " =" + new DestinyPrimitive(8589934701L).asSQLString(SQLDataType.LONG_NOT_NULL)
                + ")"
                + " or ("
                + "id_document_type" + " =" + new DestinyPrimitive(8589934710L).asSQLString(SQLDataType.LONG_NOT_NULL)
                + "))";
        String archival = "archival";
        // When the archival field of fixed_asset_history is external, rows with archival 1 are
        // left out.
        if (response.request.context.manager.optionsListByName().get("fixed_asset_history").fields.get(archival).isExternal()) {
            where += " and (archival is null or (archival <> 1))";
        }
        DestinyMap fixedAssetHistories = SQLUtils.getTableRowWhere(context, "fixed_asset_history", where);
        if (fixedAssetHistories.size() > 0 && fixedAssetHistories.getValue(0).asMapObject().getPrimitive("id_sys_const_list-fixed_asset_own_kind").hasValue()) {
            optionDataMap.setParam("id_sys_const_list-fixed_asset_own_kind", fixedAssetHistories.getValue(0).asMapObject().getPrimitive("id_sys_const_list-fixed_asset_own_kind"));
            response.request.optionData.prepareStatementData();
        }
    }

    /**
     * Only for asset type 8589935245: takes the last returned history row of document type
     * 8589934789. Its organization, worker and using place are each copied only when present, so a
     * missing value keeps the current one.
     */
    private void setUseData(HandlerResponse response) throws DestinyGlobalException {
        DestinyMap optionDataMap = response.request.optionData.getOptionData();
        DestinyUserContext context = response.request.context;
        if (optionDataMap.getPrimitive("id_sys_const_list-fixed_asset_type").asLong() != 8589935245L) return;
        
        String where = "id_fixed_asset" + " =" + optionDataMap.getPrimitive("id").asSQLString(SQLDataType.LONG_NOT_NULL)
                    + " and " + "id_document_type" + " =" + new DestinyPrimitive(8589934789L).asSQLString(SQLDataType.LONG_NOT_NULL);
        String archival = "archival";
        if (response.request.context.manager.optionsListByName().get("fixed_asset_history").fields.get(archival).isExternal()) {
            where += " and (archival is null or (archival <> 1))";
        }
        DestinyMap fixedAssetHistories = SQLUtils.getTableRowWhere(context, "fixed_asset_history", where);
        if (fixedAssetHistories.size() > 0) {
            if (fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_organization").hasValue()) {
                optionDataMap.setParam("id_organization", fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_organization"));
                response.request.optionData.prepareStatementData();
            }
            if (fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_worker").hasValue()) {
                optionDataMap.setParam("id_worker", fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_worker"));
                response.request.optionData.prepareStatementData();
            }
            if (fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_using_place").hasValue()) {
                optionDataMap.setParam("id_using_place", fixedAssetHistories.getValue(fixedAssetHistories.size() - 1).asMapObject().getPrimitive("id_using_place"));
                response.request.optionData.prepareStatementData();
            }
        }
    }

    /**
     * Only the part asset type gets a history link, built from the saved record's id.
     */
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        if (optionData.getOptionData().getPrimitive("id_sys_const_list-fixed_asset_type").asLong()
                == 8589935556L) 
        {
            createPartLink(response.request);
        }
    }

    /**
     * Synchronization inserts skip all checks. For the part type the referenced history document
     * must be given and must exist, otherwise the insert fails with an error. Its id_fixed_asset
     * is then copied into the new record.
     */
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        if (response.request.isSynchronization) {
            return true;
        }
    DestinyOptionData optionData = response.request.optionData;
        if (optionData.getOptionData().getPrimitive("id_sys_const_list-fixed_asset_type").asLong()
                == 8589935556L) 
        {
            DestinyMap optionDataMap = optionData.getOptionData();
            if (!optionDataMap.hasParameter("id_fixed_asset_history_calc")) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak danych o dokumencie"));
            }
            FixedAssetHistory hist = new FixedAssetHistory(null, response.request.getExecutor());
            hist.get(optionDataMap.getPrimitive("id_fixed_asset_history_calc"));
            if (!hist.exists()) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak dokumentu"));
            }
            optionDataMap.setParam("id_fixed_asset", hist.idFixedAsset());
            optionData.prepareStatementData();
        }
        return true;

    }

    /**
     * Stores a link between the record's id and the referenced history document. Nothing is
     * created when that reference is missing, as can happen for synchronization inserts.
     */
    private void createPartLink(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        DestinyMap optionDataMap = optionData.getOptionData();
        if (!optionDataMap.hasParameter("id_fixed_asset_history_calc")) {
            return;
        }
        FixedAssetHistoryLinked link = new FixedAssetHistoryLinked(null, context.getDataProvider().getExecutor());
        link.setIdFixedAsset(optionData.id);
        link.setIdFixedAssetHistory(optionDataMap.getPrimitive("id_fixed_asset_history_calc"));
        link.save(context);
    }

    /**
     * Deletes every history link whose id_fixed_asset equals the record being deleted, one delete
     * call per link.
     */
    private void clearPartLinks(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        DestinyOptionData optionData = request.optionData;
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_fixed_asset", optionData.id);
        List<FixedAssetHistoryLinked> links = new FixedAssetHistoryLinked(null, context.getDataProvider().getExecutor())
                .get(whereBuilder);
        for (FixedAssetHistoryLinked link : links) {
            link.delete(context);
        }
    }
}
