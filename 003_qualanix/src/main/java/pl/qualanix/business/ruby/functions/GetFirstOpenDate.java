/*
 * Gives the first date on which documents are still open, from the latest company month summary.
 * The result is the first day of that summary's month, or of the following month when that summary
 * is closed. With no summary at all it returns DestinyPrimitive.MIN_DATE_VALUE.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetFirstOpenDate implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext) arguments[0];

        return getFirstOpenDate(context);
    }

    public DateTime getFirstOpenDate(DestinyUserContext context) throws DestinyGlobalException {
        CompanySummaryOptionFactory companySummaryOptionFactory = new CompanySummaryOptionFactory();
        CompanySummary lastSummary;

        lastSummary = companySummaryOptionFactory.getLastSummary(context.manager, context.getDataProvider().getExecutor());

        if (lastSummary == null) {
            return DestinyPrimitive.MIN_DATE_VALUE;
        }

        // For a last summary of March, the result is 1 March at 00:00 while it is open. Once it is
        // closed, the step below moves the result to 1 April.
        DateTime firstValidDocDate = new DateTime(lastSummary.monthYear().getYear(), lastSummary.monthYear().getMonth(), 1, 0, 0);

        if (lastSummary.isClosed()) {
            firstValidDocDate = firstValidDocDate.plusMonths(1);
        }

        return firstValidDocDate;
    }
}
