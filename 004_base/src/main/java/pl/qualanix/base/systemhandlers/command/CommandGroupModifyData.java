/*
 * Applies one change to a single column across the selected rows of an option: clearing it,
 * setting a literal value, setting a script's result, or copying another column of the same row.
 * execute reads the request parameters into instance fields and rejects requests that are not
 * option requests, lack values, or target protected or unknown columns. It then dispatches to
 * clearData, setData, setDataFromScript or copyData. Each of those loads every row id into one
 * shared DestinyAbstractOption, changes the column in its values and calls update, so rows are
 * written one by one.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGroupModifyData extends AbstractCommandHandler {

    /**
     * Lower-case column names that may never be modified, filled once by the constructor.
     */
    private List<String> constraintFieldNames;
    private String fieldName;
    private String sourceFieldName;
    private String fieldValue;
    /**
     * clearParam is required; a null value is rejected with the same error as a missing field
     * name.
     */
    private Boolean clearParam;
    private Boolean isNoBusinessSave;
    /**
     * Set from the target field definition in execute; true means values are handled as arrays
     * rather than primitives.
     */
    private Boolean isTableDomainField;
    private DestinyPrimitive idSysScript;


    /**
     * User-facing error texts placed in HandlerResponse.errorMessage when validation fails.
     */
    private final static String ERROR_FIELD_NAME_NOT_SPECIFIED = "Nie została określona kolumna do modyfikacji";
    private final static String ERROR_FIELD_VALUE_NOT_SPECIFIED = "Brak wartości do wpisania";
    private final static String ERROR_FIELD_CONSTRAIT = "Kolumna nie może być modyfikowana";
    private final static String ERROR_FIELD_NOT_EXIST = "Opcja nie zawiera kolumny o podanej nazwie";
    private final static String ERROR_NOT_OPTION  = "Funkcja przeznaczona tylko dla opcji";

    public CommandGroupModifyData() {
        this.constraintFieldNames = new ArrayList<String>();
        this.setConstraintFieldNames();
    }



    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyOptionData originParams = commandRequest.optionData;
        HandlerResponse response = new HandlerResponse();
        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        returnMessage.setSuccess(true);
        DestinyMessageReturn aResult = new DestinyMessageReturn();

        // Only option-level requests carry the row selection this command works on.
        if (commandRequest.orderType != HandlerRequestConst.OrderType.OPTION) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_NOT_OPTION);
            return response;
        }

        this.fieldName = originParams.getOptionData().getPrimitive("field_name").asString();
        this.sourceFieldName = originParams.getOptionData().getPrimitive("source_field_name").asString();
        this.fieldValue = originParams.getOptionData().getPrimitive("field_value").asString();
        this.clearParam = originParams.getOptionData().getPrimitive("clear_param").asBoolean();
        this.idSysScript = originParams.getOptionData().getPrimitive("id_sys_script");
        this.isNoBusinessSave = originParams.getOptionData().getPrimitive("is_no_business_save").asBoolean();

        if (this.fieldName == null || this.fieldName.equals("") || this.clearParam == null) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_FIELD_NAME_NOT_SPECIFIED);
            return response;
        }

        // A value counts as present when field_value is non-empty or a script id is given; a
        // source column alone is enough only for the copy path.
        boolean hasValueToInsert = ((this.fieldValue != null && !this.fieldValue.equals("")) || this.idSysScript.hasValue());
        // Clearing needs no value; otherwise at least one of a literal value, a script or a source
        // column must be supplied.
        if (!this.clearParam && !hasValueToInsert && (this.sourceFieldName == null || this.sourceFieldName.equals(""))) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_FIELD_VALUE_NOT_SPECIFIED);
            return response;
        }

        // Checked before the definition lookup, so protected columns are refused even when the
        // option defines them.
        if (this.isConstraint(this.fieldName)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_FIELD_CONSTRAIT);
            return response;
        }

        DestinyPrimitive idOption = commandObject.asRowCommand().idSysOption;
        SysOption optionDef = commandRequest.context.manager.optionListById().get(idOption.asString());
        // The option's field map, keyed by column name, is used both to check the target and
        // source columns and to read the domain-table flag.
        Map<String, SysField> sysFields = commandRequest.context.manager.fieldsListByOptionName().get(optionDef.name().asString());

        if (!sysFields.containsKey(this.fieldName)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_FIELD_NOT_EXIST+" : "+this.fieldName);
            return response;
        }
        this.isTableDomainField = sysFields.get(this.fieldName).isDomainTable();



        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider()
                .getExecutor());
        abstractOption.setOptionName(optionDef.name().asString());

        // The flag is set once here; the helper methods read it back and reapply it to each loaded
        // row.
        if (this.isNoBusinessSave != null && this.isNoBusinessSave) {
            abstractOption.setNoBusinessSave(true);
        }

        // Priority order: clearing wins over a literal value, a literal value over a script, and a
        // script over copying; e.g. with clear_param true any field_value is ignored.
        if (this.clearParam) {
            this.clearData(abstractOption, rowIds, commandRequest.context);
        } else if (this.fieldValue != null && !this.fieldValue.equals("")) {
            this.setData(abstractOption, rowIds, commandRequest.context);
        } else if (this.idSysScript != null && this.idSysScript.hasValue()) {
            this.setDataFromScript(abstractOption, rowIds, commandRequest.context);
        } else {
            // CLONE FROM OTHER FIELD
            if (!sysFields.containsKey(this.sourceFieldName)) {
                response.success = false;
                response.errorMessage = new DestinyPrimitive(ERROR_FIELD_NOT_EXIST+" : "+this.sourceFieldName);
                return response;
            }

            this.copyData(abstractOption, rowIds, commandRequest.context);
        }

        // On success the response is returned as created, with no answer message.
        return response;
    }

    /**
     * Removes the column from each row's values and updates the row, so the column is left unset
     * rather than set to an empty value.
     */
    private void clearData(DestinyAbstractOption abstractOption, List<Long> rowIds, DestinyUserContext typedContext) throws DestinyGlobalException {
        boolean isNoBusineessSave = abstractOption.isNoBusinessSave();
        for (Long row_id : rowIds) {
            abstractOption.get(row_id.longValue());
            // Reapplied after every load so the setting captured before the loop holds for each
            // row's update.
            abstractOption.setNoBusinessSave(isNoBusineessSave);
            abstractOption.getValues().deleteParam(this.fieldName);
            abstractOption.update(typedContext);
        }
    }

    /**
     * Runs the script once per row with that row's current values as input and stores the script
     * result in the target column.
     */
    private void setDataFromScript(DestinyOption abstractOption, List<Long> rowIds, DestinyUserContext typedContext) throws DestinyGlobalException {
        boolean isNoBusineessSave = abstractOption.isNoBusinessSave();
        ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
        DestinyOptionData optionData = new DestinyOptionData();
        // The option definition is set once; only the data is swapped for each row.
        optionData.def = abstractOption.getOptionDef(typedContext.manager);

        for (Long row_id : rowIds) {
            abstractOption.get(row_id.longValue());
            abstractOption.setNoBusinessSave(isNoBusineessSave);
            optionData.setData(abstractOption.getValues());

            ScriptResult scriptResult = scriptExecutorEngine.runScriptFromId(this.idSysScript,
                    typedContext, optionData, new DestinyMap());

            abstractOption.getValues().setParam(this.fieldName, scriptResult.result);
            abstractOption.update(typedContext);
        }
    }

    /**
     * Writes the same literal value to every row; for domain-table columns the text is first
     * deserialized into a DestinyArray, so it must be in the serializer's array format.
     */
    private void setData(DestinyAbstractOption abstractOption, List<Long> rowIds, DestinyUserContext typedContext) throws DestinyGlobalException {
        boolean isNoBusineessSave = abstractOption.isNoBusinessSave();
        for (Long row_id : rowIds) {
            abstractOption.get(row_id.longValue());
            abstractOption.setNoBusinessSave(isNoBusineessSave);
            if (this.isTableDomainField != null && this.isTableDomainField) {
                abstractOption.getValues().setParam(this.fieldName,
                        DestinyMessageSerializer.getSerializer().deserialize(this.fieldValue, DestinyArray.class));
            } else {
                abstractOption.getValues().setParam(this.fieldName,
                        new DestinyPrimitive(this.fieldValue));
            }

            abstractOption.update(typedContext);
        }
    }

    /**
     * Copies the source column into the target column within each row, reading it as an array for
     * domain-table fields and as a primitive otherwise; the domain flag comes from the target
     * column only.
     */
    private void copyData(DestinyAbstractOption abstractOption, List<Long> rowIds, DestinyUserContext typedContext) throws DestinyGlobalException {
        boolean isNoBusineessSave = abstractOption.isNoBusinessSave();
        for (Long row_id : rowIds) {
            abstractOption.get(row_id.longValue());
            abstractOption.setNoBusinessSave(isNoBusineessSave);
            if (this.isTableDomainField != null && this.isTableDomainField) {
                abstractOption.getValues().setParam(this.fieldName,
                        abstractOption.getValues().getArrayParam(this.sourceFieldName));
            } else {
                abstractOption.getValues().setParam(this.fieldName,
                        abstractOption.getValues().getPrimitive(this.sourceFieldName));
            }
            abstractOption.update(typedContext);
        }
    }

    /**
     * Matching against the list is case-insensitive, so "ID" and "Status" are blocked, and any
     * name with a leading underscore, such as "_sys_id_row", is blocked as well.
     */
    private boolean isConstraint(String fieldName){
        if (constraintFieldNames.contains(fieldName.toLowerCase())) {

            return true;
        }

        if (fieldName.startsWith("_")) {

            return true;
        }

        return false;
    }

    /**
     * Entries must be lower case because isConstraint lowercases the name before the lookup.
     */
    private void setConstraintFieldNames() {
        constraintFieldNames.add("data");
        constraintFieldNames.add("id");
        constraintFieldNames.add("checksum");
        constraintFieldNames.add("rev");
        constraintFieldNames.add("status");
        constraintFieldNames.add("id_order");
        constraintFieldNames.add("id_sys_option_block");
    }
}
