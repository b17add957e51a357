/*
 * Narrows the base factory's summary lookup to rows of a single storehouse place by adding a
 * condition to its WHERE clause.
 */
package pl.qualanix.business.common.storehouse_new.summary;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class StorehouseSummaryOptionFactory extends SummaryOptionFactory<StorehouseSummary>
{
    private DestinyPrimitive idStorehousePlace;
    
    public StorehouseSummaryOptionFactory(final DestinyPrimitive idStorehousePlace)
    {
        super(StorehouseSummary.class);
        this.idStorehousePlace = idStorehousePlace;
    }
    
    @Override
    protected void appendAdditionalCondition(final StatementWhereBuilder whereBuilder)
    {
        // Adds an AND equality on id_storehouse_place; the place is assigned only in the
        // constructor.
        whereBuilder.and("id_storehouse_place", this.idStorehousePlace);
    }
}
