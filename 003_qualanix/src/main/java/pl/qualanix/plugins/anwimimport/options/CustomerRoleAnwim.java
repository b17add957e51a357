/*
 * Adds note, warning and petrolstation_symbol entries to CustomerRole, each read and written as a
 * DestinyPrimitive under its key in the inherited values map.
 */
package pl.qualanix.plugins.anwimimport.options;

import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CustomerRoleAnwim extends CustomerRole{

	/**
	 * Forwards data and executor to CustomerRole unchanged; the added entries need no extra setup.
	 */
	public CustomerRoleAnwim(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	
	public DestinyPrimitive note() 
	{	
		return this.values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive note) 
	{
		this.values.setParam("note",note);
	}
	

    public DestinyPrimitive warning() 
	{	
		return this.values.getPrimitive("warning");
	}
	public void setWarning(DestinyPrimitive warning) 
	{
		this.values.setParam("warning",warning);
	}

    public DestinyPrimitive petrolstationSymbol() 
	{	
		return this.values.getPrimitive("petrolstation_symbol");
	}
	public void setPetrolstationSymbol(DestinyPrimitive petrolstationSymbol) 
	{
		this.values.setParam("petrolstation_symbol",petrolstationSymbol);
	}

	
}
