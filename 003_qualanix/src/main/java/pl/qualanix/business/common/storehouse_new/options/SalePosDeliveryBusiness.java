/*
 * Keeps a sale position's warehouse deliveries, purchase value, relations and accounting decree in
 * step as the position is inserted, updated or deleted. runLast sends each request to
 * runNewStorehouse, which switches on the processing state. Before-states edit the position's
 * option data and prepare it for the statement. After-states rebuild a StorehouseOption from the
 * saved position, update its DeliveryInOut rows and position relations. Before-delete removes the
 * delivery rows. getPurchaseValue works from a position and context alone; preparePurchaseValue
 * writes its result back and, under full accounting, rebuilds the decree header.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SalePosDeliveryBusiness extends DestinyBusinessObject {

	protected void runAlways(HandlerRequest request)
			throws DestinyGlobalException {
	}

	protected void runFirst(HandlerRequest request)
			throws DestinyGlobalException {
	}

	/**
	 * All delivery work starts here; runAlways and runFirst are empty.
	 */
	protected void runLast(HandlerRequest request)
			throws DestinyGlobalException {
		runNewStorehouse(request);
	}

	private void runNewStorehouse(HandlerRequest request)
			throws DestinyGlobalException {
		DestinyExecutor executor = request.getExecutor();
		DestinyManager manager = request.context.manager;
		SalePos pos;
		StorehouseOption sqo;
		// States not listed here pass through the switch with no action.
		switch (request.processingState) {
		case BEFORE_INSERT:
			pos = new SalePos(request.optionData.getOptionData(),
					request.getExecutor());
			// A good that does not go to the storehouse is forced to store-complete false before
			// the next check reads the flag, so such a position always gets its own id as
			// qntStoreClearedId.
			if (!pos.goodItem().good().goesToStorehouse()) {
				pos.setStoreCompl(new DestinyPrimitive(false));
			}

			if (!pos.storeCompl().asBoolean()) {
				pos.setQntStoreClearedId(pos.id());
			}
			// Runs after every setter above, so the edited option data is what gets prepared for
			// the insert.
			request.optionData.prepareStatementData();
			break;
		case AFTER_INSERT:
			pos = new SalePos(request.optionData.getOptionData(),
					request.getExecutor());
			sqo = StorehouseOptionFactory.getStorehouseOption(pos, executor,
					manager);

			// The returned delivery holds the value from this first update; after the purchase
			// value is set it is compared with the StorehouseOption value.
			DeliveryInOut delivery = DeliveryInOut
					.update(sqo, request.context);
			
			if (!pos.storeCompl().asBoolean()) {
				pos.setQntStoreClearedId(pos.id());
			}
			
			preparePurchaseValue(request, executor, manager);
			// A second delivery update runs only when the two values differ, e.g. 100.00 against
			// 98.50; equal values skip it.
			if (delivery.value().asDD()
					.isDifferent(sqo.getStorehouseValue().asDD())) {
				DeliveryInOut.update(sqo, request.context);
			}
			
			// The flag is set before update so that it applies to this write of the position.
			pos.setNoBusinessSave(true);
			pos.update(request.context);
			
			PosRelation.updateAllRelationsToPos(pos.idSaleDoc(), pos.id(), 
					pos.document().getOptionId(manager), pos.getOptionId(manager), request.context);
			break;

		case BEFORE_UPDATE:
			pos = new SalePos(request.optionData.getOptionData(),
					request.getExecutor());
			if (!pos.goodItem().good().goesToStorehouse()) {
				pos.setStoreCompl(new DestinyPrimitive(false));
			}

			if (!pos.storeCompl().asBoolean()) {
				pos.setQntStoreClearedId(pos.id());
			}
			
			// The purchase value is set before the statement data is prepared, so the updated row
			// carries it.
			preparePurchaseValue(request, executor, manager);
			
			request.optionData.prepareStatementData();
			break;

		case AFTER_UPDATE:
			pos = new SalePos(request.optionData.getOptionData(),
					request.getExecutor());
			sqo = StorehouseOptionFactory.getStorehouseOption(pos, executor,
					manager);
			DeliveryInOut.update(sqo, request.context);
			
			PosRelation.updateAllRelationsToPos(pos.idSaleDoc(), pos.id(), 
					pos.document().getOptionId(manager), pos.getOptionId(manager), request.context);
			
			// After the deliveries and relations are updated the value is computed again; only a
			// difference from the stored purchase value causes another prepare and save.
			DestinyPrimitive purchaseValue = getPurchaseValue(pos, request.context);
			if (purchaseValue.asDD().isDifferent(pos.purchaseValue().asDD())) {
				preparePurchaseValue(request, executor, manager);
				request.optionData.prepareStatementData();
				pos.save(request.context);
			}
			
			break;

		case BEFORE_DELETE:
			// No SalePos is built here; delivery rows are found by the option definition id and
			// the request's row id.
			DeliveryInOut.delete(request.optionData.def.id(), request.id,
					request.context);
			break;
		}
	}
	
	/**
	 * Returns an empty primitive unless the storehouse option is not complete and the good goes to
	 * the storehouse. In that case, adjust rows with negative quantity are valued from their
	 * linked DeliveryInOut, other negative quantities give empty, and zero or positive quantities
	 * sum the outcome value of the live delivery state. E.g. -2 on an adjust row uses the linked
	 * delivery, -2 on a plain row returns empty, and 5 queries the live state.
	 */
	public static DestinyPrimitive getPurchaseValue(SalePos pos, DestinyUserContext context) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		
		StorehouseOption sqo = StorehouseOptionFactory
				.getStorehouseOption(pos, executor, manager);
		
		if (!sqo.isStorehouseCompl() && sqo.goesToStorehouse()) {
			if (pos.rowInfo().isAdjust() && pos.quantity().asDD().lessThan(0)) {
				DeliveryInOut deliveryInOut = new DeliveryInOut(null,
						executor);
				deliveryInOut.getFirstByIdOptionIdRow(manager,
						pos.getOptionId(manager), pos.id());
				// The first delivery row must point at another row, with idDeliveryInOut set and
				// not equal to its own id; otherwise the result is empty.
				if (deliveryInOut.idDeliveryInOut().asLong() != deliveryInOut
						.id().asLong()
						&& deliveryInOut.idDeliveryInOut().hasValue()) {
					
					// Passes both the new quantity and the quantity held before the edit.
					DestinyPrimitive purchaseValue = DeliveryValuation
							.getAdjustOutcomeValue(deliveryInOut, pos
									.quantity().asDD(), pos.getBeforeValue("quantity"), context);
					return purchaseValue;
				} else return new DestinyPrimitive("");
			} else if (pos.quantity().asDD().lessThan(0)) {
				return new DestinyPrimitive("");
			} else {
				// The good item, place, quantity, date and source delivery id all come from the
				// StorehouseOption, not directly from the position.
				LiveDeliveryOuStateResult state = LiveDeliveryOutStateHandler
						.getByGood(sqo.getStorehouseIdGoodItem(),
								sqo.getIdStorehousePlace(), sqo
										.getStorehouseQuantity(), sqo
										.getStorehouseDate(), sqo
										.getSourceDelivery().id(),
								context);
				DestinyPrimitive purchaseValue = state
						.sumOutcomeValue().toPrimitive();
				return purchaseValue;
			}
		}
		return new DestinyPrimitive("");
	}
	
	private void preparePurchaseValue(HandlerRequest request, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
	    // A new SalePos is built from the request's option data; it is not the caller's instance.
	    SalePos pos = new SalePos (request.optionData.getOptionData(), request.getExecutor());
	    pos.setPurchaseValue(getPurchaseValue(pos, request.context));
	    // The decree header is rebuilt only when full accounting applies on the sale document's
	    // date.
	    if (SysConfigCompanyBiz.isFullAccounting(pos.document().getDocumentDate(), executor)) {
	    	updateDecree(request.context, pos.document());
	    }
	    request.optionData.prepareStatementData();
	}
	
	private void updateDecree(DestinyUserContext context, SaleDoc doc) throws DestinyGlobalException {
		DecreeDoc decree = new DecreeDoc(null, context.getDataProvider().getExecutor());
		// Only an active main decree found for option 8589934601L and this document gets its
		// header rebuilt.
		decree.getMainDecreeByIdOptionIdRow(context.manager, new DestinyPrimitive(8589934601L), doc.id());
		if (!decree.isInactive()) {
			Decree.addHeader(DecreeAdapterFactory.getAdapter(doc, context.getDataProvider().getExecutor(), context.manager), context);
		}
		
	}

}
