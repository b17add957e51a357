/*
 * Steps day by day from minDate to find dates whose weekday flag is set in the periodicity record,
 * or holidays when its holiday flag is set. If no flag at all is set, every day matches. init
 * places the cursor one day before minDate so the first calcNext can return minDate itself.
 */
package pl.qualanix.base.systask.strategy;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.datetime.DateUtils;

public class DailyIterator extends PeriodIteratorAbs {

		public DailyIterator(TableDomainPeriodicityPos periodicityPos) {
			super(periodicityPos);
		}

		@Override
		public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException {
			iterDate = minDate.toMutableDateTime();
			iterDate.addDays(-1);
		}

		@Override
		public void calcNext(ReadableDateTime maxDate) {
			boolean found = false;
			while(!found) {
				// When no match is found, iterDate is left past maxDate, so the caller reads a
				// value after maxDate. Example: minDate is Wednesday the 10th and only mon is set;
				// the scan tries the 10th to the 14th and stops on Monday the 15th.
				iterDate.addDays(1);
				if(iterDate.isAfter(maxDate)) 
					return;
				boolean isHoliDay = DateUtils.isHolidayWithoutSunday(iterDate);
				// A holiday is accepted here even when its own weekday flag is off.
				if(isHoliDay && periodicityPos.holiday().asBoolean()) {
					found = true;
					continue;
				}					
				if(isValidWeekDay(iterDate)) 
				  found = true;
			}
		}

		protected boolean isValidWeekDay(final ReadableDateTime date) {
			if(noDaySelectected()) {
				return true;
			}
			int dayOfWeek = date.getDayOfWeek();
			switch(dayOfWeek) {
			case 1: return periodicityPos.mon().asBoolean();
			case 2: return periodicityPos.tue().asBoolean();
			case 3: return periodicityPos.wed().asBoolean();
			case 4: return periodicityPos.thu().asBoolean();
			case 5: return periodicityPos.fri().asBoolean();
			case 6: return periodicityPos.sat().asBoolean();
			case 7: return periodicityPos.sun().asBoolean();
			}
			return false;
		}

		protected boolean noDaySelectected() {
			if(!periodicityPos.mon().asBoolean() &&
				 !periodicityPos.tue().asBoolean() && 
				 !periodicityPos.wed().asBoolean() &&
				 !periodicityPos.thu().asBoolean() &&
				 !periodicityPos.fri().asBoolean() &&
				 !periodicityPos.sat().asBoolean() &&
				 !periodicityPos.sun().asBoolean() &&
				 !periodicityPos.holiday().asBoolean()) 
				return true;
			return false;
		}

	}
