/*
 * Business hooks for the holiday reserve option, all empty: runAlways switches on the processing
 * state but does nothing even in the before state, and runFirst and runLast have no body.
 */
package pl.qualanix.business.common.absence;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class HolidayReservesBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException{
         switch(request.processingState){
        	case PS_BEFORE:
        	break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException{
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException{
    }        
}
