/*
 * Static helpers for task scheduling and absence accounting. The absence methods share one path.
 * The end date is widened by a day to make it inclusive. calculateInOutDates then clips each
 * ordered contract to the range with an exclusive end. Each contract's summation work schedule
 * then supplies days or duration for its slice. Statutory day counting walks calendar days and
 * subtracts weekends and holidays.
 */
package pl.qualanix.business.common.tms;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.TaskResource;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.tms.flow.WorkDayStrategy;
import pl.qualanix.business.common.tms.flow.WorkDayStrategyDefaultImpl;
import pl.qualanix.business.common.tms.flow.WorkDayStrategyEmploymentImpl;
import pl.qualanix.business.common.tms.flow.WorkHourStrategy;
import pl.qualanix.business.common.tms.flow.WorkHourStrategyEmploymentImpl;
import pl.qualanix.business.common.tms.flow.WorkHourStrategyPcbiznesImpl;
import pl.qualanix.business.common.workschedule.PersonnelWorkSchedule;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TaskUtils {

    /**
     * 24-hour hours and minutes; Joda formatters are immutable, so this one static instance is
     * shared by all callers.
     */
    public static final String TimeFormatString = "HH:mm";
    public static final DateTimeFormatter timeFormater = DateTimeFormat.forPattern(TimeFormatString);

    /**
     * Creates and saves a link between a task, a resource and its definition; returns null when
     * save reports failure.
     */
    public static TaskResource addResourceToTask(long taskId, long resId, long resDefID, DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        TaskResource taskResource = new TaskResource(null, executor);
        taskResource.setIdTask(new DestinyPrimitive(taskId));
        taskResource.setIdResourceDefinition(new DestinyPrimitive(resDefID));
        taskResource.setResource(new DestinyPrimitive(resId));

        if (taskResource.save(context)) {
            return taskResource;
        }

        return null;
    }

    /**
     * Loads every resource row whose id_task equals the task id and deletes them one by one; a
     * task with none is left as it is.
     */
    public static void removeTaskResources(long taskId, DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        TaskResource taskResourceOption = new TaskResource(null, executor);

        List<TaskResource> taskResources = taskResourceOption.getByFieldAsList("id_task", new DestinyPrimitive(taskId));

        for (TaskResource taskResource : taskResources) {
            taskResource.delete(context);
        }
    }

    /**
     * Writes the code and message into the response's error fields, replacing any earlier values.
     */
    public static void formatMessage(HandlerResponse response, String errMsg, int errCode) {
        response.errorCode = new DestinyPrimitive(errCode);
        response.errorMessage = new DestinyPrimitive(errMsg);
    }

    public static boolean isWeekend(ReadableDateTime dateTime) {
        return DateUtils.isWeekend(dateTime);
    }

    public static boolean isHoliDay(ReadableDateTime dateTime) {
        return DateUtils.isHoliDay(dateTime);
    }

    public static boolean isStatutoryDayOff(ReadableDateTime dateTime) {
        return (isHoliDay(dateTime) || isWeekend(dateTime));
    }

    /**
     * True when AbsenceKind.isZusAbsenceKind accepts the id; getAbsenceDayCount then counts
     * calendar days instead of scheduled work days.
     */
    public static boolean isFilingAllDays(long symbolId, DestinyExecutor executor) throws DestinyGlobalException {
        return AbsenceKind.isZusAbsenceKind(symbolId, executor);
    }

    /**
     * Expects contracts sorted by dateIn and sets their calculated dates in place. Each start is
     * raised to startDate. Each end is the day after the contract's own dateOut if that is before
     * the next contract's start (or endDate for the last contract); otherwise it is that next
     * start. For example, A runs Jan 1 to Jan 10 and B is open from Jan 20, with range Jan 5 to
     * Feb 1: A gets Jan 5 to Jan 11 and B gets Jan 20 to Feb 1.
     */
    public static void calculateInOutDates(List<WorkerContract> sortedContracts, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        for (int i = 0; i < sortedContracts.size(); i++) {
            WorkerContract contract = sortedContracts.get(i);
            DateTime dateIn = contract.dateIn().asDateTime();
            if (dateIn.compareTo(startDate) < 0) {
                dateIn = startDate;
            }
            DateTime nextStartDate = (i == sortedContracts.size() - 1) ? endDate : sortedContracts.get(i + 1).dateIn().asDateTime();
            DateTime dateOut;
            if (contract.dateOut().hasValue() && contract.dateOut().asDateTime().compareTo(nextStartDate) < 0) {
                // Adding one day turns the contract's inclusive last day into an exclusive end,
                // matching how nextStartDate is used.
                dateOut = contract.dateOut().asDateTime().plusDays(1);
            } else {
                dateOut = nextStartDate;
            }

            contract.setCalculatedDateIn(new DestinyPrimitive(dateIn));
            contract.setCalculatedDateOut(new DestinyPrimitive(dateOut));
        }
    }

    /**
     * Null dates give zero. dateTo is inclusive, so it moves one day on before contracts are
     * fetched. Each contract's schedule then measures work time only inside its clipped slice, and
     * slices whose out is before their in are skipped.
     */
    public static Duration getAbsenceLeaveDuration(DestinyManager manager, EmploymentForm employmentForm, DateTime dateFrom, DateTime dateTo) throws DestinyGlobalException {
        Duration result = Duration.ZERO;
        if (dateFrom == null) {
            return result;
        }
        if (dateTo == null) {
            return result;
        }
        dateTo = dateTo.plusDays(1);
        List<WorkerContract> contractList = employmentForm.getContractsOrderedByDate(manager, dateFrom, dateTo);
        calculateInOutDates(contractList, dateFrom, dateTo);
        for (WorkerContract contract : contractList) {
            DateTime dateIn  = contract.calculatedDateIn().asDateTime();
            DateTime dateOut = contract.calculatedDateOut().asDateTime();
            if (dateOut.isBefore(dateIn)) {
                continue;
            }

            TableDomainTermsAndConditions termsAndConditions = contract.termsAndConditions();
            PersonnelWorkSchedule workSchedule = termsAndConditions.getSummationPersonnelScheduler();
            Duration partialDuration = workSchedule.getWorkDurationBetween(dateIn, dateOut);
            result = result.plus(partialDuration);
        }

        return result;
    }

    /**
     * dateFrom and dateTo must be non-null, and dateTo counts as a day. For a calendar-count
     * absence kind, Mar 1 to Mar 3 becomes Mar 1 to Mar 4 and gives 3. Otherwise each contract's
     * schedule supplies the days, so no contracts in range gives 0.
     */
    public static long getAbsenceDayCount(DestinyUserContext context, EmploymentForm employmentForm, DestinyPrimitive idTaskPrototype, DateTime dateFrom, DateTime dateTo) throws DestinyGlobalException {
        long result = 0L;
        dateTo = dateTo.plusDays(1); // inclusive count of days
        if (isFilingAllDays(idTaskPrototype.asLong(), context.getDataProvider().getExecutor())) {
            result = getDaysBetween(dateFrom, dateTo);
        } else {
            List<WorkerContract> contractList = employmentForm.getContractsOrderedByDate(context.manager, dateFrom, dateTo);
            calculateInOutDates(contractList, dateFrom, dateTo);

            if (!contractList.isEmpty()) {
                for (WorkerContract contract : contractList) {
                    DateTime dateIn  = contract.calculatedDateIn().asDateTime();
                    DateTime dateOut = contract.calculatedDateOut().asDateTime();
                    if (dateOut.isBefore(dateIn)) {
                        continue;
                    }

                    TableDomainTermsAndConditions termsAndConditions = contract.termsAndConditions();
                    PersonnelWorkSchedule workSchedule = termsAndConditions.getSummationPersonnelScheduler();
                    long partialDays = workSchedule.getWorkDaysBetween(dateIn, dateOut);
                    result += partialDays;
                }
            }
        }

        return result;
    }

    /**
     * Companies whose id is one of the four listed get WorkHourStrategyPcbiznesImpl, and every
     * other id gets the employment-based strategy; createWorkDayStrategyForCompany uses the same
     * list, so both must change together.
     */
    public static WorkHourStrategy createWorkHourStrategyForCompany(DestinyUserContext context) {
        DestinyPrimitive dbNum = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);

        if (dbNum.asLong() != 1004 && dbNum.asLong() != 900003 && dbNum.asLong() != 1010911 && dbNum.asLong() != 1010913) {
            return new WorkHourStrategyEmploymentImpl(context);
        } else {
            // pcbiznes
            return new WorkHourStrategyPcbiznesImpl(context.getDataProvider().getExecutor());
        }
    }

    /**
     * Same company split as the hour strategy: the listed ids get WorkDayStrategyDefaultImpl, and
     * all others get the employment-based one.
     */
    public static WorkDayStrategy createWorkDayStrategyForCompany(DestinyUserContext context) {
        DestinyPrimitive dbNum = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);

        if (dbNum.asLong() != 1004 && dbNum.asLong() != 900003 && dbNum.asLong() != 1010911 && dbNum.asLong() != 1010913) {
            return new WorkDayStrategyEmploymentImpl(context);
        } else {
            // pcbiznes
            return new WorkDayStrategyDefaultImpl();
        }
    }

    /**
     * Whole days between the two dates' midnights, ignoring time of day; the end day is excluded,
     * so Mar 3 to Mar 5 gives 2.
     */
    public static long getDaysBetween(DateTime dateFrom, DateTime dateTo) {
        return Days.daysBetween(dateFrom.toDateMidnight(), dateTo.toDateMidnight()).getDays();
    }

    /**
     * Counts the end day too: Mar 3 to Mar 5 gives 3.
     */
    public static long getDaysBetweenInclusive(DateTime dateFrom, DateTime dateTo) {
        return Days.daysBetween(dateFrom.toDateMidnight(), dateTo.plusDays(1).toDateMidnight()).getDays();
    }

    /**
     * Calculate workdays number for the specified month in the specified year
     */
    public static int getStatutoryDaysToBeWorked(int year, int month) {
        // endDate is the first of the next month and is exclusive, so exactly the whole month is
        // walked.
        DateTime startDate = new DateTime(year, month, 1, 0, 0);
        DateTime endDate   = startDate.plusMonths(1);

        return getStatutoryDaysToBeWorked(startDate, endDate);
    }

    /**
     * Calculate workdays number between the certain dates
     */
    public static int getStatutoryDaysToBeWorked(DateTime startDate, DateTime endDate) {
        // Starts from the calendar day count and subtracts one for each day off while walking from
        // startDate up to, but not including, endDate.
        int result = Days.daysBetween(startDate.toDateMidnight(), endDate.toDateMidnight()).getDays();
        MutableDateTime dateTimeIter = new MutableDateTime(startDate);

        while (dateTimeIter.isBefore(endDate)) {
            if (isStatutoryDayOff(dateTimeIter)) {
                result--;
            }
            // getDayOfWeek 6 is Saturday in Joda's ISO numbering; a Saturday holiday has already
            // lost one day above, so from 2013 on it costs two.
            if (dateTimeIter.getYear() > 2012 && dateTimeIter.getDayOfWeek() == 6) {
                // after 2012 a holiday falling on Saturday takes off one more working day
                if (isHoliDay(dateTimeIter)) {
                    result--;
                }
            }
            dateTimeIter.addDays(1);
        }
        return result;
    }

    /**
     * Calculate hours number between the certain dates based on workdays number between those dates method
     */
    public static Duration getStatutoryHoursToBeWorked(DateTime startDate, DateTime endDate, Duration workTimeInDay) {
        // Null or zero daily work time gives zero without counting days.
        if (workTimeInDay == null || workTimeInDay.isEqual(Duration.ZERO)) {
            return Duration.ZERO;
        }

        int daysToBeWorked = getStatutoryDaysToBeWorked(startDate, endDate);
        // Adds workTimeInDay times (days - 1) to one day's time, giving days times workTimeInDay:
        // 8 h and 20 days yield 8 h + 19 × 8 h = 160 h, and 0 days yield 0.
        return workTimeInDay.withDurationAdded(workTimeInDay, daysToBeWorked - 1);
    }

}
