/*
 * Keeps delivery-place outcome states in step with changes to a delivery_out record, acting in the
 * runLast hook before the insert, update or delete is stored. Insert passes the new sale rows,
 * update passes only the per-place difference between the stored and the new rows, and delete
 * passes the stored rows. DeliveryPlace.updateDeliveryStateOutcomes receives true only for delete.
 */
package pl.qualanix.business.common.delivery;

import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class DeliveryOutBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
       
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
    
        DeliveryOut deliveryOut = null;
        
        // Any other processing state leaves delivery states untouched.
        switch( request.processingState ) {
            case BEFORE_INSERT:
                deliveryOut = new DeliveryOut(request.optionData.getOptionData(), context.getDataProvider().getExecutor()) ;
                DeliveryPlace.updateDeliveryStateOutcomes(deliveryOut.deliveryOutSale(), context, false);
                break;
              
            case BEFORE_UPDATE:
                deliveryOut = new DeliveryOut(request.optionData.getOptionData(), context.getDataProvider().getExecutor()) ;
                // The stored version is read through optionData.old(context.manager) and wrapped
                // on the same executor as the new one.
                DeliveryOut deliveryOutOld = new DeliveryOut(request.optionData.old(context.manager), context.getDataProvider().getExecutor());
                
                DeliveryPlace.updateDeliveryStateOutcomes(TableDomainDeliveryOutSale.getDifference(deliveryOutOld.deliveryOutSale(),  deliveryOut.deliveryOutSale()), context, false);
                break;
            case BEFORE_DELETE:
                // Delete works from the stored record's rows rather than from the request data.
                deliveryOut = new DeliveryOut(request.optionData.old(context.manager), context.getDataProvider().getExecutor()) ;
                DeliveryPlace.updateDeliveryStateOutcomes(deliveryOut.deliveryOutSale(), context, true);
                break;
          }
    }

	
    
}
