/*
 * Prepares the current storehouse summary record for one period. calculateSummary takes the place
 * from the context and fetches the actual summary through the base manager. It then stamps the
 * place and month_year on the record and returns it unsaved.
 */
package pl.qualanix.business.common.storehouse_new.summary.calculate;

import pl.qualanix.business.common.closingengine.summary.SummaryManagerAbs;
import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummary;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryContext;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryOptionFactory;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehouseSummaryManager extends SummaryManagerAbs<StorehouseSummary>
{
    private DestinyPrimitive idStorehousePlace;
    
    @Override
    protected SummaryOptionFactory<StorehouseSummary> getSummaryOptionFactory()
    {
        return new StorehouseSummaryOptionFactory(this.idStorehousePlace);
    }
    
    public StorehouseSummary calculateSummary(final DestinyUserContext userContext, final StorehouseSummaryContext summaryContext) throws DestinyGlobalException
    {
        // Set first because getSummaryOptionFactory builds its place filter from this field, and
        // getActSummary runs next.
        this.idStorehousePlace = summaryContext.getIdStorehousePlace();
        final StorehouseSummary actSummary = this.getActSummary(userContext, summaryContext);
        actSummary.setIdStorehousePlace(summaryContext.getIdStorehousePlace());
        // month_year is built from the context's year and then month, in the order used by
        // isFirst's comparison.
        actSummary.setMonthYear(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()));
        return actSummary;
    }
}
