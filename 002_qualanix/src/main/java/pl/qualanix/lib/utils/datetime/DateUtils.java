package pl.qualanix.lib.utils.datetime;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadWritableDateTime;
import org.joda.time.ReadableDateTime;

/**
 * <p>
 * <h1>DestinyLibrary</h1>
 * <p>
 * Zbiór metod użytecznych przy przetwarzaniu czasu i daty
 * </p>
 */
public class DateUtils {

    /**
     * Fixed-date holidays as {month, day} pairs. They match in every year.
     */
    private static final int[][] DateSaint = {{1, 1}, {1, 6}, {5, 1}, {5, 3},
            {8, 15}, {11, 1}, {11, 11}, {12, 25}, {12, 26}};

    /**
     * Joda's ISO day-of-week runs from 1 (Monday) to 7 (Sunday), so 6 and 7 are Saturday and
     * Sunday.
     */
    public static boolean isWeekend(ReadableDateTime dateTime) {
        return dateTime.getDayOfWeek() == 6 || dateTime.getDayOfWeek() == 7;
    }

    /**
     * Only the year, month and day fields are used. The time of day is ignored.
     */
    public static boolean isHoliDay(ReadableDateTime dateTime) {
        return isHoliDay(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    public static boolean isHolidayWithoutSunday(ReadableDateTime dateTime) {
        return isHolidayWithoutSunday(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    /**
     * Matches fixed-date holidays, Easter Monday and Corpus Christi, without the general Sunday
     * rule. Easter Sunday itself is not matched here; isHoliDay covers it through its Sunday
     * check. An invalid date makes Joda's DateTime constructor throw.
     */
    public static boolean isHolidayWithoutSunday(int year, int month, int day) {

        DateTime date = new DateTime(year, month, day, 0, 0);
        boolean result = false;
        for (int i = 0; i < DateSaint.length; i++) {
            result = (DateSaint[i][0] == month) && (DateSaint[i][1] == day);
            if (result) {
                return result;
            }

        }

        if ((year > 2010) && (month == 1) && (day == 6)) {
            return true; /* 6 stycznia -> trzej Krolowie */
        }

        /* Algorytm Gaussa wyznaczenie Wielkanocy */
        int a = year % 19;
        int c = year % 100;

        int b = year / 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;

        int h = (19 * a + b - d - g + 15) % 30;
        int j = c / 4;
        int k = c % 4;
        int s = (32 + 2 * e + 2 * j - h - k) % 7;

        int u = (a + 11 * h + 22 * s) / 451;

        // x is Easter Sunday's month and y is its day. For 2024: a=10, b=20, c=24, h=4, s=5, u=0,
        // so x = 123/31 = 3 and y = 123%31+1 = 31, which gives March 31.
        int x = (h + s - 7 * u + 114) / 31;
        int y = (h + s - 7 * u + 114) % 31 + 1;

        /* konkretna data */
        DateTime date1 = new DateTime(year, x, y, 0, 0);

        //poniedziałek wielkanocny
        date1 = date1.plusDays(1);
        // Both dates are built at midnight in the default zone, so isEqual compares whole days.
        result = date1.isEqual(date);
        if (result) {
            return result;
        }

        //Boże ciało
        date1 = new DateTime(year, x, y, 0, 0).plusDays(60);
        // Corpus Christi falls 60 days after Easter Sunday. date1 is rebuilt from Easter because
        // it was already moved to Monday.
        return date1.isEqual(date);
    }


    public static boolean isHoliDay(int year, int month, int day) {


        DateTime date = new DateTime(year, month, day, 0, 0);

        // Every Sunday counts as a holiday. Other days fall through to the calendar rules.
        boolean result = (date.getDayOfWeek() == 7);
        if (result) {
            return result;
        }
        return isHolidayWithoutSunday(year, month, day);
    }

    /**
     * Zwraca datę kolejnego dnia roboczqego jeśli data przekazana jako parametr jest dniem wolnym
     * Jeśli przekazywanydzień nie jest niedzielą/sobotą/świętem to zostanie zwrócony przekazany dzień
     *
     * @param date - Data dla której sprawdzane będzie czy jest świętem/weekendem
     * @return data kolejnego dnia roboczego
     */
    public static DateTime getNextWorkingDayIfHoliday(ReadableDateTime date) {


        // A working day comes back unchanged. Each step keeps the time of day.
        DateTime result = date.toDateTime();

        while (isWeekend(result) || isHoliDay(result)) {
            result = result.plusDays(1);
        }


        return result;

    }

    /**
     * Modyfikuje atrybuty obiektu ReadWritableDateTime ustawiając datę kolejnego dnia roboczego
     * jeśli data przekazana jako parametr jest dniem wolnym
     * Jeśli przekazywana data nie jest niedzielą/sobotą/świętem to pozostanie ona bez zmian
     */
    public static void moveToNextWorkingDayIfHoliday(ReadWritableDateTime dateTime) {
        // Changes the argument in place. It is left untouched if it is already a working day.
        while (isWeekend(dateTime) || isHoliDay(dateTime)) {
            dateTime.addDays(1);
        }
    }


    /**
     * Zwraca datę poprzedniego dnia roboczego jeśli data przekazana jako parametr jest dniem wolnym
     * Jeśli przekazywana data nie jest niedzielą/sobotą/świętem to zostanie zwrócony przekazana data
     *
     * @param date - Data dla której sprawdzane będzie czy jest świętem/weekendem
     * @return data poprzedniego dnia roboczego
     */
    public static DateTime getPrevWorkingDayIfHoliday(ReadableDateTime date) {


        DateTime result = date.toDateTime();

        // Steps backwards, one day at a time, keeping the time of day.
        while (isWeekend(result) || isHoliDay(result)) {
            result = result.minusDays(1);
        }


        return result;

    }


    /**
     * Modyfikuje atrybuty obiektu ReadWritableDateTime ustawiając datę poprzedniego dnia roboczego
     * jeśli data przekazana jako parametr jest dniem wolnym
     * Jeśli przekazywana data nie jest niedzielą/sobotą/świętem to pozostanie ona bez zmian
     */
    public static void moveToPrevWorkingDayIfHoliday(ReadWritableDateTime dateTime) {
        // Changes the argument in place, moving it back one day per step.
        while (isWeekend(dateTime) || isHoliDay(dateTime)) {
            dateTime.addDays(-1);
        }
    }

    /**
     * Zwraca ile dni roboczych mija od początku roku do dnia 'date' (włącznie)
     * Jako dni robocze nie są uwzględniane dni świąteczne, oraz niedziele
     * Soboty również nie są uwzględniane
     */
    public static int getWorkingDayInYear(ReadableDateTime date) {
        int dayNum = 0;
        // Counts from January 1 through date inclusive, skipping Saturdays, Sundays and holidays.
        // For example, January 2, 2024 (a Tuesday) gives 1, because January 1 is a holiday.
        MutableDateTime iter = new MutableDateTime(date.getYear(), 1, 1, 0, 0, 0, 0);
        // !isAfter also counts date's own day when date is exactly midnight.
        while (!iter.isAfter(date)) {
            if (!isWeekend(iter) && !isHoliDay(iter)) {
                dayNum++;
            }
            iter.addDays(1);
        }
        return dayNum;
    }

    public static boolean isLastMonthDay(DateTime date) {

        // The day after the last day of a month is always day 1, e.g. Feb 29, 2024 -> Mar 1.
        DateTime newDate = date.plusDays(1);

        return (newDate.getDayOfMonth() == 1);
    }

    /**
     * Saturdays count as days off here, unlike in isHoliDay.
     */
    public static boolean isStatutoryDayOff(ReadableDateTime dateTime) {

        return isHoliDay(dateTime) || isWeekend(dateTime);
    }

}
