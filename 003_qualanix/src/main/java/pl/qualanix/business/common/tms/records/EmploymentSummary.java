/*
 * Read-only view of the time figures for one employment period under a worker contract, combining
 * aggregate hours and absence totals with per-symbol durations and ZUS leave day counts keyed by
 * task prototype id. positions() returns nested summaries of the same type for the several
 * positions that can sit under a single employment form.
 */
package pl.qualanix.business.common.tms.records;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyDecimal;

public interface EmploymentSummary
{

    public WorkerContract getWorkerContract();

    public TableDomainTermsAndConditionsPos getTermsAndConditions();

    public DateTime startDate();

    public DateTime endDate();

    public Duration getHoursToBeWorked();

    public Duration getStatutoryHoursToBeWorked();

    public int getStatutoryDaysToBeWorked();
    public Duration getOverallAbsenceDuration();

    public Duration getHoursWorked();

    public long getDaysOfZusLeave();

    public long getWorkDaysOfZusLeave();

    public Duration getWorkHoursOfZusLeave();

    public Duration getSymbolDuration(long idTaskPrototype);

    public Set<Long> getSymbols();

    /**
     * Per-prototype counterpart of getDaysOfZusLeave(), giving the days for one task prototype id.
     */
    public long getDaysOfZusLeave(long idTaskPrototype);

    public Set<Long> getZusSymbols();

    public DestinyDecimal getEtat();

    /** many positions under single employment form */
    public List<? extends EmploymentSummary> positions();
}
