/*
 * Runs the monthly storehouse summary calculation for one place on top of the base calculation
 * manager. initSteps builds the shared steps context and registers the single CalculateStorehouse
 * step. getStepsContext creates that context from the manager's month, year and place. The context
 * is created once and then cached, so year, month and place must be set before calculation; setter
 * calls made afterwards do not reach it. isFirst reports whether this period is at or before the
 * place's earliest stored summary.
 */
package pl.qualanix.business.common.storehouse_new.summary.calculate;

import pl.qualanix.business.common.closingengine.summary.SummaryCalcManagerAbs;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummaryContext;
import pl.qualanix.business.common.storehouse_new.summary.calculate.steps.CalculateStorehouse;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class StorehouseMonthSummaryManager extends SummaryCalcManagerAbs<StorehouseSummaryContext>
{
    private StorehouseSummaryContext _summaryContext;
    private DestinyPrimitive idStorehousePlace;
    
    public DestinyPrimitive getIdStorehousePlace()
    {
        return this.idStorehousePlace;
    }
    
    public void setIdStorehousePlace(final DestinyPrimitive idStorehousePlace)
    {
        this.idStorehousePlace = idStorehousePlace;
    }
    
    public StorehouseMonthSummaryManager(final DestinyUserContext context)
    {
        super(context);
    }
    
    @Override
    protected void initSteps(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // Builds and caches the context at this point, capturing the current year, month and place
        // before any step runs.
        this.getStepsContext(userContext);
        this.addStep(new CalculateStorehouse());
    }
    
    @Override
    protected StorehouseSummaryContext getStepsContext(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // The null check makes one context instance that every step of this manager shares.
        if (this._summaryContext == null)
        {
            this._summaryContext = StorehouseSummaryContext.get(this.getMonth(), this.getYear(), this.idStorehousePlace);
        }
        return this._summaryContext;
    }
    
    /**
     * Takes the earliest month_year among this place's storehouse_summary rows. The result is true
     * when that minimum's asLong() is at least this manager's period, and false when the place has
     * no rows.
     */
    protected boolean isFirst(final DestinyUserContext context) throws DestinyGlobalException
    {
        final DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        final DestinyPrimitive minMonthYear = statement.selectMin("storehouse_summary", "month_year", new StatementWhereBuilder().addCondition("id_storehouse_place", this.idStorehousePlace, StatementConst.WhereOperator.EQUAL));
        // Both sides are compared through asLong(). The period is built as year then month, the
        // same way StorehouseSummaryManager builds month_year.
        return minMonthYear.hasValue() && minMonthYear.asLong() >= new DestinyPrimitive(this.getYear(), this.getMonth()).asLong();
    }
}
