/*
 * Supplies date-dependent payroll, insurance and tax figures for month calculations. Each getter
 * takes a month and picks one of the fixed constants below, mostly by calendar year and for two
 * rates by a cutoff date. The tiers are ordered newest first, so a month after the last listed
 * year keeps the newest value. Months before the earliest tier keep the oldest one, except in the
 * capped-base getter, which falls to zero. Only the accident rate reads stored configuration;
 * every other getter is a plain lookup with no mutable shared state. A null month throws
 * NullPointerException at its first getYear or isBefore call.
 */
package pl.qualanix.business.common.monthclosing;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigAccidentRate;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Static-only holder; the private constructor at the end keeps it from being instantiated.
 */
public class MonthSummaryConst {

    private static final DateTime date_01_2016 = new DateTime(2016, 1, 1, 0, 0);
    private static final DateTime date_01_2015 = new DateTime(2015, 1, 1, 0, 0);
    private static final DateTime date_01_2014 = new DateTime(2014, 1, 1, 0, 0);
    private static final DateTime date_01_2013 = new DateTime(2013, 1, 1, 0, 0);
    /**
     * Cutoff instants at midnight on the first of the month, in the JVM default time zone. The
     * getters compare with isBefore, so a month that starts exactly on a cutoff already falls on
     * the newer side.
     */
    private static final DateTime date_04_2012 = new DateTime(2012, 4, 1, 0, 0);
    private static final DateTime date_02_2012 = new DateTime(2012, 2, 1, 0, 0);
    private static final DateTime date_01_2012 = new DateTime(2012, 1, 1, 0, 0);

    /**
     * Together with date_04_2012, these split time into the four accident-rate periods used by
     * getZusProcentWypadkowe.
     */
    private static final DateTime date_04_2015 = new DateTime(2015, 4, 1, 0, 0);
    private static final DateTime date_04_2018 = new DateTime(2018, 4, 1, 0, 0);

    /**
     * Public constants are read directly by callers rather than through a month getter, so each
     * carries one value for every period. Some are BigDecimal and some DestinyDecimal, so callers
     * must use the matching arithmetic type.
     */
    public static final BigDecimal PODATEK_DOCHODOWY_KWOTA_WOLNA = new BigDecimal("556.02");
    
    public static final BigDecimal PODATEK_DOCHODOWY_PROG = new BigDecimal("85528");
    
    public static final DestinyDecimal PODATEK_DOCHODOWY_WARTOSC_DO_PROGU = new DestinyDecimal("14839.02");

    public static final DestinyDecimal PODATEK_DOCHODOWY_PIERWSZA_STAWKA = new DestinyDecimal("0.18");
    public static final DestinyDecimal PODATEK_DOCHODOWY_DRUGA_STAWKA = new DestinyDecimal("0.32");
    
    public static final DestinyDecimal PODATEK_DOCHODOWY_STAWKA_LINIOWA = new DestinyDecimal("0.19");
    
    public static final BigDecimal PODATEK_DOCHODOWY_OS_PRAWNE = new BigDecimal("0.19");
    
    private static final BigDecimal ZUS_ZDROWOTNE_PROCENT_2008 = new BigDecimal("0.09");
    
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2018 = new BigDecimal("3554.93");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2017 = new BigDecimal("3303.13");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2016 = new BigDecimal("3210.60");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2015 = new BigDecimal("3104.57");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2014 = new BigDecimal("3004.48");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2013 = new BigDecimal("2908.13");
    private static final BigDecimal ZUS_ZDROWOTNE_PODSTAWA_01_2012 = new BigDecimal("2828.31");
    
    private static final BigDecimal ZUS_ZDROWOTNE_DO_ODLICZENIA_PROCENT_2008 = new BigDecimal("0.0775");
    
    /**
     * Year-keyed tables. The getters below choose one entry by month.getYear() alone, so January
     * through December of a year all get the same value.
     */
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2018 = new BigDecimal("2665.80");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2017 = new BigDecimal("2557.80");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2016 = new BigDecimal("2433.00");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2015 = new BigDecimal("2375.40");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2014 = new BigDecimal("2247.60");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2013 = new BigDecimal("2227.80");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2012 = new BigDecimal("2115.60");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_2011 = new BigDecimal("2015.40");
    
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2018 = new BigDecimal("630");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2017 = new BigDecimal("600");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2016 = new BigDecimal("555");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2015 = new BigDecimal("525");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2014 = new BigDecimal("504");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2013 = new BigDecimal("480");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2012 = new BigDecimal("450");
    private static final BigDecimal ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2011 = new BigDecimal("415.80");
    
    /**
     * Rates here are fractions of a base, the same form getZusProcentWypadkowe produces when it
     * divides a configured percent by 100.
     */
    private static final BigDecimal ZUS_PROCENT_EMERYTALNE = new BigDecimal("0.1952");
    
    private static final BigDecimal ZUS_PROCENT_RENTOWE = new BigDecimal("0.06");
    private static final BigDecimal ZUS_PROCENT_RENTOWE_02_2012 = new BigDecimal("0.08");
    
    private static final BigDecimal ZUS_PROCENT_CHOROBOWE = new BigDecimal("0.0245");
    
    private static final BigDecimal ZUS_PROCENT_WYPADKOWE = new BigDecimal("0.0167");
    private static final BigDecimal ZUS_PROCENT_WYPADKOWE_04_2012 = new BigDecimal("0.0193");
    private static final BigDecimal ZUS_PROCENT_WYPADKOWE_04_2015 = new BigDecimal("0.0180");
    /**
     * This has the same value as ZUS_PROCENT_WYPADKOWE, so months from April 2018 on get the same
     * built-in rate as months before April 2012.
     */
    private static final BigDecimal ZUS_PROCENT_WYPADKOWE_04_2018 = new BigDecimal("0.0167");
    
    private static final BigDecimal ZUS_PROCENT_FUNDUSZ_PRACY = new BigDecimal("0.0245");
    
    private static final BigDecimal MINIMAL_SALARY_2018 = new BigDecimal("2100");
    private static final BigDecimal MINIMAL_SALARY_2017 = new BigDecimal("2000");
    private static final BigDecimal MINIMAL_SALARY_2016 = new BigDecimal("1850");
    private static final BigDecimal MINIMAL_SALARY_2015 = new BigDecimal("1750");
    private static final BigDecimal MINIMAL_SALARY_2014 = new BigDecimal("1680");
    private static final BigDecimal MINIMAL_SALARY_2013 = new BigDecimal("1600");
    private static final BigDecimal MINIMAL_SALARY_2012 = new BigDecimal("1500");
    private static final BigDecimal MINIMAL_SALARY_2011 = new BigDecimal("1386");
    
    /**
     * These are DestinyDecimal rather than BigDecimal, like the ZFSS values below. There is no
     * pre-2012 entry, so getZusPodstawaSpoleczneOgraniczone30Krotnosc returns zero for earlier
     * months.
     */
    private static final DestinyDecimal ZUS_30KROTNOSC_2012 = new DestinyDecimal("105780");
    private static final DestinyDecimal ZUS_30KROTNOSC_2013 = new DestinyDecimal("111390");
    private static final DestinyDecimal ZUS_30KROTNOSC_2014 = new DestinyDecimal("112380");
    private static final DestinyDecimal ZUS_30KROTNOSC_2015 = new DestinyDecimal("118770");
    private static final DestinyDecimal ZUS_30KROTNOSC_2016 = new DestinyDecimal("121650");
    private static final DestinyDecimal ZUS_30KROTNOSC_2017 = new DestinyDecimal("127890");
    private static final DestinyDecimal ZUS_30KROTNOSC_2018 = new DestinyDecimal("133290");
    
    private static final DestinyDecimal ZFSS_WYPOCZYNEK_2017 = new DestinyDecimal("380");
    private static final DestinyDecimal ZFSS_WYPOCZYNEK_2018 = new DestinyDecimal("1000");
    private static final DestinyDecimal ZFSS_ZAPOMOGA_2017 = new DestinyDecimal("2280");
    private static final DestinyDecimal ZFSS_ZAPOMOGA_2018 = new DestinyDecimal("1000000");
        
    private static final DestinyDecimal ZUS_ZDROWOTNE_PODSTAWA_WYCHOWAWCZE_2018 = new DestinyDecimal("520");
    
    /**
     * The choice depends only on the year. 2018 and later share the 2018 value, and every year
     * before 2012 gets the 2011 figure, so a 2009 month returns 1386. The shared static BigDecimal
     * is returned; it is immutable, so callers may keep it.
     */
    public static BigDecimal getMinimalSalary(DateTime month) {
        if (month.getYear() >= 2018) {
            return MINIMAL_SALARY_2018;
        } else if (month.getYear() == 2017) {
            return MINIMAL_SALARY_2017;
        } else if (month.getYear() == 2016) {
            return MINIMAL_SALARY_2016;
        } else if (month.getYear() == 2015) {
            return MINIMAL_SALARY_2015;
        } else if (month.getYear() == 2014) {
            return MINIMAL_SALARY_2014;
        } else if (month.getYear() == 2013) {
            return MINIMAL_SALARY_2013;
        } else if (month.getYear() == 2012) {
            return MINIMAL_SALARY_2012;
        } else {
            return MINIMAL_SALARY_2011;
        }
    }
    
    /**
     * Both branches return the same constant, so every month of any year gets 520.
     */
    public static DestinyDecimal getZusZdrowotnePodstawaWychowawcze(DateTime month) {
        if (month.getYear() >= 2015) {
            return ZUS_ZDROWOTNE_PODSTAWA_WYCHOWAWCZE_2018;
        } else {
            return ZUS_ZDROWOTNE_PODSTAWA_WYCHOWAWCZE_2018;
        }
    }
    
    /**
     * The month parameter is not read here, nor in getZusProcentEmerytalne and
     * getZusProcentChorobowe, so these getters return the same rate for every period.
     */
    public static BigDecimal getZusProcentFunduszPracy(DateTime month) {
        return ZUS_PROCENT_FUNDUSZ_PRACY;
    }
    
    public static BigDecimal getZusProcentEmerytalne(DateTime month) {
        return ZUS_PROCENT_EMERYTALNE;
    }
    
    /**
     * The !isBefore test gives the cutoff month the newer rate. February 2012 (midnight on the
     * 1st) returns 0.08, while January 2012 returns 0.06.
     */
    public static BigDecimal getZusProcentRentowe(DateTime month) {
        if (!month.isBefore(date_02_2012)) {
            return ZUS_PROCENT_RENTOWE_02_2012;
        } else {
            return ZUS_PROCENT_RENTOWE;
        }
    }
    
    public static BigDecimal getZusProcentChorobowe(DateTime month) {
        return ZUS_PROCENT_CHOROBOWE;
    }
    
    /**
     * A stored accident rate for the month is checked first. Each call creates a
     * SysConfigAccidentRate on the context's executor and loads it, so calling this in a loop
     * repeats the load.
     */
    public static BigDecimal getZusProcentWypadkowe(DateTime month, DestinyUserContext context) throws DestinyGlobalException {
        // a configured rate (in percent) takes precedence over the built-in values
        SysConfigAccidentRate accidentRate = new SysConfigAccidentRate(context.getDataProvider().getExecutor());
        accidentRate.loadForDate(new DestinyPrimitive(month));
        // A stored rate counts only when it is present and above zero; a stored 0 or a negative
        // value falls through to the built-in tiers. A stored 1.93 becomes 1.93 / 100 = 0.0193,
        // the fraction form the constants use.
        if (accidentRate.hasValue() && accidentRate.rate().asDD().biggerThan(0)) {
            return accidentRate.rate().asDD().divideNoScale(100).getValue();
        }
        
        // The tiers are tested from the oldest cutoff forward. May 2016 is not before April 2015
        // but is before April 2018, so it gets 0.0180. March 2012 is before April 2012, so it gets
        // 0.0167.
        if (month.isBefore(date_04_2012)) {
            return ZUS_PROCENT_WYPADKOWE;
        } else if (month.isBefore(date_04_2015)) {
            return ZUS_PROCENT_WYPADKOWE_04_2012;
        } else if (month.isBefore(date_04_2018)) {
            return ZUS_PROCENT_WYPADKOWE_04_2015;
        } else {
            return ZUS_PROCENT_WYPADKOWE_04_2018;
        }
    }
    
    /**
     * The branches test from the top with >=, so their order matters: moving an older year above a
     * newer one would shadow the newer branch. Only 2012 needs an exact match, and any earlier
     * year, such as 2005, gets the 2011 value.
     */
    public static BigDecimal getZusPodstawaSpoleczne(DateTime month) {
        if (month.getYear() >= 2018) {
            return ZUS_PODSTAWA_SPOLECZNE_2018;
        } else if (month.getYear() >= 2017) {
            return ZUS_PODSTAWA_SPOLECZNE_2017;
        } else if (month.getYear() >= 2016) {
            return ZUS_PODSTAWA_SPOLECZNE_2016;
        } else if (month.getYear() >= 2015) {
            return ZUS_PODSTAWA_SPOLECZNE_2015;
        } else if (month.getYear() >= 2014) {
            return ZUS_PODSTAWA_SPOLECZNE_2014;
        } else if (month.getYear() >= 2013) {
            return ZUS_PODSTAWA_SPOLECZNE_2013;
        } else if (month.getYear() == 2012) {
            return ZUS_PODSTAWA_SPOLECZNE_2012;
        } else {
            return ZUS_PODSTAWA_SPOLECZNE_2011;
        }
    }
    
    /**
     * This uses the same year ladder as getZusPodstawaSpoleczne, over the OBNIZONE constants, with
     * the 2011 value for every year before 2012.
     */
    public static BigDecimal getZusPodstawaSpoleczneObnizone(DateTime month) {
        if (month.getYear() >= 2018) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2018;
        } else if (month.getYear() >= 2017) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2017;
        } else if (month.getYear() >= 2016) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2016;
        } else if (month.getYear() >= 2015) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2015;
        } else if (month.getYear() >= 2014) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2014;
        } else if (month.getYear() >= 2013) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2013;
        } else if (month.getYear() == 2012) {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2012;
        } else {
            return ZUS_PODSTAWA_SPOLECZNE_OBNIZONE_2011;
        }
    }
    
    /**
     * This table has no 2011 entry, so every year before 2013 falls through to the 2012 value. For
     * example, a 2010 month returns 2828.31.
     */
    public static BigDecimal getZusZdrowotnePodstawa(DateTime month) {
        if (month.getYear() >= 2018) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2018;
        } else if (month.getYear() >= 2017) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2017;
        } else if (month.getYear() >= 2016) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2016;
        } else if (month.getYear() >= 2015) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2015;
        } else if (month.getYear() >= 2014) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2014;
        } else if (month.getYear() >= 2013) {
            return ZUS_ZDROWOTNE_PODSTAWA_01_2013;
        } 
        return ZUS_ZDROWOTNE_PODSTAWA_01_2012;
    }
    
    /**
     * Both paths return the same constant, so the result does not depend on the month. The same
     * holds for getZusZdrowotneDoOdliczeniaProcent below.
     */
    public static BigDecimal getZusZdrowotneProcent(DateTime month) {
        if (month.getYear() >= 2008) {
            return ZUS_ZDROWOTNE_PROCENT_2008;
        }
        return ZUS_ZDROWOTNE_PROCENT_2008;
    }
    
    public static BigDecimal getZusZdrowotneDoOdliczeniaProcent(DateTime month) {
        if (month.getYear() >= 2008) {
            return ZUS_ZDROWOTNE_DO_ODLICZENIA_PROCENT_2008;
        }
        return ZUS_ZDROWOTNE_DO_ODLICZENIA_PROCENT_2008;
    }
    
    /**
     * Unlike the other year ladders, this one returns DestinyDecimal.ZERO for months before 2012
     * instead of the oldest entry. Callers therefore receive zero, not a cap, for those periods.
     */
    public static DestinyDecimal getZusPodstawaSpoleczneOgraniczone30Krotnosc(DateTime month) {
        if (month.getYear() >= 2018) {
            return ZUS_30KROTNOSC_2018;
        } else if (month.getYear() >= 2017) {
            return ZUS_30KROTNOSC_2017;
        } else if (month.getYear() >= 2016) {
            return ZUS_30KROTNOSC_2016;
        } else if (month.getYear() >= 2015) {
            return ZUS_30KROTNOSC_2015;
        } else if (month.getYear() >= 2014) {
            return ZUS_30KROTNOSC_2014;
        } else if (month.getYear() >= 2013) {
            return ZUS_30KROTNOSC_2013;
        } else if (month.getYear() >= 2012) {
            return ZUS_30KROTNOSC_2012;
        }
        return DestinyDecimal.ZERO;
    }
    
    /**
     * 2018 and later get the 2018 value, and every earlier year, however old, gets the 2017 one.
     * getZFSSZapomoga below splits the years the same way.
     */
    public static DestinyDecimal getZFSSWypoczynek(DateTime month) {
    	if (month.getYear() >= 2018) {
            return ZFSS_WYPOCZYNEK_2018;
    	} else {
    		return ZFSS_WYPOCZYNEK_2017;
    	}
    }
    
    public static DestinyDecimal getZFSSZapomoga(DateTime month) {
    	if (month.getYear() >= 2018) {
            return ZFSS_ZAPOMOGA_2018;
    	} else {
    		return ZFSS_ZAPOMOGA_2017;
    	}
    }
    
    private MonthSummaryConst() {
        
    }
    
}
