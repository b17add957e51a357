/*
 * Sums hours worked from employment summaries for a whole month, then derives the year total and
 * monthly average from the month rows already written to the report. Each calculate method resets
 * and fills fields that the matching write method later copies into the report's sum and average
 * rows, so a calculate call must come before its write call. The provider adds nothing to the
 * per-day rows.
 */
package pl.qualanix.business.common.live.employedworkers.columns;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.live.employedworkers.LiveEmployedWorkers;
import pl.qualanix.business.common.live.employedworkers.ReportValueProviderAbs;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.records.EmploymentSummary;
import pl.qualanix.business.common.tms.records.EmploymentSummaryManager;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Implementation of ReportValueProviderAbs for time actually worked field.
 * 
 */
public class TimeActuallyWorkedProvider extends ReportValueProviderAbs {

    /**
     * Month total set by calculateMonthSum and read by writeMonthSum; calculateYearSum resets it
     * to zero.
     */
    Duration monthTimeSumWorked = Duration.ZERO;

    /**
     * Year total and year average, both set by calculateYearSum and read by writeYearSum.
     */
    Duration yearTimeSumWorked = Duration.ZERO;

    Duration yearTimeAvgWorked = Duration.ZERO;

    public TimeActuallyWorkedProvider(DestinyUserContext context) {
        super(context);
    }

    /**
     * Left empty, so daily rows get no value for this column from this provider.
     */
    @Override
    public void calculateValue(Collection<Worker> workers, DateTime day,
            DestinyUserContext context) throws DestinyGlobalException {
    }

    @Override
    public void writeValue(LiveEmployedWorkers report) {

    }

    @Override
    public void calculateMonthSum(Collection<Worker> workers, DateTime monthYear)
            throws DestinyGlobalException {

        // Reset first so a second call does not add onto the previous month's total.
        monthTimeSumWorked = Duration.ZERO;

        // The window runs from midnight on the 1st to midnight on the 1st of the next month,
        // whatever day monthYear holds; 15 March gives 1 March to 1 April.
        DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonthOfYear(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);
        for (Worker worker : workers) {
            // Only employment forms of the UMOWA_O_PRACE type in the window count towards the
            // total.
            List<EmploymentForm> employmentFormList =
                    worker.getEmploymentFormByType(
                        context.manager,
                        SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate,
                        endDate);

            EmploymentSummaryManager manager = new EmploymentSummaryManager(context);

            for (EmploymentForm employmentForm : employmentFormList) {
                List<EmploymentSummary> summaryList =
                        manager.calcSummary(employmentForm, startDate, endDate);
                for (EmploymentSummary employmentSummary : summaryList) {
                    monthTimeSumWorked =
                            monthTimeSumWorked.plus(employmentSummary.getHoursWorked());
                }
            }
        }
    }

    @Override
    public void calculateYearSum(Collection<LiveEmployedWorkers> monthSumRows, DateTime year) {

        monthTimeSumWorked = Duration.ZERO;
        yearTimeSumWorked = Duration.ZERO;
        yearTimeAvgWorked = Duration.ZERO;

        for (LiveEmployedWorkers row : monthSumRows) {
            // Adds up the per-month values already stored in the month rows instead of querying
            // employment data again.
            yearTimeSumWorked = yearTimeSumWorked.plus(row.timeActuallyWorked().asDuration());
        }

        // monthSumRows must not be empty, since its size is the divisor. The 3 here is
        // BigDecimal's ROUND_FLOOR mode, and the millisecond value has scale zero, so the average
        // is floored to whole milliseconds: 10000000 ms over 3 rows gives 3333333 ms.
        BigDecimal decimalAvg =
                new BigDecimal(yearTimeSumWorked.getMillis()).divide(new BigDecimal(
                    monthSumRows.size()), 3);
        yearTimeAvgWorked = Duration.millis(decimalAvg.longValue());
    }

    @Override
    public void writeMonthSum(Collection<LiveEmployedWorkers> values, LiveEmployedWorkers sums,
            LiveEmployedWorkers average) {

        sums.setTimeActuallyWorked(new DestinyPrimitive(monthTimeSumWorked));
        average.setTimeActuallyWorked(new DestinyPrimitive(monthTimeSumWorked));
    }

    @Override
    public void writeYearSum(Collection<LiveEmployedWorkers> values, LiveEmployedWorkers sums,
            LiveEmployedWorkers average) {
        sums.setTimeActuallyWorked(new DestinyPrimitive(yearTimeSumWorked));
        average.setTimeActuallyWorked(new DestinyPrimitive(yearTimeAvgWorked));
    }

}
