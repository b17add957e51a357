/*
 * For companies with full accounting, this step loads every decree document dated within the
 * closing month. It lists each document whose state id is not among the accepted states and
 * returns one WARNING whose details carry that list. When no document is listed, or the company
 * does not use full accounting, it returns SUCCESS, and in the latter case no query runs.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Verify all decree's in period and check is all documents are booked.
 */
public class VerifyDecreeDocStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        // This has the same priority value as VerifyMoneyDocStep.
        return 200000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    private boolean isValidDecreeState(final DecreeDoc doc) {
        // A document counts as booked only when its state id equals one of three fixed ids; every
        // other state puts it in the warning.
        final long idDecreeState = doc.idDecreeState().asLong();
        return ((idDecreeState == 8589934995L) || (idDecreeState == 8589934996L)
                || (idDecreeState == 8589935557L));
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext stepContext) throws DestinyGlobalException {
        // bypass for limited accoutnings
        if (stepContext.isFullAccounting()) {
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // The range is half-open: the date must be on or after the month start and strictly
            // before getCloseMonthEnd(), so a document dated exactly at that end value is left
            // out.
            whereBuilder.addCondition("date", new DestinyPrimitive(stepContext.getCloseMonthStart()), StatementConst.WhereOperator.GREATER_OR_EQUAL)
                    .and().addCondition("date", new DestinyPrimitive(stepContext.getCloseMonthEnd()), StatementConst.WhereOperator.LESS);
            final DecreeDoc option = new DecreeDoc(null, userContext.getDataProvider().getExecutor());
            final List<DecreeDoc> decreeDocs = option.getByFieldsAsList(whereBuilder);

            StringBuilder sb = new StringBuilder();
            for (DecreeDoc doc : decreeDocs) {
                if (!isValidDecreeState(doc)) {
                    // A separator goes before every entry except the first, for example "A(x),
                    // B(y)".
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }

                    if (doc.formatedNo().hasValue()) {
                        sb.append(doc.formatedNo());
                    } else {
                        // When a document has no formatted number, the name of its document type
                        // identifies it in the list.
                        sb.append(doc.documentType(userContext.manager).name());
                    }

                    sb.append("(").append(doc.decreeState().title()).append(")");
                }
            }

            if (sb.length() > 0) {
                // The header is prepended only after the loop and joined directly to the first
                // entry.
                sb.insert(0, "Istnieją niezadekretowane dokumenty:");
                return new StepResult(this, "Istnieją niezadekretowane dokumenty", sb.toString(), StepResultType.WARNING);
            }
        }
        return new StepResult(this, StepResultType.SUCCESS);
    }
}
