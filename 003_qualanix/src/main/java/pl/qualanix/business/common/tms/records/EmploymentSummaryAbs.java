/*
 * Base for employment summaries that hold a date range, contract, terms and totals, filled in by
 * callers through the setters and add methods. Per-symbol durations and ZUS day counts are summed
 * into maps keyed by task prototype id, and a lookup for an id never added returns zero. Statutory
 * days are computed lazily from the date range on the first call and then cached, so the dates
 * must be set before that call. Equality and hashing use only the dates, the contract and the
 * terms, and equals accepts only EmploymentSummaryResult instances.
 */
package pl.qualanix.business.common.tms.records;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyDecimal;

public abstract class EmploymentSummaryAbs implements EmploymentSummary
{
    protected DateTime startDate;
    protected DateTime endDate;
    protected WorkerContract workerContract;
    protected TableDomainTermsAndConditionsPos termsAndConditions;
    /**
     * Running totals per task prototype id, built up by addSymbolDuration and addZusSymbolDays.
     */
    protected Map<Long, Duration> durationBySymbol = new HashMap<>();
    protected Map<Long, Long> daysByZusSymbol = new HashMap<>();

    protected Duration statutoryHoursToBeWorked = null;
    /**
     * -1 marks the count as not yet computed; getStatutoryDaysToBeWorked fills it on first use.
     */
    protected int statutoryDaysToBeWorked = -1;

    protected Duration hoursToBeWorked = null;

    protected Duration overallAbsenceDuration = Duration.ZERO;

    protected long daysOfZusLeave;

    protected long workDaysOfZusLeave;

    protected Duration workHoursOfZusLeave = Duration.ZERO;

    protected DestinyDecimal etat = null;

    public EmploymentSummaryAbs(WorkerContract workerContract) { this.workerContract = workerContract; }

    /**
     * Adds to the running total for the prototype id; adding 2h and then 3h for id 10 leaves 5h
     * stored.
     */
    public void addSymbolDuration(long idTaskPrototype, Duration duration)
    {
        Duration existing = durationBySymbol.get(idTaskPrototype);

        if (existing == null)
        {
            durationBySymbol.put(idTaskPrototype, duration);
        }
        else
        {
            durationBySymbol.put(idTaskPrototype, existing.plus(duration));
        }
    }

    @Override
    public WorkerContract getWorkerContract()
    {
        return workerContract;
    }

    @Override
    public TableDomainTermsAndConditionsPos getTermsAndConditions()
    {
        return termsAndConditions;
    }

    public void setTermsAndConditions(TableDomainTermsAndConditionsPos termsAndConditions)
    {
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public DateTime startDate()
    {
        return startDate;
    }

    public void setStartDate(DateTime startDate)
    {
        this.startDate = startDate;
    }

    @Override
    public DateTime endDate()
    {
        return endDate;
    }

    public void setEndDate(DateTime endDate)
    {
        this.endDate = endDate;
    }

    public void setDaysOfZusLeave(long daysOfZusLeave)
    {
        this.daysOfZusLeave = daysOfZusLeave;
    }

    @Override
    public long getDaysOfZusLeave()
    {
        return this.daysOfZusLeave;
    }

    public void setWorkDaysOfZusLeave(long workDaysOfZusLeave)
    {
        this.workDaysOfZusLeave = workDaysOfZusLeave;
    }

    @Override
    public long getWorkDaysOfZusLeave()
    {
        return this.workDaysOfZusLeave;
    }

    public void setWorkHoursOfZusLeave(Duration workHoursOfZusLeave)
    {
        this.workHoursOfZusLeave = workHoursOfZusLeave;
    }

    @Override
    public Duration getWorkHoursOfZusLeave()
    {
        return this.workHoursOfZusLeave;
    }

    @Override
    public Duration getSymbolDuration(long idTaskPrototype)
    {
        Duration symbolDuration = durationBySymbol.get(idTaskPrototype);
        return symbolDuration != null ? symbolDuration: Duration.ZERO;
    }

    @Override
    public Set<Long> getSymbols()
    {
        // Returns the map's live key set, so later additions show up in it and removals through it
        // change the totals.
        return durationBySymbol.keySet();
    }

    /**
     * Same accumulation as addSymbolDuration but in whole days; for example, 3 days and then 4
     * days for one id store 7.
     */
    public void addZusSymbolDays(long idTaskPrototype, long days)
    {
        Long existing = daysByZusSymbol.get(idTaskPrototype);

        if (existing == null)
        {
            daysByZusSymbol.put(idTaskPrototype, days);
        }
        else
        {
            daysByZusSymbol.put(idTaskPrototype, existing + days);
        }
    }

    @Override
    public long getDaysOfZusLeave(long idTaskPrototype)
    {
        Long days = daysByZusSymbol.get(idTaskPrototype);
        return days != null ? days: 0;
    }

    @Override
    public Set<Long> getZusSymbols()
    {
        return daysByZusSymbol.keySet();
    }

    /**
     * Worked hours are hours to be worked minus overall absence, with the first supplied by the
     * subclass; 160h to work and 16h absent give 144h.
     */
    @Override
    public Duration getHoursWorked()
    {
        return getHoursToBeWorked().minus(getOverallAbsenceDuration());
    }

    public void setOverallAbsenceDuration(Duration overallAbsenceDuration)
    {
        this.overallAbsenceDuration = overallAbsenceDuration;
    }

    @Override
    public Duration getOverallAbsenceDuration()
    {
        return overallAbsenceDuration;
    }

    @Override
    public int getStatutoryDaysToBeWorked()
    {
        // Once the count is cached, later changes to startDate or endDate do not update it.
        if (statutoryDaysToBeWorked == -1)
        {
            statutoryDaysToBeWorked = TaskUtils.getStatutoryDaysToBeWorked(startDate(), endDate());
        }

        return statutoryDaysToBeWorked;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Only EmploymentSummaryResult instances can compare equal, so two instances of another
        // subclass are unequal even with identical fields, except when they are the same
        // reference.
        if (!(o instanceof EmploymentSummaryResult)) return false;

        EmploymentSummaryResult that = (EmploymentSummaryResult) o;

        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
        if (termsAndConditions != null ? !termsAndConditions.equals(that.termsAndConditions) : that.termsAndConditions != null)
            return false;
        if (workerContract != null ? !workerContract.equals(that.workerContract) : that.workerContract != null)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same four fields that equals compares, with 31 as the multiplier, so objects
        // that compare equal get the same hash.
        int result = startDate != null ? startDate.hashCode() : 0;
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (workerContract != null ? workerContract.hashCode() : 0);
        result = 31 * result + (termsAndConditions != null ? termsAndConditions.hashCode() : 0);
        return result;
    }
}
