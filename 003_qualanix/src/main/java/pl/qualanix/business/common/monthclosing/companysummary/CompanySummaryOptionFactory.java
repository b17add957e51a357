/*
 * Configures the shared summary lookup for CompanySummary records and narrows its query to company
 * summary types.
 */
package pl.qualanix.business.common.monthclosing.companysummary;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CompanySummaryOptionFactory extends SummaryOptionFactory<CompanySummary> {

    public CompanySummaryOptionFactory() {
        super(CompanySummary.class);
    }

    /**
     * The base condition is built first and then wrapped in brackets, so the added AND applies to
     * all of it rather than to its last OR term. Records pass when company_summary_type is null or
     * equals one of the two type ids that CompanySummaryManager.calculateSummary assigns.
     */
    @Override
    protected void appendAdditionalCondition(StatementWhereBuilder whereBuilder) {
        super.appendAdditionalCondition(whereBuilder);

        DestinyArray statusArray = new DestinyArray();
        statusArray.addNumericParam(8589935050L);
        statusArray.addNumericParam(8589935049L);

        whereBuilder
                .wrapInBrackets()
                .and()
                .openBracket()
                .isNull("company_summary_type")
                .or()
                .isIn("company_summary_type", statusArray)
                .closeBracket();
    }
}
