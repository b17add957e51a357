/*
 * Typed accessors for client_card_transaction_pos rows, the line items of a card transaction. Each
 * item holds the good item, quantity, source and final price and value, and final VAT. Every value
 * is stored exactly as given; nothing here derives final_value from final_price and quantity.
 * clientCardTransaction loads the parent transaction once through this object's executor and
 * caches it.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ClientCardTransactionPos extends DestinyOption{

    /**
     * A numeric option id between those of ClientCardTransaction and ClientCardTransactionLog.
     */
    public static final long ID_OPTION = 8589934926L;

    public ClientCardTransactionPos(DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }

    @Override
    public String getOptionName(){
        return "client_card_transaction_pos";
    }

    //Relacja do transakcji
    public DestinyPrimitive idClientCardTransaction(){
        return values.getPrimitive("id_client_card_transaction");
    }

    public void setIdClientCardTransaction(DestinyPrimitive value){
        values.setParam("id_client_card_transaction", value);
    }

    /**
     * Filled on the first call to clientCardTransaction; setIdClientCardTransaction does not clear
     * it.
     */
    private ClientCardTransaction clientCardTransaction = null;

    /**
     * Creates a ClientCardTransaction with no data and loads it by idClientCardTransaction, but
     * only on the first call.
     */
    public ClientCardTransaction clientCardTransaction() throws DestinyGlobalException{

        if(clientCardTransaction == null){
            ClientCardTransaction value = new ClientCardTransaction(null,executor);
            value.getById(idClientCardTransaction());
            clientCardTransaction = value;
        }

        return clientCardTransaction;
    }

    public void setClientCardTransaction(ClientCardTransaction value){
        // Stores only the transaction's id in id_client_card_transaction.
        values.setParam("id_client_card_transaction", value.id());
    }
    //----------------------------------------------

    public DestinyPrimitive sourcePrice(){
        return values.getPrimitive("source_price");
    }

    public void setSourcePrice(DestinyPrimitive value){
        values.setParam("source_price", value);  
    }

    public DestinyPrimitive sourceValue(){
        return values.getPrimitive("source_value");
    }

    public void setSourceValue(DestinyPrimitive value){
        values.setParam("source_value", value);  
    }

    public DestinyPrimitive finalPrice(){
        return values.getPrimitive("final_price");
    }

    public void setFinalPrice(DestinyPrimitive value){
        values.setParam("final_price", value);  
    }

    public DestinyPrimitive finalValue(){
        return values.getPrimitive("final_value");
    }

    public void setFinalValue(DestinyPrimitive value){
        values.setParam("final_value", value);  
    }

    public DestinyPrimitive quantity(){
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value){
        values.setParam("quantity", value);  
    }

    public DestinyPrimitive idGoodItem(){
        return values.getPrimitive("id_good_item");
    }

    public void setIdGoodItem(DestinyPrimitive value){
        values.setParam("id_good_item", value);  
    }

    /**
     * Stored under its own key and not computed from final_value in this class.
     */
    public DestinyPrimitive finalVat(){
        return values.getPrimitive("final_vat");
    }

    public void setFinalVat(DestinyPrimitive value){
        values.setParam("final_vat", value);
    }

}
