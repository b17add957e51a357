/*
 * Keeps a storehouse position's delivery records, valuation and purchase value in step with saves
 * of that position, all from runLast according to the processing state. Before an update it
 * recomputes the purchase value and, when the position's place belongs to a storehouse that counts
 * excise or fuel charge, recalculates excise. After insert or update it rewrites the delivery
 * in/out row through a StorehouseOption built from the position, saves the position again when the
 * purchase value depends on a delivery created just now, and refreshes valuation and position
 * relations. Before a delete it removes the delivery and valuation rows. getPurchaseValue works
 * out the value from delivery state for outgoing and adjusting positions and from the net value
 * otherwise.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.storehouse_new.StorehouseExciseCalculate;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehousePosDeliveryBusiness extends DestinyBusinessObject
{

	/**
	 * Left empty; this object does all its work in runLast.
	 */
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException
	{

	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException
	{

	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException
	{
		runNewStorehouse(request);
	}

	private void runNewStorehouse(HandlerRequest request) throws DestinyGlobalException
	{
		DestinyExecutor executor = request.getExecutor();
		DestinyManager manager = request.context.manager;
		// States without a case, such as BEFORE_INSERT, fall through the switch with no action.
		switch (request.processingState)
		{
		case BEFORE_UPDATE:
			preparePurchaseValue(request, executor, manager);
			StorehousePos storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
			// Because && binds tighter than ||, this reads as (place set and excise counted) or
			// (place set and fuel charge counted); each hasValue() check stops the place and
			// storehouse from being loaded when the position has no place.
			if (storehousePos.idStorehousePlace().hasValue() && storehousePos.storehousePlace().storehouse().countExcise().asBoolean() || storehousePos.idStorehousePlace().hasValue() && storehousePos.storehousePlace().storehouse().countFuelCharge().asBoolean())
			{
				StorehouseExciseCalculate.calculateExcise(storehousePos, request);
			}
			break;
		case AFTER_UPDATE:
			storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
			StorehouseOption storehousePosStOption = StorehouseOptionFactory.getStorehouseOption(storehousePos, executor, manager);
			// Relations are refreshed first here, before the delivery is rewritten; after an
			// insert the same call runs last.
			PosRelation.updateAllRelationsToPos(storehousePos.idStorehouseDoc(), storehousePos.id(), storehousePos.storehouseDoc().getOptionId(manager), storehousePos.getOptionId(manager), request.context);

			DeliveryInOut oldDelivery = new DeliveryInOut(null, request.getExecutor());
			// Reads the delivery as it was before this update, so the check below can tell whether
			// DeliveryInOut.update created it.
			oldDelivery.getFirstByIdOptionIdRow(request.context.manager, storehousePosStOption.getOptionId(), storehousePosStOption.getIdRow());

			DeliveryInOut newDelivery = DeliveryInOut.update(storehousePosStOption, request.context);

			// getPurchaseValue looks up this position's own delivery row, so a value computed in
			// BEFORE_UPDATE while no delivery existed is recomputed once the delivery appears, and
			// the position is saved again.
			if (!oldDelivery.exists() && newDelivery.exists())
			{
				preparePurchaseValue(request, request.getExecutor(), request.context.manager);
				storehousePos.update(request.context);
			}

			if (storehousePosStOption.goesToValuation(manager))
			{
				DeliveryValuation.updateValuation(storehousePosStOption, request.context);
			}
			break;
		case AFTER_INSERT:
			storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
			storehousePosStOption = StorehouseOptionFactory.getStorehouseOption(storehousePos, executor, manager);

			// Only positions the option sends to the storehouse get a delivery row; others skip
			// straight to valuation.
			if (storehousePosStOption.goesToStorehouse())
			{
				// Dodawane dodata do magazynu

				DeliveryInOut deliveryInOut = DeliveryInOut.update(storehousePosStOption, request.context);

				preparePurchaseValue(request, executor, manager);
				// The purchase value is prepared after the first delivery write; if the delivery's
				// value then differs from the option's storehouse value, the delivery is written a
				// second time.
				if (deliveryInOut.value().asDD().isDifferent(storehousePosStOption.getStorehouseValue().asDD()))
				{
					deliveryInOut = DeliveryInOut.update(storehousePosStOption, request.context);
				}
				// The flag is set only on this save; the AFTER_UPDATE save does not set it.
				storehousePos.setNoBusinessSave(true);
				storehousePos.update(request.context);
			}

			if (storehousePosStOption.goesToValuation(manager))
			{
				DeliveryValuation.updateValuation(storehousePosStOption, request.context);
			}

			PosRelation.updateAllRelationsToPos(storehousePos.idStorehouseDoc(), storehousePos.id(), storehousePos.storehouseDoc().getOptionId(manager), storehousePos.getOptionId(manager), request.context);

			break;
		case BEFORE_DELETE:

			// Runs before the row is removed, using the option definition id and the request's row
			// id to find the delivery.
			DeliveryInOut.delete(request.optionData.def.id(), request.id, request.context);
			storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
			// Valuation is cleared from the position's data, read after its delivery has been
			// deleted.
			DeliveryValuation.delteFromPos(storehousePos, request.context);

			break;
		case AFTER_DELETE:
			break;
		}
	}

	public static DestinyDecimal getPurchaseValue(StorehousePos storehousePos, DestinyUserContext userContext) throws DestinyGlobalException
	{
		DestinyManager manager = userContext.manager;
		DestinyExecutor executor = userContext.getDataProvider().getExecutor();
		StorehouseOption storehousePosStOption = StorehouseOptionFactory.getStorehouseOption(storehousePos, executor, manager);
		// Starts at zero: a position that does not go to the storehouse or has zero storehouse
		// quantity ends with 0.
		DestinyDecimal outcomeValue = new DestinyDecimal(0);

		// Outgoing case: the value is the summed outcome value of the delivery state for this
		// good, place, quantity and date, passing the position's own delivery id.
		if (storehousePosStOption.getStorehouseQuantity().asDD().lessThan(0) && storehousePosStOption.goesToStorehouse())
		{
			DeliveryInOut deliveryInOut = new DeliveryInOut(null, executor);
			deliveryInOut.getFirstByIdOptionIdRow(manager, storehousePos.getOptionId(manager), storehousePos.id());

			LiveDeliveryOuStateResult stateResult = LiveDeliveryOutStateHandler.getByGood(storehousePosStOption.getStorehouseIdGoodItem(), storehousePosStOption.getIdStorehousePlace(), storehousePosStOption.getStorehouseQuantity(), storehousePosStOption.getStorehouseDate(), deliveryInOut.id(), userContext);
			outcomeValue = stateResult.sumOutcomeValue();
		} else if (storehousePosStOption.getStorehouseQuantity().asDD().biggerThan(0) && storehousePosStOption.goesToStorehouse())
		{
			// Incoming adjusting positions take their value from the delivery data; other incoming
			// positions use their net value.
			if (storehousePosStOption.isAdjust())
			{
				DeliveryInOut deliveryInOut = new DeliveryInOut(null, userContext.getDataProvider().getExecutor());
				deliveryInOut.getFirstByIdOptionIdRow(manager, storehousePos.getOptionId(manager), storehousePos.id());
				// For this one fixed delivery type id, the value comes from getAdjustOutcomeValue
				// with the source delivery's quantity made positive, and is made positive again
				// when this delivery's quantity is above zero.
				if (deliveryInOut.idDeliveryType().asLong() == 8589935579L)
				{
					DestinyDecimal quantity = deliveryInOut.quantity().asDD();
					DestinyDecimal deliverySourceQty = deliveryInOut.deliveryInOut().quantity().asDD();
					outcomeValue = DeliveryValuation.getAdjustOutcomeValue(deliveryInOut, quantity, deliverySourceQty.positive(), userContext).asDD();
					if (quantity.biggerThan(0))
					{
						outcomeValue = outcomeValue.positive();
					}
				} else if (deliveryInOut.idDeliveryInOut().asLong() != deliveryInOut.id().asLong())
				{
					outcomeValue = DeliveryValuation.getDeliveryOutcomeValue(deliveryInOut.id(), storehousePosStOption.getStorehouseQuantity().asDD(), deliveryInOut.quantity().asDD(), storehousePosStOption.getStorehouseDate(), userContext).asDD();
				}
			} else
			{
				outcomeValue = storehousePos.netValue().asDD();
			}
		}
		// The final sign follows the position's own quantity field, not the storehouse quantity
		// tested above; for example, a summed value of 250 on a position with quantity -5 returns
		// as negative.
		if (storehousePos.quantity().asDD().lessThan(0))
		{
			outcomeValue = outcomeValue.negative();
		} else
		{
			outcomeValue = outcomeValue.positive();
		}
		return outcomeValue;
	}

	private void preparePurchaseValue(HandlerRequest request, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException
	{

		StorehousePos storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
		// this document type keeps its purchase value unchanged
		if (storehousePos.storehouseDoc().idDocumentType().asLong()==8589934730L) {
			return ;
		}

		
		DestinyDecimal outcomeValue = getPurchaseValue(storehousePos, request.context);

		// Nothing is written when the value is unchanged, which also skips the decree and
		// statement steps below.
		if (storehousePos.purchaseValue().asDD().isDifferent(outcomeValue))
		{
			storehousePos.setPurchaseValue(outcomeValue.toPrimitive());
			// Decree handling applies only when full accounting is on for the storehouse
			// document's date.
			if (SysConfigCompanyBiz.isFullAccounting(storehousePos.storehouseDoc().getDocumentDate(),request.context.getDataProvider().getExecutor())) {
				DecreeDoc decreeDoc = new DecreeDoc(null, executor);
				
				// Looks up the main decree of the storehouse document by a fixed option id and the
				// document id.
				decreeDoc.getMainDecreeByIdOptionIdRow(request.context.manager, new DestinyPrimitive(Long.valueOf(8589934611L)), storehousePos.idStorehouseDoc());
				// The decree header is rebuilt only when that decree is not inactive.
				if (!decreeDoc.isInactive())
				{
					Decree.addHeader(DecreeAdapterFactory.getAdapter(storehousePos.storehouseDoc(), executor, request.context.manager), request.context);
				}
			}
			// Called after setPurchaseValue and only on change, so the prepared statement data
			// carries the new purchase value.
			request.optionData.prepareStatementData();

		}
	}

}
