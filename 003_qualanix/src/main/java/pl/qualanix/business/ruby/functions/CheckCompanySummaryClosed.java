/*
 * Edit-form callback that reports whether the company summary for a date's month is closed. run
 * passes arguments 0 to 2 to check as the EditControl, the date to check and the user context.
 * check asks CompanySummaryOptionFactory for the latest summary in that year and month. It writes
 * the summary's closed flag to the "_check_company_summary_closed" field.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CheckCompanySummaryClosed implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        check((EditControl) arguments[0],
                (DestinyPrimitive) arguments[1],
                (DestinyUserContext) arguments[2]);

        return null;
    }

    public void check(EditControl edit, DestinyPrimitive checkDate, DestinyUserContext context) throws DestinyGlobalException {

        DateTime checkDateTime = checkDate.asDateTime();

        boolean isClosed = false;
        // The summary is looked up by year and month only, so any day within a month gives the
        // same answer.
        CompanySummary companySummary = new CompanySummaryOptionFactory().getLatestSummaryInMonth(
                new DestinyPrimitive(
                        checkDateTime.getYear(),
                        checkDateTime.getMonthOfYear()),
                context.manager,
                context.getDataProvider().getExecutor());
        // A month with no summary counts as open: false is written rather than the field being
        // left untouched.
        if (companySummary.hasValues()) {
            isClosed = companySummary.isClosed();
        }
        edit.field("_check_company_summary_closed").value(new DestinyPrimitive(isClosed));

    }

}
