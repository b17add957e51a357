/*
 * Wraps one refresh entry whose single field, id_sys_option, is read and written as a primitive in
 * the inherited values map; it is built from an array alone.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainRefreshData extends DestinyTableDomain {

	/**
	 * Constructor
	 */
	public TableDomainRefreshData(DestinyArray array) {
		super(array);
	}
	
	public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }
	public void setIdSysOption(DestinyPrimitive value) { values.setParam("id_sys_option", value); }

}
