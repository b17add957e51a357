/*
 * Holds a time span split into days, hours, minutes and seconds and renders it as a Polish label.
 * getPeriodBetweenDateTime fills only the field that matches the chosen scale.
 * getDayHHMMBetweenDateTime measures minutes, carries them into hours and then into days, and
 * formats the label. The fields are public and mutable, and label is rebuilt by formatDefaultLabel
 * and by each toString call.
 */
package pl.qualanix.lib.utils.datetime;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import pl.qualanix.lib.utils.text.WordVariety;

/**
 * <p>
 * <h1>DestinyLibrary</h1>
 * <p>
 * Zbiór metod użytecznych przy obliczaniu okresu czasu / daty
 * </p>
 */
public class PeriodUtils {

    public enum PeriodScale {
        SECOND, MINUTE, HOUR, DAY
    }

    public long seconds;
    public long minutes;
    public long hours;
    public long days;

    public String label;

    @Override
    public String toString() {
        formatDefaultLabel();
        return this.label;
    }

    public static PeriodUtils getPeriodBetweenDateTime(DateTime startDate, DateTime endDate, PeriodScale scale) {
        PeriodUtils period = new PeriodUtils();
        switch (scale) {
            case SECOND: {
                // Joda counts from endDate to startDate, so the value is startDate minus endDate,
                // which is positive only when startDate is the later one.
                period.seconds = Seconds.secondsBetween(endDate, startDate).getSeconds();
                break;
            }
            case MINUTE: {
                period.minutes = Minutes.minutesBetween(endDate, startDate).getMinutes();
                break;
            }
            case HOUR: {
                period.hours = Hours.hoursBetween(endDate, startDate).getHours();
                break;
            }
            case DAY: {
                period.days = Days.daysBetween(endDate, startDate).getDays();
                break;
            }
            default:
                break;
        }

        return period;
    }

    public static PeriodUtils getDayHHMMBetweenDateTime(DateTime startDate, DateTime endDate) {
        // Example: 1500 minutes become 25 h 0 min, then 1 day 1 h; the label lists the days part
        // first, followed by "1 godz.".
        PeriodUtils period = getPeriodBetweenDateTime(startDate, endDate, PeriodScale.MINUTE);
        period.changeMinutesToHours();
        period.changeHoursToDays();
        period.formatDefaultLabel();

        return period;
    }

    public void changeMinutesToHours() {
        long hr = this.minutes / 60;
        // Java's % keeps the sign of the dividend, so -90 min becomes -1 h and -30 min.
        minutes = this.minutes % 60;

        this.hours += hr;
    }

    public void changeHoursToDays() {
        long dy = this.hours / 24;
        hours = this.hours % 24;
        this.days += dy;
    }

    /**
     * The label is built from the smallest unit up, and each non-zero part is prepended with a
     * separating space; zero parts are skipped, and an all-zero period gives an empty label.
     */
    public void formatDefaultLabel() {
        this.label = "";
        if (this.seconds != 0) {
            this.label = this.seconds + " s.";
        }
        if (this.minutes != 0) {
            if (!this.label.isEmpty()) {
                this.label = " " + this.label;
            }
            this.label = this.minutes + " min." + this.label;
        }

        if (this.hours != 0) {
            if (!label.isEmpty()) {
                this.label = " " + this.label;
            }
            this.label = this.hours + " godz." + this.label;
        }

        if (this.days != 0) {

            if (!label.isEmpty()) {
                this.label = " " + this.label;
            }
            this.label = this.days + " " + WordVariety.getVarietyFromNumeral(this.days, "dzień", "dni", "dni") + this.label;
        }
    }

    public boolean isPartDay() {
        return (this.hours != 0
                || this.minutes != 0
                || this.seconds != 0);
    }

    /**
     * Days are not consulted. Example: with hourCount 2, a span of 2 h 0 min passes but 2 h 1 min
     * does not.
     */
    public boolean lessOrEqualHour(int hourCount) {
        return ((this.hours < hourCount)
                || (this.hours == hourCount
                && this.minutes == 0
                && this.seconds == 0));
    }
}
