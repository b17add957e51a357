/*
 * Runs on option records before insert, before update and after insert. Each hook uses the
 * record's name to find the option definition loaded in the manager. For each field with table
 * domain 15, it checks the record for two indexed BIGINT ext fields named after that field with
 * the suffixes _id_sys_numeration_block and _no, and adds any missing one to both the record and
 * the loaded definition. The after-insert hook saves the record again through update only when
 * something was added. The before hooks always return true, so they never stop the operation.
 */
package pl.qualanix.lib.numeration;

import java.util.ArrayList;
import java.util.Map;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionExtField;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Adds the missing numeration ext fields for fields with the numeration table domain
 */
public class SysOptionHandlerNumeration extends BaseOptionHandler {

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        checkNumeration(context, optionData);

        return true;
    }

    @Override
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;
        checkNumeration(context, optionData);
        return true;
    }

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // Saves the record a second time with the added ext fields, and only when at least one was
        // missing.
        if(checkNumeration(context, optionData)) {
            this.update(response.request);
        }
    }

    /**
     * Returns true when at least one ext field was added. An option name not yet in the manager's
     * list, or a definition without the domain, gives false and changes nothing.
     */
    private Boolean checkNumeration(DestinyUserContext context, DestinyOptionData optionData) {

        SysOption optionUpdated = new SysOption(optionData.getStatementData(), context.getDataProvider().getExecutor());
        Boolean hasNumeration = false;



        // The lookup is by name, so an option not yet in the manager's list gets no ext fields
        // here.
        if (!context.manager.optionsListByName().containsKey(optionUpdated.name().asString())
                ) {
            return false;
        }

        SysOption optionDef = context.manager.optionsListByName().get(optionUpdated.name().asString());



        if (optionDef.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
            Map<String, SysField> fields = optionDef.fields;

            for (String s : fields.keySet()) {

                SysField field = fields.get(s);

                if (field.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
                    // For example, a field named "number" gives "number_id_sys_numeration_block"
                    // with the value "number.0.id_sys_numeration_block", and "number_no" with the
                    // value "number.0.no".
                    String fieldIdNumerationBlock = field.fieldName().asString() + "_id_sys_numeration_block";
                    String fieldIdNumerationBlockValue = field.fieldName().asString() + ".0.id_sys_numeration_block";
                    String fieldNumerationGenerator = field.fieldName().asString() + "_no";
                    String fieldNumerationGeneratorValue = field.fieldName().asString() + ".0.no";

                    if (!hasField(optionUpdated, fieldIdNumerationBlock)) {
                        hasNumeration = true;
                        addExtField(optionDef, optionUpdated, fieldIdNumerationBlock, fieldIdNumerationBlockValue);
                    }

                    if (!hasField(optionUpdated, fieldNumerationGenerator)) {
                        hasNumeration = true;
                        addExtField(optionDef, optionUpdated, fieldNumerationGenerator, fieldNumerationGeneratorValue);
                    }
                }
            }
        }
        return hasNumeration;
    }

    /**
     * Matches exact names against the record's ext fields only; the definition's ext fields are
     * not checked.
     */
    private Boolean hasField(SysOption optionDef, String fieldname) {
        ArrayList<SysOptionExtField> externalFields = optionDef.getExternalFields();

        for (SysOptionExtField externalField : externalFields){
            if (externalField.name().asString().equals(fieldname)){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one indexed BIGINT ext field whose value is the path string, then adds it to both the
     * record being saved and the definition held by the manager.
     */
    private void addExtField(SysOption optionDef, SysOption updatedOption, String extFieldName, String extFieldValue) {
        SysOptionExtField extField = new SysOptionExtField(null);
        extField.setIndexed(true);
        extField.setName(extFieldName);
        extField.setType("BIGINT");
        extField.setValue(new DestinyPrimitive(extFieldValue));

        updatedOption.addExtField(extField);
        optionDef.addExtField(extField);
    }
}
