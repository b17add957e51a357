/*
 * Header summary for one contract over its clipped date range, owning that contract's
 * terms-and-conditions positions. The hour and etat getters each total their positions on first
 * call and cache the result.
 */
package pl.qualanix.business.common.tms.records;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;

import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class EmploymentSummaryResult extends EmploymentSummaryAbs {

    public EmploymentSummaryResult(WorkerContract workerContract) {

        super(workerContract);
    }

    /**
     * Filled by EmploymentSummaryManager; the list is returned directly, so callers add to it in
     * place.
     */
    protected List<EmploymentSummaryResultPosition> positions = new ArrayList<EmploymentSummaryResultPosition>();

    @Override
    public List<EmploymentSummaryResultPosition> positions() {
        return positions;
    }

    /**
     * Reading this or the other cached totals before the positions are filled fixes them at zero
     * or at a partial sum.
     */
    @Override
    public Duration getHoursToBeWorked() {
        if (hoursToBeWorked == null) {
            hoursToBeWorked = Duration.ZERO;
            for (EmploymentSummaryResultPosition pos : positions()) {
                hoursToBeWorked = hoursToBeWorked.plus(pos.getHoursToBeWorked());
            }
        }

        return hoursToBeWorked;
    }

    @Override
    public Duration getStatutoryHoursToBeWorked() {
        if (statutoryHoursToBeWorked == null) {
            statutoryHoursToBeWorked = Duration.ZERO;
            for (EmploymentSummaryResultPosition pos : positions()) {
                statutoryHoursToBeWorked = statutoryHoursToBeWorked.plus(pos.getStatutoryHoursToBeWorked());
            }
        }

        return statutoryHoursToBeWorked;
    }

    @Override
    public DestinyDecimal getEtat() {
        if (etat == null) {
            etat = new DestinyDecimal(BigDecimal.ZERO);
            for (EmploymentSummaryResultPosition pos : positions()) {
                etat = etat.add(pos.getEtat());
            }
        }

        return etat;
    }
}
