/*
 * Typed view over a sys_basic_package record, where each accessor reads or writes one key of the
 * inherited values map.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysBasicPackage extends DestinyOption {

	public SysBasicPackage(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_basic_package";
	}

	/**
	 * Reads the same basic key as basic() but converts it with asBoolean(), so callers get a
	 * Boolean instead of the raw primitive.
	 */
	public Boolean isBasicPackage() {
		return this.values.getPrimitive("basic").asBoolean();
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description"); 
	}
	
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value); 
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}

	public DestinyPrimitive basic() {
		return values.getPrimitive("basic"); 
	}
	
	public void setBasic(DestinyPrimitive value) {
		values.setParam("basic", value); 
	}

}
