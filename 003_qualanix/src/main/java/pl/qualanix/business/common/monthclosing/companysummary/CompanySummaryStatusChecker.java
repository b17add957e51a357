/*
 * Answers whether a month is closed, based on the latest company summary for that month, and finds
 * the first date that falls in an open month. Each checker caches answers by month key, so
 * repeated questions during one search query the database once per month. The static helpers
 * create a fresh checker per call, so the cache does not outlive them.
 */
package pl.qualanix.business.common.monthclosing.companysummary;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;

public class CompanySummaryStatusChecker {

    protected DestinyUserContext context;
    /**
     * Keyed by the month's long value; false is stored too, so open months are cached as well as
     * closed ones.
     */
    protected Map<Long, Boolean> closedMonthsMap;
    protected CompanySummaryOptionFactory summaryOptionFactory;

    public CompanySummaryStatusChecker(DestinyUserContext context) {
        this.context = context;
        this.closedMonthsMap = new HashMap<>();
        this.summaryOptionFactory = new CompanySummaryOptionFactory();
    }

    public boolean isMonthClosed(DestinyPrimitive monthYear) throws DestinyGlobalException {
        if (closedMonthsMap.containsKey(monthYear.asLong())) {
            return closedMonthsMap.get(monthYear.asLong());
        }

        CompanySummary summary = summaryOptionFactory.getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());
        // A month with no stored summary counts as open.
        boolean isClosed = summary.hasValues() && summary.isClosed();
        closedMonthsMap.put(monthYear.asLong(), isClosed);
        return isClosed;
    }

    /**
     * Converts to DateTime, delegates, and wraps the result back.
     */
    public static DestinyPrimitive getFirstOpenDate(DestinyUserContext context, DestinyPrimitive date) throws DestinyGlobalException {
        return new DestinyPrimitive(getFirstOpenDate(context, date.asDateTime()));
    }

    /**
     * Returns the given date unchanged when its month is open. Otherwise it steps month by month
     * from the first day of that month until it finds an open month, and returns that month's
     * first day, moved to the next working day if it is a holiday. Example: 15 March with March
     * and April closed gives 1 May or the working day after it.
     */
    public static DateTime getFirstOpenDate(DestinyUserContext context, DateTime date) throws DestinyGlobalException {
        CompanySummaryStatusChecker checker = new CompanySummaryStatusChecker(context);
        int monthYear = new DestinyPrimitive(date).asMonthYear();
        if (!checker.isMonthClosed(new DestinyPrimitive(monthYear))) {
            return date;
        }
        DateTime nextDate = date.withDayOfMonth(1);

        //Szukam najblizszej otwartej daty.
        while (checker.isMonthClosed(new DestinyPrimitive(monthYear))) {
            nextDate = nextDate.plusMonths(1);
            monthYear = new DestinyPrimitive(nextDate).asMonthYear();
        }
        return DateUtils.getNextWorkingDayIfHoliday(nextDate);
    }
}
