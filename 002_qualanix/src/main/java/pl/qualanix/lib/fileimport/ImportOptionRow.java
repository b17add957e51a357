package pl.qualanix.lib.fileimport;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.SysImportAction;
import pl.qualanix.lib.option.definitions.domains.SysImportBuffer;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * This is class is used to specify a new row for imported file.
 */
public class ImportOptionRow {
    
    List<ImportOptionRow> relatedOptions = new ArrayList<>(); // Related options array
    public String optionName; // Option name
    public String childField; // Child field name
    private DestinyMap values; // Values map
    private boolean checkExistingRows = true; // Whether to check if the row already exists in the import buffer
    private DestinyDBExtStatement statement;
    private StatementWhereBuilder rowUniqnessWhereBuilder; // Builds WHERE clause statement 
    private DestinyMap additionalFieldForImportRow = new DestinyMap(); // Contains additional fields interim data for file import
    private DestinyPrimitive idSourceValue; // External source ID for identification if row already exists

    /**
     * Append additional field for import data buffer
     *
     * @param fieldName Field name
     * @param value Field value
     */
    public void addAdditionalFieldForImportBuffer(String fieldName, DestinyPrimitive value) {
        additionalFieldForImportRow.setParam(fieldName, value);
    }
    
    /**
     * Returns current WHERE builder which checks identicalness.
     * 
     * @return row uniqueness WHERE builder
     */
    public StatementWhereBuilder getRowUniqnessWhereBuilder() {
        return rowUniqnessWhereBuilder;
    }

    /**
     * Sets row uniqness statement builder. If it is not set, uniqueness
     * is checked only by the source ID, if present.
     * 
     * @param rowUniqnessWhereBuilder row uniqueness WHERE builder
     */
    public void setRowUniqnessWhereBuilder(StatementWhereBuilder rowUniqnessWhereBuilder) {
        this.rowUniqnessWhereBuilder = rowUniqnessWhereBuilder;
    }    
    
    /**
     * Sets source ID for checking if already existing
     *
     * @param idSourceValue source ID value
     */
    public void setIdSourceValue(DestinyPrimitive idSourceValue) {
        this.idSourceValue = idSourceValue;
    }
    
    /**
     * Returns CheckExistingRows parameter value
     *
     * @return CheckExistingRows parameter value
     */
    public boolean isCheckExistingRows() {
        return checkExistingRows;
    }

    /**
     * Set CheckExistingRows parameter value
     *
     * @param checkExistingRows CheckExistingRows parameter value
     */
    public void setCheckExistingRows(boolean checkExistingRows) {
        this.checkExistingRows = checkExistingRows;
    }
    
    /**
     * Returns a group of additional values,
     * creating it if missing.
     *
     * @return group of additional values
     */
    public DestinyMap getAdditionalFields() {
        // Requires values to be set. A row built with only the child field has no values map, so
        // this cannot be called on it.
        if (!values.hasParameter("_sys_additional_fields")) {
            values.setParam("_sys_additional_fields", new DestinyMap());
        }
        
        return values.getMapParam("_sys_additional_fields");
    }

    /**
     * Construct new ImportOptionRow with only the child field set.
     * Related options can be added afterwards.
     *
     * @param childField Child field name
     */
    public ImportOptionRow(String childField) {
        this.childField = childField;
        this.relatedOptions = new ArrayList<>();
    }
    
    /**
     * Append new related option.
     *
     * @param relatedOption Related option
     */
    public void addRelatedOption(ImportOptionRow relatedOption) {
        relatedOptions.add(relatedOption);
    }    

    /**
     * Save row to import buffer
     * 
     * @param context Destiny user context
     * @param sysImportAction System import action
     * @throws DestinyGlobalException if saving fails
     */
    public void saveToBuffer(DestinyUserContext context, SysImportAction sysImportAction) throws DestinyGlobalException {
        SysImportBuffer importBuffer = new SysImportBuffer(null, context.getDataProvider().getExecutor());
        importBuffer.setIdSysImportAction(sysImportAction.id());
        DestinyArray importData = new DestinyArray();
        DestinyMap importRowMap = getImportRowMap();
        DestinyDBExtStatement s = getStatement(context.getDataProvider().getExecutor());
    
        // The duplicate check runs only when enabled and when there is a source ID or a uniqueness
        // clause. Otherwise the row is always inserted.
        if (checkExistingRows && ((idSourceValue != null && idSourceValue.hasValue()) || rowUniqnessWhereBuilder != null)) {
            // The statement is cached per row and reused for the update below, so it is cleared
            // before each use.
            s.clear();
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            
            if(idSourceValue != null && idSourceValue.hasValue()){
                whereBuilder.addCondition("id_ext", idSourceValue, StatementConst.WhereOperator.EQUAL);
            }                        
            
            if(rowUniqnessWhereBuilder != null){
                // The custom clause is bracketed so that any OR inside it cannot escape the AND
                // conditions around it.
                whereBuilder.and().openBracket().addWhereString(rowUniqnessWhereBuilder.getSqlWhere()).closeBracket();
            }
            
            // Matches count only for buffer rows of the same option name with status 1.
            whereBuilder
                .and().addCondition("option_name", new DestinyPrimitive(optionName), StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);
            
            // The buffer object's option name is used as the table to count in.
            DestinyPrimitive result = s.selectCount(importBuffer.getOptionName(), whereBuilder);

            // Any match skips the whole row, including its related options, and no id_ext update
            // is made.
            if (result.asLong() > 0) {
                return;
            }
        }
        
        importData.addMapParam(importRowMap);
        
        List<String> additionalImportBufferFields = additionalFieldForImportRow.getKeysAsList();
        
        for (String additionalImportBufferField : additionalImportBufferFields) {
            // Additional fields go onto the buffer record itself, not into its import data.
            importBuffer.getValues().setParam(additionalImportBufferField, additionalFieldForImportRow.getParam(additionalImportBufferField));
        }
        
        importBuffer.setImportData(importData);
        importBuffer.setOptionName(new DestinyPrimitive(optionName));
        importBuffer.save(context);
        
        // id_ext is written by a separate update keyed by the new record's id. This lets the
        // source ID check above find the record on later imports.
        if(idSourceValue != null && idSourceValue.hasValue()){
            s.clear();
            s.setTableName(importBuffer.getOptionName()).addUpdate("id_ext", idSourceValue).addWhere("id", importBuffer.id()).executeUpdate();
        }
    }
    
    /**
     * Created on first use and bound to that executor. Later executors passed in are ignored.
     */
    private DestinyDBExtStatement getStatement(DestinyExecutor executor){
        if(this.statement == null){
            this.statement = new DestinyDBExtStatement(executor);
        }
        return this.statement;
    }
        
    /**
     * Returns row structure
     *
     * @return row structure
     */
    private DestinyMap getImportRowMap() {
        DestinyMap row = new DestinyMap();
        row.setStringParam("option_name", optionName);
        row.setParam("values", values);

        // Related rows are nested recursively. A null or empty list leaves related_options out of
        // the map.
        if (relatedOptions != null && relatedOptions.size() > 0) {
            DestinyArray relatedOptionsArray = new DestinyArray();
            for (ImportOptionRow relatedOption : relatedOptions) {
                relatedOptionsArray.addMapParam(relatedOption.getImportRowMap());
            }

            row.setParam("related_options", relatedOptionsArray);
        }

        // child_field is omitted when it is null or empty.
        if (childField != null && !childField.isEmpty()) {
            row.setStringParam("child_field", childField);
        }

        return row;
    }
    
    /**
     * Construct a new ImportOptionRow with parameters.
     * @param optionName Name of specified option.
     * @param values Destiny map containing values to save.
     * @param childField Child field name.
     */
    public ImportOptionRow(String optionName, DestinyMap values, String childField) {
        this.optionName = optionName;
        this.values = values;
        this.childField = childField;
    }
    
    /**
     * Construct a new ImportOptionRow with parameters.
     * 
     * @param relatedOptions A list with related objects.
     * @param values Destiny map containing values to save.
     * @param optionName Base option name.
     */
    public ImportOptionRow(List<ImportOptionRow> relatedOptions, DestinyMap values, String optionName) {
        // The caller's list is stored as given, so later changes to it show up here. A null list
        // is tolerated by getImportRowMap.
        this.relatedOptions = relatedOptions;
        this.values = values;
        this.optionName = optionName;
    }
    
}
