/*
 * Typed accessors for client_card_transaction_log rows. Each entry has a date, a message and a
 * return message, and links both to a card transaction and directly to a card. Only the
 * transaction link has a loader: clientCardTransaction fetches it once through this object's
 * executor and caches it.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ClientCardTransactionLog extends DestinyOption{

    /**
     * A numeric option id one above ClientCardTransactionPos's.
     */
    public static final long ID_OPTION = 8589934927L;

    public ClientCardTransactionLog(DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }

    @Override
    public String getOptionName(){
        return "client_card_transaction_log";
    }

    public DestinyPrimitive date(){
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value){
        values.setParam("date", value);  
    }

    //-----------------------------------------------

    //Relacja do transakcji
    public DestinyPrimitive idClientCardTransaction(){
        return values.getPrimitive("id_client_card_transaction");
    }

    public void setIdClientCardTransaction(DestinyPrimitive value){
        values.setParam("id_client_card_transaction", value);
    }

    /**
     * The card id is stored beside the transaction id; no accessor here loads the card itself.
     */
    public DestinyPrimitive idClientCard(){
        return values.getPrimitive("id_client_card");
    }

    public void setIdClientCard(DestinyPrimitive value){
        values.setParam("id_client_card", value);
    }

    /**
     * Filled on the first call to clientCardTransaction and not reset by the setters.
     */
    private ClientCardTransaction clientCardTransaction = null;

    /**
     * Loads by idClientCardTransaction on the first call and returns the cached object afterwards.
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
        values.setParam("id_client_card_transaction", value.id());
    }
    //----------------------------------------------

    //Opis
    public void setMessage(DestinyPrimitive value){
        values.setParam("message", value);
    }

    public void setReturnMessage(DestinyPrimitive value){
        values.setParam("return_message", value);
    }

    public DestinyPrimitive message(){
        return values.getPrimitive("message");
    }

    public DestinyPrimitive returnMessage(){
        return values.getPrimitive("return_message");
    }

}
