/*
 * Wraps one grid column entry of a print component in typed accessors over the inherited values
 * map, with each getter and setter pair sharing one key.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPrintGridColumns extends DestinyTableDomain {

	/**
	 * Constructor
	 */
	public TableDomainPrintGridColumns(DestinyArray array, DestinyExecutor executor) {
		super(array, executor);
	}
	
	/**
	 * Builds the wrapper without an executor, so visible() then hands TableDomainLogicalValue
	 * whatever executor the superclass holds in that case.
	 */
	public TableDomainPrintGridColumns(DestinyArray array) {
		super(array);
	}
	
	/**
	 * The column type key carries the id_sys_const_list- prefix; TableDomainPrintTableColumns uses
	 * the same key for its column type.
	 */
	public DestinyPrimitive idColumnType() { return values.getPrimitive("id_sys_const_list-column_type"); }
	public void setIdColumnType(DestinyPrimitive value) { values.setParam("id_sys_const_list-column_type", value); }

	public DestinyPrimitive percent() { return values.getPrimitive("percent"); }
	public void setPercent(DestinyPrimitive value) { values.setParam("percent", value); }

	public DestinyPrimitive width() { return values.getPrimitive("width"); }
	public void setWidth(DestinyPrimitive value) { values.setParam("width", value); }

	public TableDomainLogicalValue visible() { return new TableDomainLogicalValue(values.getArrayParam("visible"), executor); }
	public void setVisible(TableDomainLogicalValue value) { values.setParam("visible", value.getArray()); }
}
