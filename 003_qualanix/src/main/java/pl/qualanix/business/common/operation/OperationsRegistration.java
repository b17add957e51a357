/*
 * Binds numeric operation ids to Operation instances in OperationFactory, so a request naming one
 * of these ids can be served by that instance's run method. Each id gets exactly one instance,
 * created when register runs. The ids exist in the factory only after register has been called.
 */
package pl.qualanix.business.common.operation;

import pl.qualanix.base.operations.OperationFactory;
import pl.qualanix.business.common.economicsevents.strategies.OperationCopyExuipmentToFixedAssetRegistry;

public class OperationsRegistration {

    public static void register() {
	    // Writing 995L here and a cast such as (long)998 below gives the same kind of long key.
	    OperationFactory.registerOperation(995L, new OperationCyclicMessagesToClient());


	    // Registered ids are 995 and the run from 998 to 1008; a newly added operation needs an id
	    // not already listed.
	    OperationFactory.registerOperation((long)998, new OperationCopyExuipmentToFixedAssetRegistry());
	    OperationFactory.registerOperation((long)999, new OperationTest());
	    OperationFactory.registerOperation((long)1000, new OperationFixStorehouseState());
	    OperationFactory.registerOperation((long)1001, new OperationFixPaidSettlements());
	    OperationFactory.registerOperation((long)1002, new OperationFixMissingSettlements());
	    OperationFactory.registerOperation((long)1003, new OperationFixSettlementLater());
	    OperationFactory.registerOperation((long)1004, new OperationRewriteDocTypeNumeration());
	    OperationFactory.registerOperation((long)1005, new OperationFixCarVatDeducted());
	    OperationFactory.registerOperation((long)1006, new OperationFixDifferentDeliveryPlaceQty());
	    OperationFactory.registerOperation((long)1007, new OperationFixDeliveryQuantityOut());
	    OperationFactory.registerOperation((long)1008, new OperationFixSettlementLogisticPlaceBusinessPlace());

    }
}
