/*
 * Sets the VAT date chosen in the option data on every selected row, then rebuilds the VAT
 * register entry for each one. The active option id decides how a row is read. Sale documents get
 * a VAT date and an empty value in the VAT confirm-wait field. Cost-register events and purchase
 * documents get the date as their inflow date. Each document is updated with the no-business-save
 * flag set, and then passed to the VAT register call that matches its kind.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.economicsevents.strategies.VatBookDataBridge;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.varegisters.VatRegisterBusiness;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;

public class CommandDocumentSetVatDate extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		WorkContext workContext = commandRequest.getWorkContext();
		DestinyPrimitive vatDate = commandRequest.optionData.getOptionData().getPrimitive("vat_date");
		// With no date chosen, the command returns an empty response and no row is changed.
		if(! vatDate.hasValue())
			return response;
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		// The active option is checked again for each row. If it matches none of the three
		// branches, the rows are skipped without any message.
		for(Long rowId: rowIds)
		{
			//sprawdzenie czy wykonywane na dokumencie sprzedaży
			if(workContext.getActOption().optionId().asLong() == SaleDoc.ID_OPTION) {
				SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
				saleDoc.get(rowId);
				saleDoc.setVatDate(vatDate);
				saleDoc.setVatConfirmWait(new DestinyPrimitive(""));
				// The update runs with the no-business-save flag set, and the register entry is
				// then rebuilt by the explicit call that follows.
				saleDoc.setNoBusinessSave(true);
				saleDoc.update(commandRequest.context);
				VatRegisterBusiness.addToVatSaleRegister(saleDoc, commandRequest.context);
			}
			//rejestr kosztów
			else if(workContext.getActOption().optionId().asLong() == EconomicsEventDoc.ID_OPTION) {
				EconomicsEventDoc doc = new EconomicsEventDoc(null, commandRequest.getExecutor());
				doc.get(rowId);
				doc.setinflowDate(vatDate);
				doc.setNoBusinessSave(true);
				doc.update(commandRequest.context);
				// A new data bridge is made for each row and given to the register call for that
				// event.
				VatBookDataBridge dataBridge = new VatBookDataBridge();
				VatRegisterBusiness.addEconomicsEventsToRegisters(doc, commandRequest.context, dataBridge);
			}
			//zakupy
			else if(workContext.getActOption().optionId().asLong() == 8589934598L) {
				PurchaseDoc doc = new PurchaseDoc(null, commandRequest.getExecutor());
				doc.get(rowId);
				doc.setInflowDate(vatDate);
				doc.setNoBusinessSave(true);
				doc.update(commandRequest.context);
				VatRegisterBusiness.addToVatPurchaseRegister(doc, commandRequest.context);
			}
		}
		return response;
	}
	
}
