/*
 * Carries the period and storehouse place that the summary calculation steps read. The static get
 * factory fills all three values in one call. It has no validation: year and month stay 0 and the
 * place stays null until they are set.
 */
package pl.qualanix.business.common.storehouse_new.summary;

import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class StorehouseSummaryContext extends SummaryContextAbs<StorehouseSummary>
{
    private int year;
    private int month;
    private DestinyPrimitive idStorehousePlace;
    
    public DestinyPrimitive getIdStorehousePlace()
    {
        return this.idStorehousePlace;
    }
    
    public void setIdStorehousePlace(final DestinyPrimitive idStorehousePlace)
    {
        this.idStorehousePlace = idStorehousePlace;
    }
    
    public void setYear(final int year)
    {
        this.year = year;
    }
    
    public void setMonth(final int month)
    {
        this.month = month;
    }
    
    /**
     * Takes month before year, so callers must keep this argument order;
     * StorehouseMonthSummaryManager passes getMonth() first.
     */
    public static StorehouseSummaryContext get(final int month, final int year, final DestinyPrimitive idStorehouse)
    {
        final StorehouseSummaryContext storehouseSummaryContext = new StorehouseSummaryContext();
        storehouseSummaryContext.setMonth(month);
        storehouseSummaryContext.setYear(year);
        storehouseSummaryContext.setIdStorehousePlace(idStorehouse);
        return storehouseSummaryContext;
    }
    
    public int getYear()
    {
        return this.year;
    }
    
    public int getMonth()
    {
        return this.month;
    }
}
