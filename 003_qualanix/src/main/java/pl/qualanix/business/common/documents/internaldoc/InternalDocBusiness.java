/*
 * Carries out what committing or deleting an internal document sets off elsewhere. runAlways
 * reloads the document by row id and runs numeration for both commit and delete. On commit it also
 * copies the formatted number into a connected economic event document. runLast then books the
 * document in the income/outcome book unless it is marked not to go there, and under full
 * accounting adds its decree; on delete it undoes both.
 */
package pl.qualanix.business.common.documents.internaldoc;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.economicsevents.IncomeOutcomeBookManager;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class InternalDocBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		final DestinyOptionData optionData = request.optionData;
		final DestinyUserContext context = request.context;
        InternalDoc internalDoc;
        NumerationBusiness numerationBusiness;

        switch (request.type){
			case COMMIT:
				internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
				internalDoc.getById(optionData.id);
                numerationBusiness = new NumerationBusiness(internalDoc);
                numerationBusiness.run(request);

				EconomicsEventDoc economicsEventDoc = internalDoc.getConnectedEconomicEventDoc(context.manager);
				// Skipped when no connected economic event document is found.
				if(economicsEventDoc.hasValues()){
					// Reloaded so the formatted number is read after numeration has run, not from
					// the fields loaded before it.
					internalDoc.reload();
					economicsEventDoc.setdocumentNumber(internalDoc.getNumeration().getFormattedNo());
					// If this save reaches InternalDocManager.saveFromEconomicEventDoc, the flag
					// makes it return at once, so the economic event does not write back into the
					// internal document being committed.
					economicsEventDoc.getBusinessParams().setBooleanParam("commit_from_internal_doc", true);
					economicsEventDoc.save(context);
				}
				break;

			case DELETE:
                internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
                internalDoc.getById(optionData.id);
                numerationBusiness = new NumerationBusiness(internalDoc);
                numerationBusiness.run(request);
				break;
		}
	}


	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		final DestinyOptionData optionData = request.optionData;
		final DestinyUserContext context = request.context;

		switch (request.processingState) {
			case COMMIT:
				InternalDoc internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
				internalDoc.getById(optionData.id);
				break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		final DestinyOptionData optionData = request.optionData;
		final DestinyUserContext context = request.context;
		InternalDoc internalDoc;
        switch (request.type){
			case COMMIT:
				internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
				internalDoc.getById(optionData.id);
                // Documents written by InternalDocManager.saveFromEconomicEventDoc have this flag
                // set, so they are not added to the book here.
                if(!internalDoc.doNotGoToBook().asBoolean()){
					//items present in income / outcome book
					IncomeOutcomeBookManager bookBusiness = new IncomeOutcomeBookManager();
					bookBusiness.addInternalDocToIncomeOutcomeBook(internalDoc, context);
				}
				// Full accounting is checked against this document's own date, so the decree step
				// can differ between documents of different periods.
				if(SysConfigCompanyBiz.isFullAccounting(internalDoc.getDocumentDate(), context.getDataProvider().getExecutor())){
					Decree.addHeader(DecreeAdapterFactory.getAdapter(internalDoc, context.getDataProvider().getExecutor(), context.manager), context);
				}
				break;
			case DELETE:
                internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
                internalDoc.getById(optionData.id);
				// Same flag test as on commit, so a book record is deleted only for documents that
				// would have been booked.
				if(!internalDoc.doNotGoToBook().asBoolean()){
					IncomeOutcomeBook bookRecord = new IncomeOutcomeBook(null, context.getDataProvider().getExecutor());
					bookRecord.deleteRegister(context, optionData.def.id(), optionData.id);
				}
                if(SysConfigCompanyBiz.isFullAccounting(internalDoc.getDocumentDate(), context.getDataProvider().getExecutor())){
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(internalDoc, context.getDataProvider().getExecutor(), context.manager), context);
                }
				break;
		}
	}

}
