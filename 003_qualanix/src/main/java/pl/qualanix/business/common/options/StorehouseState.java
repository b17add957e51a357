/*
 * Represents one storehouse_state record that ties a good item to a storehouse place and a
 * storehouse, with quantity, purchase value and storehouse value columns. The linked
 * StorehousePlace, Storehouse and GoodItem are built on demand with this record's executor and
 * cached per instance. getActState and getActStates query state rows through the inherited
 * getByFieldsAsList: the first filters by place only, the second by good item and place together.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class StorehouseState extends DestinyOption
{
	public StorehouseState(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}
	
	@Override
	public String getOptionName()
	{
		return "storehouse_state";
	}
		
	/**
	 * storehouse_value, purchase_value and quantity are kept as given, and nothing here keeps them
	 * consistent with each other.
	 */
	public DestinyPrimitive storehouseValue()
	{
		return values.getPrimitive("storehouse_value");
	}
	
	public void setStorehouseValue(DestinyPrimitive value)
	{
		values.setParam("storehouse_value", value);
	}
		
	public DestinyPrimitive idStorehousePlace()
	{
		return values.getPrimitive("id_storehouse_place");
	}
	
	public void setIdStorehousePlace(DestinyPrimitive value)
	{
		values.setParam("id_storehouse_place", value);
	}
	
	/**
	 * Cache for storehousePlace(); the id setters write only to values, so a place already loaded
	 * stays here.
	 */
	private StorehousePlace storehousePlace = null;
	
	public StorehousePlace storehousePlace() throws DestinyGlobalException
	{
		if (storehousePlace == null)
		{
			// The field is assigned only after getById returns, so a failed load leaves it null
			// and the next call tries again.
			StorehousePlace value = new StorehousePlace(null, executor);
			value.getById(idStorehousePlace());
			storehousePlace = value;
		}
		
		return storehousePlace;	
	}
	
	public void setStorehousePlace(StorehousePlace value)
	{
		values.setParam("id_storehouse_place", value.id());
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
	 * Cache for storehouse(), filled from id_storehouse independently of the storehouse linked
	 * through the place.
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
	
	public void setStorehouse(Storehouse value)
	{
		values.setParam("id_storehouse", value.id());
	}
		
	public DestinyPrimitive idGoodItem()
	{
		return values.getPrimitive("id_good_item");
	}
	
	public void setIdGoodItem(DestinyPrimitive value)
	{
		values.setParam("id_good_item", value);
	}
	
	/**
	 * Cache for goodItem(), loaded once from id_good_item and then reused.
	 */
	private GoodItem goodItem = null;
	
	public GoodItem goodItem() throws DestinyGlobalException
	{
		if (goodItem == null)
		{
			GoodItem value = new GoodItem(null, executor);
			value.getById(idGoodItem());
			goodItem = value;
		}
		
		return goodItem;	
	}
	
	public void setGoodItem(GoodItem value)
	{
		values.setParam("id_good_item", value.id());
	}
		
	public DestinyPrimitive purchaseValue()
	{
		return values.getPrimitive("purchase_value");
	}
	
	public void setPurchaseValue(DestinyPrimitive value)
	{
		values.setParam("purchase_value", value);
	}
		
	public DestinyPrimitive quantity()
	{
		return values.getPrimitive("quantity");
	}
	
	public void setQuantity(DestinyPrimitive value)
	{
		values.setParam("quantity", value);
	}
	
	/**
	 * Looks up the state of one good item at one place. It returns the first matching row, or a
	 * new StorehouseState with null data when there is none, so the caller always gets an object
	 * and has to look at its values to tell a stored state from an empty one.
	 */
	public StorehouseState getActState(DestinyPrimitive idGood, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Both conditions use EQUAL and are joined by and(), so a row must match the good item and
		// the place at once.
		whereBuilder.addCondition("id_good_item", idGood, StatementConst.WhereOperator.EQUAL);
		whereBuilder.and();
		whereBuilder.addCondition("id_storehouse_place", idStorehousePlace, StatementConst.WhereOperator.EQUAL);
		
		List<? extends DestinyOption> states = getByFieldsAsList(whereBuilder);
		
		if (states.size() > 0)
			return (StorehouseState)states.get(0);
		else
			return new StorehouseState(null, executor);
	}
	
	/**
	 * Collects the state rows for one place across all good items, using only the
	 * id_storehouse_place condition.
	 */
	public List<StorehouseState> getActStates(DestinyPrimitive idStorehousePlace) throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_storehouse_place", idStorehousePlace, StatementConst.WhereOperator.EQUAL);
		
		List<? extends DestinyOption> states = getByFieldsAsList(whereBuilder);
		
		return (List<StorehouseState>)states;
	}
		
}
