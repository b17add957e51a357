/*
 * Represents one storehouse_place option record linked to a Storehouse through id_storehouse, with
 * that storehouse loaded on demand and cached. Two static helpers query places. One finds the base
 * place of a storehouse, meaning the row whose id_storehouse_place is 0 or null. The other loads a
 * place by its id and returns the id of its storehouse.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class StorehousePlace extends DestinyOption
{
	
	/**
	 * Fixed place id for callers; nothing in this class reads it.
	 */
	public static final long CENTRALNY = 8589934593L;
	
	public StorehousePlace(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
	
	@Override
	public String getOptionName()
	{
		return "storehouse_place";
	}
		
	public DestinyPrimitive idStorehouse()
	{
		return values.getPrimitive("id_storehouse");
	}
	
	public void setIdStorehouse(DestinyPrimitive value)
	{
		values.setParam("id_storehouse", value);
	}
	
	/**
	 * Cache for storehouse(); setStorehouse and setIdStorehouse change only values, so a
	 * Storehouse already loaded is kept.
	 */
	private Storehouse storehouse = null;
	
	public Storehouse storehouse() throws DestinyGlobalException
	{
		if (storehouse == null)
		{
			Storehouse value = new Storehouse(null, executor);
			value.getById(idStorehouse());
			storehouse = value;
		}
		
		return storehouse;	
	}
	
	public DestinyPrimitive deliveryDeficiency()
	{
		return values.getPrimitive("delivery_deficiency");
	}
	
	public void setDeliveryDeficiency(DestinyPrimitive value)
	{
		values.setParam("delivery_deficiency", value);
	}
		
	public void setStorehouse(Storehouse value)
	{
		values.setParam("id_storehouse", value.id());
	}
		
	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}
	
	public void setName(DestinyPrimitive value)
	{
		values.setParam("name", value);
	}
		
	public DestinyPrimitive storeAcceptReq()
	{
		return values.getPrimitive("store_accept_req");
	}
	
	public void setStoreAcceptReq(DestinyPrimitive value)
	{
		values.setParam("store_accept_req", value);
	}
	
	/**
	 * Returns the id of the first row for idStorehouse whose id_storehouse_place is 0 or null, or
	 * a new primitive 0 when no row matches. The order among several matching rows is not set
	 * here.
	 */
	public static DestinyPrimitive getBaseIdStorehousePlaceForStorehouse(DestinyPrimitive idStorehouse, DestinyExecutor executor) throws DestinyGlobalException
	{
		StorehousePlace storehousePlace = new StorehousePlace(null, executor);
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		// The brackets keep the OR inside the AND, so the condition reads id_storehouse = X AND
		// (id_storehouse_place = 0 OR id_storehouse_place IS NULL). Without them, rows of any
		// storehouse with a null place id would match.
		whereBuilder.addCondition("id_storehouse", idStorehouse).and().openBracket()
		.addCondition("id_storehouse_place", new DestinyPrimitive(0)).or().isNull("id_storehouse_place")
		.closeBracket();
		
		
		List<StorehousePlace> result = storehousePlace.get(whereBuilder);
		
		if (result.size() > 0)
		{
			return result.get(0).id();
		}
		return new DestinyPrimitive(0);
	}
	
	
	/**
	 * Uses the executor from the context's data provider, loads the place by id and returns its
	 * id_storehouse column. Any DestinyGlobalException from getById reaches the caller.
	 */
	public static DestinyPrimitive getIdStorehouseForPlace(DestinyUserContext context, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException
	{
		StorehousePlace storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
		storehousePlace.getById(idStorehousePlace);
		return storehousePlace.idStorehouse();
	}
		
}
