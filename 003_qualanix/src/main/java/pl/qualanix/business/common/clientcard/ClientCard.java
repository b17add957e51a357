/*
 * Typed wrapper over the client_card option's value map, where each getter reads a primitive by
 * column key and each setter writes one back. A few accessors add logic. idCustomer falls back to
 * id_row when the record belongs to the customer option. pin trims whitespace. getNumeration
 * builds a Numeration from the first entry of the card_numeration array. customerContract loads
 * the linked contract on first use and caches it.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/* ============================
 * Class: ClientCard
 * Class for table client_card (Karty rabatowe)
 * ============================
 */
 

public class ClientCard extends DestinyOption{
    
    
    
    /**
     * The data may be null, as in ClientCardTransaction, which then fills the object through
     * getById.
     */
    public ClientCard(DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }
    
    @Override
    public String getOptionName(){
        return "client_card";
    }

    
    
    public DestinyPrimitive idRow(){
        return values.getPrimitive("id_row");
    }
    
    /**
     * Falls back to id_row only when id_customer is empty, id_sys_option equals Customer.ID and
     * id_row has a value. For example, an empty id_customer, id_sys_option = Customer.ID and
     * id_row = 42 return 42. In every other case the stored id_customer is returned, even if it is
     * empty.
     */
    public DestinyPrimitive idCustomer(){
        
        if (!values.getPrimitive("id_customer").hasValue() 
                && idSysOption().asLong() == Customer.ID 
                && idRow().hasValue()){
            return idRow();
        }
        
        return values.getPrimitive("id_customer");
    }
    
    public DestinyPrimitive idSysOption(){
        return values.getPrimitive("id_sys_option");
    }
    
    public void setIdSysOption(DestinyPrimitive value){
        values.setParam("id_sys_option", value);  
    }
    
    public void setIdCustomer(DestinyPrimitive value){
        values.setParam("id_customer", value);  
    }
    
    public void setIdRow(DestinyPrimitive value){
        values.setParam("id_row", value);  
    }
    
    
    public DestinyPrimitive cardNo(){
        return values.getPrimitive("card_no");
    }
    
    public void setCardNo(DestinyPrimitive value){
        values.setParam("card_no", value);  
    }
    
    public DestinyPrimitive dateFrom(){
        return values.getPrimitive("date_from");
    }
    
    public void setDateFrom(DestinyPrimitive value){
        values.setParam("date_from", value);  
    }
    
    public DestinyPrimitive dateTo(){
        return values.getPrimitive("date_to");
    }
    
    public void setDateTo(DestinyPrimitive value){
        values.setParam("date_to", value);  
    }

    public DestinyPrimitive inactive(){
        return values.getPrimitive("inactive");
    }

    public void setInactive(DestinyPrimitive value){
        values.setParam("inactive", value);  
    }

    public DestinyPrimitive locked(){
        return values.getPrimitive("locked");
    }

    public void setLocked(DestinyPrimitive value){
        values.setParam("locked", value);  
    }

    public DestinyPrimitive limVisitDay(){
        return values.getPrimitive("lim_visit_day");
    }

    public void setLimVisitDay(DestinyPrimitive value){
        values.setParam("lim_visit_day", value);  
    }
    
    public DestinyPrimitive limValueDay(){
        return values.getPrimitive("lim_value_day");
    }

    public void setLimValueDay(DestinyPrimitive value){
        values.setParam("lim_value_day", value);  
    }

    public DestinyPrimitive limValueMonth(){
        return values.getPrimitive("lim_value_month");
    }

    public void setLimValueMonth(DestinyPrimitive value){
        values.setParam("lim_value_month", value);  
    }

    public DestinyPrimitive limQuantityDay(){
        return values.getPrimitive("lim_quantity_day");
    }

    public void setLimQuantityDay(DestinyPrimitive value){
        values.setParam("lim_quantity_day", value);  
    }

    public DestinyPrimitive limQuantityMonth(){
        return values.getPrimitive("lim_quantity_month");
    }

    public void setLimQuantityMonth(DestinyPrimitive value){
        values.setParam("lim_quantity_month", value);  
    }
    
    public DestinyPrimitive pin(){
        // Returns a new primitive holding the trimmed string, so " 1234 " gives "1234" and
        // changing the result does not touch the stored pin.
        return new DestinyPrimitive(values.getPrimitive("pin").asString().trim());
    }

    public void setPin(DestinyPrimitive value){
        values.setParam("pin", value);  
    }
    
    public DestinyPrimitive invalidPinAttempts() {
      return values.getPrimitive("invalid_pin_attempts");
    }
    
    /**
     * CommandUnlockClientCardPinLock resets this counter to 0 when it unlocks a card.
     */
    public void setInvalidPinAttempts(DestinyPrimitive value) {
        values.setParam("invalid_pin_attempts" , value);
    }
    
    public DestinyPrimitive pinChangeNeeded(){
        return values.getPrimitive("pin_change_needed");
    }

    public void setPinChangeNeeded(DestinyPrimitive value){
        values.setParam("pin_change_needed", value);  
    }
        
    
    /**
     * Always returns a Numeration named card_numeration. Its values are set from the first map of
     * the card_numeration array only when that parameter is present; otherwise they stay unset.
     * ClientCardBusiness compares the formatted number from here with card_no.
     */
    public Numeration getNumeration(){
        Numeration numeration = new Numeration("card_numeration");
        if (values.hasParameter("card_numeration")){            
            numeration.setValues(values.getArrayParam("card_numeration").getMap(0));
        }
        return numeration;
     }
    
     public DestinyPrimitive cardNumerationFormattedNo(){
         return getNumeration().getFormattedNo();
     }

    public DestinyPrimitive idCustomerContract(){
        return values.getPrimitive("id_customer_contract");
    }

    public void setIdCustomerContract(DestinyPrimitive value){
        values.setParam("id_customer_contract", value);  
    }

    
    /**
     * Filled on the first call to customerContract; neither setter below resets it.
     */
    private CustomerContract customerContract = null;
    
    /**
     * On the first call, loads the contract by idCustomerContract through this card's executor;
     * later calls return the same object.
     */
    public CustomerContract customerContract() throws DestinyGlobalException{

        if(customerContract == null){
            CustomerContract value = new CustomerContract(null,executor);
            value.getById(idCustomerContract());
            customerContract = value;
        }
        
        return customerContract;
    }
    
    public void setCustomerContract(CustomerContract value){
        // Stores only the contract's id, not the object itself.
        values.setParam("id_customer_contract", value.id());
    }


}
