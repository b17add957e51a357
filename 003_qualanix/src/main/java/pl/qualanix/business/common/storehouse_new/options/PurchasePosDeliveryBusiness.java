/*
 * Keeps storehouse delivery data in step with purchase positions as they are inserted, updated and
 * deleted. Only the last handler stage does any work: runNewStorehouse switches on the request's
 * processing state. The before-save states adjust the position's own flags and purchase value,
 * then call prepareStatementData. The after-save states update delivery entries, valuation,
 * document relations and adjust-cost rows. Delete removes delivery entries, valuation and
 * adjust-cost rows. Each step rebuilds a PurchasePos from the request's option data and gets its
 * storehouse view from StorehouseOptionFactory.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.PurchasePosStorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;

public class PurchasePosDeliveryBusiness extends DestinyBusinessObject {

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
	}


	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
	}


	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		// runFirst and runAlways are empty, so the storehouse logic runs only at this last stage.
		runNewStorehouse(request);
	}



	private void runNewStorehouse(HandlerRequest request) throws DestinyGlobalException {
		DestinyExecutor executor = request.getExecutor();
		DestinyManager manager = request.context.manager;
		PurchasePos purchasePos;
		StorehouseOption purchasePosStorehouseOption;

		switch (request.processingState) {
			case BEFORE_INSERT:

				purchasePos = new PurchasePos(request.optionData.getOptionData(), request.getExecutor());
				// Goods that do not go to the storehouse get store completion forced to false,
				// which makes the next check also set the cleared-quantity id.
				if (!purchasePos.goodItem().good().goesToStorehouse()) {
					purchasePos.setStoreCompl(new DestinyPrimitive(false));
				}

				if (!purchasePos.storeCompl().asBoolean()) {
					// A position without store completion points its cleared-quantity id at its
					// own id.
					purchasePos.setQntStoreClearedId(purchasePos.id());
				}
				purchasePosStorehouseOption = StorehouseOptionFactory.getStorehouseOption(purchasePos, executor, manager);

				// Only on insert, not on update, are positions that reach a storehouse place
				// needing acceptance flagged as not yet accepted.
				if (purchasePosStorehouseOption.goesToStorehouse()) {
					if (purchasePos.storehousePlace().storeAcceptReq().asBoolean()) {
						purchasePos.setNotStoreAccept(new DestinyPrimitive(true));
					}
				}

				// The purchase value is computed after the flags above, from the same option data.
				preparePurchaseValue(request, executor, manager);
				// This is called even when preparePurchaseValue set nothing, so the flags set
				// above reach the statement as well.
				request.optionData.prepareStatementData();

				break;
			case AFTER_INSERT:
				purchasePos = new PurchasePos(request.optionData.getOptionData(), executor);
				purchasePosStorehouseOption = StorehouseOptionFactory.getStorehouseOption(purchasePos, executor, manager);

				// On insert, delivery entries are written only for storehouse positions not
				// already store-completed, but valuation is updated in every case.
				if (purchasePosStorehouseOption.goesToStorehouse() && !purchasePosStorehouseOption.isStorehouseCompl()) {

					DeliveryInOut.update(purchasePosStorehouseOption, request.context);

				}
				DeliveryValuation.updateValuation(purchasePosStorehouseOption, request.context);

				// The same self-reference set before insert is stored again here through a
				// separate update of the saved row, marked no-business-save.
				if (!purchasePos.storeCompl().asBoolean()) {
					purchasePos.setQntStoreClearedId(purchasePos.id());
					purchasePos.setNoBusinessSave(true);
					purchasePos.update(request.context);
				}

				// Relations are refreshed with both the document's and the position's option ids.
				PosRelation.updateAllRelationsToPos(purchasePos.idPurchaseDoc(), purchasePos.id(), purchasePos.document().getOptionId(manager), purchasePos.getOptionId(manager), request.context);

				preparePurchasePosAdjustCost(request);
				break;
			case BEFORE_UPDATE:
				purchasePos = new PurchasePos(request.optionData.getOptionData(), request.getExecutor());
				if (!purchasePos.goodItem().good().goesToStorehouse()) {
					purchasePos.setStoreCompl(new DestinyPrimitive(false));
				}

				if (!purchasePos.storeCompl().asBoolean()) {
					purchasePos.setQntStoreClearedId(purchasePos.id());
				}

				preparePurchaseValue(request, executor, manager);
				request.optionData.prepareStatementData();
				break;
			case AFTER_UPDATE:

				purchasePos = new PurchasePos(request.optionData.getOptionData(), executor);
				purchasePosStorehouseOption = StorehouseOptionFactory.getStorehouseOption(purchasePos, executor, manager);

				// Unlike insert, update rewrites delivery entries without checking
				// goesToStorehouse or store completion.
				DeliveryInOut.update(purchasePosStorehouseOption, request.context);
				DeliveryValuation.updateValuation(purchasePosStorehouseOption, request.context);
				PosRelation.updateAllRelationsToPos(purchasePos.idPurchaseDoc(), purchasePos.id(), purchasePos.document().getOptionId(manager), purchasePos.getOptionId(manager), request.context);
				preparePurchasePosAdjustCost(request);

				break;
			case BEFORE_DELETE:
				// The position is built from the old row data, the version still stored before
				// deletion.
				purchasePos = new PurchasePos(request.optionData.old(executor), executor);
				purchasePosStorehouseOption = StorehouseOptionFactory.getStorehouseOption(purchasePos, executor, manager);
				// Delivery entries are removed by option definition id and request id, then
				// valuation and adjust-cost rows by the position.
				DeliveryInOut.delete(request.optionData.def.id(), request.id, request.context);
				DeliveryValuation.delteFromPos(purchasePos, request.context);
				PurchasePosAdjustCost.deleteByIdPurchasePos(request.context, purchasePos.id());
				break;

		}
	}

	/**
	 * Derives the purchase value from the sign of the storehouse quantity. When it is negative, it
	 * uses the summed outcome value of the live delivery-out state for the good, place, quantity
	 * and date. When it is positive and the position is an adjustment, it uses the valuation of
	 * the first delivery entry. Otherwise it uses net value plus duty.
	 */
	private void preparePurchaseValue(HandlerRequest request, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
		PurchasePos purchasePos = new PurchasePos(request.optionData.getOptionData(), request.getExecutor());
		StorehouseOption purchasePosStOption = StorehouseOptionFactory.getStorehouseOption(purchasePos, executor, manager);

		DestinyDecimal outcomeValue = new DestinyDecimal(0);
		boolean updateOutcomeValue = false;

		if (purchasePosStOption.getStorehouseQuantity().asDD().lessThan(0) && purchasePosStOption.goesToStorehouse()) {
			DeliveryInOut delivery = new DeliveryInOut(null, executor);
			delivery.getFirstByIdOptionIdRow(manager, purchasePos.getOptionDef(manager).id(), purchasePos.id());
			outcomeValue = LiveDeliveryOutStateHandler.getByGood(purchasePosStOption.getStorehouseIdGoodItem(), purchasePos.idStorehousePlace(), purchasePosStOption.getStorehouseQuantity(), purchasePosStOption.getStorehouseDate(), delivery.id(), request.context).sumOutcomeValue();
			updateOutcomeValue = true;
		} else if (purchasePosStOption.getStorehouseQuantity().asDD().biggerThan(0) && purchasePosStOption.goesToStorehouse()) {
			updateOutcomeValue = true;
			if (purchasePosStOption.isAdjust()) {

				DeliveryInOut dInOut = new DeliveryInOut(null, request.getExecutor());
				dInOut.getFirstByIdOptionIdRow(manager, purchasePos.getOptionId(manager), purchasePos.id());

				// When the first delivery entry refers to itself, outcomeValue stays 0 but is
				// still written below.
				if (dInOut.idDeliveryInOut().asLong() != dInOut.id().asLong()) {
					outcomeValue = DeliveryValuation.getDeliveryOutcomeValue(dInOut.id(), purchasePosStOption.getStorehouseQuantity().asDD(), dInOut.quantity().asDD(), purchasePosStOption.getStorehouseDate(), request.context).asDD();
				}
			} else {
				outcomeValue = purchasePos.getNettoValue().asDD().add(purchasePos.duty().asDD());
			}
		}

		// A zero storehouse quantity, or a position outside the storehouse, leaves the purchase
		// value untouched.
		if (updateOutcomeValue) {
			// The sign follows the position quantity: a computed 120 with quantity -5 is stored as
			// -120, and -120 with quantity 5 as 120.
			if (purchasePos.quantity().asDD().lessThan(0)) {
				outcomeValue = outcomeValue.negate();
			} else {
				outcomeValue = outcomeValue.positive();
			}
			purchasePos.setPurchaseValue(outcomeValue.toPrimitive());
			request.optionData.prepareStatementData();
		}
	}

	/**
	 * Rebuilds the adjust-cost rows of an adjusting purchase position. The change in net value,
	 * final minus before, is split over the source delivery's outcomes by quantity, and any
	 * unassigned quantity and value go into one storehouse row.
	 */
	public void preparePurchasePosAdjustCost(HandlerRequest request) throws DestinyGlobalException {

		final DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;
		PurchasePos purchasePos = new PurchasePos(request.optionData.getOptionData(), request.getExecutor());
		PurchasePosStorehouseOption posStorehouseOption = new PurchasePosStorehouseOption(purchasePos, context.getDataProvider().getExecutor(), context.manager);

		final PurchasePos oldPurchasePos = new PurchasePos(request.optionData.oldCloneEx(request.getExecutor()), request.getExecutor());
		PurchasePosStorehouseOption oldPosStorehouseOption = new PurchasePosStorehouseOption(oldPurchasePos, context.getDataProvider().getExecutor(), context.manager);

		// The delete keys on the current position id but uses the old version's adjust flag, so a
		// position switched away from adjustment still loses its rows.
		if (oldPurchasePos.exists()) {
			if (oldPosStorehouseOption.isAdjust()) {
				PurchasePosAdjustCost.deleteByIdPurchasePos(context, purchasePos.id());
			}
		}

		// New rows are built only for an adjustment with a net price.
		if (posStorehouseOption.isAdjust() && purchasePos.netPrice().hasValue()) {

			DeliveryInOut sourceDelivery = posStorehouseOption.getSourceDelivery();

			LiveOutcomeForDeliveryResult outcomesForDelivery = LiveOutcomeForDeliveryHandler.get(context, sourceDelivery);

			purchasePos.netValue().asDD();
			DestinyDecimal valueBefore = purchasePos.getBeforeValue("net_value");
			DestinyDecimal valueFinal = purchasePos.getFinalValue("net_value");

			// The whole quantity of the source delivery is what gets distributed.
			DestinyDecimal totalQtyToAssign = sourceDelivery.quantity().asDD();

			DestinyDecimal valueAssignedBefore = new DestinyDecimal(0);
			DestinyDecimal valueAssignedFinal = new DestinyDecimal(0);
			DestinyDecimal quantityAssigned = new DestinyDecimal(0);

			List<LiveOutcomeForDelivery> outcomesList = outcomesForDelivery.getOutcomesForDelivery();
			for (LiveOutcomeForDelivery outcome : outcomesList) {
				// Only outcomes dated strictly before the position's storehouse date get a row;
				// later ones fall into the remainder row below.
				if (outcome.deliveryInOut().date().asDateTime().isBefore(posStorehouseOption.getStorehouseDate().asDateTime())) {
					{
						DestinyDecimal quantityToAssign = outcome.quantity().asDD();
						// Before and final values are apportioned separately, with the running
						// assigned totals passed in, and the row stores their difference.
						DestinyDecimal valueBeforeCalculated = MathCurrencyUtils.countClearingProportion(totalQtyToAssign, valueBefore, quantityAssigned, valueAssignedBefore, quantityToAssign);
						DestinyDecimal valueFinalCalculated = MathCurrencyUtils.countClearingProportion(totalQtyToAssign, valueFinal, quantityAssigned, valueAssignedFinal, quantityToAssign);

						DestinyDecimal value = valueFinalCalculated.subtract(valueBeforeCalculated);

						quantityAssigned = quantityAssigned.add(quantityToAssign);
						valueAssignedBefore = valueAssignedBefore.add(valueBeforeCalculated);
						valueAssignedFinal = valueAssignedFinal.add(valueFinalCalculated);

						//Zapis rekordow
						final PurchasePosAdjustCost purchasePosAdjustCost;
						purchasePosAdjustCost = new PurchasePosAdjustCost(null, context.getDataProvider().getExecutor());
						purchasePosAdjustCost.setIdPurchasePos(purchasePos.id());
						purchasePosAdjustCost.setQuantity(quantityToAssign.toPrimitive());
						purchasePosAdjustCost.setValue(value.toPrimitive());
						// The outcome's row id goes to the sale or storehouse position field
						// according to the option its delivery entry belongs to; other options
						// leave both unset.
						if(outcome.deliveryInOut().idOption().asLong() == context.manager.optionsListByName().get("sale_pos").id().asLong()) {
							purchasePosAdjustCost.setIdSalePos(outcome.deliveryInOut().idRow());
						} else if(outcome.deliveryInOut().idOption().asLong() == context.manager.optionsListByName().get("storehouse_pos").id().asLong()) {
							purchasePosAdjustCost.setIdStorehousePos(outcome.deliveryInOut().idRow());
						}
						purchasePosAdjustCost.insert(context);
					}
				}
			}

			// Unassigned quantity gets one more row: with a total of 10 and 6 assigned, it has
			// quantity 4 and the leftover value, so all rows together carry final minus before.
			if (quantityAssigned.isDifferent(totalQtyToAssign)) {
				{
					final PurchasePosAdjustCost purchasePosAdjustCost;
					purchasePosAdjustCost = new PurchasePosAdjustCost(null, context.getDataProvider().getExecutor());
					purchasePosAdjustCost.setIdPurchasePos(purchasePos.id());
					purchasePosAdjustCost.setQuantity(totalQtyToAssign.subtract(quantityAssigned).toPrimitive());
					purchasePosAdjustCost.setValue(valueFinal.subtract(valueBefore).subtract(valueAssignedFinal.subtract(valueAssignedBefore)).toPrimitive());
					// This remainder row is tied to the storehouse of the position's place rather
					// than to an outcome position.
					purchasePosAdjustCost.setIdStorehouse(purchasePos.storehousePlace().idStorehouse());
					purchasePosAdjustCost.insert(context);
				}
			}

		}
	}


}
