/*
 * Records what a script wants for one field in a values map that EditControl reports back or
 * applies to the row: a new value, readonly, visible and clear flags, and error, info or warning
 * text. The builder-style setters return this so calls can be chained. value(), valueArray() and
 * valueMap() return a recorded value when there is one and otherwise fall back to the owning
 * control's row. For a field the row marks as forced, setting a value only records it as
 * prior_value under the "_f_" entry.
 */
package pl.qualanix.ruby;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class EditField {

    private String fieldName;
    private DestinyMap values = new DestinyMap();
    private EditControl editControl;
    /**
     * True when the last value given had an empty string form. Reads then return the recorded
     * value instead of falling back to the row.
     */
    private Boolean wasZeroValue = false;

    public String getFieldName() {
        return fieldName;
    }

    public DestinyMap getValues() {
        return values;
    }

    public EditField(String fieldName, EditControl editControl) {
        this.fieldName = fieldName;
        this.editControl = editControl;
        values.setAcceptEmptyValues(true);
    }

    public EditField readonly(Boolean value) {
        values.setBooleanParam("readonly", value);
        return this;
    }

    public EditField visible(Boolean value) {
        values.setBooleanParam("visible", value);
        return this;
    }

    public EditField clear(Boolean valueClear) {
        values.setBooleanParam("clear", valueClear);
        if (valueClear);
        return this;
    }

    /**
     * Marks the field as changed on the owner first. Maps and arrays are stored as given. Other
     * DestinyObject inputs are cast to DestinyPrimitive, and plain objects are wrapped in a new
     * primitive. A forced field receives the value as prior_value instead of "value".
     */
    public EditField value(Object value) {
        if(!editControl.fieldsChanged.contains(fieldName))
          editControl.fieldsChanged.add(fieldName);
        DestinyPrimitive val;
        if(value instanceof DestinyMap || value instanceof DestinyArray) {
          values.setParam("value", (DestinyObject)value);
          return this;
        } else if (value instanceof DestinyObject) {
            val = (DestinyPrimitive) value;
        } else {
            val = new DestinyPrimitive(value);
        }

        wasZeroValue = val.asString().equals("");
        if (!wasZeroValue) ;

        if (isForcedValue(fieldName)) {
            setForcedValue(val);
            return this;
        }

        values.setParam("value", new DestinyPrimitive(val));

        return this;
    }

    public void setForcedValue(DestinyPrimitive value) {
        addForced("prior_value", value);
    }
    
    private EditField addForced(String key, DestinyPrimitive val)
    {
      // The first forced write puts the row's "_f_<name>" map under "_f_"; later writes set their
      // key on that entry.
      if(!values.hasParameter("_f_")) {
        values.setParam("_f_", editControl.getData().getMapParam("_f_" + fieldName));
      }
      values.getMapParam("_f_").setParam(key, val);
      
      return this;
    }

    public EditField error(String value) {
        values.setStringParam("error", value);
        return this;
    }

    public DestinyArray valueArray() throws DestinyGlobalException {
        // Falls back to the row only when nothing was recorded and the last value given was not
        // empty.
        if (!values.hasParameter("value") && !wasZeroValue) {
            return editControl.getFieldValueArray(getFieldName());
        } else {
            return values.getArrayParam("value");
        }
    }

    public DestinyMap valueMap() throws DestinyGlobalException {
        if (!values.hasParameter("value") && !wasZeroValue) {
            return editControl.getFieldValueMap(getFieldName());
        } else {
            return values.getMapParam("value");
        }
    }
    
    public DestinyPrimitive value() throws DestinyGlobalException {
        // A clear flag takes precedence over any recorded or row value.
        if (values.getPrimitive("clear").asBoolean()) {
            return new DestinyPrimitive("");
        }
        if (!values.hasParameter("value") && !wasZeroValue) {
            return editControl.getFieldValue(getFieldName());
        } else {
            return values.getPrimitive("value");
        }
    }

    public EditField info(String value) {
        values.setStringParam("info", value);
        return this;
    }

    public EditField warning(String value) {
        values.setStringParam("warning", value);
        return this;
    }

    /**
     * Checks the forced flag in the owner's row, not in this field's values, and uses the name
     * passed in rather than this field's own name.
     */
    public boolean isForcedValue(String fieldName) {
        if (editControl.getData().hasParameter("_f_" + fieldName) && editControl.getData().getMapParam("_f_" + fieldName).getPrimitive("is_forced").asBoolean()) {
            return true;
        } else {
            return false;
        }
    }
}
