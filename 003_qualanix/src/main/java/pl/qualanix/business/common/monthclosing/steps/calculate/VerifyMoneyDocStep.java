/*
 * For companies with full accounting, this step loads the money documents whose date_from falls in
 * the closing month and lists every one not marked closed. It returns a single WARNING with that
 * list as details. When nothing is open, or the company does not use full accounting, it returns
 * SUCCESS, and in the latter case no query runs.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Verify all bank statements/casfbox statements in period and check is all docs are closed.
 */
public class VerifyMoneyDocStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 200000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    private boolean isValidMoneyDoc(final MoneyDoc doc) {
        // The closed flag alone decides validity; other fields of the document are not looked at.
        return doc.isClosed().asBoolean();
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext stepContext) throws DestinyGlobalException {
        // bypass for limited accoutnings
        if (stepContext.isFullAccounting()) {
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // Only date_from is filtered, over the half-open range from month start to before
            // month end. A statement starting in the month but ending after it is included, while
            // one that started in the previous month is not.
            whereBuilder
                    .addCondition("date_from", new DestinyPrimitive(stepContext.getCloseMonthStart()), StatementConst.WhereOperator.GREATER_OR_EQUAL)
                    .and().addCondition("date_from", new DestinyPrimitive(stepContext.getCloseMonthEnd()), StatementConst.WhereOperator.LESS);
            final MoneyDoc option = new MoneyDoc(null, userContext.getDataProvider().getExecutor());
            final List<MoneyDoc> moneyDocs = option.getByFieldsAsList(whereBuilder);

            StringBuilder sb = new StringBuilder();
            for (MoneyDoc doc : moneyDocs) {
                if (!isValidMoneyDoc(doc)) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    // Each entry is the document type plus a space, then the formatted number if
                    // there is one, then the date range in brackets. The number is dropped when
                    // missing, so such an entry is identified only by its type and dates.
                    sb.append(doc.getDocumentType() + " ");
                    if (doc.docNo().getFormattedNo().hasValue()) {
                        sb.append(doc.docNo().getFormattedNo().asString());
                    }

                    sb.append("(").append(" od " + doc.dateFrom().asString() + " do " + doc.dateTo().asString()).append(")");

                }
            }

            if (sb.length() > 0) {
                // The header is prepended after the loop, so the separator check above sees only
                // entries.
                sb.insert(0, "Istnieją otwarte wyciągi bankowe i/lub raporty kasowe:");
                return new StepResult(this, "Istnieją niezamknięte wyciągi bankowe i/lub raporty kasowe", sb.toString(),
                        StepResultType.WARNING);
            }
        }
        return new StepResult(this, StepResultType.SUCCESS);
    }
}
