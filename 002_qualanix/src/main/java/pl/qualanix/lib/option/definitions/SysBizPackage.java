/*
 * Typed view over a sys_biz_package record. Scalar accessors read or write one key each, and
 * packagesList exposes the packages_list key as an array.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysBizPackage extends DestinyOption {

	public SysBizPackage(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_biz_package";
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description"); 
	}
	
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value); 
	}
	
	public DestinyPrimitive commercial() {
		return values.getPrimitive("commercial"); 
	}
	
	public void setCommercial(DestinyPrimitive value) {
		values.setParam("commercial", value); 
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}
	
	/**
	 * Returns the array held under packages_list via getArrayParam. The matching setter replaces
	 * that whole entry rather than appending to it.
	 */
	public DestinyArray packagesList() {
		return values.getArrayParam("packages_list"); 
	}
	
	public void setPackagesList(DestinyArray value) {
		values.setParam("packages_list",value); 
	}

}
