/*
 * Generates successive dates that satisfy a periodicity made of several positions, each wrapped in
 * a PeriodResolver. Callers set the start date and an optional end date, then call moveNext
 * repeatedly. Each call resumes the day after the last value and tests days one at a time,
 * combining the resolvers' verdicts. The resolvers cache their own occurrences, so they must be
 * fed dates in ascending order, which this day-by-day walk provides.
 */
package pl.qualanix.base.systask;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Generator wystapien dat na podstawie przekazanej skali czestotliwosci
 *
 */
public class OccurrenceIterator {
    protected TableDomainPeriodicity periodicity;
    protected DateTime startDate;
    protected DateTime endDate;
    protected DateTime currentValue;
    /**
     * Built once in the constructor, with one resolver per position; each resolver keeps state
     * between calls, so the list must live as long as the iteration.
     */
    protected List<PeriodResolver> resolverList;

    public OccurrenceIterator(TableDomainPeriodicity periodicity) {
        super();
        this.periodicity = periodicity;
        resolverList = new ArrayList<PeriodResolver>(periodicity.size());
        for (int i = 0; i < periodicity.size(); i++) {
            resolverList.add(new PeriodResolver(periodicity.getPos(i)));
        }
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime moveNext() throws DestinyGlobalException {
        // The first call starts at startDate; later calls start the day after the last stored
        // value, so with currentValue on day D the search begins at D+1.
        MutableDateTime iterDate = new MutableDateTime((currentValue == null) ? startDate : currentValue.plusDays(1));
        boolean found = false;
        // Without an end date the loop runs until some day matches.
        while (!found && (endDate == null || !iterDate.isAfter(endDate))) {
            // Bounds how far each resolver searches ahead: the end date, or 100 years past the day
            // being tested when there is none.
            ReadableDateTime maxDate = (endDate != null) ? endDate : iterDate.toDateTime().plusYears(100);
            for (PeriodResolver resolver : resolverList) {
                // Positive positions are OR-ed: once one matches, the remaining positive ones are
                // skipped for this day.
                if (!resolver.isNegative()) {
                    if (!found) {
                        found = resolver.isValidOccurrence(iterDate, maxDate);
                    }
                } else {
                    // A negative resolver returns false when its position matches this day, which
                    // vetoes the day even if a positive one already matched.
                    if (!resolver.isValidOccurrence(iterDate, maxDate)) {
                        found = false;
                        break;
                    }
                }
            }
            if (!found) {
                iterDate.addDays(1);
            }
        }
        // Stored even when nothing matched, so after a null result the next call starts past the
        // day where the search stopped.
        currentValue = iterDate.toDateTime();
        return (found ? currentValue : null);
    }

    public DateTime getValue() {
        return currentValue;
    }
}
