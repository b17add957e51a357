/*
 * Option handler for the sale VAT register. After each insert, update or delete it runs the
 * changes business made by createChangesBusiness. After a select it can filter the returned rows
 * by register type, taken from the client's filter_data, and then drop entries left with no VAT
 * rows. When the "group" condition is true it merges rows by the chosen grouping fields and sums
 * net, vat and gross per type, rate and percent. getTypeField and createChangesBusiness are the
 * points a subclass overrides to reuse this logic for another register.
 */
package pl.qualanix.business.common.varegisters;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;

public class VatSaleRegisterHandler extends BaseOptionHandler {

    /**
     * The register's type field; the purchase register names its own.
     */
    protected String getTypeField() {
        return "vat_reg_sale_type";
    }

    /**
     * A new business instance is made for each event, so no state carries over between calls.
     */
    protected VatRegisterChangesBusiness createChangesBusiness() {
        return new VatSaleRegisterChangesBusiness();
    }

    @Override
    public void afterInsert(HandlerResponse _response) throws DestinyGlobalException {
        VatRegisterChangesBusiness business = createChangesBusiness();
        business.run(_response.request);
    }

    @Override
    public void afterUpdate(HandlerResponse _response) throws DestinyGlobalException {
        VatRegisterChangesBusiness business = createChangesBusiness();
        business.run(_response.request);
    }

    @Override
    public void afterDelete(HandlerResponse _response) throws DestinyGlobalException {
        VatRegisterChangesBusiness business = createChangesBusiness();
        business.run(_response.request);
    }

    @Override
    public HandlerResponse afterSelect(HandlerResponse _response) throws DestinyGlobalException {
        DestinyMap data = _response.data;
        DestinyMap userData = _response.request.context.message.getOrder().getData_UserData();
        WorkContext workContext = _response.request.getWorkContext();
        // Zero means no type filter was given, so the filtering step is skipped.
        long paramQuotaType = 0;
        // Nested arrays inside filter_data are scanned; if several entries carry the type field,
        // the last one wins.
        if (userData.hasParameter("filter_data")) {
            DestinyArray filterData = userData.getArrayParam("filter_data").asArray();
            for (int i = 0; i < filterData.size(); i++) {
                if (filterData.getValue(i).isArray()) {
                    DestinyArray oneFilter = filterData.getArray(i);
                    for (int j = 0; j < oneFilter.size(); j++) {
                        if (oneFilter.getMap(j).hasParameter(getTypeField())) {
                            paramQuotaType = oneFilter.getMap(j).getPrimitive(getTypeField()).asLong();
                        }
                    }
                }
            }
        }
        if (paramQuotaType != 0) {
            List<String> keyList = data.getKeysAsList();
            List<String> keysToDelete = new ArrayList<>();
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                DestinyMap row = data.getMapParam(key);
                DestinyArray valuesRows = row.getArrayParam("vat");
                // Walks backwards so that removing a VAT row does not shift rows that have not yet
                // been checked.
                for (int j = valuesRows.size() -1; j >= 0; j--) {
                    DestinyMap valuesRow = valuesRows.getMap(j);
                    // Row type field name is the type field prefixed with "id_sys_const_list-",
                    // e.g. "id_sys_const_list-vat_reg_sale_type".
                    long quotaType = valuesRow.getPrimitive("id_sys_const_list-" + getTypeField()).asLong();
                    if (quotaType != paramQuotaType) {
                        valuesRows.remove(valuesRow);
                    }
                }
                // An entry whose VAT rows were all removed is dropped from the result.
                if (valuesRows.size() == 0) {
                    keysToDelete.add(key);
                }
            }
            // Keys are removed after the loop so the key list being iterated is not changed
            // mid-loop.
            data.removeKeys(keysToDelete);
        }
        // A missing "group" condition returns null and is treated as false.
        if (workContext.findConditionFieldGetValue("group") != null && workContext.findConditionFieldGetValue("group").asBoolean()) {
            // Grouping runs on the already filtered data, so type filtering also applies to
            // grouped output.
            _response.data = getGroupVat(workContext, data);
        }
        return _response;
    }

    private DestinyMap getGroupVat(WorkContext workContext, DestinyMap sourceData) {
        DestinyMap result = new DestinyMap();
        // Groups are built in a keyed map first, then copied into a map keyed by running numbers.
        String key = "";
        for (int i = 0; i < sourceData.size(); i++) {
            DestinyMap sourceRow = sourceData.getValue(i).asMapObject();
            key = getKeyGroupVat(workContext, sourceRow);
            // A result row with no values is new for this key: it is stored and given its grouping
            // fields once, before any VAT rows are merged.
            DestinyMap registerRow = result.getMapParam(key);
            if (!registerRow.hasValue()) {
                result.setParam(key, registerRow);
                fillRegisterRowGroupVat(workContext, registerRow, sourceRow);
            }
            // Every source row, including the one that created the group, has its VAT rows added
            // here.
            addRowToRegisterRow(registerRow, sourceRow);
        }

        DestinyMap data = new DestinyMap();
        // Renumbers groups from "1" in the order they were first seen; for example, keys "_5_" and
        // "_7_" become "1" and "2".
        int id = 1;
        for (int i = 0; i < result.size(); i++) {
            data.setParam(String.valueOf(id++), result.getValue(i));
        }

        return data;
    }

    /**
     * Merges one source row's VAT rows into the group's VAT array, matching on register type, rate
     * id and percent.
     */
    private void addRowToRegisterRow(DestinyMap registerRow, DestinyMap sourceRow) {
        DestinyArray sourceVat = sourceRow.getArrayParam("vat");
        DestinyArray resultVat = registerRow.getArrayParam("vat");
        // The VAT array is attached to the group row on first use only.
        if (!resultVat.hasValue()) {
            registerRow.setParam("vat", resultVat);
        }
        for (int i = 0; i < sourceVat.size(); i++) {
            DestinyMap sourceVatRow = sourceVat.getValue(i).asMapObject();
            DestinyMap resultVatRow = null;
            for (int j = 0; j < resultVat.size(); j++) {
                DestinyMap tempVatRow = resultVat.getValue(j).asMapObject();
                // All three keys must match; the same rate with a different percent starts a
                // separate accumulator row.
                if (tempVatRow.getPrimitive("id_sys_const_list-" + getTypeField()).asLong() == sourceVatRow.getPrimitive("id_sys_const_list-" + getTypeField()).asLong()
                        && tempVatRow.getPrimitive("id_vat_rate").asLong() == sourceVatRow.getPrimitive("id_vat_rate").asLong()
                        && tempVatRow.getDecimal("vat_percent").isEqual(sourceVatRow.getDecimal("vat_percent"))) {
                    resultVatRow = tempVatRow;
                    break;
                }
            }
            // A new accumulator copies the three keys and starts net, vat and gross at zero.
            if (resultVatRow == null) {
                resultVatRow = new DestinyMap();
                resultVat.add(resultVatRow);
                resultVatRow.setParam("id_sys_const_list-" + getTypeField(), sourceVatRow.getPrimitive("id_sys_const_list-" + getTypeField()));
                resultVatRow.setParam("id_vat_rate", sourceVatRow.getPrimitive("id_vat_rate"));
                resultVatRow.setParam("vat_percent", sourceVatRow.getPrimitive("vat_percent"));
                resultVatRow.setParam("net", DestinyDecimal.ZERO.toPrimitive());
                resultVatRow.setParam("vat", DestinyDecimal.ZERO.toPrimitive());
                resultVatRow.setParam("gross", DestinyDecimal.ZERO.toPrimitive());
            }
            // Running sums: for example, net 100 from one row and 50 from the next gives 150.
            resultVatRow.setParam("net", resultVatRow.getDecimal("net").add(sourceVatRow.getDecimal("net")).toPrimitive());
            resultVatRow.setParam("vat", resultVatRow.getDecimal("vat").add(sourceVatRow.getDecimal("vat")).toPrimitive());
            resultVatRow.setParam("gross", resultVatRow.getDecimal("gross").add(sourceVatRow.getDecimal("gross")).toPrimitive());
        }
    }

    /**
     * Copies to the group row only the fields that getKeyGroupVat puts into the key, under the
     * same conditions, so both methods must change together.
     */
    private void fillRegisterRowGroupVat(WorkContext workContext, DestinyMap resultRow, DestinyMap sourceRow) {
        if (workContext.findConditionFieldGetValue("group_id_document_type") != null
                && workContext.findConditionFieldGetValue("group_id_document_type").asBoolean()) {
            // The document subtype is used when present; otherwise the document type is used.
            if (sourceRow.getPrimitive("id_document_type_sub").hasValue()) {
                resultRow.setParam("id_document_type_sub", sourceRow.getPrimitive("id_document_type_sub"));
            } else {
                resultRow.setParam("id_document_type", sourceRow.getPrimitive("id_document_type"));
            }
        }
        if (workContext.findConditionFieldGetValue("group_mpk") != null
                && workContext.findConditionFieldGetValue("group_mpk").asBoolean()) {
            resultRow.setParam("id_organization", sourceRow.getPrimitive("id_organization"));
        }
        if (workContext.findConditionFieldGetValue("group_account_type") != null
                && workContext.findConditionFieldGetValue("group_account_type").asBoolean()) {
            resultRow.setParam("id_document_type_acc", sourceRow.getPrimitive("id_document_type_acc"));
        }
    }

    /**
     * Builds the group key from the enabled grouping fields, each followed by "_". For example,
     * with document type and organization grouping on, no subtype, type 3 and organization 12, the
     * key is "_3_12_". With no grouping condition enabled every row gets "_" and all rows merge
     * into one group.
     */
    private String getKeyGroupVat(WorkContext workContext, DestinyMap sourceRow) {
        String result = "_";
        if (workContext.findConditionFieldGetValue("group_id_document_type") != null
                && workContext.findConditionFieldGetValue("group_id_document_type").asBoolean()) {
            if (sourceRow.getPrimitive("id_document_type_sub").hasValue()) {
                result += sourceRow.getPrimitive("id_document_type_sub").asString() + "_";
            } else {
                result += sourceRow.getPrimitive("id_document_type").asString() + "_";
            }
        }
        if (workContext.findConditionFieldGetValue("group_mpk") != null
                && workContext.findConditionFieldGetValue("group_mpk").asBoolean()) {
            result += sourceRow.getPrimitive("id_organization").asString() + "_";
        }
        if (workContext.findConditionFieldGetValue("group_account_type") != null
                && workContext.findConditionFieldGetValue("group_account_type").asBoolean()) {
            result += sourceRow.getPrimitive("id_document_type_acc").asString() + "_";
        }
        return result;
    }
}
