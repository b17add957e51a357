/*
 * Option type temp_extid holding three entries, internal_id, nazwa_opcji and external_id, each
 * read and written as a DestinyPrimitive in the inherited values map.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TempExtid extends DestinyOption
{
	public TempExtid(DestinyMap data, DestinyExecutor executor) 
	{
		super(data, executor);
	}

	/**
	 * The name under which DestinyOption handles this type; the three entry keys below are read
	 * and written within it.
	 */
	@Override
	public String getOptionName() 
	{
		return "temp_extid";
	}
	
	public DestinyPrimitive internalId() 
	{
		return values.getPrimitive("internal_id");
	}
	
	public void setInternalId(DestinyPrimitive value) 
	{
		values.setParam("internal_id", value);
	}

	public DestinyPrimitive nazwaOpcji() 
	{
		return values.getPrimitive("nazwa_opcji");
	}
	
	public void setNazwaOpcji(DestinyPrimitive value) 
	{
		values.setParam("nazwa_opcji", value);
	}

	public DestinyPrimitive externalId() 
	{
		return values.getPrimitive("external_id");
	}

	public void setExternalId(DestinyPrimitive value) 
	{
		values.setParam("external_id", value);
	}

}
