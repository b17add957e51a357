/*
 * Closes storehouse inventories picked in a row command by moving each position's counted
 * difference onto the inventory's incoming or outgoing storehouse document. For each open
 * inventory, the positions are reassigned and revalued, both documents are re-summed, the
 * inventory's in, out and net values are set and it is marked closed, and then both documents are
 * committed. Inventories already closed are skipped. The handler returns null instead of a
 * response.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.List;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.storehouse_new.options.StorehouseInventory;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandCloseStorehouseInventory
extends AbstractCommandHandler
{
	/**
	 * Sums the purchase value of one storehouse document's positions. The constant id column is
	 * used as the key of the result map.
	 */
	private static final String SQL = "SELECT 1 AS id, sum(purchase_value) AS value FROM storehouse_pos where id_storehouse_doc = %s";
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		StorehouseInventory storehouseInventory;
		StorehousePos storehousePos;
		for(Long rowId : rowIds)
		{
			storehouseInventory = new StorehouseInventory(null, commandRequest.getExecutor());
			storehouseInventory.get(rowId);
			if(storehouseInventory.closed().asBoolean())
				continue;
			storehousePos = new StorehousePos(null, commandRequest.getExecutor());
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("id_storehouse_inventory", new DestinyPrimitive(rowId), StatementConst.WhereOperator.EQUAL);
			List<StorehousePos> positions = storehousePos.get(whereBuilder);
			DestinyDecimal valueIn = new DestinyDecimal(0);
			for(StorehousePos position : positions)
			{
				DestinyDecimal quantityDiff = position.invQntDiff().asDD().positive();
				// Positions with no difference, zero quantity and no document are neither changed
				// nor saved.
				if(quantityDiff.isEqualZero() && position.quantity().asDD().isEqualZero() && !position.idStorehouseDoc().hasValue())
					continue;
				position.setQuantity(quantityDiff.toPrimitive());
				// The sign of the difference picks the target. Above zero goes to the incoming
				// document and below zero to the outgoing one. Zero sets quantity 0 and an empty
				// document id.
				if(position.invQntDiff().asDD().biggerThan(0))
				{
					position.setIdStorehouseDoc(storehouseInventory.idStorehouseDocIn());
				}
				else
				{
					if(position.invQntDiff().asDD().lessThan(0) )
					{
						position.setIdStorehouseDoc(storehouseInventory.idStorehouseDocOut());
					}
					else
					{
						position.setQuantity(new DestinyPrimitive(0));
						position.setIdStorehouseDoc(new DestinyPrimitive(""));
					}
				}
				// Values are recomputed from the new quantity. For example, price 10.00, quantity
				// 3 and rate 0.23 give net 30.00, VAT 6.90 and total 36.90.
				position.setNetValue(position.netPrice().asDD().multiply(position.quantity().asDD(), 2).toPrimitive());
				position.setVatValue(position.netValue().asDD().multiply(position.vatRatePercent().asDD(), 2).toPrimitive());
				position.setTotValue(position.netValue().asDD().add(position.vatValue().asDD()).toPrimitive());
				// Only positive differences add to the incoming value. The outgoing value is read
				// back from the database after saving.
				if(position.invQntDiff().asDD().biggerThan(0))
				{
					valueIn = valueIn.add(position.netValue().asDD());
				}
				position.save(commandRequest.context);
			}
			// Both documents re-sum their positions only after every position is saved, and before
			// they are committed.
			storehouseInventory.storehouseDocIn().countPositionSum(commandRequest.context);
			storehouseInventory.storehouseDocOut().countPositionSum(commandRequest.context);

			storehouseInventory.setValueIn(valueIn.toPrimitive());
			storehouseInventory.setValueOut(countInventoryValueOut(commandRequest.context, storehouseInventory));
			// The net value is in minus out, so in 120.00 and out 45.50 give 74.50.
			storehouseInventory.setValue(storehouseInventory.valueIn().asDD().subtract(storehouseInventory.valueOut().asDD()).toPrimitive());
			storehouseInventory.setClosed(new DestinyPrimitive(true));
			storehouseInventory.update(commandRequest.context);
			storehouseInventory.storehouseDocIn().commit(commandRequest.context);
			storehouseInventory.storehouseDocOut().commit(commandRequest.context);
		}
		
		return null;
	}
	
	/**
	 * Runs the SQL above for the outgoing document and returns zero when no row comes back.
	 */
	private DestinyPrimitive countInventoryValueOut(DestinyUserContext context, StorehouseInventory storehouseInventory) throws DestinyGlobalException
	{
		DestinyDecimal value = new DestinyDecimal(0);
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyMap result = statement.executeSelectSQL(String.format(SQL, storehouseInventory.idStorehouseDocOut().getAsSqlString()), "id");
		if(result.size() > 0)
			value = result.getValuesAsArray().getMap(0).getPrimitive("value").asDD();
		
		return value.toPrimitive();
	}
}
