/*
 * Runs a monthly summary calculation for one owner on the closing-step engine of
 * SummaryCalcManagerAbs. The constructor fixes the owner, and initSteps registers three steps, two
 * of which receive that owner. getStepsContext gives the steps one lazily built SummaryContext
 * whose isFirst flag comes from a query over the owner's stored company summaries.
 * formatVerifyResult wraps the step results in an HTML confirmation prompt that names the owner.
 */
package pl.qualanix.business.common.monthclosing;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.summary.SummaryCalcManagerAbs;
import pl.qualanix.business.common.monthclosing.steps.calculate.CalcOwnerSummaryStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyCalcDateStep;
import pl.qualanix.business.common.monthclosing.steps.calculate.VerifyOwnerZusStep;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OwnerMonthSummaryManager extends SummaryCalcManagerAbs<SummaryContext>
{

    /**
     * Cached context shared by all steps, set on the first getStepsContext call.
     */
    private SummaryContext _summaryContext;
    private Owner owner;

    public OwnerMonthSummaryManager(final Owner owner, final DestinyUserContext userContext)
    {
        super(userContext);
        this.owner = owner;
    }

    @Override
    protected void initSteps(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // Steps are added in this order: VerifyCalcDateStep, then VerifyOwnerZusStep, then
        // CalcOwnerSummaryStep. The last two get the owner passed to the constructor.
        this.addStep(new VerifyCalcDateStep());
        this.addStep(new VerifyOwnerZusStep(this.owner));
        this.addStep(new CalcOwnerSummaryStep(this.owner));
    }

    /**
     * Returns true when the owner has no stored month before the closed one. The earliest
     * month_year among this owner's company_summary rows whose status is not 2 must exist and be
     * at or after the closed month. With no matching rows the minimum has no value, so the result
     * is false.
     */
    protected boolean isFirst(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        //check if the closed month is the first one
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("id_owner", owner.id(), StatementConst.WhereOperator.EQUAL).and()
                .addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);

        final DestinyDBExtStatement st = userContext.getDataProvider().getStatement();
        final DestinyPrimitive minMonthYear = st.selectMin("company_summary", "month_year", where);
        return minMonthYear.hasValue() && minMonthYear.asLong() >= new DestinyPrimitive(this.getYear(), this.getMonth())
                .asLong();
    }

    @Override
    protected SummaryContext getStepsContext(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // Built once and then reused, isFirst value included, even when a later call passes a
        // different user context.
        if (_summaryContext == null)
        {
            _summaryContext = SummaryContextFactory.createInstance(this.getYear(), this.getMonth(), this.isFirst(userContext), userContext);
        }
        return _summaryContext;
    }

    @Override
    protected String formatVerifyResult(final List<StepResult> stepResults)
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        // The prompt asks, in Polish, whether to compute the summary for this owner, with first
        // and last name in bold.
        sb.append("Czy na pewno chcesz wyliczyć podsumowanie dla właściciela <b>").append(this.owner.firstName()
                .asString()).append(" ").append(this.owner.lastName().asString()).append("</b>?<br><br>");

        // The base class writes the step result lines between the question and the closing html
        // tag, so the prompt stays one HTML document.
        this.formatStepResults(sb, stepResults);

        sb.append("</html>");

        return sb.toString();
    }
}
