/*
 * Yields dates a week apart on the weekday of firstDate, and resumes from the previous occurrence
 * when one is given.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WeeklyIterator extends PeriodIteratorAbs {

  public WeeklyIterator(TableDomainPeriodicityPos periodicityPos) {
      super(periodicityPos);
  }

  @Override
  public void init(DateTime prevOccurrence, ReadableDateTime minDate)
          throws DestinyGlobalException {
      if(prevOccurrence != null) {
          iterDate = new MutableDateTime(prevOccurrence);
      }
      else {
          int dayOfWeek = periodicityPos.firstDate().asDateTime().getDayOfWeek();
          iterDate = minDate.toMutableDateTime();
          // setDayOfWeek stays within minDate's Monday-to-Sunday week. With minDate on a
          // Wednesday, Monday stays where it is and Friday moves back a week. If minDate is
          // already that weekday, the first calcNext gives a date a week later.
          iterDate.setDayOfWeek(dayOfWeek);
          if(iterDate.isAfter(minDate))
              iterDate.addWeeks(-1);
      }
  }

  @Override
  public void calcNext(ReadableDateTime maxDate) {
      iterDate.addWeeks(1);
  }

}
