/*
 * Turns a query result into a grouped report. modify puts resultData into a new AgregateWay as its
 * source level and adds grouping levels from the view's aggregation table or from the user's
 * group-by and sum columns. It then runs them and returns the flat response map. In pivot mode the
 * rows are pivoted first and the source rows are left out of the response. The level field counts
 * levels and is passed to SysConstReportRowState.getLevel, so each added grouping level gets the
 * next row state.
 */
package pl.qualanix.lib.reportbi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.definitions.domains.TableDomainAggregationLevel;
import pl.qualanix.lib.option.definitions.domains.TableDomainGridColumns;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.reportbi.pivot.PivotFactory;
import pl.qualanix.lib.reportbi.pivot.PivotRowToColumn;

public class WorkContextToBI {
    /**
     * Filled only when makePivot finds a pivot; sumFields uses null to mean no pivot fields.
     */
    private ArrayList<String> pivotSumFields;

    AgregateWay agregateWay;

    public DestinyMap modify(HandlerRequest request, DestinyMap resultData, SysView sysView) throws DestinyGlobalException {
        // Passes an empty cross-table map.
        return modify(request, resultData, new DestinyMap(), sysView);
    }
    /**
     * Kept across calls on the same instance, since modify does not reset it.
     */
    int level = 0;

    public DestinyMap modify(HandlerRequest request, DestinyMap resultData, DestinyMap crossTableData, SysView sysView) throws DestinyGlobalException {
        agregateWay = new AgregateWay(request.context);
        if (crossTableData != null) {
            makeCrossTable(resultData, crossTableData, sysView);
        }
        // Every grouped row gets its row-state value under this field name.
        agregateWay.lookControlFieldName = "id_sys_const_list-report_row_state";



        // The pivot path is taken when either the view or the active option is a pivot.
        if (!sysView.isPivot() && !request.getWorkContext().getActOption().isPivot()) {
            AgregateLevel agregateLevel;

            agregateLevel = new AgregateLevel(AgregateLevelType.SOURCE_DATA);

            agregateLevel.data = resultData;


            // When the view hides detail data, source rows are not emitted and do not raise level.
            // The first grouping level then gets NORMAL and is not marked as summary; if source
            // rows are shown it gets SUM_LEVEL_1.
            if (sysView.notShowDetailData().asBoolean()) {
                agregateLevel.sendDataToResponse = false;
            } else {
                agregateLevel.sendDataToResponse = true;
            }
            agregateWay.addLevel(agregateLevel);
            if (agregateLevel.sendDataToResponse) {
                level++;
            }

            makeGroupLevels(request, sysView);

            BIReportUtils.executeCreateLevels(agregateWay);
            // The response is the tree flattened from the last level.
            resultData = BIReportUtils.makeResponse(agregateWay);

            return resultData;
        } else {
            // Pivoting works in place before resultData becomes the source level.
            makePivot(request, resultData, sysView);
            AgregateLevel agregateLevel;
            agregateLevel = new AgregateLevel(AgregateLevelType.SOURCE_DATA);
            agregateLevel.data = resultData;
            // Source rows are always hidden here, so level is not raised for them.
            agregateLevel.sendDataToResponse = false;
            agregateWay.addLevel(agregateLevel);
            if (agregateLevel.sendDataToResponse) {
                level++;
            }

            makeGroupLevels(request, sysView);

            BIReportUtils.executeCreateLevels(agregateWay);
            resultData = BIReportUtils.makeResponse(agregateWay);

            return resultData;
        }



    }

    /**
     * Levels are added from finest to coarsest, and each takes the current level count as its row
     * state before the count goes up. Aggregation levels defined by the view come first; only a
     * view without them uses the user's column choices, group-by first and sum positions second.
     */
    private void makeGroupLevels(HandlerRequest request, SysView sysView) throws DestinyGlobalException {
        List<String> userGroupBy = request.getWorkContext().getActOption().getCondition().getColumnToGroup();
        List<String> userSumPosition = request.getWorkContext().getActOption().getCondition().getColumnToSum();


        TableDomainAggregationLevel aggregationLevelTable = sysView.aggregationLevel();
        if (aggregationLevelTable != null && aggregationLevelTable.size() > 0) {
            for (int i = 0 ; i < aggregationLevelTable.size(); i++) {
                // wrap(i) moves the table to row i so the accessors below read that row.
                aggregationLevelTable.wrap(i);
                AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
                // columnsName may list several fields separated by semicolons.
                groupFields(agregateLevel, aggregationLevelTable.columnsName().asString());
                sumFields(agregateLevel, sysView, request);
                agregateLevel.rowOnTop = aggregationLevelTable.sumOnTop().asBoolean();
                agregateLevel.idLookControl = SysConstReportRowState.getLevel(level).asLong();
                agregateWay.addLevel(agregateLevel);
                level ++;
            }
        } else {
            // In pivot mode both user lists become levels, whatever the SQL grouping setting.
            if (request.getWorkContext().getActOption().isPivot()) {

                if (userGroupBy.size() > 0) {
                    AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
                    for (String field : userGroupBy) {
                        groupFields(agregateLevel, field);
                    }
                    sumFields(agregateLevel, sysView, request);
                    agregateLevel.rowOnTop = false;
                    agregateLevel.idLookControl = SysConstReportRowState.getLevel(level).asLong();
                    agregateWay.addLevel(agregateLevel);
                    level++;
                }
                if (userSumPosition.size() > 0) {
                    AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
                    for (String field : userSumPosition) {
                        groupFields(agregateLevel, field);
                    }
                    sumFields(agregateLevel, sysView, request);
                    agregateLevel.rowOnTop = false;
                    agregateLevel.idLookControl = SysConstReportRowState.getLevel(level).asLong();
                    agregateWay.addLevel(agregateLevel);
                    level ++;
                }

            } else {
                // When the work context reports SQL grouping, no group-by level is built and only
                // the sum-position level follows.
                if (! request.getWorkContext().isSqlGroupBy()) {

                    if (userGroupBy.size() > 0) {
                        if (userGroupBy.size() > 0) {
                            AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
                            for (String field : userGroupBy) {
                                groupFields(agregateLevel, field);
                            }
                            sumFields(agregateLevel, sysView, request);
                            agregateLevel.rowOnTop = false;
                            agregateLevel.idLookControl = SysConstReportRowState.getLevel(level).asLong();
                            agregateWay.addLevel(agregateLevel);
                            level++;
                        }
                    }
                }
                // Columns chosen as sum positions serve here as the grouping fields of a further,
                // coarser level.
                if (userSumPosition.size() > 0) {
                    AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
                    for (String field : userSumPosition) {
                        groupFields(agregateLevel, field);
                    }
                    sumFields(agregateLevel, sysView, request);
                    agregateLevel.rowOnTop = false;
                    agregateLevel.idLookControl = SysConstReportRowState.getLevel(level).asLong();
                    agregateWay.addLevel(agregateLevel);
                    level ++;
                }
            }

        }
    }


    /**
     * If the factory returns null the data stays unchanged and pivotSumFields stays null.
     * Otherwise each row is pivoted, the new fields are added to the response and the pivot's
     * summable fields are collected.
     */
    private void makePivot(HandlerRequest request, DestinyMap resultData, SysView sysView) throws DestinyGlobalException {
        PivotRowToColumn pivot = PivotFactory.getPivot(sysView, request.getWorkContext(), request.context);
        if (pivot == null) return;
        BIReportUtils.pivot(resultData, pivot);
        pivot.addFields(request.getResponse());
        pivotSumFields = new ArrayList<>();
        pivot.addSumableFields(pivotSumFields);
    }

    private void makeCrossTable (DestinyMap resultData, DestinyMap crossTableData, SysView sysView){
        for (int i = 0; i < crossTableData.size(); i++) {

        }
    }

    /**
     * Splits on semicolons, so a;b adds a and b, and a string without one adds itself.
     */
    private void groupFields (AgregateLevel agregateLevel, String columns) {
        String[] columnsArr = columns.split(";");
        for (String colName : columnsArr) {
            agregateLevel.fieldsToGroup.add(colName);
        }
    }

    /**
     * In pivot mode with pivot fields, only those are summed. Otherwise the view's sumColumns are
     * used, or failing them every field of the view's option flagged as summable numeric, followed
     * in either case by any pivot fields.
     */
    private void sumFields (AgregateLevel agregateLevel, SysView sysView, HandlerRequest request) throws DestinyGlobalException {
        TableDomainGridColumns columns = sysView.sumColumns();
        if ((request.getWorkContext().getActOption().isPivot()) && (pivotSumFields != null)) {
            for (String column : pivotSumFields) {
                agregateLevel.fieldsToSum.add(column);
            }
        } else {

            if (columns != null && columns.size() > 0) {
                for (int i = 0; i < columns.size(); i++) {
                    columns.wrap(i);
                    agregateLevel.fieldsToSum.add(columns.field().asString());
                }

            } else {

                // The option is found by the view's option id and its fields by the option name; a
                // null field map adds nothing from this branch.
                SysOption optionDef = request.context.manager.optionListById().get(sysView.idSysOption());
                Map<String, SysField> optionFields = request.context.manager.fieldsListByOptionName().get(optionDef.name().asString());

                if (optionFields != null) {
                    for (Map.Entry<String, SysField> elem : optionFields.entrySet()) {
                        if (elem.getValue().fieldIsSumableNumeric()) {
                            agregateLevel.fieldsToSum.add(elem.getValue().fieldName().asString());
                        }
                    }
                }
            }
            if (pivotSumFields != null) {
                for (String column : pivotSumFields) {
                    agregateLevel.fieldsToSum.add(column);
                }
            }
        }
    }
}
