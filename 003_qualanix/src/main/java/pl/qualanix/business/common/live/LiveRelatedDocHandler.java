/*
 * Builds the list of documents or positions linked to the record the user is on, for a live
 * option's select. beforeSelect works out which option id and row id identify that record. It
 * tries, in turn, the parent option's current row, the current option, the parent option itself,
 * and finally any open option whose name holds "_doc" or "_pos". It passes that pair to
 * LiveRelatedDocUtils. prepareDocs or preparePos then turns each relation's two ends into rows,
 * drops the record itself, merges repeats and keys the rows by a running number starting at 1.
 */
package pl.qualanix.business.common.live;

import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.user.DestinyUserContext;

public class LiveRelatedDocHandler extends BaseLiveOptionHandler {
    private long SYS_OPTION_CUSTOMER = 8589934594L;

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyUserContext context = response.request.context;
        WorkContext workContext = response.request.getWorkContext();
        DestinyMap result = DestinyMap.getNew();
        // Rows built by prepareDocs carry both _sys_id_row and _sys_id_option. So when the
        // parent's current row has both keys, the relations are read for that row's own record.
        if (workContext.getShowActionParentOption().actrow().hasParameter("_sys_id_row") && workContext.getShowActionParentOption().actrow().hasParameter("_sys_id_option")) {
            DestinyPrimitive actRowId = workContext.getShowActionParentOption().actrow().getPrimitive("_sys_id_row");
            DestinyPrimitive actOptionId = workContext.getShowActionParentOption().actrow().getPrimitive("_sys_id_option");
            result = getRelatedDocs(actOptionId, actRowId, context);
        } else {
            // Only for the option named live_related_doc (case ignored) that has a current row.
            // The ids come from that row's id_row and id_sys_option, the other pair of keys
            // prepareDocs writes.
            if (workContext.getActOption().optionName().asString().equalsIgnoreCase("live_related_doc") && workContext.getActOption().actRowId().hasValue()) {
                DestinyPrimitive actRowId = workContext.getActOption().actrow().getPrimitive("id_row");
                DestinyPrimitive actOptionId = workContext.getActOption().actrow().getPrimitive("id_sys_option");
                result = getRelatedDocs(actOptionId, actRowId, context);
            } else if (workContext.getShowActionParentOption().optionId().hasValue()) {
                DestinyPrimitive actRowId = workContext.getShowActionParentOption().actRowId();
                DestinyPrimitive actOptionId = workContext.getShowActionParentOption().optionId();
                // A parent option whose name contains "_pos" anywhere is treated as a position
                // list and routed to getRelatedPos; every other parent goes to getRelatedDocs.
                if (workContext.getShowActionParentOption().optionName().asString().indexOf("_pos") < 0) {
                    result = getRelatedDocs(actOptionId, actRowId, context);
                } else {
                    result = getRelatedPos(actOptionId, actRowId, context);
                }
            } else if (hasRestDocOption(workContext.getAllOption())) {
                WorkContextOption restOption = workContext.getFromAllOption(getRestDocOptionName(workContext.getAllOption()), "");
                DestinyPrimitive actOptionId = restOption.optionId();
                DestinyPrimitive actRowId = restOption.actRowId();
                result = getRelatedDocs(actOptionId, actRowId, context);
            } else if (hasRestPosOption(workContext.getAllOption())) {
                WorkContextOption restOption = workContext.getFromAllOption(getRestPosOptionName(workContext.getAllOption()), "");
                DestinyPrimitive actOptionId = restOption.optionId();
                DestinyPrimitive actRowId = restOption.actRowId();
                result = getRelatedPos(actOptionId, actRowId, context);
            }
        }
        response.setData(result);
        return false;
    }

    private boolean hasRestPosOption(List<WorkContextOption> allOptions) {
        return !getRestPosOptionName(allOptions).isEmpty();
    }

    private boolean hasRestDocOption(List<WorkContextOption> allOptions) {
        return !getRestDocOptionName(allOptions).isEmpty();
    }

    /**
     * Returns the name of the first option in list order whose name contains "_pos". When none
     * does it returns an empty string, which hasRestPosOption reads as absent.
     */
    private String getRestPosOptionName(List<WorkContextOption> allOptions) {
        for (WorkContextOption option : allOptions) {
            if (option.optionName().asString().indexOf("_pos") >= 0) {
                return option.optionName().asString();
            }
        }
        return "";
    }

    /**
     * Same scan as getRestPosOptionName, but for "_doc". A name such as a_doc_pos matches here
     * too, and because the doc check runs first in beforeSelect, such an option is handled as a
     * document option.
     */
    private String getRestDocOptionName(List<WorkContextOption> allOptions) {
        for (WorkContextOption option : allOptions) {
            if (option.optionName().asString().indexOf("_doc") >= 0) {
                return option.optionName().asString();
            }
        }
        return "";
    }

    /**
     * Public and static, so the same lookup and flattening can run without a handler instance.
     * actDocId is the row id of the record whose relations are wanted.
     */
    public static DestinyMap getRelatedDocs(DestinyPrimitive actOptionId, DestinyPrimitive actDocId, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray relatedDocs = LiveRelatedDocUtils.getRelatedDocs(actOptionId, actDocId, context);
        return prepareDocs(relatedDocs, actOptionId, actDocId);
    }

    private DestinyMap getRelatedPos(DestinyPrimitive actOptionId, DestinyPrimitive actPosId, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray relatedPos = LiveRelatedDocUtils.getRelatedPos(actOptionId, actPosId, context);
        return preparePos(relatedPos, actOptionId, actPosId);
    }

    /**
     * Each fetched relation links two records, so it becomes two rows, one for each end. Both rows
     * carry the relation's id_sys_const_list-pos_relation value. The current record appears at one
     * end and is removed in the loop below.
     */
    private static DestinyMap prepareDocs(DestinyArray relatedDocs, DestinyPrimitive actOptionId, DestinyPrimitive actDocId) {
        DestinyArray docs = DestinyArray.getNew();
        for (int i = 0; i < relatedDocs.size(); i++) {
            DestinyMap row1 = DestinyMap.getNew();
            DestinyMap row2 = DestinyMap.getNew();
            row1.setParam("id_row", relatedDocs.getMap(i).getPrimitive("id_doc1"));
            row1.setParam("_sys_id_row", relatedDocs.getMap(i).getPrimitive("id_doc1"));
            row1.setParam("id_sys_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc1"));
            row1.setParam("_sys_id_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc1"));
            row1.setParam("id_sys_const_list-pos_relation", relatedDocs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
            row2.setParam("id_row", relatedDocs.getMap(i).getPrimitive("id_doc2"));
            row2.setParam("_sys_id_row", relatedDocs.getMap(i).getPrimitive("id_doc2"));
            row2.setParam("id_sys_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc2"));
            row2.setParam("_sys_id_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc2"));
            row2.setParam("id_sys_const_list-pos_relation", relatedDocs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
            docs.addMapParam(row1);
            docs.addMapParam(row2);
        }
        // Sorted so that duplicates are adjacent; the current document itself is skipped
        docs = docs.sortMapRows(new String[]{"id_row", "id_sys_option"});
        DestinyMap result = DestinyMap.getNew();
        // Incremented only when a row is actually added, so the result keys run 1, 2, 3 without
        // gaps, however many rows are skipped.
        long virtualId = 0;
        for (int i = 0; i < docs.size(); i++) {
            // Example: the current record is row 10 in option 5, with relations 10/5 to 20/7 and
            // 10/5 to 30/7. These give rows 10/5, 20/7, 10/5, 30/7. After sorting, both 10/5 rows
            // fail this test, and the result holds two entries, 20/7 and 30/7, keyed "1" and "2"
            // in sorted order.
            if (docs.getMap(i).getPrimitive("id_row").asLong() != actDocId.asLong() || docs.getMap(i).getPrimitive("id_sys_option").asLong() != actOptionId.asLong()) {
                if (i == 0) {
                    DestinyMap row = DestinyMap.getNew();
                    virtualId++;
                    row.setParam("id", new DestinyPrimitive(Long.valueOf(virtualId)));
                    row.setParam("id_row", docs.getMap(i).getPrimitive("id_row"));
                    row.setParam("_sys_id_row", docs.getMap(i).getPrimitive("id_row"));
                    row.setParam("id_sys_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("_sys_id_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("id_sys_const_list-pos_relation", docs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
                    result.setParam(row.getPrimitive("id").asString(), row);
                } else if (docs.getMap(i).getPrimitive("id_row").asLong() != docs.getMap(i - 1).getPrimitive("id_row").asLong() || docs.getMap(i).getPrimitive("id_sys_option").asLong() != docs.getMap(i - 1).getPrimitive("id_sys_option").asLong()) {
                    DestinyMap row = DestinyMap.getNew();
                    virtualId++;
                    row.setParam("id", new DestinyPrimitive(Long.valueOf(virtualId)));
                    row.setParam("id_row", docs.getMap(i).getPrimitive("id_row"));
                    row.setParam("_sys_id_row", docs.getMap(i).getPrimitive("id_row"));
                    row.setParam("id_sys_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("_sys_id_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("id_sys_const_list-pos_relation", docs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
                    result.setParam(row.getPrimitive("id").asString(), row);
                }
            }
        }
        return result;
    }

    /**
     * Same expansion, sort, skip and merge as prepareDocs, applied to position relations. The
     * parameter names say doc, but they hold the position's option id and row id.
     */
    private DestinyMap preparePos(DestinyArray relatedDocs, DestinyPrimitive actOptionId, DestinyPrimitive actDocId) {
        DestinyArray docs = DestinyArray.getNew();
        for (int i = 0; i < relatedDocs.size(); i++) {
            DestinyMap row1 = DestinyMap.getNew();
            DestinyMap row2 = DestinyMap.getNew();
            row1.setParam("id_row", relatedDocs.getMap(i).getPrimitive("id_doc1"));
            row1.setParam("_sys_id_row", relatedDocs.getMap(i).getPrimitive("id_doc1"));
            row1.setParam("id_sys_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc1"));
            row1.setParam("_sys_id_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc1"));
            row1.setParam("id_sys_const_list-pos_relation", relatedDocs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
            row2.setParam("id_row", relatedDocs.getMap(i).getPrimitive("id_doc2"));
            row2.setParam("_sys_id_row", relatedDocs.getMap(i).getPrimitive("id_doc2"));
            row2.setParam("id_sys_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc2"));
            row2.setParam("_sys_id_option", relatedDocs.getMap(i).getPrimitive("id_sys_option_doc2"));
            row2.setParam("id_sys_const_list-pos_relation", relatedDocs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
            docs.addMapParam(row1);
            docs.addMapParam(row2);
        }
        // Sorted so that duplicates are adjacent; the current position itself is skipped
        docs = docs.sortMapRows(new String[]{"id_row", "id_sys_option"});
        DestinyMap result = DestinyMap.getNew();
        long virtualId = 0;
        for (int i = 0; i < docs.size(); i++) {
            if (docs.getMap(i).getPrimitive("id_row").asLong() != actDocId.asLong() || docs.getMap(i).getPrimitive("id_sys_option").asLong() != actOptionId.asLong()) {
                if (i == 0) {
                    DestinyMap row = DestinyMap.getNew();
                    virtualId++;
                    row.setParam("id", new DestinyPrimitive(Long.valueOf(virtualId)));
                    row.setParam("id_row", docs.getMap(i).getPrimitive("id_row"));
                    // Unlike prepareDocs, rows here get no _sys_id_row or _sys_id_option. Such a
                    // row therefore lacks the keys that the first test in beforeSelect checks for.
                    row.setParam("id_sys_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("id_sys_const_list-pos_relation", docs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
                    result.setParam(row.getPrimitive("id").asString(), row);
                } else if (docs.getMap(i).getPrimitive("id_row").asLong() != docs.getMap(i - 1).getPrimitive("id_row").asLong() || docs.getMap(i).getPrimitive("id_sys_option").asLong() != docs.getMap(i - 1).getPrimitive("id_sys_option").asLong()) {
                    DestinyMap row = DestinyMap.getNew();
                    virtualId++;
                    row.setParam("id", new DestinyPrimitive(Long.valueOf(virtualId)));
                    row.setParam("id_row", docs.getMap(i).getPrimitive("id_row"));
                    row.setParam("id_sys_option", docs.getMap(i).getPrimitive("id_sys_option"));
                    row.setParam("id_sys_const_list-pos_relation", docs.getMap(i).getPrimitive("id_sys_const_list-pos_relation"));
                    result.setParam(row.getPrimitive("id").asString(), row);
                }
            }
        }
        return result;
    }

    /**
     * Reports whether any field defined for the option vat_register_snapshot_detail is a free-row
     * field, stopping at the first one found. When no field qualifies it returns false.
     */
    private boolean hasFreeRow(HandlerResponse response) throws DestinyGlobalException {
        DestinyUserContext context = response.request.context;
        response.request.getWorkContext();
        Map<String, SysField> fields = context.manager.fieldsListByOptionName().get("vat_register_snapshot_detail");
        for (Map.Entry<String, SysField> field : fields.entrySet()) {
            if (field.getValue().isFreeRowField()) {
                return true;
            }
        }
        return false;
    }
}
