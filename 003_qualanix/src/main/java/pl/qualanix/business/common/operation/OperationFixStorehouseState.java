/*
 * Rebuilds storehouse stock from scratch. Every storehouse_state row is deleted first. Then, for
 * each pair of a good and a storehouse place whose storehouse is not marked as outside the system,
 * fixGoodState recalculates each good item's balance from active incoming and outgoing deliveries.
 * Only non-zero balances are written back, so the delete must come first, or old states for items
 * now at zero would remain.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;

public class OperationFixStorehouseState extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		// After this delete, any good item whose recalculated balance is zero ends up with no
		// state row at all.
		statement.executeUpdateSQL("delete from storehouse_state");

		Good goods = new Good(null, context.getDataProvider().getExecutor());
		List<Good> goodsAll = goods.getAll();
		StorehousePlace storehousePlaces = new StorehousePlace(null, context.getDataProvider().getExecutor());
		List<StorehousePlace> storehousePlacesAll = storehousePlaces.getAll();
		// The work grows as goods times places times items, and each item costs two sum queries.
		for(Good good : goodsAll) {
			for(StorehousePlace storehousePlace : storehousePlacesAll) {
				if(!storehousePlace.storehouse().outsideSystem().asBoolean())
					fixGoodState(context, good.id(), storehousePlace);
			}
		}
		return null;
	}
	
	/**
	 * For every item of the good, sums quantities with status 1 from delivery_place (incoming) and
	 * delivery_out (outgoing) for this place, and saves the difference when it is not zero.
	 */
	public void fixGoodState(DestinyUserContext context, DestinyPrimitive idGood, StorehousePlace storehousePlace) throws DestinyGlobalException
	{
		DestinyDBStatement statement  = new DestinyDBStatement(context.getDataProvider().getExecutor());
		GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
		List<GoodItem> idGItems = goodItem.getByFieldAsList("id_good", idGood);
		for(GoodItem idGItem : idGItems) {
			// The flags are reset for each item, so one item's deliveries never affect the next.
			Boolean wasDeliveryOut = false;
			Boolean wasDeliveryIn = false;
			statement.clear();
			// Coalesce turns a sum over no rows into 0, and the constant 1 aliased as id gives
			// executeSelectSQL the key column it needs.
			String SQL = "SELECT 1 as id,coalesce(sum(quantity),0) as quantity FROM delivery_place"; 
			SQL += " WHERE status = 1 and  id_good_item = "+idGItem.id().asString()+" and id_storehouse_place = "+storehousePlace.id().asString();
			DestinyMap result = statement.executeSelectSQL(SQL, "id");
			DestinyPrimitive quantity_in = new DestinyPrimitive(0);
			if (result.hasValue())
			{
				quantity_in = result.getValue(0).asMapObject().getPrimitive("quantity");
				wasDeliveryIn = true;
			}
			
			statement.clear();
			SQL = "SELECT 1 as id,coalesce(sum(quantity),0) as quantity FROM delivery_out"; 
			SQL += " WHERE status = 1 and id_good_item = "+idGItem.id().asString()+" and id_storehouse_place = "+storehousePlace.id().asString();
			result = statement.executeSelectSQL(SQL, "id");
			DestinyPrimitive quantity_out = new DestinyPrimitive(0);
			if (result.hasValue())
			{
				quantity_out = result.getValue(0).asMapObject().getPrimitive("quantity");
				wasDeliveryOut = true;
			}
			if (!wasDeliveryIn && !wasDeliveryOut)	//nie bylo tego produktu w tym magazynie
			{
				continue;
			}
			// The balance is incoming minus outgoing: 10 in and 4 out gives 6, which is saved; 5
			// in and 5 out gives 0, which writes nothing.
			DestinyPrimitive state = quantity_in.asDD().subtract(quantity_out.asDD()).toPrimitive();
			if (state.asDD().isDifferent(0))	//jak jest jakis stan
			{
				StorehouseState storehouseState = new StorehouseState(null,context.getDataProvider().getExecutor());
				// Loads the state for this item and place, if one exists, before all its fields
				// are overwritten and saved.
				storehouseState.getActState(idGItem.id(), storehousePlace.id());
				storehouseState.setGoodItem(idGItem);
				storehouseState.setIdStorehousePlace(storehousePlace.id());
				storehouseState.setIdStorehouse(storehousePlace.idStorehouse());
				storehouseState.setQuantity(state);
				storehouseState.save(context);
			}
		}
	}

}
