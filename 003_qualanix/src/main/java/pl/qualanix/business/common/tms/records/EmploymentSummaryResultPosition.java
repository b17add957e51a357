/*
 * One summary row per terms-and-conditions entry of a contract, covering the header's date range.
 * It derives its scheduled hours, statutory hours and etat fraction from its own terms, caches
 * each on first call and has no child positions.
 */
package pl.qualanix.business.common.tms.records;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.joda.time.Duration;

import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class EmploymentSummaryResultPosition extends EmploymentSummaryAbs {

    public EmploymentSummaryResultPosition(WorkerContract workerContract) {
        super(workerContract);
    }

    /**
     * Scheduled work duration between the position's start and end dates under its own schedule; a
     * failed schedule read is cached as zero.
     */
    @Override
    public Duration getHoursToBeWorked() {
        if (hoursToBeWorked == null) {
            try {
                hoursToBeWorked = termsAndConditions.getPersonnelWorkSchedule().getWorkDurationBetween(startDate(), endDate());
            } catch (DestinyGlobalException e) {
                hoursToBeWorked = Duration.ZERO;
            }
        }
        return hoursToBeWorked;
    }

    @Override
    public Duration getStatutoryHoursToBeWorked() {
        if (statutoryHoursToBeWorked == null) {
            // Cached after the first call, so changing the dates afterwards does not update it.
            statutoryHoursToBeWorked = TaskUtils.getStatutoryHoursToBeWorked(startDate(), endDate(), termsAndConditions.workDurationPerDay());
        }
        return statutoryHoursToBeWorked;
    }

    @Override
    public DestinyDecimal getEtat() {

        if (etat == null) {
            DestinyDecimal denominator = new DestinyDecimal(new BigDecimal(termsAndConditions.etat().denominator().asLong()));
            // A zero denominator yields an etat of 0 instead of a division error.
            if (denominator.isEqualZero()) {
                etat = new DestinyDecimal(BigDecimal.ZERO);
                return etat;
            }
            DestinyDecimal numerator = new DestinyDecimal(new BigDecimal(termsAndConditions.etat().numerator().asLong()));
            // The numerator is divided by the denominator, passing 4 to the division; numerator 1
            // and denominator 2 give 0.5.
            etat = numerator.divide(denominator, 4);
        }
        return etat;
    }

    @Override
    public List<? extends EmploymentSummary> positions() {
        // A leaf position, so its positions list is always empty.
        return Collections.emptyList();
    }

}
