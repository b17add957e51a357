/*
 * Storehouse variant of the summary closing manager. It supplies the steps context for the closing
 * run, keyed by the summary's month, year and storehouse place, and builds that context at most
 * once per manager instance.
 */
package pl.qualanix.business.common.storehouse_new.summary.close;

import pl.qualanix.business.common.closingengine.summary.SummaryClosingManagerAbs;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummary;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryContext;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehouseClosingManager extends SummaryClosingManagerAbs<StorehouseSummaryContext, StorehouseSummary> {
    private StorehouseSummaryContext summaryContext;

    public StorehouseClosingManager(DestinyUserContext context) {
        super(context);
    }

    @Override
    protected StorehouseSummaryContext getStepsContext(DestinyUserContext context) throws DestinyGlobalException {
        // The context is built on the first call and cached in summaryContext. Later calls return
        // the cached context even if a different summary has been set since, and getSummary() must
        // already be set when the first call happens.
        if (summaryContext == null) {
            DestinyPrimitive monthYear = getSummary().monthYear();

            summaryContext = StorehouseSummaryContext.get(
                    monthYear.getMonth(),
                    monthYear.getYear(),
                    getSummary().idStorehousePlace()
            );
        }

        return summaryContext;
    }
}
