/*
 * Answers whether a month is closed for one storehouse place and caches each answer per month key,
 * so repeated checks skip the database lookup. It asks the place-filtered option factory for the
 * latest summary in that month. A month counts as closed only when such a summary exists and is
 * closed.
 */
package pl.qualanix.business.common.storehouse_new.summary;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehouseSummaryStatusChecker
{
    protected DestinyUserContext context;
    protected Map<Long, Boolean> closedMonthsMap;
    protected StorehouseSummaryOptionFactory summaryOptionFactory;
    
    public StorehouseSummaryStatusChecker(final DestinyUserContext context, final DestinyPrimitive idStorehousePlace)
    {
        this.context = context;
        this.closedMonthsMap = new HashMap<Long, Boolean>();
        this.summaryOptionFactory = new StorehouseSummaryOptionFactory(idStorehousePlace);
    }
    
    public boolean isMonthClosed(final DestinyPrimitive monthYear) throws DestinyGlobalException
    {
        // The cache key is monthYear.asLong(). A cached false is returned as well, so a month seen
        // open stays open for this checker's lifetime.
        if (this.closedMonthsMap.containsKey(monthYear.asLong()))
        {
            return this.closedMonthsMap.get(monthYear.asLong());
        }
        final StorehouseSummary summary = this.summaryOptionFactory.getLatestSummaryInMonth(monthYear, this.context.manager, this.context.getDataProvider().getExecutor());
        // A month with no summary row yields false and is treated as open.
        final boolean isClosed = summary.hasValues() && summary.isClosed();
        this.closedMonthsMap.put(monthYear.asLong(), isClosed);
        return isClosed;
    }
}
