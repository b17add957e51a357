/*
 * Saves a submitted option form whose option name arrives in the _sys_option_form_name parameter;
 * all other parameters are field values. Fields of domain 16 arrive flattened as keys like
 * fieldname_row_column. handleTableDomainFields regroups those keys into an array of row maps
 * stored under the field's own name, recursing for nested table-domain columns. The rebuilt map is
 * saved through DestinyAbstractOption, and the executor's transaction is committed right after.
 * The response always carries an empty message, whether anything was saved or not.
 */
package pl.qualanix.base.webservice.methods;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WebMethodOptionFormSave extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        DestinyPrimitive optionName = parameters.getPrimitive("_sys_option_form_name");
        // The name key is removed first, so it is not passed on to the option as a field value.
        parameters.deleteParam("_sys_option_form_name");

        // A blank name, or one with no existing option definition, skips saving and committing
        // entirely.
        if(!"".equals(optionName.asString())) {

            SysOption option = webMethodContext.manager.optionsListByName().get(optionName.asString());
            if(option != null && option.exists()) {
                Map<String, SysField> optionFields = option.fields;
                for(SysField field : optionFields.values()) {
                    // domain 16: table domain field
                    if(field.domain().asLong() == 16L) {
                        DestinyMap toAdd = null;

                        try {
                            toAdd = handleTableDomainFields(parameters, field, webMethodContext.getExecutor());
                        } catch (CloneNotSupportedException e) {

                        }

                        // The merge adds the rebuilt array under the field name; the flat prefixed
                        // keys were already deleted from parameters inside the helper.
                        parameters.getMapValues().putAll(toAdd.getMapValues());

                    }
                }

                DestinyAbstractOption abstractOption = new DestinyAbstractOption(parameters, webMethodContext.executor);
                abstractOption.setOptionName(optionName.asString());

                abstractOption.save(webMethodContext.getContext());

                // The commit comes only after save, so the save runs inside the executor's open
                // transaction until this point.
                webMethodContext.getExecutor().commitTransaction();
            }

        }
        return new DestinyWebServiceResult().setMessage("");

    }

    /**
     * Mutates parameters: every key that starts with the field name plus an underscore is
     * collected and removed. Returns an empty map when there are no such keys; otherwise the map
     * holds one entry, the field name mapped to a DestinyArray of row maps.
     */
    private DestinyMap handleTableDomainFields(DestinyMap parameters, SysField field, DestinyExecutor executor) throws DestinyGlobalException, CloneNotSupportedException {

        DestinyMap fieldsToAdd = new DestinyMap();

        SysTableDomain tableDomain = new SysTableDomain(null, executor);
        tableDomain.get(field.idSysTableDomainFk());
        Collection<SysField> tableDomainSysFields = tableDomain.fields().values();

        DestinyMap tableDomainFieldsMap = new DestinyMap();

        String prefix = field.fieldName().asString() + "_";

        List<String> fields = parameters.getKeysAsList();

        for(String s : fields) {
            if(s.startsWith(prefix)) {
                // The prefix is stripped, e.g. with field items, the key items_2_qty becomes
                // 2_qty.
                tableDomainFieldsMap.setParam(s.substring(s.indexOf(prefix) + prefix.length(), s.length()), parameters.getParam(s));
                parameters.deleteParam(s);
            }
        }

        if(tableDomainFieldsMap.size() > 0) {
            Map<String, DestinyMap> rowsMapByRowNumber = new HashMap<String, DestinyMap>();

            List<String> keys = tableDomainFieldsMap.getKeysAsList();
            for(String key : keys) {

                // The text before the first underscore is the row number, so 2_qty goes into row 2
                // under qty.
                String rowNumber = key.substring(0, key.indexOf("_"));

                if(!rowsMapByRowNumber.containsKey(rowNumber)) {
                    rowsMapByRowNumber.put(rowNumber, new DestinyMap());
                }

                DestinyObject rowData = tableDomainFieldsMap.getParam(key);

                rowsMapByRowNumber.get(rowNumber).setParam(key.substring(key.indexOf("_") + 1, key.length()), rowData);

            }

            // For each row, the columns of a nested table-domain sub-field are pulled out and
            // regrouped by a recursive call. For example, items_2_lines_1_x first becomes
            // lines_1_x in row 2; the recursion then turns it into lines holding one row map with
            // x.
            for(String rowNo : rowsMapByRowNumber.keySet()) {
                for(SysField tableDomainSysField : tableDomainSysFields) {
                    if(tableDomainSysField.domain().asLong() == 16L) {
                        DestinyMap newMap = new DestinyMap();
                        for(String rowMapKey : rowsMapByRowNumber.get(rowNo).getKeysAsList()) {
                            if(rowMapKey.startsWith(tableDomainSysField.fieldName().asString())) {
                                newMap.setParam(rowMapKey, rowsMapByRowNumber.get(rowNo).getParam(rowMapKey));
                                rowsMapByRowNumber.get(rowNo).deleteParam(rowMapKey);
                            }
                        }
                        if(newMap.size() > 0) {
                            DestinyMap returnValues = handleTableDomainFields(newMap, tableDomainSysField, executor);
                            if(returnValues.size() > 0) {
                                rowsMapByRowNumber.get(rowNo).getMapValues().putAll(returnValues.getMapValues());
                            }
                        }
                        System.out.println("test");
                    }
                }
            }

            // Rows come from a HashMap, so their order in the array follows hash order of the row
            // numbers, not numeric order.
            DestinyArray values = new DestinyArray();
            for(DestinyMap map : rowsMapByRowNumber.values()) {
                values.addMapParam(map);
            }
            fieldsToAdd.setParam(field.fieldName().asString(), values);

        }


        return fieldsToAdd;
    }

}
