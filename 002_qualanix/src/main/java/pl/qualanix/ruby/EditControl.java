/*
 * Wraps one row's data map for a script that edits it. field(name) hands out cached EditField
 * objects that record new values, flags and messages; reads fall back to the row through a
 * mnemonic lookup. The message constructor unpacks the row under "_sys_row", the name of the
 * changed field, child rows, the script type, and a parent row, which it builds recursively. After
 * the script runs, prepareResult reports each field's recorded entries under "edit_row", or
 * writeEditedDataToRow applies the values to a row. EditField writes into fieldsChanged, so
 * isFieldChanged sees both the triggering field and the fields the script set.
 */
package pl.qualanix.ruby;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstScriptOptionType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EditControl implements RubyObject {

    /**
     * Holds one EditField per name, created on demand by field(). It is package-visible so
     * EditField and the result methods can reach it.
     */
    Map<String, EditField> fields = new HashMap<String, EditField>();
    /**
     * Lists the names given a value through EditField.value, each name at most once.
     * isFieldChanged reads it.
     */
    List<String> fieldsChanged = new ArrayList<String>();
    private DestinyMap data;
    private DestinyArray childData;
    private DestinyManager manager;
    private DestinyExecutor executor;
    private SysOption option;
    /**
     * Holds the name of the field whose change triggered the script, or "_child" when child rows
     * changed.
     */
    private String changedData = "";
    private DestinyPrimitive idSysRow = new DestinyPrimitive(0L);
    private EditControl parentEditControl;
    private boolean changedChild;
    /**
     * Compared with SysConstScriptOptionType constants by isValidate and isChangeRowValue. It
     * stays 0 when the message has no "_script_type".
     */
    private long scriptOptionType = 0L;
    
    public void setIdSysRow(DestinyPrimitive idSysRow)
    {
      this.idSysRow = idSysRow;
    }

    /**
     * Writes the value into the row unless the row has a "_f_<name>" map whose is_forced is true.
     * In that case the value goes to that map's "prior_value" and the field itself is left alone.
     * For example, with "_f_qty".is_forced true, data.qty keeps its value and "_f_qty".prior_value
     * receives the new one.
     */
    public static void addValueToMap(DestinyMap data, String fieldName, DestinyObject value)
    {
      if (data.hasParameter("_f_" + fieldName) && data.getMapParam("_f_" + fieldName).getPrimitive("is_forced").asBoolean())
      {
        DestinyMap values = data.getMapParam("_f_" + fieldName);
        values.setParam("prior_value", value);
      } else
        data.setParam(fieldName, value);
    }

    /**
     * Builds a control directly from a row map, taking idSysRow from its "id" entry. No parent
     * control is set here.
     */
    public EditControl(DestinyMap data, SysOption optionDef, String changedField, DestinyManager manager, DestinyExecutor executor) {
        this.data = data;
        this.option = optionDef;
        this.executor = executor;
        this.manager = manager;
        this.changedData = changedField;
        this.idSysRow = data.getPrimitive("id");
    }

    /**
     * Each optional message key overrides a default only when present. Missing keys leave "" for
     * changed data, false for the child flag, 0 for the script type and the zero row id.
     */
    public EditControl(DestinyMap messageData, SysOption optionDef, DestinyManager manager, DestinyExecutor executor) {
        if (messageData.hasParameter("_sys_row")) {
            this.data = messageData.getParam("_sys_row").asMapObject();
        } else {
            this.data = messageData;
        }
        if (messageData.hasParameter("_changed_data")) {
            changedData = messageData.getPrimitiveAsString("_changed_data");
        }
        if (messageData.hasParameter("_changed_child")) {
            changedChild = messageData.getPrimitive("_changed_child").asBoolean();
        }
        if (messageData.hasParameter("_script_type")) {
            scriptOptionType = messageData.getPrimitive("_script_type").asLong();
        }
        if(messageData.hasParameter("_sys_id_row"))
        {
          idSysRow = messageData.getPrimitive("_sys_id_row");
        }

        if (messageData.hasParameter("_row_child_data")) {
            childData = messageData.getArrayParam("_row_child_data");
        } else {
            childData = new DestinyArray();
        }
        // The parent row is read from "_parent_edit_row"."_sys_row", and its option is looked up
        // by this row's "_sys_id_option". The nested constructor repeats the same unpacking, so
        // parents chain as deep as the data nests.
        if(data.hasParameter("_parent_edit_row")) {
          parentEditControl = new EditControl(data.getMapParam("_parent_edit_row").getMapParam("_sys_row"),manager.optionListById().get(data.getPrimitiveAsString("_sys_id_option")), manager, executor);
        }
        this.executor = executor;
        this.manager = manager;
        this.option = optionDef;
    }

    /**
     * Repeated calls with the same name return one shared EditField, so flags and values set in
     * separate calls build up in a single values map.
     */
    public EditField field(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            fields.put(fieldName, new EditField(fieldName, this));
        }
        return fields.get(fieldName);
    }
    
    /**
     * Resolves the expression "$actRow.<name>" through MnemonicProvider against the row, option,
     * manager and executor, passing "" as the default, and wraps the result in a new primitive.
     */
    DestinyPrimitive getFieldValue(String fieldName) throws DestinyGlobalException {
        MnemonicProvider mnemonicProvider = new MnemonicProvider();

        return new DestinyPrimitive(mnemonicProvider.getMnemonic("$actRow." + fieldName, data, option, manager, executor, new DestinyPrimitive("")));
    }

    DestinyArray getFieldValueArray(String fieldName) throws DestinyGlobalException {
        return data.getArrayParam(fieldName);
    }

    DestinyMap getFieldValueMap(String fieldName) throws DestinyGlobalException {
        return data.getMapParam(fieldName);
    }

    public String changedData() {
        return changedData;
    }
    
    public DestinyPrimitive idSysRow() {
      return idSysRow;
    }

    public void setChangedData(String changedData) {
        this.changedData = changedData;
    }

    public EditControl fromData(DestinyMap data) {
        return this;
    }

    public DestinyPrimitive value(String fieldName) throws DestinyGlobalException {
        return getFieldValue(fieldName);
    }

    public DestinyMap getData() {
        return this.data;
    }

    public SysOption getOption() {
        return this.option;
    }

    /**
     * Adds "edit_row" only when at least one field was requested, and leaves out fields whose
     * values map is empty. For example, field("a").readonly(true) plus a bare field("b") gives
     * edit_row = {a: {readonly: true}}.
     */
    public DestinyMap prepareResult(DestinyMap result) {
        if (fields.size() > 0) {
            DestinyMap returnMap = new DestinyMap();

            for (EditField editField : fields.values()) {
                if (editField.getValues().size() > 0) {
                    returnMap.setParam(editField.getFieldName(), editField.getValues());
                }
            }

            result.setParam("edit_row", returnMap);
        }

        return result;
    }

    /**
     * Scans the child groups in order and returns the "_rows" of the first group whose
     * "_sys_id_option" equals idOption as a long. Returns a new empty array when none matches.
     */
    public DestinyArray getChildRowsByOptionId(DestinyPrimitive idOption) {
        for (int i = 0; i < childData.size(); i++) {
            DestinyMap map = childData.getMap(i);
            if (childData.getMap(i).getPrimitive("_sys_id_option").asLong() == idOption.asLong()) {
                return map.getArrayParam("_rows");
            }
        }
        return new DestinyArray();
    }

    /**
     * A value with content resets the clear flag and is stored. An empty value sets clear to true
     * and stores "", so EditField.value() then returns "" for this field.
     */
    public void setValueAlsoIfEmpty(String fieldname, DestinyPrimitive value) {
        if (value.hasValue()) {
            field(fieldname).clear(false);
            field(fieldname).value(value);
        } else {
            field(fieldname).clear(true);
            field(fieldname).value("");
        }
    }

    /**
     * True when the trigger was reported as "_child" or the message set "_changed_child".
     */
    public boolean childDataChanged() {
        return "_child".equals(changedData()) || changedChild;
    }

    /**
     * Returns null when there is no "_before" map or the map lacks this field; callers treat null
     * as no prior amount.
     */
    public DestinyPrimitive getBeforeValue(String fieldName) {
        if (data.hasParameter("_before")) {
            DestinyMap before = data.getMapParam("_before");
            if (before.hasParameter(fieldName)) {
                return before.getPrimitive(fieldName);
            }
        }
        return null;
    }

    /**
     * Adds the prior amount to the current value as decimals. For example, before 10 and current 5
     * gives 15; with no before entry the result is just 5.
     */
    public DestinyDecimal getFinalValue(String fieldName) throws DestinyGlobalException {
        DestinyPrimitive before = getBeforeValue(fieldName);
        DestinyPrimitive actual = field(fieldName).value();
        if (before == null)
            return actual.asDD();
        else
            return before.asDD().add(actual.asDD());
    }

    /**
     * Does the reverse of getFinalValue: it stores the difference from the prior amount, so the
     * prior amount plus the stored value equals the target. For example, target 15 with before 10
     * stores 5. Forced fields are left untouched.
     */
    public void setFinalValue(String fieldName, DestinyDecimal value) throws DestinyGlobalException {
        if(field(fieldName).isForcedValue(fieldName)) {
          return;
        }
        DestinyPrimitive before = getBeforeValue(fieldName);
        if (before == null) {
            setValueAlsoIfEmpty(fieldName, new DestinyPrimitive(value));
        } else {
            DestinyDecimal actual = value.subtract(before.asDD());
            setValueAlsoIfEmpty(fieldName, new DestinyPrimitive(actual));
        }
    }

    /**
     * When no parent exists, creates and keeps one with an empty map and a null option, so callers
     * always get an object. hasParentEditControl still reports false for it.
     */
    public EditControl getParentEditControl() {
      if(parentEditControl == null) {
          parentEditControl = new EditControl(new DestinyMap(), null, manager, executor);
      }
      return parentEditControl;
    }

    public void setParentEditControl(EditControl parentEditControl) {
        this.parentEditControl = parentEditControl;
    }

    /**
     * True for the field that triggered the script and for any field given a value through
     * EditField.value during this run.
     */
    public boolean isFieldChanged(String fieldname) {
        return fieldname.equals(changedData()) || fieldsChanged.contains(fieldname);
    }

    /**
     * Requires a parent row with at least one entry, so the empty parent made by
     * getParentEditControl does not count.
     */
    public boolean hasParentEditControl() {
        return parentEditControl != null && parentEditControl.data != null && parentEditControl.data.size() > 0;
    }

    /**
     * For each requested field, copies its recorded "value" into the row when that value has
     * content; otherwise the field is removed from the row if its clear flag is 1. Fields with no
     * recorded entries are skipped.
     */
    public void writeEditedDataToRow(DestinyMap row) throws DestinyGlobalException {
        if (fields.size() > 0) {
            DestinyMap returnMap = new DestinyMap();
            for (EditField editField : fields.values()) {
                if (editField.getValues().size() > 0 && editField.getValues().getParam("value").hasValue()) {
                    row.setParam(editField.getFieldName(), editField.getValues().getParam("value"));
                } else {
                    if (editField.getValues().getPrimitive("clear").asLong() == 1L) {
                        row.deleteParam(editField.getFieldName());
                    }
                }
            }
        }
    }


    public boolean isValidate() {
        return scriptOptionType == SysConstScriptOptionType.VALIDATE;
    }

    public boolean isChangeRowValue() {
        return scriptOptionType == SysConstScriptOptionType.CHANGE_ROW_VALUE;
    }
}
