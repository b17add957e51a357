/*
 * Runs the side effects of saving or deleting an inner invoice through three hooks of
 * DestinyBusinessObject. On delete, runAlways clears the invoice's entries from both the VAT sale
 * and VAT purchase registers, and runLast removes its accounting decree. On commit, runLast runs
 * numeration and adds a decree header. runFirst runs numeration in the commit state or, after a
 * delete, on the invoice's old data. Decree work happens only when the company uses full
 * accounting on the invoice's document date.
 */
package pl.qualanix.business.common.documents.innerinvoice;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InnerInvoiceBusiness extends DestinyBusinessObject {


	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		// Keyed on the inherited requestType; only DELETE acts here.
		switch (requestType)
		{
			case DELETE:
				DestinyUserContext context = request.context;
				DestinyExecutor executor = context.getDataProvider().getExecutor();
				VatSaleRegister vatSaleRegister = new VatSaleRegister(null,executor);
				// The same option id and row id pair locates the invoice in both registers.
				DestinyPrimitive idOption = request.optionData.def.id();
				DestinyPrimitive idRow = request.optionData.id;
				vatSaleRegister.deleteRegister(context,idOption,idRow);
				VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null, executor );
				vatPurchaseRegister.deleteRegister(context,idOption,idRow);
				break;
		}

	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		InnerInvoice document = new InnerInvoice(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

        NumerationBusiness numerationBusiness;
		switch (request.processingState) {
			case COMMIT:
				//numeration confirm calculate:
                numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);

				break;
			case AFTER_DELETE:

                // Rebuilt from the option data's old values, so numeration works on the deleted
                // invoice's fields rather than on the current data.
                document = new InnerInvoice(request.optionData.old(request.context.manager), request.getExecutor());
                numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);
				break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		InnerInvoice document = new InnerInvoice(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

		// Keyed on request.type, while runFirst uses processingState and runAlways uses
		// requestType.
		switch (request.type)
		{
			case DELETE:
                if(SysConfigCompanyBiz.isFullAccounting(document.docDate(), request.context.getDataProvider().getExecutor())){
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, request.context.getDataProvider().getExecutor(), request.context.manager), request.context);
                }
				break;

			case COMMIT:
				//numeration confirm calculate:
                NumerationBusiness numerationBusiness = new NumerationBusiness(document);
				numerationBusiness.run(request);

                // Numeration has already run in this branch; the decree header is added only under
                // full accounting for the document date.
                if(SysConfigCompanyBiz.isFullAccounting(document.docDate(),request.context.getDataProvider().getExecutor())){
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(document, request.context.getDataProvider().getExecutor(), request.context.manager), request.context);
                }

				break;
		}
	}

}
