/*
 * Wraps a sys_browse record of window layout values such as minimum sizes, column count and
 * caption, each stored under one key of the inherited values map. Its components are exposed as a
 * TableDomainWindowComponents built on demand from the components array and the shared executor.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysBrowse extends DestinyOption {

	public SysBrowse(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_browse";
	}
	
	public DestinyPrimitive minWidth() {
		return values.getPrimitive("min_width"); 
	}
	
	public void setMinWidth(DestinyPrimitive value) {
		values.setParam("min_width", value); 
	}
	
	public DestinyPrimitive layoutColumns() {
		return values.getPrimitive("layout_columns"); 
	}
	
	public void setLayoutColumns(DestinyPrimitive value) {
		values.setParam("layout_columns", value); 
	}
	
	public DestinyPrimitive ceneterd() {
		return values.getPrimitive("ceneterd"); 
	}
	
	public void setCeneterd(DestinyPrimitive value) {
		values.setParam("ceneterd", value); 
	}
	
	public DestinyPrimitive minHeight() {
		return values.getPrimitive("min_height"); 
	}
	
	public void setMinHeight(DestinyPrimitive value) {
		values.setParam("min_height", value); 
	}
	
	public DestinyPrimitive caption() {
		return values.getPrimitive("caption"); 
	}
	
	public void setCaption(DestinyPrimitive value) {
		values.setParam("caption", value); 
	}
	
	/**
	 * Builds a new wrapper on each call rather than caching one. setWindowComponents writes a
	 * wrapper's array back under the same components key.
	 */
	public TableDomainWindowComponents components() {
		return new TableDomainWindowComponents(values.getArrayParam("components"), executor); 
	}
	
	public void setWindowComponents(TableDomainWindowComponents value) {
		values.setParam("components", value.getArray()); 
	}

}
