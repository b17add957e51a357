package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstLogisticPlaceType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Link record between a logistic place and a customer, carrying a place type, a note and a
 * warning.
 */
public class LogisticPlaceCustomer extends DestinyOption
{
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public LogisticPlaceCustomer( DestinyMap data, DestinyExecutor executor )
    {
        super( data, executor);
    }
    
    public String getOptionName()
    {
        return "logistic_place_customer";
    }
        
    public DestinyPrimitive note()
    {
        return values.getPrimitive( "note" );
    }
    
    public void setNote( DestinyPrimitive value )
    {
        values.setParam( "note", value );
    }
        
    public DestinyPrimitive idLogisticPlaceType()
    {
        return values.getPrimitive( "id_sys_const_list-logistic_place_type" );
    }
    
    public void setIdLogisticPlaceType( DestinyPrimitive value )
    {
        values.setParam( "id_sys_const_list-logistic_place_type", value );
    }
    
    
    /**
     * Cache for logisticPlaceType(). It is filled on the first call with the current id, and
     * neither type setter resets it.
     */
    private SysConstLogisticPlaceType logisticPlaceType = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place_type
    * @return obiekt typu SysConstLogisticPlaceType z danymi z encji logistic_place_type
            
    * @raturn Obiekt typu SysConstLogisticPlaceType
    * @throws DestinyGlobalException 
    */
    public SysConstLogisticPlaceType logisticPlaceType() throws DestinyGlobalException
    {
        if ( logisticPlaceType == null)
        {
            SysConstLogisticPlaceType value = new SysConstLogisticPlaceType( null, executor );
            value.getById(idLogisticPlaceType());
            logisticPlaceType = value;
        }
        return logisticPlaceType;
    }
    
    public void setLogisticPlaceType( SysConstLogisticPlaceType value )
    {
        values.setParam( "id_sys_const_list-logistic_place_type", value.id() );
    }
        
    public DestinyPrimitive idLogisticPlace()
    {
        return values.getPrimitive( "id_logistic_place" );
    }
    
    public void setIdLogisticPlace( DestinyPrimitive value )
    {
        values.setParam( "id_logistic_place", value );
    }
    
    
    /**
     * The linked LogisticPlace is loaded once with this option's executor. setIdLogisticPlace and
     * setLogisticPlace change only the stored id, not this cached object.
     */
    private LogisticPlace logisticPlace = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place
    * @return obiekt typu LogisticPlace z danymi z encji logistic_place
            
    * @raturn Obiekt typu LogisticPlace
    * @throws DestinyGlobalException 
    */
    public LogisticPlace logisticPlace() throws DestinyGlobalException
    {
        if ( logisticPlace == null)
        {
            LogisticPlace value = new LogisticPlace( null, executor );
            value.getById(idLogisticPlace());
            logisticPlace = value;
        }
        return logisticPlace;
    }
    
    public void setLogisticPlace( LogisticPlace value )
    {
        // value must be non-null; only its id is kept.
        values.setParam( "id_logistic_place", value.id() );
    }
        
    public DestinyPrimitive idCustomer()
    {
        return values.getPrimitive( "id_customer" );
    }
    
    public void setIdCustomer( DestinyPrimitive value )
    {
        values.setParam( "id_customer", value );
    }
    
    
    /**
     * Same once-only cache as logisticPlace: a later change to the customer id doesn't reload it.
     */
    private Customer customer = null;
    
    /**
    * Rozszerzenie opcji z opcji customer
    * @return obiekt typu Customer z danymi z encji customer
            
    * @raturn Obiekt typu Customer
    * @throws DestinyGlobalException 
    */
    public Customer customer() throws DestinyGlobalException
    {
        if ( customer == null)
        {
            Customer value = new Customer( null, executor );
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }
    
    public void setCustomer( Customer value )
    {
        // Stores only value.id(), so value must be non-null.
        values.setParam( "id_customer", value.id() );
    }
        
    public DestinyPrimitive warning()
    {
        return values.getPrimitive( "warning" );
    }
    
    public void setWarning( DestinyPrimitive value )
    {
        values.setParam( "warning", value );
    }
    
}
