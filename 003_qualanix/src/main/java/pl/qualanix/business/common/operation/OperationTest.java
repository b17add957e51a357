/*
 * Creates and saves one StorehouseInnerOutcomeDoc dated at the current time, holding a single good
 * position, and returns null.
 */
package pl.qualanix.business.common.operation;

import org.joda.time.DateTime;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.documents.StorehouseInnerOutcomeDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationTest extends Operation {
    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {

	    StorehouseInnerOutcomeDoc storehouseInnerOutcomeDoc = new StorehouseInnerOutcomeDoc(null, context.getDataProvider().getExecutor());
	    storehouseInnerOutcomeDoc.setDocDate(new DestinyPrimitive(DateTime.now()));
	    // Passes two fixed long ids and the numbers 5 and 10 to addPositionGood; what each
	    // argument means is decided inside that method.
	    storehouseInnerOutcomeDoc.addPositionGood(new DestinyPrimitive(4294967296000007L), new DestinyPrimitive(5), new DestinyPrimitive(10), new DestinyPrimitive(4294967296000001L));
	    storehouseInnerOutcomeDoc.save(context);

        return null;
    }

}
