/*
 * Wraps one string list entry holding a single primitive under the value key; it is built from an
 * array alone and is read and written through the inherited values map.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainStringList extends DestinyTableDomain {

	/**
	 * Constructor
	 */
	public TableDomainStringList(DestinyArray array) {
		super(array);
	}
	
	public DestinyPrimitive value() { return values.getPrimitive("value"); }
	public void setValue(DestinyPrimitive value) { values.setParam("value", value); }

}
