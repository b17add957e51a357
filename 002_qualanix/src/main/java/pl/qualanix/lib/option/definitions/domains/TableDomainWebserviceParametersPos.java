/*
 * Wraps one web-service parameter row, a DestinyMap, and reads three columns from it by fixed
 * keys; it has no setters.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainWebserviceParametersPos extends DestinyTableDomainPosition{

	public TableDomainWebserviceParametersPos(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}

	public DestinyPrimitive idWebserviceParamType()
	{
		// The type is stored as a constant-list id, and getByType in the table class compares it
		// with asLong.
		return values.getPrimitive("id_sys_const_list-webservice_param_type");
	}
	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}
	
	public DestinyPrimitive defaultValue()
	{
		return values.getPrimitive("default_value");
	}

}
