/*
 * Computes interest on an amount paid after its due date, using rates stored per interest way.
 * getInterestCalculation moves the due date to a working day and loads the rates in force between
 * the due and payment dates, newest first. It then walks backwards from the payment day, splitting
 * the overdue days by rate period and then by leap or non-leap year. Each piece becomes a map
 * holding days, rate, year length, dates and interest value, and getInterest sums those values
 * into a total. All methods are static and share only the constants.
 */
package pl.qualanix.business.common.interest;

import java.util.GregorianCalendar;

import org.joda.time.DateTime;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class InterestBase {

    /**
     * Divisors for the yearly rate: a piece lying in a leap year is charged per 366 days, any
     * other per 365.
     */
    private static int LEAP_YEAR_DAYS = 366;
    private static int NOT_LEAP_YEAR_DAYS = 365;
    
    public final static int DUE_DAY_AS_PROVIDED = 0;
    public final static int DUE_DAY_AFTER_HOLIDAYS_AND_SUNDAY = 1;
    public final static int DUE_DAY_AFTER_HOLIDAYS_AND_WEEKEND = 2;
    
    //params consts
    public final static String PARAM_DATE_FROM = "date_from";
    /**
     * Keys of the maps built by interestAtRate and addInterestAtRate; date_from, date_to and
     * is_leap also key the period maps of getPeriodsByIsLeapYear, so the literals read in
     * addInterestAtRate must stay equal to them.
     */
    public final static String PARAM_DATE_TO = "date_to";
    public final static String PARAM_RATE = "rate";
    public final static String PARAM_IS_LEAP = "is_leap";
    public final static String PARAM_DAYS = "days";
    public final static String PARAM_YEAR_DAYS = "year_days";
    public final static String PARAM_INTEREST_VALUE = "interest_value";
    public final static String PARAM_INTEREST_SUM = "interest_sum";
    public final static String PARAM_IS_FORESEE = "is_foresee";
    public final static String PARAM_PAYMENT_DATE = "payment_date";
    public final static String PARAM_PAYMENT_VALUE = "payment_value";

    /**
     * Metoda zwraca dzien graniczny w terminie (ktory uwzglednia swieta i weekendy) dla operacji naliczania odsetek
     *
     * @param dueDate
     * @param idInterestWay
     * @throws DestinyGlobalException
     */
    public static DestinyPrimitive getWorkingDayDueDate(DestinyPrimitive idInterestWay, DestinyPrimitive dueDate) throws DestinyGlobalException {
        DestinyPrimitive result;
        result = new DestinyPrimitive(dueDate.asDateTime());
        // For the interest way equal to this constant, the result is moved with
        // getNextWorkingDayIfHoliday on either side of the cutoff moment; other ways do so only
        // for due dates after that cutoff.
        if(idInterestWay.asLong() == 8589935530L) {
            if(dueDate.asDateTime().isAfter(new DateTime(2016, 12, 31, 23, 59, 59))) {
                //w 2017 roku odsetki za zaleglosc sa naliczane od pierwszego pracujacego dnia po terminie uwzglqdniajacym swieta
                result = new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(result.asDateTime()));
            } else {
                result = new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(result.asDateTime()));
            }
        } else {
            if(dueDate.asDateTime().isAfter(new DateTime(2016, 12, 31, 23, 59, 59))) {
                //w 2017 roku odsetki za przetrzymanie sa naliczane od pierwszego pracujacego dnia po terminie uwzglqdniajacym swieta
                result = new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(result.asDateTime()));
            } else {
                //odsetki za przetrzymanie i do 2016 roku sa naliczane od pierwszego dnia po terminie uwzgledniajacym swieta (ale nie soboty)
                DateTime newDate = result.asDateTime();
                // Before the cutoff, other ways step forward one day at a time while
                // DateUtils.isHoliDay holds, giving the first day on or after the due date that it
                // does not report.
                while(DateUtils.isHoliDay(newDate)) {
                    newDate = newDate.plusDays(1);
                }
                result = new DestinyPrimitive(newDate);
            }
        }
        return result;
    }

    /**
     * Sums interest_value over every map in the array, starting from zero, so an empty array gives
     * zero; for the interest way equal to this constant, setScale(0) is applied to the total.
     */
    public static DestinyDecimal getInterest(DestinyArray interestCalculation, DestinyPrimitive idInterestWay) {
        DestinyDecimal result = new DestinyDecimal(DestinyDecimal.ZERO);
        result.setScale(2);
        for (int i = 0; i < interestCalculation.size(); i++){
            result = result.add(interestCalculation.getMap(i).getPrimitive(PARAM_INTEREST_VALUE).asDD());
        }



        if(idInterestWay.asLong() == 8589935530L) {
            //dla tego sposobu naliczania suma odsetek bez miejsc po przecinku
            result.setScale(0);
        }

        return result;
    }



    public static DestinyArray getInterestCalculation
            (DestinyDecimal paymentValue, DestinyPrimitive dueDate, DestinyPrimitive paymentDate, DestinyPrimitive idInterestWay, DestinyUserContext context)
            throws DestinyGlobalException{

        // Passing null rates makes the full overload read them from the interest_rate table.
        return getInterestCalculation(paymentValue, dueDate, paymentDate, idInterestWay, context, null);
    }

    /**
     * Metoda realizuje obliczenia odsetkowe zgodnie ze stawkami w danym okresie
     *
     * @param paymentDate
     * @param dueDate
     * @param paymentValue
     * @return wyliczenia odsetek lub null, gdy zaplata nastapila nie pozniej niz w terminie
     * @throws DestinyGlobalException
     */
    public static DestinyArray getInterestCalculation
                (DestinyDecimal paymentValue, DestinyPrimitive dueDate, DestinyPrimitive paymentDate, DestinyPrimitive idInterestWay, DestinyUserContext context, DestinyArray interestRates)
                throws DestinyGlobalException{
        
        // Dates are compared by local date only, so a payment on the due day itself, at any time,
        // yields null.
        if (dueDate.asDateTime().toLocalDate().isBefore(paymentDate.asDateTime().toLocalDate())){
            
            dueDate = getWorkingDayDueDate(idInterestWay, dueDate);
            // After the shift the payment may no longer be late; a due date on a holiday moved
            // onto or past the payment day returns null.
            if (!dueDate.asDateTime().toLocalDate().isBefore(paymentDate.asDateTime().toLocalDate())) {
                return null;
            }

            DestinyArray result = DestinyArray.getNew();

            long daysAfter = DateTimeUtils2.getDaysBetween(dueDate.asDateTime(), paymentDate.asDateTime());
            long daysLeft = daysAfter;
            
            //get interest rates for days
            if(interestRates == null) {
                // Rates supplied by the caller must have the same shape and order as the query
                // result: maps with date_from and rate, newest date_from first.
                interestRates = getInterestRatesForDays(dueDate, paymentDate, idInterestWay, context);
            }

            // An empty rate list raises an error instead of giving zero interest.
            if (interestRates.size() == 0) 
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak stawek odsetek w okresie"));
            
            DateTime dayTo = paymentDate.asDateTime().toLocalDate().toDateTimeAtStartOfDay(); //dzie uregulowania oplaty nie uwzgldniamy
            long daysBetween;
            DestinyMap interestRate = DestinyMap.getNew();
            
            // Walks the rates newest first, charging each one for the days from its date_from up
            // to dayTo, then moving dayTo to the day before that rate began. For example with 10
            // days owed, if the newest rate covers 4 of them, 4 are charged and 6 remain; if the
            // next rate covers 30 days, only the remaining 6 are charged and the loop stops.
            for(int i=0;i<interestRates.size();i++){
                interestRate = interestRates.getMap(i);
                daysBetween = DateTimeUtils2.getDaysBetweenInclusive(interestRate.getPrimitive("date_from").asDateTime(), dayTo);
                if (daysBetween>daysLeft){
                    addInterestAtRate(daysLeft, interestRate, result, dayTo, paymentValue);
                    break;
                } else {
                    addInterestAtRate(daysBetween, interestRate, result, dayTo, paymentValue);
                    dayTo = interestRate.getPrimitive("date_from").asDateTime().minusDays(1);
                    daysLeft = daysLeft - daysBetween;
                }
            }
            
            return result;
        }

        return null;
    }
    
    /**
     * Charges one rate over a run of days ending at dayTo, split into leap and non-leap stretches,
     * and appends one map per stretch to result, newest first, with the same remaining-days walk
     * as the caller.
     */
    private static void addInterestAtRate(long days, DestinyMap interestRate, DestinyArray result, DateTime dayTo, DestinyDecimal paymentValue) throws DestinyGlobalException {
        DestinyMap interestCalculation;
        // Going back days-1 days makes the range hold exactly days days; with days 1, dateFrom
        // equals dayTo.
        DateTime dateFrom = dayTo.minusDays((int)days-1);
        //get list of periods divided by leap or not years
        DestinyArray periods = getPeriodsByIsLeapYear(dateFrom, dayTo);
        //for every period add interest
        long daysLeft = days;
        for(int i=0;i<periods.size();i++){
            DestinyMap period = periods.getMap(i);
            long daysBetween = DateTimeUtils2.getDaysBetweenInclusive(period.getPrimitive("date_from").asDateTime(), period.getPrimitive("date_to").asDateTime());
            // The oldest stretch needed may reach further back than the days owed; only daysLeft
            // of it are charged, and its date_from is set to match.
            if (daysBetween>daysLeft){
                    if(period.getPrimitive("is_leap").asBoolean()) {
                        interestCalculation = interestAtRate(daysLeft, interestRate.getPrimitive(PARAM_RATE), LEAP_YEAR_DAYS, paymentValue);
                    } else {
                        interestCalculation = interestAtRate(daysLeft, interestRate.getPrimitive(PARAM_RATE), NOT_LEAP_YEAR_DAYS, paymentValue);
                    }
                    interestCalculation.setParam(PARAM_DATE_FROM,new DestinyPrimitive(dayTo.minusDays((int)daysLeft-1)));
                    interestCalculation.setParam(PARAM_DATE_TO,new DestinyPrimitive(dayTo));
                    result.add(interestCalculation);
                    break;
            } else {
                    if(period.getPrimitive("is_leap").asBoolean()) {
                        interestCalculation = interestAtRate(daysBetween, interestRate.getPrimitive(PARAM_RATE), LEAP_YEAR_DAYS, paymentValue);
                    } else {
                        interestCalculation = interestAtRate(daysBetween, interestRate.getPrimitive(PARAM_RATE), NOT_LEAP_YEAR_DAYS, paymentValue);
                    }
                    interestCalculation.setParam(PARAM_DATE_FROM,new DestinyPrimitive(dayTo.minusDays((int)daysBetween-1)));
                    interestCalculation.setParam(PARAM_DATE_TO,new DestinyPrimitive(dayTo));
                    result.add(interestCalculation);
                    // The next stretch ends on the day before this one began.
                    dayTo = interestCalculation.getPrimitive(PARAM_DATE_FROM).asDateTime().minusDays(1);
                    daysLeft = daysLeft - daysBetween;
            }
        }
    }
    
    /**
     * Splits dayFrom to dayTo into runs of consecutive years sharing leap status, newest first; a
     * reversed range gives an empty array and a single year gives one period. For example a
     * non-leap top year, a leap year below it and two older non-leap years give three periods:
     * January 1 of the top year to dayTo, the whole leap year, then dayFrom to December 31 of the
     * later non-leap year.
     */
    private static DestinyArray getPeriodsByIsLeapYear(DateTime dayFrom, DateTime dayTo) {
        DestinyArray periods = DestinyArray.getNew();
        int yearTo = dayTo.getYear();
        int yearFrom = dayFrom.getYear();
        DestinyMap period;
        if (yearFrom>yearTo) 
            return periods; 
        if (yearFrom==yearTo){ 
            period = DestinyMap.getNew();
            period.setParam(PARAM_DATE_FROM, new DestinyPrimitive(dayFrom));
            period.setParam(PARAM_DATE_TO, new DestinyPrimitive(dayTo));
            if(new GregorianCalendar().isLeapYear(yearFrom)){
                period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(true));
                periods.add(period);
            } else {
                period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(false));
                periods.add(period);
            }
            return periods;
        }
        boolean previousWasLeap = false;
        //check top year
        period = DestinyMap.getNew();
        period.setParam(PARAM_DATE_TO, new DestinyPrimitive(dayTo));
        // The top period starts as January 1 of yearTo through dayTo; older years of the same kind
        // are merged into it by overwriting date_from.
        period.setParam(PARAM_DATE_FROM, new DestinyPrimitive(new DateTime(yearTo, 1, 1, 0, 0, 0)));
        if(new GregorianCalendar().isLeapYear(yearTo)){
            previousWasLeap = true;
            period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(true));
         } else {
            previousWasLeap = false;
            period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(false));
        }

        for (int i = yearTo-1; i>=yearFrom; i--){ //from top down to special case -  top year from day 
            //check every period (some year) left limit 1st january
            if(new GregorianCalendar().isLeapYear(i)){
                // A change of leap status closes the current period and opens a new one ending
                // December 31 of year i.
                if(!previousWasLeap){
                    periods.add(period);
                    period = DestinyMap.getNew();
                    period.setParam(PARAM_DATE_TO, new DestinyPrimitive(new DateTime(i, 12, 31, 0, 0, 0)));
                    previousWasLeap = true;
                    period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(true));
                }
                // The oldest year starts at dayFrom instead of January 1, and the still-open
                // period is added only here, so each period is added exactly once.
                if (i==yearFrom){
                    period.setParam(PARAM_DATE_FROM,new DestinyPrimitive(dayFrom));
                    periods.add(period);
                } else {
                    period.setParam(PARAM_DATE_FROM, new DestinyPrimitive(new DateTime(i, 1, 1, 0, 0, 0))); 
                }
            } else {
                if(previousWasLeap){
                    periods.add(period);
                    period = DestinyMap.getNew();
                    period.setParam(PARAM_DATE_TO, new DestinyPrimitive(new DateTime(i, 12, 31, 0, 0, 0)));
                    previousWasLeap = false;
                    period.setParam(PARAM_IS_LEAP, new DestinyPrimitive(false));
                }
                if (i==yearFrom){
                    period.setParam(PARAM_DATE_FROM,new DestinyPrimitive(dayFrom));
                    periods.add(period);
                } else {
                    period.setParam(PARAM_DATE_FROM, new DestinyPrimitive(new DateTime(i, 1, 1, 0, 0, 0))); 
                }
            }
        }

        return periods;
    }
    
    /**
     * Trace: payment 1000, rate 10, 73 days and a 365-day year give 10*73 = 730, then 1000*730 =
     * 730000, divided by 36500 = 20.00. Products are kept at scale 4 and the quotient at scale 2.
     */
    private static DestinyMap interestAtRate(long days, DestinyPrimitive rate, long yearDays, DestinyDecimal paymentValue) throws DestinyGlobalException {
        DestinyMap interestCalculationPart = DestinyMap.getNew();

        DestinyDecimal interestValue;

        interestCalculationPart.setParam(PARAM_DAYS, new DestinyPrimitive(days));
        interestCalculationPart.setParam(PARAM_RATE, rate);
        interestCalculationPart.setParam(PARAM_YEAR_DAYS, new DestinyPrimitive(yearDays));
        //interestValue = value * (rate * days ) / (100 * year_days) 
        interestValue = paymentValue.multiply(rate.asDD().multiply(new DestinyDecimal(days), 4),4).divide(new DestinyDecimal(yearDays*100),2); 
        interestCalculationPart.setParam(PARAM_INTEREST_VALUE, interestValue.toPrimitive());
        
        return interestCalculationPart;
    }

    /**
     * Selects rows with status other than 2 for this way: those whose date_from lies strictly
     * between the due and payment dates, plus the one with the latest date_from on or before the
     * due date, which is the rate in force when the debt became late. The descending order is what
     * the backward walk in getInterestCalculation relies on.
     */
    private static DestinyArray getInterestRatesForDays(DestinyPrimitive dueDate, DestinyPrimitive paymentDate, DestinyPrimitive idInterestWay, DestinyUserContext context) throws DestinyGlobalException{ 

        DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        s.selectDataFrom("interest_rate");
        String where = "((status <> 2) and (date_from <"+paymentDate.asSQLString(SQLDataType.DATE) + ") and " +
                "(date_from >" + dueDate.asSQLString(SQLDataType.DATE) + ") and " +
                "(id_interest_way =" + idInterestWay.asSQLString(SQLDataType.LONG_NOT_NULL) +
                ")) " +
                "or ((status <> 2) and " +
                "(date_from = (select max(date_from) from interest_rate where " +
                "(status <> 2) and (date_from <=" + dueDate.asSQLString(SQLDataType.DATE) + ") and (id_interest_way =" + idInterestWay.asSQLString(SQLDataType.LONG_NOT_NULL) + ")))and" +
                "(id_interest_way =" + idInterestWay.asSQLString(SQLDataType.LONG_NOT_NULL) + "))";
        s.addWhereString(where);
        s.setOrderCol("date_from desc");
        
        return s.executeSelect().getResults().getValuesAsArray();
    }


}
