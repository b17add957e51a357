/*
 * Shared step for the sale and purchase add commands that turns loaded storehouse positions into
 * assignment results. It first cuts each position's quantity down to the part not yet covered by
 * relations of the given type, and drops fully covered positions. It then returns either one
 * result per position, or results merged by good item and, on request, also by net price.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Subclasses supply execute and call the preparation with their own relation type number.
 */
abstract public class CommandAddWZPZ extends AbstractCommandHandler {
    protected List<AddWzPzAssignResult> prepareStourehousePositions( List<StorehousePos> storehousePositions, HandlerRequest commandRequest, AbstractCommandObject commandObject, Long idPosRelationType ) throws DestinyGlobalException {
        // This is not a copy: removals and quantity changes below act on the caller's list and on
        // its position objects.
        List<StorehousePos> positionsToOperate = storehousePositions;
            
        // wyliminuj juz przypisane i zmniejsz ilosc WZ do tej pozostalo po WZ
        Iterator<StorehousePos> iterator = positionsToOperate.iterator();
        while ( iterator.hasNext() ) {
            StorehousePos pos = iterator.next();        
            // Sums the quantities already related to this position, as the second side, under the
            // given relation type.
            DestinyPrimitive quantityAlreadyAssigned = PosRelation.sumQuantityPos2( null, null, pos.id(), pos.getOptionId( commandRequest.context.manager), new DestinyPrimitive( idPosRelationType ), commandRequest.context, new DestinyPrimitive( 0 ) );                

            // Example: quantity 10 with 4 already assigned leaves 6, which replaces the quantity.
            // Quantity 10 with 10 assigned gives 0 and the position is removed. Any nonzero
            // result, negative included, keeps the position.
            DestinyDecimal quantityToAssign = pos.quantity().asDD().subtract( quantityAlreadyAssigned.asDD() );
            if ( quantityToAssign.isDifferent( 0 ) ) {
                pos.setQuantity( quantityToAssign.toPrimitive() );
            } else {     
                iterator.remove();
                continue;
            }
        }            
            
        // shoul be grouped by good ?
        if ( !commandObject.commandData.hasParameter( "group_by_good" ) ) {
                
            List<AddWzPzAssignResult> resultList = new ArrayList<AddWzPzAssignResult>();
            for ( StorehousePos storehousePos : positionsToOperate ) {
                AddWzPzAssignResult positionResult = new AddWzPzAssignResult();
                positionResult.positionToAdd = storehousePos;
                positionResult.addPosInformation( storehousePos.idStorehouseDoc(), storehousePos.id(), storehousePos.quantity() );
                resultList.add( positionResult );
            }
                
            return resultList;
        }
            
        Map<String, AddWzPzAssignResult> groupedPositions = new HashMap<String, AddWzPzAssignResult>(); 
            
        for ( StorehousePos pos : positionsToOperate ) {
            AddWzPzAssignResult groupedPos = null;
            
            String key = "";
            if (commandObject.commandData.hasParameter( "group_by_price" ) ){
            	// Key example: good item 15 with net price 12.50 gives "15-12.50"; without price
            	// grouping the key is just "15".
            	key =  pos.idGoodItem().asString() + "-" +pos.netPrice().asString();
            } else {
            	key = pos.idGoodItem().asString() ;
            }
            if (groupedPositions.containsKey(key)){
            	groupedPos = groupedPositions.get(key);
            	// Merging adds up quantity and the net, VAT and total values. Prices and all other
            	// fields stay those of the first position in the group.
            	groupedPos.positionToAdd.setQuantity( groupedPos.positionToAdd.quantity().asDD().add( pos.quantity().asDD() ).toPrimitive() );
                groupedPos.positionToAdd.setNetValue( groupedPos.positionToAdd.netValue().asDD().add( pos.netValue().asDD() ).toPrimitive() );
                groupedPos.positionToAdd.setVatValue( groupedPos.positionToAdd.vatValue().asDD().add( pos.vatValue().asDD() ).toPrimitive() );
                groupedPos.positionToAdd.setTotValue( groupedPos.positionToAdd.totValue().asDD().add( pos.totValue().asDD() ).toPrimitive() );
                groupedPos.addPosInformation( pos.idStorehouseDoc(), pos.id(), pos.quantity() );
            } else {
            	groupedPos = new AddWzPzAssignResult();
                groupedPos.positionToAdd = new StorehousePos( null, commandRequest.getExecutor() );
                // The first position's values are cloned, so later additions leave the original
                // position untouched.
                groupedPos.positionToAdd.setValues( (DestinyMap)pos.getValues().cloneWithEx() );

                groupedPositions.put(key, groupedPos);
                groupedPos.addPosInformation( pos.idStorehouseDoc(), pos.id(), pos.quantity() );
            }

        }
        
        // Results come in HashMap order, not in input order.
        return new ArrayList<AddWzPzAssignResult> ( groupedPositions.values() );
    }    
}
