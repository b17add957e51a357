package pl.qualanix.base.systask.strategy;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.ReadableDateTime;

import pl.qualanix.base.systask.TableDomainPeriodicityPos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class MonthDaysIterator extends PeriodIteratorAbs {

    /**
     * Days of the month taken from monthDays; 31 never matches in shorter months, so those months
     * are passed over.
     */
    protected Set<Integer> validMonthDays = new HashSet<Integer>();
    
    public MonthDaysIterator(TableDomainPeriodicityPos periodicityPos) {
        super(periodicityPos);
        initValidMonthDays();
    }
    
    protected void initValidMonthDays() {
        String[] validStrings = periodicityPos.monthDays().asString().split(",");
        for(String s : validStrings) {
            // Entries that fail to parse are dropped silently, and parseInt does not trim, so "1,
            // 15" yields only {1}.
            try {
                int value = Integer.parseInt(s);
                validMonthDays.add(value);
            }
            catch(NumberFormatException e) {}
        }
    }

    @Override
    public void init(DateTime prevOccurrence, ReadableDateTime minDate) throws DestinyGlobalException {
        // Starts one day before minDate so the first calcNext can land on minDate itself.
        iterDate = minDate.toMutableDateTime();
        iterDate.addDays(-1);
    }

    @Override
    public void calcNext(ReadableDateTime maxDate) {
        boolean found = false;
        while (!found) {
            // Scans forward from the day after the current one; with an empty set it runs until
            // past maxDate and stops there.
            iterDate.addDays(1);
            if (iterDate.isAfter(maxDate))
                return;
            if (isValidMonthDay(iterDate)) {
                found = true;
            }
        }
    }

    private boolean isValidMonthDay(ReadableDateTime iterDate) {
        return validMonthDays.contains(iterDate.getDayOfMonth());
    }

}
