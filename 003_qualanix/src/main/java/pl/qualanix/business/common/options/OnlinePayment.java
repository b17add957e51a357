/*
 * Maps one online payment record onto the inherited values map, exposing its identifiers, date,
 * currency, payment operator and status through getters and setters keyed by column name.
 * positions() links the payment to its OnlinePaymentPos rows by querying on this record's uid, so
 * it gives meaningful rows only once the payment has an id.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 *
 * Wpłaty internetowe
 * 
 * 
**/
public class OnlinePayment extends DestinyOption
{
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public OnlinePayment( DestinyMap data, DestinyExecutor executor )
    {
        super( data, executor);
    }
    
    public String getOptionName()
    {
        return "online_payment";
    }
    
    public DestinyPrimitive transactionIdent()
    {
        return values.getPrimitive( "transaction_ident" );
    }
    
    public void setTransactionIdent( DestinyPrimitive value )
    {
        values.setParam( "transaction_ident", value );
    }
    
    public DestinyPrimitive accountIdent()
    {
        return values.getPrimitive( "account_ident" );
    }
    
    public void setAccountIdent( DestinyPrimitive value )
    {
        values.setParam( "account_ident", value );
    }
    
    public DestinyPrimitive date()
    {
        return values.getPrimitive( "date" );
    }
    
    public void setDate( DestinyPrimitive value )
    {
        values.setParam( "date", value );
    }
    
    /**
        * Przybramkowa identyfikacja
        */
        
    public DestinyPrimitive idPaymentOperator()
    {
        return values.getPrimitive( "id_sys_const_list-payment_operator" );
    }
    
    public void setIdPaymentOperator( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-payment_operator", value );
    }
    
    public DestinyPrimitive idCurrency()
    {
        return values.getPrimitive( "id_currency" );
    }
    
    public void setIdCurrency( DestinyPrimitive value )
    {
        values.setParam( "id_currency", value );
    }
    
    /**
     * Pobiera pozycje dla danej wpłaty internetowej
     * @return
     * @throws DestinyGlobalException 
     */
    public List<OnlinePaymentPos> positions() throws DestinyGlobalException
    {
        // A fresh OnlinePaymentPos is created on every call and the result is not cached, so each
        // call queries the database again through this record's executor.
        OnlinePaymentPos onlinePaymentPosDAO = new OnlinePaymentPos(null, executor);
        // Selects the positions whose "id_online_payment" column equals this payment's uid.
        return onlinePaymentPosDAO.get("id_online_payment", this.id());
    }
    
    public DestinyPrimitive onlinePaymentStatus()
    {
        // The status is stored as the uid of an entry in a system constant list, as the key shows,
        // even though the getter name has no "id" prefix.
        return values.getPrimitive( "id_sys_const_list-online_payment_status" );
    }
    
    public void setOnlinePaymentStatus( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-online_payment_status", value );
    }
    
}
