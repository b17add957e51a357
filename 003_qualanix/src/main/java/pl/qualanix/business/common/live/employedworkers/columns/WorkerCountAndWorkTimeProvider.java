/*
 * Produces the head-count and work-time columns of the employed-workers report. For a single day,
 * calculateValue counts workers plus a configurable owner count, women, and workers with a
 * disability active on that day, and it converts their summed etat fractions into decimal work
 * time. writeValue copies those figures into a day row. Month and year rows get no calculation of
 * their own: writeSum adds up the rows already written and divides by the row count for the
 * average row.
 */
package pl.qualanix.business.common.live.employedworkers.columns;

import java.math.BigDecimal;
import java.util.Collection;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.live.employedworkers.LiveEmployedWorkers;
import pl.qualanix.business.common.live.employedworkers.ReportValueProviderAbs;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Implementation of ReportValueProviderAbs for number workers and their work time
 * columns.
 * 
 */
public class WorkerCountAndWorkTimeProvider extends ReportValueProviderAbs {

    /**
     * Decimal places kept by every division in this class.
     */
    private final static int DIV_SCALE = 3;

    /**
     * Extra persons added to each day's worker count; it must be set before calculateValue to take
     * effect.
     */
    private long ownerCount = 0;

    private long workerCount;

    private long womenCount;

    private long disabledCount;

    private BigDecimal workerWorkTime = BigDecimal.ZERO;

    private BigDecimal disabledWorkTime = BigDecimal.ZERO;

    public WorkerCountAndWorkTimeProvider(DestinyUserContext context) {
        super(context);
    }

    @Override
    public void calculateValue(
            Collection<Worker> workers,
            DateTime day,
            DestinyUserContext context) throws DestinyGlobalException {
        // Every counter is reset here, so each call reflects only the given day.
        workerCount = workers.size() + ownerCount;
        workerWorkTime = BigDecimal.ZERO;

        disabledCount = 0;
        disabledWorkTime = BigDecimal.ZERO;

        womenCount = 0;

        //Sum etat
        TableDomainFraction etat = new TableDomainFraction(null);
        // Starting from a denominator of 1 gives a usable fraction even when no worker contributes
        // an etat.
        etat.setDenominator(new DestinyPrimitive(1));

        TableDomainFraction disabledEtat = new TableDomainFraction(null);
        disabledEtat.setDenominator(new DestinyPrimitive(1));

        for (Worker worker : workers) {
            //Proper etat for day
            TableDomainFraction etatFraction = worker.getEtat(context.manager, day);

            //Count disabled
            TableDomainTypeOfDisability typeOfDisability = worker.typeOfDisability();

            for (int i = 0; i < typeOfDisability.size(); i++) {
                typeOfDisability.wrap(i);
                // An entry is active when it starts on or before the day and has no end date, or
                // ends on or after the day, so both boundary days count.
                if ((typeOfDisability.date().asDateTime().compareTo(day) <= 0)
                        && (!typeOfDisability.dateEnd().hasValue() || typeOfDisability.dateEnd()
                            .asDateTime().compareTo(day) >= 0)) {

                    //Skip the excluded disability type
                    if (typeOfDisability.idTypeOfDisability().asLong() != 8589934732L) {
                        // Counted once per worker, at the first active matching entry, so
                        // overlapping entries add one. The etat is also added once per worker.
                        disabledCount++;

                        //If disabled and have etat
                        if (etatFraction.hasValue() && etatFraction.numerator().hasValue()
                                && etatFraction.denominator().hasValue()) {
                            disabledEtat = disabledEtat.sum(etatFraction);
                        }
                        break;
                    }
                }
            }

            //If have etat
            if (etatFraction.hasValue() && etatFraction.numerator().hasValue()
                    && etatFraction.denominator().hasValue()) {
                etat = etat.sum(etatFraction);
            }

            // Counts the worker as a woman only when the sex id equals this fixed id.
            if (worker.idSex().asLong() == 8589934715L) {
                womenCount++;
            }
        }

        //Worker work time
        if (etat.denominator().asBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
            // Guarded by the positive-denominator check, so a zero denominator leaves work time at
            // the zero set above; a summed fraction of 3/4 yields 0.750.
            workerWorkTime =
                    etat.numerator().asDD().divide(etat.denominator().asDD(), DIV_SCALE).getValue();
        }

        //Disabled work time
        if (disabledEtat.denominator().asBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
            disabledWorkTime =
                    disabledEtat.numerator().asDD()
                        .divide(disabledEtat.denominator().asDD(), DIV_SCALE).getValue();
        }
    }

    @Override
    public void writeValue(LiveEmployedWorkers report) {
        report.setPersonsOverall(new DestinyPrimitive(workerCount));
        report.setWorkTimeOverall(new DestinyPrimitive(workerWorkTime));

        report.setWomens(new DestinyPrimitive(womenCount));

        report.setDisabledPersons(new DestinyPrimitive(disabledCount));
        report.setWorkTimeDisabled(new DestinyPrimitive(disabledWorkTime));

    }

    /**
     * Fills the sum row and the average row from the given day rows. Either target may be null and
     * is then skipped; when both are null, nothing is computed.
     */
    public void writeSum(
            Collection<LiveEmployedWorkers> values,
            LiveEmployedWorkers sums,
            LiveEmployedWorkers average) {

        if (sums == null && average == null) {
            return;
        }

        long workerCountSum = 0;
        long womenCountSum = 0;
        long disabledCountSum = 0;

        BigDecimal workerWorkTimeSum = BigDecimal.ZERO;
        BigDecimal disabledWorkTimeSum = BigDecimal.ZERO;

        //Sum values from all rows
        for (LiveEmployedWorkers row : values) {

            workerCountSum += row.personsOverall().asLong();
            womenCountSum += row.womens().asLong();
            disabledCountSum += row.disabledPersons().asLong();

            workerWorkTimeSum = workerWorkTimeSum.add(row.workTimeOverall().asBigDecimal());
            disabledWorkTimeSum = disabledWorkTimeSum.add(row.workTimeDisabled().asBigDecimal());
        }

        if (sums != null) {
            sums.setPersonsOverall(new DestinyPrimitive(workerCountSum));
            sums.setWorkTimeOverall(new DestinyPrimitive(workerWorkTimeSum));

            sums.setWomens(new DestinyPrimitive(womenCountSum));

            sums.setDisabledPersons(new DestinyPrimitive(disabledCountSum));
            sums.setWorkTimeDisabled(new DestinyPrimitive(disabledWorkTimeSum));
        }

        if (average != null) {
            // Each average is the column sum divided by the number of rows, for example 10, 11 and
            // 12 persons giving 33 and 11.000.
            DestinyDecimal valuesCount = new DestinyDecimal(values.size());

            DestinyDecimal workerCountAvg =
                    new DestinyDecimal(workerCountSum).divide(valuesCount, DIV_SCALE);
            DestinyDecimal womenCountAvg =
                    new DestinyDecimal(womenCountSum).divide(valuesCount, DIV_SCALE);
            DestinyDecimal disabledCountAvg =
                    new DestinyDecimal(disabledCountSum).divide(valuesCount, DIV_SCALE);

            DestinyDecimal workerWorkTimeAvg =
                    new DestinyDecimal(workerWorkTimeSum).divide(valuesCount, DIV_SCALE);
            DestinyDecimal disabledWorkTimeAvg =
                    new DestinyDecimal(disabledWorkTimeSum).divide(valuesCount, DIV_SCALE);

            average.setPersonsOverall(new DestinyPrimitive(workerCountAvg));
            average.setWorkTimeOverall(new DestinyPrimitive(workerWorkTimeAvg));

            average.setWomens(new DestinyPrimitive(womenCountAvg));

            average.setDisabledPersons(new DestinyPrimitive(disabledCountAvg));
            average.setWorkTimeDisabled(new DestinyPrimitive(disabledWorkTimeAvg));
        }

    }

    /**
     * Left empty because writeSum works from the written rows, not from workers.
     */
    @Override
    public void calculateMonthSum(Collection<Worker> workers, DateTime monthYear) {

    }

    @Override
    public void calculateYearSum(Collection<LiveEmployedWorkers> monthSumRows, DateTime year) {

    }

    /**
     * Month and year totals use the same row-based summation.
     */
    @Override
    public void writeMonthSum(
            Collection<LiveEmployedWorkers> values,
            LiveEmployedWorkers sums,
            LiveEmployedWorkers average) {
        writeSum(values, sums, average);

    }

    @Override
    public void writeYearSum(
            Collection<LiveEmployedWorkers> values,
            LiveEmployedWorkers sums,
            LiveEmployedWorkers average) {
        writeSum(values, sums, average);
    }

    /**
     * See {@link #ownerCount}
     * 
     * @return the ownerCount.
     */
    public long getOwnerCount() {
        return ownerCount;
    }

    /**
     * @param ownerCount the ownerCount to set.
     */
    public void setOwnerCount(long ownerCount) {
        this.ownerCount = ownerCount;
    }

}
