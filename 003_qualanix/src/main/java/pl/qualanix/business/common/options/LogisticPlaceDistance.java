package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * One distance between two logistic places. Each end is held in its own id field with its own
 * cache.
 */
public class LogisticPlaceDistance extends DestinyOption
{
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public LogisticPlaceDistance( DestinyMap data, DestinyExecutor executor )
    {
        super( data, executor);
    }
    
    public String getOptionName()
    {
        return "logistic_place_distance";
    }
        
    /**
     * End 2 is stored under id_logistic_place_2, separate from end 1, so swapping the ends means
     * setting both ids.
     */
    public DestinyPrimitive idLogisticPlace2()
    {
        return values.getPrimitive( "id_logistic_place_2" );
    }
    
    public void setIdLogisticPlace2( DestinyPrimitive value )
    {
        values.setParam( "id_logistic_place_2", value );
    }
    
    
    /**
     * Filled once by logisticPlace2(). It is not cleared when the id of end 2 changes.
     */
    private LogisticPlace logisticPlace2 = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place
    * @return obiekt typu LogisticPlace z danymi z encji logistic_place
            
    * @raturn Obiekt typu LogisticPlace
    * @throws DestinyGlobalException 
    */
    public LogisticPlace logisticPlace2() throws DestinyGlobalException
    {
        if ( logisticPlace2 == null)
        {
            LogisticPlace value = new LogisticPlace( null, executor );
            value.getById(idLogisticPlace2());
            logisticPlace2 = value;
        }
        return logisticPlace2;
    }
    
    public void setLogisticPlace2( LogisticPlace value )
    {
        values.setParam( "id_logistic_place_2", value.id() );
    }
        
    public DestinyPrimitive idLogisticPlace1()
    {
        return values.getPrimitive( "id_logistic_place_1" );
    }
    
    public void setIdLogisticPlace1( DestinyPrimitive value )
    {
        values.setParam( "id_logistic_place_1", value );
    }
    
    
    /**
     * Independent of logisticPlace2: loading one end never loads the other.
     */
    private LogisticPlace logisticPlace1 = null;
    
    /**
    * Rozszerzenie opcji z opcji logistic_place
    * @return obiekt typu LogisticPlace z danymi z encji logistic_place
            
    * @raturn Obiekt typu LogisticPlace
    * @throws DestinyGlobalException 
    */
    public LogisticPlace logisticPlace1() throws DestinyGlobalException
    {
        if ( logisticPlace1 == null)
        {
            LogisticPlace value = new LogisticPlace( null, executor );
            value.getById(idLogisticPlace1());
            logisticPlace1 = value;
        }
        return logisticPlace1;
    }
    
    public void setLogisticPlace1( LogisticPlace value )
    {
        values.setParam( "id_logistic_place_1", value.id() );
    }
    
    /**
        * wybór będzie wewnątrz listy odległości
        */
        
    public DestinyPrimitive primary()
    {
        return values.getPrimitive( "primary" );
    }
    
    public void setPrimary( DestinyPrimitive value )
    {
        values.setParam( "primary", value );
    }
    
    /**
        * Odległość między dwoma punktami
        */
        
    public DestinyPrimitive distance()
    {
        return values.getPrimitive( "distance" );
    }
    
    public void setDistance( DestinyPrimitive value )
    {
        values.setParam( "distance", value );
    }
    
}
