/*
 * Wraps option list rows that expose one id_sys_option value. The setter is an overload of
 * idSysOption that takes the new value.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainOptionsList extends DestinyTableDomain {

	public TableDomainOptionsList(DestinyArray array) {
		super(array);
	}

	public DestinyPrimitive idSysOption(){
		return this.values.getPrimitive("id_sys_option");
	}
	
	public void idSysOption(DestinyPrimitive value){
		this.values.setParam("id_sys_option", value);
	}
}
