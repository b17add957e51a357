/*
 * Keeps a compensation document's date in step with its payments and its accounting decrees,
 * acting only in runFirst according to the processing state. Before update the document date is
 * raised to the latest payment date, and after update that date is copied onto each payment. On
 * commit and before delete a decree header is added or removed when the company uses full
 * accounting on the document date. Other states do nothing.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.Compensation;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CompensationBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		DestinyUserContext context = request.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		Compensation document = null;
		
		switch (request.processingState) {
		
			case BEFORE_UPDATE:
				document = new Compensation(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

				DestinyPrimitive date = document.getMaxPaymentDate();
				// Only moves the date forward: with a document date of the 10th and a latest
				// payment on the 15th, the document gets the 15th. A null, empty or earlier
				// payment date leaves it as it is, and prepareStatementData runs only after such a
				// change.
				if (date != null && date.hasValue() && document.docDate().asDateTime().isBefore(date.asDateTime())) {
					document.setDocDate(date);
					request.optionData.prepareStatementData();
				}

				break;

			case AFTER_UPDATE:
				document = new Compensation(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

				// Przepisz date dokumentu na daty dokumentów rozliczanych
				List<Payment> payments = document.positions();
				for (Payment payment : payments) {
					// Only payments whose date differs are updated and saved, so an unchanged
					// payment causes no write.
					if (!payment.date().asDateTime().isEqual(document.docDate().asDateTime())) {
						payment.setDate(document.docDate());
						payment.save(request.context);
					}
				}

				break;

			case COMMIT:
				// Commit builds the document from the old option data rather than the current one,
				// as the delete case does.
				document = new Compensation(request.optionData.old(executor), executor);

				if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), executor)) {
					Decree.addHeader(DecreeAdapterFactory.getAdapter(document, executor, context.manager), context);			
				}			
			
				break;			

			case BEFORE_DELETE:
				document = new Compensation(request.optionData.old(executor), executor);

				if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), executor)) {
					Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, executor, context.manager), context);
				}

				break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		
	}

}
