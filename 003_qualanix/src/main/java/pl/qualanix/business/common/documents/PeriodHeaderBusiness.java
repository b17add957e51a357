/*
 * Keeps the decree records for a period header in step with the header's lifecycle when full
 * accounting applies on its doc date. At commit, it reloads the saved header and adds it as a
 * decree header. Before delete, it reloads the header and removes its decree document.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class PeriodHeaderBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		// nothing to do
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		// nothing to do
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {

		DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;

		PeriodHeader document;
		// Only the COMMIT and BEFORE_DELETE processing states trigger work; any other state falls
		// through without action.
		switch (request.processingState) {
			case COMMIT:
				// Reloads the header by id so that docDate() reflects the stored row used in the
				// accounting check.
				document = new PeriodHeader(null, request.context.getDataProvider().getExecutor());
				document.getById(request.optionData.id);
				// Decrees are added only when SysConfigCompanyBiz.isFullAccounting returns true
				// for the header's doc date with this executor.
				if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), context.getDataProvider().getExecutor())) {
					Decree.addHeader(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(), context.manager), context);
				}
				break;
			case BEFORE_DELETE:
				document = new PeriodHeader(null, request.context.getDataProvider().getExecutor());
				document.getById(optionData.id);
				// The same date-based check guards removal, so a header committed without a decree
				// is also skipped on delete.
				if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), context.getDataProvider().getExecutor())) {
					Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(), context.manager), context);
				}
				break;
		}
	}
}
