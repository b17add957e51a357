/*
 * Reports whether the ZusDra summary for a date's month is closed. run passes arguments 0 to 2 to
 * check as the EditControl, the date and the user context. check asks SummaryOptionFactory, typed
 * to ZusDra, for the latest summary in the date's year and month. It writes the closed flag to
 * "_check_hr_summary_closed".
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CheckHrSummaryClosed implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        check((EditControl) arguments[0],
                (DestinyPrimitive) arguments[1],
                (DestinyUserContext) arguments[2]);

        return null;
    }

    public void check(EditControl edit, DestinyPrimitive checkDate, DestinyUserContext context) throws DestinyGlobalException {

        boolean isClosed = false;

        // An empty date skips the lookup, and false is written. The field is written on every
        // call, whatever the input.
        if (checkDate.hasValue()) {

            DateTime checkDateTime = checkDate.asDateTime();

            ZusDra summary = new SummaryOptionFactory<ZusDra>(ZusDra.class)
                    .getLatestSummaryInMonth(
                            new DestinyPrimitive(
                                    checkDateTime.getYear(),
                                    checkDateTime.getMonthOfYear()),
                            context.manager,
                            context.getDataProvider().getExecutor());

            // A month with no ZusDra summary also yields false, so only an existing summary marked
            // closed gives true.
            if (summary.hasValues()) {
                isClosed = summary.isClosed();

            }

        }
        edit.field("_check_hr_summary_closed").value(new DestinyPrimitive(isClosed));

    }

}
