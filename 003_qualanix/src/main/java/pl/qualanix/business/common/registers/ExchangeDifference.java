/*
 * Record type for the "exchange_difference" option, whose fields live in the inherited values map
 * keyed by column name. Each getter reads one primitive from that map and each setter writes one.
 * The related settlement, later settlement and payment are loaded by id on first request through
 * the inherited executor and cached in private fields. The object setters store only the related
 * record's id and leave the cache untouched, so a record already loaded keeps being returned after
 * its id changes; setting the id directly behaves the same way.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ExchangeDifference extends DestinyRegister 
{
    
    /**
     * The executor handed to the base class is the one the lazy loaders below use to read related
     * records.
     */
    public ExchangeDifference(DestinyMap inputParams, DestinyExecutor inputExecutor) 
    {
        super(inputParams, inputExecutor);
        
    }

    /**
     * Name by which the base register identifies this option.
     */
    @Override
    public String getOptionName() 
    {
        return  "exchange_difference";
    }

    // Getters and setters

    public DestinyPrimitive idSettlement()
    {
        return values.getPrimitive("id_settlement");
    }
    
    public void setIdSettlement(DestinyPrimitive inputIdSettlement)
    {
        values.setParam("id_settlement", inputIdSettlement);
    }
    
    /**
     * Cache for settlement(); null means the record has not been loaded yet.
     */
    private Settlement settlement = null;
    
    /**
     * For example, the first call with id_settlement set builds a Settlement, loads it by that id
     * and keeps it. Every later call returns that same object without another read, even if
     * id_settlement has changed since.
     */
    public Settlement settlement() throws DestinyGlobalException
    {
        if (settlement == null)
        {
            Settlement newSettlement = new Settlement(null, executor);
            newSettlement.getById(idSettlement());
            settlement = newSettlement;
        }
        return settlement; 
    }
    
    /**
     * Only the id is stored; the passed object is not placed in the cache. settlement() therefore
     * loads a new copy by id if nothing was cached, or keeps returning the earlier one if
     * something was.
     */
    public void setSettlement(Settlement inputSettlement)
    {
        values.setParam("id_settlement", inputSettlement.id());
    }    
    
    public DestinyPrimitive idPayment()
    {
        return values.getPrimitive("id_payment");
    }
    
    public void setIdPayment(DestinyPrimitive inputIdPayment)
    {
        values.setParam("id_payment", inputIdPayment);
    }
    
    private Payment payment = null;
    
    /**
     * Same lazy load and cache as settlement(), keyed by id_payment.
     */
    public Payment payment() throws DestinyGlobalException
    {
        if (payment == null)
        {
            Payment newPayment = new Payment(null, executor);
            newPayment.getById(idPayment());
            payment = newPayment;
        }
        return payment; 
    }
    
    public void setPayment(Payment inputPayment)
    {
        // Writes only id_payment; a payment already cached by payment() is not replaced.
        values.setParam("id_payment", inputPayment.id());
    }    
    
    public DestinyPrimitive rate()
    {
        return values.getPrimitive("rate");
    }
    
    public void setRate(DestinyPrimitive inputRate)
    {
        values.setParam("rate", inputRate);
    }         
    
    /**
     * value_pos, value_neg, value, value_later and the two VAT values are separate columns. No
     * getter here derives one from another, so each must be set on its own.
     */
    public DestinyPrimitive valuePos()
    {
        return values.getPrimitive("value_pos");
    }
    
    public void setValuePos(DestinyPrimitive inputValuePos)
    {
        values.setParam("value_pos", inputValuePos);
    }  
    
    public DestinyPrimitive idSettlementLater()
    {
        return values.getPrimitive("id_settlement_later");
    }
    
    public void setIdSettlementLater(DestinyPrimitive inputIdSettlementLater)
    {
        values.setParam("id_settlement_later", inputIdSettlementLater);
    }          
    
    /**
     * Cache for settlementLater(); null until the later settlement is first loaded.
     */
    private Settlement settlementClear = null;  
    
    /**
     * Loads the settlement named by id_settlement_later once, then returns the cached object on
     * every later call.
     */
    public Settlement settlementLater() throws DestinyGlobalException 
    {
        if (settlementClear == null) 
        {
            Settlement an_settlement_clear = new Settlement(null, this.executor);
            an_settlement_clear.getById(this.idSettlementLater());
            this.settlementClear = an_settlement_clear;                        
        } 
        return settlementClear;
    }    
   
    public void setSettlementLater(Settlement inputSettlementLater)
    {
        // Stores only the later settlement's id; settlementLater() does not see the change once it
        // has loaded a record.
        values.setParam("id_settlement_later", inputSettlementLater.id());
    }    
    
    public DestinyPrimitive laterRate()
    {
        return values.getPrimitive("later_rate");
    }
    
    public void setLaterRate(DestinyPrimitive inputLaterRate)
    {
        values.setParam("later_rate", inputLaterRate);
    }          
    
    public DestinyPrimitive valuePosVat()
    {
        return values.getPrimitive("value_pos_vat");
    }
    
    public void setValuePosVat(DestinyPrimitive inputValuePosVat)
    {
        values.setParam("value_pos_vat", inputValuePosVat);
    }      
    
    public DestinyPrimitive valueNegVat()
    {
        return values.getPrimitive("value_neg_vat");
    }
    
    public void setValueNegVat(DestinyPrimitive inputValueNegVat)
    {
        values.setParam("value_neg_vat", inputValueNegVat);
    }          
    
    public DestinyPrimitive valueLater()
    {
        return values.getPrimitive("value_later");
    }
    
    public void setValueLater(DestinyPrimitive inputValueLater)
    {
        values.setParam("value_later", inputValueLater);
    }        
       
    public DestinyPrimitive value()
    {
        return values.getPrimitive("value");
    }
        
    public void setValue(DestinyPrimitive inputValue)
    {
        values.setParam("value", inputValue);
    }      
    
    public DestinyPrimitive valueNeg()
    {
        return values.getPrimitive("value_neg");
    }
        
    public void setValueNeg(DestinyPrimitive inputValueNeg)
    {
        values.setParam("value_neg", inputValueNeg);
    }      
    
    public DestinyPrimitive dateDoc()
    {
        return values.getPrimitive("date_doc");
    }
        
    public void setDateDoc(DestinyPrimitive inputDateDoc)
    {
        values.setParam("date_doc", inputDateDoc);
    }     
    
    public DestinyPrimitive docNo()
    {
        return values.getPrimitive("doc_no");
    }
        
    public void setDocNo(DestinyPrimitive inputDocNo)
    {
        values.setParam("doc_no", inputDocNo);
    }       
    
    /**
     * id_currency and id_currency_later are kept separately, alongside rate and later_rate.
     */
    public DestinyPrimitive idCurrency()
    {
        return values.getPrimitive("id_currency");
    }
        
    public void setIdCurrency(DestinyPrimitive inputIdCurrency)
    {
        values.setParam("id_currency", inputIdCurrency);
    }           
	public DestinyPrimitive idCurrencyLater()
    {
        return values.getPrimitive("id_currency_later");
    }
        
    public void setIdCurrencyLater(DestinyPrimitive inputIdCurrencyLater)
    {
        values.setParam("id_currency_later", inputIdCurrencyLater);
    }       
	public DestinyPrimitive idCustRow()
    {
        return values.getPrimitive("id_cust_row");
    }
        
    public void setIdCustRow(DestinyPrimitive inputIdCustRow)
    {
        values.setParam("id_cust_row", inputIdCustRow);
    }          
	public DestinyPrimitive idSysOption()
    {
        return values.getPrimitive("id_sys_option");
    }
        
    public void setIdSysOption(DestinyPrimitive inputIdSysOption)
    {
        values.setParam("id_sys_option", inputIdSysOption);
    }         	
    
   public DestinyPrimitive idPeriodHeader()
    {
        return values.getPrimitive("id_period_header");
    }
    
    public void setIdPeriodHeader(DestinyPrimitive inputIdPeriodHeader)
    {
        values.setParam("id_period_header", inputIdPeriodHeader);
    }  
}
