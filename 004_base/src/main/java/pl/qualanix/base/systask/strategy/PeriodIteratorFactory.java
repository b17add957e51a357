/*
 * Picks the PeriodIterator for a periodicity record from its frequency id, and for CO_MIESIAC also
 * from its lastMonthDay and monthDays fields. One configuration is rejected first and gets the
 * shared NullIterator; an unmatched frequency yields null.
 */
package pl.qualanix.base.systask.strategy;

import pl.qualanix.base.systask.SysConstDayOffBehavior;
import pl.qualanix.base.systask.SysConstFrequency;
import pl.qualanix.base.systask.TableDomainPeriodicityPos;

public class PeriodIteratorFactory {

  /**
   * A single instance is enough because NullIterator keeps no state.
   */
  private static final PeriodIterator nullIterator = new NullIterator();
  
  // Daily frequency with only the holiday flag set and day-off behavior 8589934914 yields no occurrences
  private static boolean isInvalidIterator(TableDomainPeriodicityPos periodicityPos) {
      if(periodicityPos.idFrequency().asLong() == SysConstFrequency.CODZIENNIE) {
          if(!periodicityPos.mon().asBoolean() &&
             !periodicityPos.tue().asBoolean() &&
             !periodicityPos.wed().asBoolean() &&
             !periodicityPos.thu().asBoolean() &&
             !periodicityPos.fri().asBoolean() &&
             !periodicityPos.sat().asBoolean() &&
             !periodicityPos.sun().asBoolean() &&
             periodicityPos.holiday().asBoolean() &&
             periodicityPos.idDayOffBehavior().asLong() == SysConstDayOffBehavior.NIE_GENERUJ_ZDARZENIA)
            return true;
      }
      return false;
  }
  
  public static PeriodIterator createInstance(TableDomainPeriodicityPos periodicityPos) {
      // Other holiday-only daily records still get a DailyIterator, which then matches holidays
      // alone because no weekday flag is set.
      if(isInvalidIterator(periodicityPos))
        return nullIterator;
    long idFrequency = periodicityPos.idFrequency().asLong();
      if (idFrequency == SysConstFrequency.CODZIENNIE) 
          return new DailyIterator(periodicityPos);
      else if (idFrequency == SysConstFrequency.CO_TYDZIEN) 
          return new WeeklyIterator(periodicityPos);
      else if (idFrequency == SysConstFrequency.CO_DWA_TYGODNIE) 
          return new EveryTwoWeeksIterator(periodicityPos);
      else if (idFrequency == SysConstFrequency.CO_MIESIAC) {
          // lastMonthDay wins when both it and monthDays have values. With neither, dates repeat
          // monthly from firstDate.
          if(periodicityPos.lastMonthDay().hasValue())
              return new LastDayOfMonthIterator(periodicityPos);
          else if(periodicityPos.monthDays().hasValue())
              return new MonthDaysIterator(periodicityPos);
          else 
              return new MonthlyIterator(periodicityPos);
      }
      else if (idFrequency == SysConstFrequency.CO_KWARTAL) {
          return new QuarterlyIterator(periodicityPos);
      }
      else if (idFrequency == SysConstFrequency.CO_POL_ROKU) 
          return new EveryHalfYearIterator(periodicityPos);
      else if (idFrequency == SysConstFrequency.CO_ROK) 
          return new YearlyIterator(periodicityPos);
      // Callers must handle null for any frequency id not listed above; the rejected case gets an
      // object instead.
      return null;
  }

}
