/*
 * Runs business steps for storehouse documents at three hooks of option handling: runFirst,
 * runAlways and runLast, each switching on the request type or processing state. On commit it
 * reloads the document by id to number it, adds an accounting header when full accounting applies
 * on the document date, and settles excise when the storehouse counts excise. On delete it numbers
 * the old clone and drops position relations. Before deletion it removes the accounting entries.
 * After an update that changes the document date, positions whose goods go to the storehouse are
 * saved again.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.business.common.storehouse_new.StorehouseExciseCalculate;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehouseDocBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

		DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;
		StorehouseDoc storehouseDoc = null;

		/* ---------------------------------------------------------------------
		 *     NUMEROWANIE DOKUMENTOW
		 * --------------------------------------------------------------------- */
		switch (request.type) {
		case COMMIT:
			// The document is read back by id rather than taken from the request values, so
			// numbering works on the stored row.
			storehouseDoc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
			storehouseDoc.getById(optionData.id);

			NumerationBusiness numerationBusiness = new NumerationBusiness(storehouseDoc);
			numerationBusiness.run(request);
		}

		switch (request.processingState) {
		case AFTER_DELETE:
			// Once the row is deleted it cannot be loaded by id, so the document is built from the
			// clone of the option data taken before the change.
			storehouseDoc = new StorehouseDoc(optionData.oldCloneEx(context.getDataProvider().getExecutor()),
				context.getDataProvider().getExecutor());

			NumerationBusiness numerationBusiness = new NumerationBusiness(storehouseDoc);
			numerationBusiness.run(request);

			PosRelation.deleteAllRelationsToDoc(request.id, request.optionData.def.id(), context);
			break;
		}
	}

	/**
	 * Saves positions again only when storehouse support is on, storehouse version 2 is on and the
	 * document date changed; otherwise it returns without touching any position.
	 */
	private void updateStorehousePositions(HandlerRequest request, StorehouseDoc doc,
		StorehouseDoc oldDoc) throws DestinyGlobalException {

		if (!(StorehouseManager.storehouseSupported(request.context.getDataProvider().getExecutor()))) {
			return;
		}

		if (!(Storehouse.hasStorehouseVer2(request.context))) {
			return;
		}

		// The dates are compared as date-time values, so a change in the time alone also triggers
		// the update.
		if (!(doc.docDate().asDateTime().equals(oldDoc.docDate().asDateTime()))) {
			List<StorehousePos> lstPos = doc.positions(request.context.manager);

			for (StorehousePos position : lstPos) {
				// Positions whose goods do not go to the storehouse are left as they are.
				if (position.good().goesToStorehouse()) {
					position.update(request.context);
				}
			}
		}
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

		DestinyOptionData optionData = request.optionData;
		StorehouseDoc doc = null;
		StorehouseDoc oldDoc = null;

		switch (request.processingState) {
		case AFTER_UPDATE:
			doc = new StorehouseDoc(optionData.getOptionData(), request.context.getDataProvider()
				.getExecutor());
			// The old clone holds the values from before the update and is used only for the date
			// comparison.
			oldDoc = new StorehouseDoc(optionData.oldCloneEx(request.getExecutor()),
				request.context.getDataProvider().getExecutor());

			updateStorehousePositions(request, doc, oldDoc);
			break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {

		DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;
		StorehouseDoc doc = null;

		switch (request.processingState) {
		/* ---------------------------------------------------------------------
		 *    USUNIECIE DOKUMENTU - USUNIECIE POWIAZAN
		 * --------------------------------------------------------------------- */
		case AFTER_DELETE:
			doc = new StorehouseDoc(optionData.getOptionData(), request.context
				.getDataProvider().getExecutor());
			// Here the option id comes from the document itself, while runAlways passes the id of
			// the option definition.
			PosRelation.deleteAllRelationsToDoc(optionData.id, doc.getOptionId(context.manager),
				context);

			// Excise is settled only when the document names a storehouse and that storehouse has
			// excise counting switched on.
			if (doc.idStorehouse().hasValue() && doc.storehouse().countExcise().asBoolean()) {
				StorehouseExciseCalculate.makeExciseSettlement(doc, request);
			}
			break;

		case COMMIT:
			doc = new StorehouseDoc(null, request.context.getDataProvider().getExecutor());
			doc.getById(request.optionData.id);

			if (SysConfigCompanyBiz.isFullAccounting(doc.docDate(),
				context.getDataProvider().getExecutor())) {
				Decree.addHeader(
					DecreeAdapterFactory.getAdapter(doc, context.getDataProvider().getExecutor(),
						context.manager), context);
			}

			if (doc.idStorehouse().hasValue() && doc.storehouse().countExcise().asBoolean()) {
				StorehouseExciseCalculate.makeExciseSettlement(doc, request);
			}
			break;

		// Accounting entries are removed while the document still exists, so it can be loaded by
		// id to build the adapter.
		case BEFORE_DELETE:
			doc = new StorehouseDoc(null, request.context.getDataProvider().getExecutor());
			doc.getById(optionData.id);

			if (SysConfigCompanyBiz.isFullAccounting(doc.docDate(),
				context.getDataProvider().getExecutor())) {
				Decree.removeDoc(
					DecreeAdapterFactory.getAdapter(doc, context.getDataProvider().getExecutor(),
						context.manager), context);
			}

			break;
		}
	}
}
