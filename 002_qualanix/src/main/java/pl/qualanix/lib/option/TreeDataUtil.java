/*
 * Builds one map of field values by walking up a chain of records of one option. It starts from
 * the option's current values. While some wanted field is still unfilled, it loads the record
 * whose id sits in the parent field and copies over the fields the map lacks. The wanted names
 * come from addField and from the option's field definitions in the manager. A value already taken
 * is never overwritten, so the record visited first wins, and empty names are never copied.
 */
package pl.qualanix.lib.option;

import java.util.Collection;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TreeDataUtil {
	
	private DestinyOption  option;
	private DestinyArray   fields;
	private DestinyArray   fieldsAdded;
	private DestinyMap     returnData;
	private String		   parentFieldName;
	
	public TreeDataUtil(DestinyOption option, String parentFieldName) {
		super();
		this.option = option;
		this.parentFieldName = parentFieldName;
		this.fields = new DestinyArray();
		this.returnData = option.getValues();
		this.fieldsAdded = new DestinyArray();
	}
	
	public TreeDataUtil addField(String name) {
		this.fields.addStringParam(name);
		return this;
	}

	public void prepareFields(DestinyManager manager, DestinyOption option) {
		String optionName = option.getOptionName();
		Collection<SysField> fieldList = manager.optionsListByName().get(optionName).fields.values();
		for(SysField f : fieldList) {
			fields.addStringParam(f.fieldName().asString());
		}
	}

	public DestinyMap flatten(DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
		this.prepareFields(manager, option);
		// The loop stops when the loaded values are null or when the number of copied fields
		// equals the number of wanted names. For example, three names with one copied from the
		// record and two from its parent end after the second pass at 3 and 3.
		while(!this.checkAndRewrite(option.getValues())) {			
			option.getById(option.getValues().getPrimitive(this.parentFieldName));	
		}
		return this.returnData;
	}
	
	private Boolean checkAndRewrite(DestinyMap data) {
		if (data.isNull()) return true;
		for(int i=0; i<fields.size(); i++) {
			DestinyPrimitive field = fields.getPrimitive(i); 
			if (!returnData.hasParameter(field.asString()) && data.hasParameter(field.asString()) && !field.asString().equals("")) {
				returnData.setParam(field.asString(), data.getParam(field.asString()));
				fieldsAdded.addStringParam(field.asString());
			}
		}
		if (fields.size() == fieldsAdded.size()) return true;
	return false;		
	}

}
