/*
 * Typed accessors for layout column rows: stretch and stable_width values, plus a visibility
 * condition list wrapped in a new TableDomainLogicalValue with this table's executor on each call.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainLayoutColumns extends DestinyTableDomain{

	public TableDomainLayoutColumns(DestinyArray array, DestinyExecutor executor) {
		super(array,executor);
	}
	
	public DestinyPrimitive stretch(){
		return this.values.getPrimitive("stretch");
	}
	public void setStretch(DestinyPrimitive value){
		this.values.setParam("stretch", value);
	}
	
	public DestinyPrimitive stableWidth(){
		return this.values.getPrimitive("stable_width");
	}
	public void setStableWidth(DestinyPrimitive value){
		this.values.setParam("stable_width", value);
	}
	
	
	/**
	 * Evaluate the result with isPositive; a column with no visibility conditions gives true.
	 */
	public TableDomainLogicalValue visible(){
		return new TableDomainLogicalValue(this.values.getArrayParam("visible"), this.executor);
	}
	public void setVisible(TableDomainLogicalValue value){
		this.values.setParam("visible", value.getArray());
	}

}
