/*
 * Wraps one import component definition and resolves the option, field and child field it refers
 * to on demand, caching each after the first lookup. It also runs the definition's scripts against
 * a row: a visibility check that can be inverted, a whole-row transformation and a single-value
 * transformation. The visibility and value scripts get the row wrapped in a DestinyOptionData
 * bound to the given option.
 */
package pl.qualanix.lib.fileimport.struct;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainLogicalValue;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLogicalCondition;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;

public class ImportComponentAbs {
	protected TableDomainImportComponentPos definition;
	protected DestinyUserContext userContext;
	protected SysOption option;
	protected SysField field;
	protected SysField childField;
	
	public ImportComponentAbs(TableDomainImportComponentPos definition, DestinyUserContext userContext) {
		this.definition = definition;
		this.userContext = userContext;
	}
	public long getIdImportComponentType() {
		return definition.idImportComponentType().asLong();
	}
	public DestinyUserContext getUserContext() {
		return userContext;
	}
	/**
	 * Looked up by id string in the manager's option list; if the entry is missing, option stays
	 * null and the lookup repeats on the next call.
	 */
	public SysOption getSysOption(){
		if (option == null) {
			option = userContext.manager.optionListById().get(definition.idSysOption().asString());
		}
		return option;
	}
	public SysField getSysField() throws DestinyGlobalException {
		if (field == null) {
			// A fresh SysField is filled by getById with the definition's field id.
			field = new SysField(null,userContext.getDataProvider().getExecutor());
			field.getById(definition.idSysField());
		}
		return field;
	}
	public SysOption getParentOption() throws DestinyGlobalException {
		SysField parentField = getSysField();
		return userContext.manager.optionListById().get(parentField.idSysOption().asString());
	}
	
	/**
	 * An explicit child field id wins. Otherwise, if the component's field has values, the child
	 * field is the child option's field named id_ plus the parent option name, so a parent option
	 * named order gives id_order. Otherwise an empty SysField is used. The result is cached.
	 */
	public SysField getSysFieldChild() throws DestinyGlobalException {
		if (childField == null) {
			if (definition.idSysFieldChild().hasValue()) {
				childField = new SysField(null,userContext.getDataProvider().getExecutor());
				childField.getById(definition.idSysFieldChild());
			} else {
				if (getSysField().hasValues()) {
					SysOption parentOption = getParentOption();
					String childFieldName = "id_"+parentOption.name().asString();
					SysOption childOption = getSysOption();
					childField = childOption.fields.get(childFieldName);
				} else {
					childField = new SysField(null,userContext.getDataProvider().getExecutor());
				}
			}
		}
		return childField;
	}
	
	public boolean isVisible(ScriptExecutorEngine executorEngine, DestinyMap row, SysOption option) throws DestinyGlobalException {
		TableDomainLogicalValue logicalValue = definition.visible();
		// With no condition or no script, the component is always visible.
		if (logicalValue == null || !logicalValue.idSysScript().hasValue()) {
			return true;
		}
		DestinyOptionData optionData = new DestinyOptionData();
		optionData.def = option;
		optionData.setData(row);
		
		DestinyObject returnData = executorEngine.runScriptFromId(logicalValue.idSysScript(), userContext, optionData, null).result;
		boolean result = returnData.asPrimitive().asBoolean();
		//compute invert
		if (logicalValue.idLogicalCondition().asLong() == SysConstLogicalCondition.NIESPELNIA) { //XXX: 164 should be taken from userConfig
			result = !result;
		}
		return result;
	}

	public DestinyMap transformRowFromScript(ScriptExecutorEngine executorEngine, DestinyMap row, SysOption option) throws DestinyGlobalException {
		return definition.transformationScripts().transformRow(executorEngine, userContext, option, row);
	}
	
	/**
	 * Without a script the value passes through unchanged; otherwise the value is given to the
	 * script as parameter "0" and the script's result replaces it.
	 */
	public DestinyPrimitive runValueTransformScript(ScriptExecutorEngine executorEngine, DestinyMap row, SysOption option,DestinyPrimitive value) throws DestinyGlobalException {
		if (!definition.idSysScript().hasValue()) {
			return value;
		}
		DestinyOptionData optionData = new DestinyOptionData();
		optionData.def = option;
		optionData.setData(row);
		DestinyMap params = new DestinyMap();
		params.setParam("0", value);
		DestinyObject returnData = executorEngine.runScriptFromId(definition.idSysScript(), userContext, optionData, params).result;
		return returnData.asPrimitive();
	}
}
