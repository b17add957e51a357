/*
 * Lists deliveries whose linked position row is missing or has status 2, together with the fields
 * used to show them. getRows runs one union query over four pairs of delivery table and position
 * table, each branch bound to its own fixed option id. make then declares the display fields and
 * puts the query rows into the handler response.
 */
package pl.qualanix.business.common.storehouse;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

/**
 * Deliveries whose related document position no longer exists
 */
public class CheckDeliveryWithPosition {

    public DestinyMap getRows( DestinyUserContext context ) throws DestinyGlobalException {
        	// Each branch left-joins on del._sys_id_row and keeps a delivery only when no position
        	// with a status other than 2 matched. UNION also drops rows that repeat across
        	// branches.
        	String sql = "select del.id as id, del.data, del.checksum from delivery del left outer join purchase_pos pos on pos.id = del._sys_id_row and pos.status <> 2 " +
	" where pos.id is null and del._sys_id_option = 8589934599 and del.status <> 2 " +
	" union" +
	" select del.id as id, del.data, del.checksum from delivery del left outer join storehouse_pos pos on pos.id = del._sys_id_row and pos.status <> 2 " +
	" where pos.id is null and del._sys_id_option = 8589934750 and del.status <> 2 " +
    " union" +
    " select del.id as id, del.data, del.checksum from delivery_out del left outer join sale_pos pos on pos.id = del._sys_id_row and pos.status <> 2 " +
    " where pos.id is null and del._sys_id_option = 8589934613 and del.status <> 2 " +
    " union" +
    " select del.id as id, del.data, del.checksum from delivery_out del left outer join storehouse_pos pos on pos.id = del._sys_id_row and pos.status <> 2 " +
    " where pos.id is null and del._sys_id_option = 8589934750 and del.status <> 2 ";
		
	DestinyDBExtStatement statement = new DestinyDBExtStatement( context.getDataProvider().getExecutor() );                              
	// The query runs through the context's executor with "id" passed alongside the SQL, and the
	// wrapped result is handed back as a map.
	DestinyDBStatementResult result = new DestinyDBStatementResult( statement.executeSelectSQL( sql, "id" ) );
	
        return result.getResults();	
    }
	
    public void make( HandlerResponse response ) throws DestinyGlobalException {
        DestinyUserContext context = response.request.context;
        
        DestinyMap data = this.getRows( context );
        // The fields are added and the data is set on the same response object passed in by the
        // caller.
        this.prepareFields( response );
        
        response.setData( data );
    }
    private void prepareFields(HandlerResponse response) {
        // Unlike the other three fields, the good item field also gets a fixed primitive argument.
        response.addField( SysField.simpleField("id_good_item", "Towar"	 	, new Long(3), new DestinyPrimitive( Long.valueOf( 8589934664L ) ) )) ;        
        response.addField( SysField.simpleField("quantity", "Ilość"	 	, new Long(12) )) ;      
        response.addField( SysField.simpleField("date_in", "Data dostawy", new Long(10) )) ;      
        response.addField( SysField.simpleField("date", "Data rozchodu", new Long(10) )) ;              
    }
}
