/*
 * Static entry points that post an economic-event document to the VAT registers and to the income
 * and outcome book, and remove a source's entries from those registers. Adding loads the document
 * by the option data's id. It then hands one VatBookDataBridge to the VAT step and to the book
 * step, in that order. Deleting clears the income and outcome book, the sale register and the
 * purchase register for one option and row pair.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.economicsevents.IncomeOutcomeBookManager;
import pl.qualanix.business.common.economicsevents.strategies.VatBookDataBridge;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.varegisters.VatPurchaseRegisterBusiness;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatBookManager 
{
    
    static public void addEconomicsEvent(DestinyOptionData optionData, DestinyUserContext userContext) throws DestinyGlobalException
    {
        
        // Pobieramy dokument dla którego wpisujemy wpis do ewidencji
        
        EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(null, userContext.getDataProvider().getExecutor());
        economicsEventDoc.getById(optionData.id);
                
        // The same bridge object reaches both calls below, and the VAT register step runs before
        // the income and outcome book step.
        VatBookDataBridge bridge = new VatBookDataBridge();
        
        // Dodajemy dokument do ewidencji VAT
        
        VatPurchaseRegisterBusiness.addEconomicsEventsToRegisters(economicsEventDoc, userContext, bridge);    
		
		// Dodajemy dokument do ksiêgi przychodów i rozchodów
        
		IncomeOutcomeBookManager incomeOutcomeBookBusiness = new IncomeOutcomeBookManager();
		incomeOutcomeBookBusiness.addEconomicsEventDocToIncomeOutcomeBook(economicsEventDoc, userContext, bridge);		        
    }
    
    static public void addSaleDoc()
    {
        
    }
    
    static public void addPurchaseDoc()
    {
        
    }
    
    /**
     * The three deletes use the same pair and run one after another. An exception from an earlier
     * one stops the later ones, since nothing here catches it.
     */
    static public void delete(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext userContext) throws DestinyGlobalException
    {
       DestinyExecutor executor = userContext.getDataProvider().getExecutor();
       
       IncomeOutcomeBook book_delete = new IncomeOutcomeBook(null, executor);
	   
	   book_delete.deleteRegister(userContext, idOption, idRow);
	   	

		VatSaleRegister saleRegisterRecord = new VatSaleRegister(null, executor);
		saleRegisterRecord.deleteRegister(userContext, idOption, idRow);
		
		VatPurchaseRegister purchaseRegisterRecord = new VatPurchaseRegister(null, executor);
		purchaseRegisterRecord.deleteRegister(userContext, idOption, idRow);
       
    }
}
