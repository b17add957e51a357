/*
 * Decides, for one periodicity position, whether a given day is an occurrence. It pulls raw dates
 * from a PeriodIterator made by PeriodIteratorFactory and applies the position's day-off behaviour
 * to statutory days off. The result is cached as exactOccurrence, plus calendarOccurrence when the
 * date is shifted or kept on a day off. isValidOccurrence reuses that cache until the checked day
 * passes it, so days must be checked in ascending order; a negative position inverts the answer.
 */
package pl.qualanix.base.systask;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.strategy.PeriodIterator;
import pl.qualanix.base.systask.strategy.PeriodIteratorFactory;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.datetime.DateUtils;

/**
 * Resolver daty - okresla czy w podanym dniu ma wystapic data w okreslonej podskali czestotliwosci
 * 
 */
class PeriodResolver
{
    protected TableDomainPeriodicityPos periodicityPos;
    protected PeriodIterator            periodIterator;
    private DateTime                    calendarOccurrence;
    private DateTime                    exactOccurrence;

    public PeriodResolver(TableDomainPeriodicityPos periodicityPos)
    {
        super();
        this.periodicityPos = periodicityPos;
        periodIterator = PeriodIteratorFactory.createInstance(periodicityPos);
    }

    public boolean isNegative()
    {
        return periodicityPos.negative().asBoolean();
    }

    protected boolean occurrenceActiveOnDayOff()
    {
        // True for every behaviour except NIE_GENERUJ_ZDARZENIA; with that one a day off is
        // skipped rather than kept or shifted.
        return periodicityPos.idDayOffBehavior().asLong() != SysConstDayOffBehavior.NIE_GENERUJ_ZDARZENIA;
    }

    /**
     * Maps a day-off occurrence to its calendar date: unchanged for POZOSTAW_BEZ_ZMIAN and for
     * unknown ids, null for NIE_GENERUJ_ZDARZENIA, otherwise the next or previous working day via
     * DateUtils.
     */
    protected DateTime moveOnDayOff(ReadableDateTime date)
    {
        long idDayOffBehavior = periodicityPos.idDayOffBehavior().asLong();
        if (idDayOffBehavior == SysConstDayOffBehavior.POZOSTAW_BEZ_ZMIAN)
        {
            return date.toDateTime();
        }
        if (idDayOffBehavior == SysConstDayOffBehavior.NIE_GENERUJ_ZDARZENIA)
        {
            return null;
        }
        if (idDayOffBehavior == SysConstDayOffBehavior.PRZEDLUZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO)
        {
            return DateUtils.getNextWorkingDayIfHoliday(date);
        }
        if (idDayOffBehavior == SysConstDayOffBehavior.PRZYSPIESZ_TERMIN_DO_PIERWSZEGO_DNIA_ROBOCZEGO)
        {
            return DateUtils.getPrevWorkingDayIfHoliday(date);
        }
        return date.toDateTime();
    }

    /**
     * Seeds the iterator with the previous exact occurrence and minDate, then pulls values until
     * one is accepted; both cached fields stay null when the iterator runs out or passes maxDate.
     */
    protected void calcNextOccurrence(ReadableDateTime minDate, ReadableDateTime maxDate)
            throws DestinyGlobalException
    {
        calendarOccurrence = null;
        // Reads the old exactOccurrence before it is cleared, so the iterator can continue from
        // the previous occurrence.
        periodIterator.init(exactOccurrence, minDate);
        exactOccurrence = null;
        while (exactOccurrence == null)
        {
            periodIterator.calcNext(maxDate);
            if ((periodIterator.getValue() == null) || ((maxDate != null) && periodIterator.getValue().isAfter(maxDate)))
            {
                break;
            }
            // A statutory day off is either kept as exactOccurrence with a calendarOccurrence from
            // moveOnDayOff, or, under NIE_GENERUJ_ZDARZENIA, skipped so the next iterator value is
            // tried.
            if (DateUtils.isStatutoryDayOff(periodIterator.getValue()))
            {
                if (occurrenceActiveOnDayOff())
                {
                    exactOccurrence = periodIterator.getValue();
                    calendarOccurrence = moveOnDayOff(exactOccurrence);
                }
                // Continue re-tests the loop condition, which ends the loop when the day off was
                // kept.
                continue;
            }
            exactOccurrence = periodIterator.getValue();
        }
    }

    /**
     * Recomputes only when nothing is cached or the checked day is past the later of the exact and
     * calendar dates. Example: an exact occurrence on a Sunday is moved to Monday; checking Sunday
     * or Monday reuses the cache and Monday matches, while checking Tuesday triggers a new search.
     */
    protected boolean needsToCalculate(ReadableDateTime valueToCheck)
    {
        if (exactOccurrence == null)
        {
            return true;
        }
        if (calendarOccurrence == null)
        {
            return valueToCheck.isAfter(exactOccurrence);
        }
        else
        {
            DateTime maxValue = exactOccurrence.isBefore(calendarOccurrence) ? calendarOccurrence : exactOccurrence;
            return valueToCheck.isAfter(maxValue);
        }
    }

    /**
     * Matches by instant via isEqual, so the time of day of the checked value and of the iterator
     * value must agree.
     */
    public boolean isValidOccurrence(ReadableDateTime value, ReadableDateTime maxDate) throws DestinyGlobalException
    {
        if (needsToCalculate(value))
        {
            calcNextOccurrence(value, maxDate);
        }
        boolean isValid = true;
        if (exactOccurrence == null)
        {
            isValid = false;
        }
        else
        {
            if (calendarOccurrence != null)
            {
                // A shifted occurrence matches only on its calendar date, not on the original day
                // off.
                isValid = calendarOccurrence.isEqual(value);
            }
            else
            {
                isValid = exactOccurrence.isEqual(value);
            }
        }
        // Negative positions invert the result, including when no occurrence exists, so a negative
        // position with nothing left accepts every day.
        if (this.isNegative())
        {
            isValid = !isValid;
        }
        return isValid;
    }
}
