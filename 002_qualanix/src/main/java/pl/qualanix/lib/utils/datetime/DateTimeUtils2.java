/*
 * Static Joda-Time helpers for month, quarter and year boundaries, for day and month counts, for
 * Polish month and weekday names, and for converting between DateTime, DestinyPrimitive month-year
 * values and XMLGregorianCalendar. Boundaries are built from a quarter number, or from a month and
 * year, and returned at midnight. Several "end" methods return the first instant of the next
 * period instead of the last day. Month-year arithmetic moves one month at a time and rolls the
 * year over, and the comparisons go through asInt or asDateTime on DestinyPrimitive.
 */
package pl.qualanix.lib.utils.datetime;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Months;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DateTimeUtils2 {

  /**
   * The private constructor blocks instances; every member is static.
   */
  private DateTimeUtils2() {};

  public static int getQuarterForDate(DateTime dateTime) {
    // Divides the 1-based month by 3 and rounds up, so month 5 gives ceil(1.67) = 2 and month 12
    // gives 4.
    return (int) Math.ceil((double) dateTime.getMonthOfYear() / 3);
  }

  public static int getQuarterForMonth(int month) {
    return (int) Math.ceil((double) month / 3);
  }

  public static DateTime getMonthStartDate(int month, int year) {
    // Midnight on the 1st in the default zone; Joda throws for a month outside 1..12.
    return new DateTime(year, month, 1, 0, 0);
  }

  public static DateTime getMonthEndDate(int month, int year) {
    // Returns an exclusive end, the 1st of the next month, so month 12 of year Y gives 1 January
    // of Y+1.
    return getMonthStartDate(month, year).plusMonths(1);
  }

  public static DateTime getMonthEndDateLastDay(int month, int year) {
    // The last day at midnight; for month 2 of a leap year this is the 29th.
    return getMonthStartDate(month, year).plusMonths(1).minusDays(1);
  }

  public static boolean isLastDayOfMonth(DateTime date) {
    // Compares against the month's real maximum, so month length and leap years are handled.
    return date.dayOfMonth().withMaximumValue().getDayOfMonth() == date.getDayOfMonth();
  }

  public static int daysInMonth(DateTime dateTime) {
    return dateTime.dayOfMonth().getMaximumValue();
  }

  public static long daysToEndOfMonth(DateTime dateTime) {
    // Both today and the last day are counted, so the 30th of a 31-day month gives 2.
    return getDaysBetweenInclusive(dateTime,
        dateTime.withDayOfMonth(dateTime.dayOfMonth().getMaximumValue()));
  }

  public static DateTime getPrevQuarterEndDate(DateTime forDate) {
    int quarter = getQuarterForDate(forDate);
    DateTime quarterStartDate = getQuarterStartDate(quarter, forDate.getYear());
    // One day before the current quarter starts, so a date in May gives 31 March and a date in Q1
    // gives 31 December of the year before.
    return quarterStartDate.minusDays(1);
  }

  public static DateTime getQuarterStartDate(int quarter, int year) {
    // The first month is (quarter - 1) * 3 + 1, so quarter 3 starts in July.
    return new DateTime(year, ((quarter - 1) * 3) + 1, 1, 0, 0, 0, 0);
  }

  public static DateTime getQuarterEndDate(int quarter, int year) {
    // Takes the quarter's last month (quarter * 3) and adds one month, giving the 1st after the
    // quarter; quarter 4 gives 1 January of the next year.
    return new DateTime(year, quarter * 3, 1, 0, 0, 0, 0).plusMonths(1);
  }

  public static boolean isBeginningOfQuarter(int month) {
    return month == 1 || month == 4 || month == 7 || month == 10;
  }

  public static boolean isEndOfQuarter(int month) {
    return month == 3 || month == 6 || month == 9 || month == 12;
  }

  public static DateTime getDateAtStartOfMonth(DateTime date) {
    return date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
  }

  public static DateTime getDateTimeAtStartOfMonth(DateTime dateTime) {
    return getDateAtStartOfMonth(dateTime);
  }

  public static DateTime getDateAtEndOfMonth(DateTime date) {
    // The last day at midnight, not at the day's end; getDateTimeAtEndOfMonth gives the
    // late-evening instant.
    return date.dayOfMonth().withMaximumValue().withTimeAtStartOfDay();
  }

  public static DateTime getDateTimeAtEndOfMonth(DateTime dateTime) {
    // Sets hour, minute and second to their maxima and leaves milliseconds at zero, so the result
    // is 23:59:59.000 on the last day.
    return getDateAtEndOfMonth(dateTime).hourOfDay().withMaximumValue().minuteOfHour()
        .withMaximumValue().secondOfMinute().withMaximumValue();
  }

  public static DateTime getDateAtStartOfYear(DateTime date) {
    return date.monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue()
        .withTimeAtStartOfDay();
  }

  public static DateTime getDateTimeAtStartOfYear(DateTime dateTime) {
    return getDateAtStartOfYear(dateTime);
  }

  public static DateTime getDateAtEndOfYear(DateTime date) {
    // 31 December of the same year at midnight.
    return date.monthOfYear().withMaximumValue().dayOfMonth().withMaximumValue()
        .withTimeAtStartOfDay();
  }

  public static DateTime getDateTimeAtEndOfYear(DateTime dateTime) {
    // 31 December at 23:59:59.000, built the same way as the month-end variant.
    return getDateAtEndOfYear(dateTime).hourOfDay().withMaximumValue().minuteOfHour()
        .withMaximumValue().secondOfMinute().withMaximumValue();
  }

  public static DestinyPrimitive incMonth(DestinyPrimitive monthYear)
      throws DestinyGlobalException {
    int month = monthYear.getMonth();
    int year = monthYear.getYear();
    // Wraps after December, so month 12 of Y becomes month 1 of Y+1.
    if (++month > 12) {
      month = 1;
      ++year;
    }
    return new DestinyPrimitive(year, month);
  }

  public static DestinyPrimitive decMonth(DestinyPrimitive monthYear)
      throws DestinyGlobalException {
    int month = monthYear.getMonth();
    int year = monthYear.getYear();
    // Wraps before January, so month 1 of Y becomes month 12 of Y-1.
    if (--month < 1) {
      month = 12;
      --year;
    }
    return new DestinyPrimitive(year, month);
  }

  public static DestinyPrimitive decMonth(DestinyPrimitive monthYear, int count)
      throws DestinyGlobalException {
    // Applies the one-step version count times; a count of zero or below returns the input
    // unchanged.
    for (int i = 1; i <= count; ++i) {
      monthYear = decMonth(monthYear);
    }
    return monthYear;
  }

  public static DestinyPrimitive incMonth(DestinyPrimitive monthYear, int count)
      throws DestinyGlobalException {
    for (int i = 1; i <= count; ++i) {
      monthYear = incMonth(monthYear);
    }
    return monthYear;
  }

  public static int getMonthFromMonthYear(int monthYear) {
    // Expects an int of the form year * 100 + month, so the last two digits are the month.
    return monthYear % 100;
  }

  public static boolean isSameMonthYear(DateTime first, DateTime second) {
    return first.getYear() == second.getYear()
        && first.getMonthOfYear() == second.getMonthOfYear();
  }

  public static boolean isSameMonthYear(DestinyPrimitive first, DestinyPrimitive second)
      throws DestinyGlobalException {
    return first.getYear() == second.getYear() && first.getMonth() == second.getMonth();
  }

  public static boolean isSameMonthYear(DestinyPrimitive first, DateTime second)
      throws DestinyGlobalException {
    return isSameMonthYear(first,
        new DestinyPrimitive(second.getYear(), second.getMonthOfYear()));
  }

  public static boolean isSameDate(DateTime date1, DateTime date2) {
    return date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear()
        && date1.getDayOfMonth() == date2.getDayOfMonth();
  }

  public static boolean isSameQuarter(DateTime first, DateTime second) {
    return first.getYear() == second.getYear()
        && getQuarterForDate(first) == getQuarterForDate(second);
  }

  public static boolean isSameQuarter(DestinyPrimitive first, DestinyPrimitive second)
      throws DestinyGlobalException {
    return first.getYear() == second.getYear()
        && getQuarterForMonth(first.getMonth()) == getQuarterForMonth(second.getMonth());
  }

  public static int compareMonthYear(DestinyPrimitive first, DestinyPrimitive second) {
    int firstValue = first.asInt();
    // Orders by the asInt form and returns -1, 0 or 1 instead of the raw difference.
    int secondValue = second.asInt();
    if (firstValue < secondValue) {
      return -1;
    } else if (firstValue > secondValue) {
      return 1;
    }
    return 0;
  }

  public static Duration hoursToDuration(BigDecimal hours) {
    // Multiplies by 3,600,000 ms per hour, and longValue truncates, so 1.5 hours gives 5,400,000
    // ms.
    BigDecimal microseconds = hours.multiply(new BigDecimal(Duration.standardHours(1).getMillis()));
    return Duration.millis(microseconds.longValue());
  }

  public static DestinyPrimitive toMonthYear(DateTime dateTime) {
    return new DestinyPrimitive(dateTime.getYear(), dateTime.getMonthOfYear());
  }

  public static DateTime min(DateTime first, DateTime second) {
    // When both are the same instant, second is returned; max does the same.
    return first.isBefore(second) ? first : second;
  }

  public static DateTime max(DateTime first, DateTime second) {
    return first.isAfter(second) ? first : second;
  }

  public static DestinyPrimitive min(DestinyPrimitive first, DestinyPrimitive second)
      throws DestinyGlobalException {
    // Compares through asDateTime, which can throw DestinyGlobalException; on a tie second is
    // returned.
    return first.asDateTime().isBefore(second.asDateTime()) ? first : second;
  }

  public static DestinyPrimitive max(DestinyPrimitive first, DestinyPrimitive second)
      throws DestinyGlobalException {
    return first.asDateTime().isAfter(second.asDateTime()) ? first : second;
  }

  public static String quarterToString(DateTime date) {
    int no = getQuarterForDate(date);
    // Maps quarters 1..4 to Roman numerals; a valid month always gives one of them.
    switch (no) {
    case 1:
      return "I";
    case 2:
      return "II";
    case 3:
      return "III";
    case 4:
      return "IV";
    }
    return "";
  }

  public static String monthToStringUpperFirstLetter(DateTime date) {
    String result = monthToString(date);
    // Upper-cases the first letter of the lowercase Polish name; substring(0, 1) is safe because a
    // valid month always has a name.
    String first = result.substring(0, 1).toUpperCase();
    result = first + result.substring(1, result.length());
    return result;
  }

  public static String monthToString(DateTime date) {
    // Joda months run from 1 to 12; the names come back in lowercase Polish.
    switch (date.getMonthOfYear()) {
    case 1:
      return "styczeń";
    case 2:
      return "luty";
    case 3:
      return "marzec";
    case 4:
      return "kwiecień";
    case 5:
      return "maj";
    case 6:
      return "czerwiec";
    case 7:
      return "lipiec";
    case 8:
      return "sierpień";
    case 9:
      return "wrzesień";
    case 10:
      return "październik";
    case 11:
      return "listopad";
    case 12:
      return "grudzień";
    }
    return "";
  }

  public static String weekDayToShortString(DateTime date) {
    return weekDayToShortString(date.getDayOfWeek());
  }

  private static String weekDayToShortString(int dayOfWeek) {
    // Joda numbers weekdays from Monday = 1 to Sunday = 7, which matches these abbreviations.
    switch (dayOfWeek) {
    case 1:
      return "pn.";
    case 2:
      return "wt.";
    case 3:
      return "śr.";
    case 4:
      return "cz.";
    case 5:
      return "pt.";
    case 6:
      return "sb.";
    case 7:
      return "nd.";
    }
    return "";
  }

  public static String weekDayToString(DateTime date) {
    return weekDayToString(date.getDayOfWeek());
  }

  private static String weekDayToString(int dayOfWeek) {
    switch (dayOfWeek) {
    case 1:
      return "poniedziałek";
    case 2:
      return "wtorek";
    case 3:
      return "środa";
    case 4:
      return "czwartek";
    case 5:
      return "piątek";
    case 6:
      return "sobota";
    case 7:
      return "niedziela";
    }
    return "";
  }

  public static String weekDayToStringUpperFirstLetter(DateTime date) {
    String result = weekDayToString(date);
    // Same capitalisation as for month names; a valid weekday always has a non-empty name.
    String first = result.substring(0, 1).toUpperCase();
    result = first + result.substring(1, result.length());
    return result;
  }

  public static long getDaysBetween(DateTime dateFrom, DateTime dateTo) {
    // Both ends are cut to midnight first, so the time of day is ignored; the result is negative
    // when dateTo comes first.
    return Days.daysBetween(dateFrom.toDateMidnight(), dateTo.toDateMidnight()).getDays();
  }

  public static long getDaysBetweenInclusive(DateTime dateFrom, DateTime dateTo) {
    // Adds a day to the end before counting, so two equal dates give 1.
    return Days.daysBetween(dateFrom.toDateMidnight(), dateTo.plusDays(1).toDateMidnight())
        .getDays();
  }

  public static long getMonthsBetween(DateTime dateFrom, DateTime dateTo) {
    // Counts whole months between the midnights, so the 15th to the 14th of the next month gives
    // 0.
    return Months.monthsBetween(dateFrom.toDateMidnight(), dateTo.toDateMidnight()).getMonths();
  }

  public static long getMonthsBetweenInclusive(DateTime dateFrom, DateTime dateTo) {
    // Moving the end one day later lets a span ending on a month's last day count that month, so 1
    // January to 31 March gives 3.
    return Months.monthsBetween(dateFrom.toDateMidnight(), dateTo.plusDays(1).toDateMidnight())
        .getMonths();
  }

  public static long getMonthsBetweenAbsolute(DateTime dateFrom, DateTime dateTo) {
    int m1 = dateFrom.getYear() * 12 + dateFrom.getMonthOfYear();
    int m2 = dateTo.getYear() * 12 + dateTo.getMonthOfYear();
    // Counts every calendar month touched and ignores the days, so any January day to any March
    // day of one year gives 3, and one month gives 1.
    return m2 - m1 + 1;
  }

  public static DateTime getMonthEndDate(int year_month) {
    int month = year_month % 100;
    // Subtracting the month before dividing leaves the year exactly; like the (month, year)
    // overload, this returns the 1st of the next month.
    int year = (year_month - month) / 100;
    return getMonthStartDate(month, year).plusMonths(1);
  }

  public static DateTime getMonthStartDate(int year_month) {
    int month = year_month % 100;
    int year = (year_month - month) / 100;
    return getMonthStartDate(month, year);
  }

  public static DateTime today() {
    DateTime today = DateTime.now();
    // Today at midnight, rebuilt from the current instant's fields in the default zone.
    return new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), 0, 0);
  }

  public static Boolean dateIsBeetween(LocalDate checkedDate, LocalDate dateFrom,
      LocalDate dateTo) {
    // Any date before 1900-01-01 is treated like null, so it counts as an open bound or as a
    // missing checked date.
    final LocalDate emptyDateConverted = new LocalDate(1900, 1, 1);
    if (checkedDate != null && checkedDate.isBefore(emptyDateConverted)) {
      checkedDate = null;
    }
    if (dateFrom != null && dateFrom.isBefore(emptyDateConverted)) {
      dateFrom = null;
    }
    if (dateTo != null && dateTo.isBefore(emptyDateConverted)) {
      dateTo = null;
    }
    if (checkedDate == null) {
      // Returns null instead of false when there is no checked date, so unboxing needs a null
      // check.
      return null;
    }
    if (dateFrom == null && dateTo == null) {
      return true;
    }
    // Both bounds are inclusive; with only dateTo set, any date on or before it matches.
    if (dateFrom == null && (dateTo.isAfter(checkedDate) || dateTo.equals(checkedDate))) {
      return true;
    }
    if (dateTo == null && (dateFrom.isBefore(checkedDate) || dateFrom.equals(checkedDate))) {
      return true;
    }
    // With both bounds set, the date must lie in [dateFrom, dateTo]; an inverted range matches
    // nothing.
    if (dateFrom != null && dateTo != null
        && (dateFrom.isBefore(checkedDate) || dateFrom.equals(checkedDate))
        && (dateTo.isAfter(checkedDate) || dateTo.equals(checkedDate))) {
      return true;
    }
    return false;
  }

  public static boolean isSameYear(DateTime first, DateTime second) {
    return first.getYear() == second.getYear();
  }

  public static boolean monthIsToFar(DestinyPrimitive monthYear, int pastMonthCount,
      int futureMonthCount) throws DestinyGlobalException {
    DestinyPrimitive actMonthYear = DateTimeUtils2.toMonthYear(DateTime.now());
    DestinyPrimitive pastMonth = DateTimeUtils2.decMonth(actMonthYear, pastMonthCount);
    // The window runs from pastMonthCount months before the current month to futureMonthCount
    // months after it; with counts 2 and 1 and current month M, only M-2 through M+1 are allowed.
    DestinyPrimitive futureMonth = DateTimeUtils2.incMonth(actMonthYear, futureMonthCount);
    return monthYear.asInt() < pastMonth.asInt() || monthYear.asInt() > futureMonth.asInt();
  }

  public static boolean dateIsInPeriod(DestinyPrimitive date, DestinyPrimitive dateFrom,
      DestinyPrimitive dateTo) throws DestinyGlobalException {
    DateTime dateToCheck = date.asDateTime();
    // dateFrom must have a value and be on or before the date; a dateTo without a value leaves the
    // end open, otherwise the date must be on or before dateTo.
    if (dateFrom.asDateTime().isBefore(dateToCheck)
        || dateFrom.asDateTime().isEqual(dateToCheck)) {
      if (!dateTo.hasValue()) {
        return true;
      } else if (dateTo.asDateTime().isAfter(dateToCheck)
          || dateTo.asDateTime().isEqual(dateToCheck)) {
        return true;
      }
    }
    return false;
  }

  public static boolean dateIsInFebruaryWith28(DateTime date) {
    if (date.getMonthOfYear() != 2) return false;
    // True only for February in a non-leap year, judged by whether the month's maximum day is 29.
    if (date.dayOfMonth().withMaximumValue().getDayOfMonth() == 29) {
      return false;
    }
    return true;
  }

  public static XMLGregorianCalendar asXmlGregorianCalendar(DateTime date)
      throws DestinyGlobalException {
    GregorianCalendar calendar = null;
    if (date != null) {
      // Copies the DateTime's zone and instant, so the XML value keeps the same offset; a null
      // date gives null.
      calendar = new GregorianCalendar(date.getZone().toTimeZone());
      calendar.setTimeInMillis(date.getMillis());
      XMLGregorianCalendar xmlGregorianCalendar = null;
      try {
        xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
      } catch (DatatypeConfigurationException e) {
        // A factory configuration failure is thrown again as DestinyGlobalException with a Polish
        // invalid-date message.
        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowa data"));
      }
      return xmlGregorianCalendar;
    }
    return null;
  }
}
