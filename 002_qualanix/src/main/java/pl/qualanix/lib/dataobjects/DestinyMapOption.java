/*
 * Pairs a DestinyMap of row values with a RowBefore of prior values, forwarding lookups to
 * RowBefore with that map and letting get merge in the prior row first.
 */
package pl.qualanix.lib.dataobjects;

import pl.qualanix.lib.option.RowBefore;
import pl.qualanix.lib.option.definitions.SysOption;

public class DestinyMapOption {
	
	private RowBefore rowBefore;
	private DestinyMap values;
	
	/**
	 * Leaves rowBefore null, so setRowBefore must be called before any forwarding method.
	 */
	public DestinyMapOption() {
		this.values = new DestinyMap();
	}

	public DestinyMapOption setRowBefore(DestinyMap rowBeforeValues) {
		this.rowBefore = new RowBefore(rowBeforeValues);
		return this;
	}
	
	public DestinyMapOption(DestinyMap values) {
		this.values = values;
		// The prior values come from the "_before" map parameter.
		this.rowBefore = new RowBefore(values.getMapParam("_before"));
	}
	
	public void setFinalValue(String fieldname, DestinyDecimal value) {
		rowBefore.setFinalValue(fieldname, value, values);
	}
	
	public DestinyDecimal getFinalValue(String fieldname) {
		return rowBefore.getFinalValue(fieldname, values);
	}
	
	public DestinyDecimal getBeforeValue(String fieldname) {
		return rowBefore.getBeforeValue(fieldname, values);
	}
	
	public DestinyPrimitive getBeforePrimitive(String fieldname) {
		return rowBefore.getBeforePrimitive(fieldname, values);
	}
	
	public DestinyMap get(SysOption optionDef) {
		// Prepares the map only when prior values exist and are non-empty.
		if (rowBefore != null && rowBefore.getValues().size() > 0) {
			rowBefore.prepareRowValues(values, optionDef);
		}
		return values;
	}
}
