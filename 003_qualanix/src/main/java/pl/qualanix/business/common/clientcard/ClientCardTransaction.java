/*
 * Typed accessors for client_card_transaction rows covering status, business place, customer,
 * external transaction id, date, value and cleared id. Every field is read from and written to the
 * option's value map. The card link is kept as id_client_card. clientCard loads the referenced
 * ClientCard once through this object's executor and caches it.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ClientCardTransaction extends DestinyOption{

    /**
     * A numeric option id one below ClientCardTransactionPos's and two below
     * ClientCardTransactionLog's.
     */
    public static final long ID_OPTION = 8589934925L;

    public static enum CARD_USE_PERIOD_TYPE {
        MONTH,
        ALL,
        DAY,
        CUSTOM
    }

    public ClientCardTransaction(DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }

    @Override
    public String getOptionName(){
        return "client_card_transaction";
    }

    public DestinyPrimitive idCardTransactionStatus(){
        return values.getPrimitive("id_card_transaction_status");
    }

    public void setIdCardTransactionStatus(DestinyPrimitive value){
        values.setParam("id_card_transaction_status", value);  
    }

    public DestinyPrimitive idBusinessPlace(){
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value){
        values.setParam("id_business_place", value);
    }

    public DestinyPrimitive idCustomer(){
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value){
        values.setParam("id_customer", value);
    }

    private SysConstClientCardTransactionStatus cardTransactionStatus = null;


    /**
     * Writes the same id_card_transaction_status key as setIdCardTransactionStatus.
     */
    public void setCardTransactionStatus(DestinyPrimitive value){
        values.setParam("id_card_transaction_status", value);  
    }

    public DestinyPrimitive transactionId(){
        return values.getPrimitive("transaction_id");
    }

    public void setTransactionId(DestinyPrimitive value){
        values.setParam("transaction_id", value);  
    }

    public DestinyPrimitive transactionDate(){
        return values.getPrimitive("transaction_date");
    }

    public void setTransactionDate(DestinyPrimitive value){
        values.setParam("transaction_date", value);  
    }

    public DestinyPrimitive value(){
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value){
        values.setParam("value", value);  
    }

    //-----------------------------------------------

    //Relacja do karty
    public DestinyPrimitive idClientCard(){
        return values.getPrimitive("id_client_card");
    }

    public void setIdClientCard(DestinyPrimitive value){
        values.setParam("id_client_card", value);
    }

    /**
     * Filled on the first call to clientCard; setIdClientCard and setClientCard do not clear it.
     */
    private ClientCard clientCard = null;

    /**
     * The first call creates a ClientCard with no data and loads it by idClientCard. Later calls
     * return the cached instance, even if the id has changed since.
     */
    public ClientCard clientCard() throws DestinyGlobalException{

        if(clientCard == null){
            ClientCard value = new ClientCard(null,executor);
            value.getById(idClientCard());
            clientCard = value;
        }

        return clientCard;
    }

    public void setClientCard(ClientCard value){
        // Stores only the card's id in id_client_card.
        values.setParam("id_client_card", value.id());
    }
    //----------------------------------------------
    
    public DestinyPrimitive clearedId(){
        return values.getPrimitive("cleared_id");
    }
    
    public void setClearedId(DestinyPrimitive value){
        values.setParam("cleared_id",value);
    }

}
