/*
 * Holds the settings for one month being closed and derives from them which VAT, EU VAT and income
 * tax schemes apply, the date ranges of those settlement periods, the accounting type and the
 * legal form. The constructor is protected, and the nested Builder fills a new instance field by
 * field; SummaryContextFactory drives it with configuration loaded for the closed month. Most
 * checks compare an id read from SysConfigCompanyBiz with fixed constants, so configCompanyBiz
 * must be set before they are called. getPrevNotSuspendedMonth and isFirstMonthAfterSuspension go
 * back to the database through the user context to read configuration in force on earlier dates.
 */
package pl.qualanix.business.common.monthclosing;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyBoVatFirstMonth;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.config.SysConfigVatMixed;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.monthclosing.vat.VatCalculator;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class SummaryContext extends SummaryContextAbs<CompanySummary>
{

    public static Builder createBuilder()
    {
        return new Builder();
    }

    /**
     * Writes straight into one SummaryContext created with the builder. build returns that same
     * object every time, so a setter called after build also changes the context already returned.
     * Fields with no setter call stay 0, false or null, and vatCalculator has no setter.
     */
    public static class Builder
    {

        private SummaryContext obj = new SummaryContext();

        public Builder setCloseYear(final int year)
        {
            this.obj.year = year;
            return this;
        }

        public Builder setCloseMonth(final int month)
        {
            this.obj.month = month;
            return this;
        }

        public Builder setSysConfigCompany(final SysConfigCompany sysConfigCompany)
        {
            this.obj.configCompany = sysConfigCompany;
            return this;
        }

        public Builder setSysConfigCompanyBiz(final SysConfigCompanyBiz sysConfigCompanyBiz)
        {
            this.obj.configCompanyBiz = sysConfigCompanyBiz;
            return this;
        }

        public Builder setSysConfigVatMixed(final SysConfigVatMixed sysConfigVatMixed)
        {
            this.obj.configVatMixed = sysConfigVatMixed;
            return this;
        }

        public Builder setSysConfigCompanyRegister(final SysConfigCompanyRegister sysConfigCompanyRegister)
        {
            this.obj.configCompanyRegister = sysConfigCompanyRegister;
            return this;
        }

        public Builder setSysConfigCompanyBoVatFirstMonth(final SysConfigCompanyBoVatFirstMonth sysConfigCompanyBoVatFirstMonth)
        {
            this.obj.companyBoVatFirstMonth = sysConfigCompanyBoVatFirstMonth;
            return this;
        }

        public Builder setFirst(final boolean isFirst)
        {
            this.obj.isFirst = isFirst;
            return this;
        }

        public Builder setOwners(final List<Owner> owners)
        {
            this.obj.owners = owners;
            return this;
        }

        public SummaryContext build()
        {
            return this.obj;
        }

    }

    /**
     * Closed year and month exactly as passed to the builder. No range check is made here, but the
     * DateTime constructors in the date methods reject a month outside 1 to 12.
     */
    private int year;
    private int month;
    private SysConfigCompany configCompany;
    private SysConfigCompanyBiz configCompanyBiz;
    private SysConfigVatMixed configVatMixed;
    private SysConfigCompanyRegister configCompanyRegister;
    private SysConfigCompanyBoVatFirstMonth companyBoVatFirstMonth;
    /**
     * Created on the first getVatCalculator call and reused for the life of this context.
     */
    private VatCalculator vatCalculator;
    private List<Owner> owners;
    /**
     * Supplied from outside through the builder; this class never computes it.
     */
    private boolean isFirst;

    protected SummaryContext()
    {

    }

    // --------------------------------------------------------------------------------------------------------------------
    // ----------------------------------------------- logika ---------------------------------------------------------
    // --------------------------------------------------------------------------------------------------------------------

    @Override
    public int getYear()
    {
        return this.year;
    }

    @Override
    public int getMonth()
    {
        return this.month;
    }

    /**
     * Year and month combined into one DestinyPrimitive. canCalculateVat compares it with the
     * first VAT month.
     */
    public DestinyPrimitive getCloseMonthYear()
    {
        return new DestinyPrimitive(this.getYear(), this.getMonth());
    }

    /**
     * Liable for any vatMethod id except this one constant. The monthly and quarterly checks below
     * each accept two other ids.
     */
    public boolean isVatLiable()
    {
        return this.configCompanyBiz.vatMethod().asLong() != 8589934681L;
    }

    /**
     * Returns false when the company is not VAT liable. It also returns false when a first VAT
     * month is configured and comes after the closed month. An unset first VAT month does not
     * block the calculation.
     */
    public boolean canCalculateVat()
    {

        //jezeli nie jest platnikiem

        if (!this.isVatLiable())
        {
            return false;
        }

        //jezeli pierwszy miesiac nie wystapil jeszcze

        if (this.companyBoVatFirstMonth.firstVatMonth().hasValue())
        {

            // A positive compareMonthYear result is taken to mean the first VAT month is later
            // than the closed one. Closing any earlier month then yields false, while closing that
            // month itself falls through to true.
            if (DateTimeUtils2.compareMonthYear(this.companyBoVatFirstMonth.firstVatMonth(), this.getCloseMonthYear()) > 0)
            {
                return false;
            }

        }

        return true;
    }

    public boolean isVatMonthlyPayment()
    {
        return this.configCompanyBiz.vatMethod().asLong() == 8589934684L || this.configCompanyBiz.vatMethod()
                .asLong() == 8589934682L;
    }

    public boolean isVatQuarterlyPayment()
    {
        return this.configCompanyBiz.vatMethod().asLong() == 8589934685L || this.configCompanyBiz.vatMethod()
                .asLong() == 8589934683L;
    }

    /**
     * EU VAT liability and its monthly or quarterly mode are read from vatUEMethod, separately
     * from vatMethod.
     */
    public boolean isVatUELiable()
    {
        return this.configCompanyBiz.vatUEMethod().asLong() != 8589934778L;
    }

    public boolean isVatUEMonthly()
    {
        return this.configCompanyBiz.vatUEMethod().asLong() == 8589934779L;
    }

    public boolean isVatUEQuarterly()
    {
        return this.configCompanyBiz.vatUEMethod().asLong() == 8589934780L;
    }

    public boolean isIncomeTaxMonthlyPayment()
    {
        return this.configCompanyBiz.incomeTaxMethod().asLong() == 8589934781L;
    }

    public boolean isIncomeTaxQuarterlyPayment()
    {
        return this.configCompanyBiz.incomeTaxMethod().asLong() == 8589934782L;
    }

    public int getCloseQuarter()
    {
        // The quarter comes from the month alone. Callers that need a date add the year.
        return DateTimeUtils2.getQuarterForMonth(this.month);
    }

    public DateTime getCloseMonthStart()
    {
        return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0);
    }

    public DateTime getCloseMonthEnd()
    {
        // Exclusive end: midnight on the first day of the next month, rolling into the next year
        // for month 12.
        return this.getCloseMonthStart().plusMonths(1);
    }

    public DateTime getCloseMonthEndLastDay()
    {
        // Inclusive end: midnight at the start of the last day of the closed month, so a later
        // time on that same day compares as after it.
        return this.getCloseMonthStart().plusMonths(1).minusDays(1);
    }

    /**
     * Gives the first of the closed month for monthly VAT and the quarter start for quarterly VAT.
     * It returns null when neither id matches, which includes a company that is not VAT liable, so
     * callers must handle null.
     */
    public DateTime getVatPeriodStartDate()
    {
        if (this.isVatMonthlyPayment())
        {
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0);
        }
        else if (this.isVatQuarterlyPayment())
        {
            return DateTimeUtils2.getQuarterStartDate(this.getCloseQuarter(), this.getYear());
        }
        else
        {
            return null;
        }
    }

    public DateTime getVatPeriodEndDate()
    {
        if (this.isVatMonthlyPayment())
        {
            return this.getVatPeriodStartDate().plusMonths(1);
        }
        else if (this.isVatQuarterlyPayment())
        {
            // Quarterly periods end at the end of the closed month, not the quarter. Closing the
            // second month of a quarter therefore gives a range that covers the quarter's first
            // two months only.
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0).plusMonths(1);
        }
        else
        {
            return null;
        }
    }

    /**
     * Follows the same scheme as the VAT dates, driven by vatUEMethod. It returns null when EU VAT
     * is neither monthly nor quarterly.
     */
    public DateTime getVatUEPeriodStartDate()
    {
        if (this.isVatUEMonthly())
        {
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0);
        }
        else if (this.isVatUEQuarterly())
        {
            return DateTimeUtils2.getQuarterStartDate(this.getCloseQuarter(), this.getYear());
        }
        else
        {
            return null;
        }
    }

    public DateTime getVatUEPeriodEndDate()
    {
        if (this.isVatUEMonthly())
        {
            return this.getVatUEPeriodStartDate().plusMonths(1);
        }
        else if (this.isVatUEQuarterly())
        {
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0).plusMonths(1);
        }
        else
        {
            return null;
        }
    }

    /**
     * Follows the same scheme for income tax, driven by incomeTaxMethod: the month start, the
     * quarter start, or null.
     */
    public DateTime getIncomeTaxPeriodStartDate()
    {
        if (this.isIncomeTaxMonthlyPayment())
        {
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0);
        }
        else if (this.isIncomeTaxQuarterlyPayment())
        {
            return DateTimeUtils2.getQuarterStartDate(this.getCloseQuarter(), this.getYear());
        }
        else
        {
            return null;
        }
    }

    public DateTime getIncomeTaxPeriodEndDate()
    {
        if (this.isIncomeTaxMonthlyPayment())
        {
            return this.getIncomeTaxPeriodStartDate().plusMonths(1);
        }
        else if (this.isIncomeTaxQuarterlyPayment())
        {
            return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0).plusMonths(1);
        }
        else
        {
            return null;
        }
    }

    public boolean isEndOfQuarter()
    {
        return DateTimeUtils2.isEndOfQuarter(this.getMonth());
    }

    /**
     * Raw accountingType id. isKpir, isLump and isFullAccounting each compare it with one
     * constant.
     */
    public long getAccountingType()
    {
        return this.configCompanyBiz.accountingType().asLong();
    }

    public boolean isKpir()
    {
        return this.getAccountingType() == 8589934679L;
    }

    public boolean isLump()
    {
        return this.getAccountingType() == 8589934678L;
    }

    public boolean isFullAccounting()
    {
        return this.getAccountingType() == 8589934680L;
    }

    public boolean isTaxpayerNaturalPerson()
    {
        return this.configCompanyBiz.lawForm().asLong() == 8589934692L;
    }

    /**
     * The natural-person test short-circuits, so haveOtherAssociatedCompanies runs only for a
     * natural person. With no owners, getFirstOwner supplies an empty Owner.
     */
    public boolean isTaxpayerNaturalPersonWithoutOtherCompanyShares(final DestinyPrimitive monthYearEnd)
            throws DestinyGlobalException
    {
        return this.isTaxpayerNaturalPerson() && !this.getFirstOwner().haveOtherAssociatedCompanies(monthYearEnd);
    }

    public boolean isTaxpayerNaturalPersonWithoutOtherCompanyShares() throws DestinyGlobalException
    {
        // Checks shares as of the last day of the closed month, one day before the exclusive month
        // end.
        return this.isTaxpayerNaturalPersonWithoutOtherCompanyShares(new DestinyPrimitive(this.getCloseMonthEnd().minusDays(1)));
    }

    public boolean isCompanyCitPayer()
    {
        return this.configCompanyBiz.lawForm().asLong() == 8589934688L || this.configCompanyBiz.lawForm().
                asLong() == 8589934691L || this.configCompanyBiz.lawForm().
                asLong() == 8589934689L;
    }

    /**
     * Both law forms treated as having no owners are among the three CIT payer forms, so
     * isCompanyWithoutOwners implies isCompanyCitPayer.
     */
    public boolean isCompanyWithoutOwners()
    {
        return this.configCompanyBiz.lawForm().asLong() == 8589934688L || this.configCompanyBiz.lawForm().asLong() ==
                8589934691L;
    }

    public boolean isCompanyWithManyOwners()
    {
        return this.configCompanyBiz.lawForm().asLong() == 8589934686L || this.configCompanyBiz.lawForm().asLong() ==
                8589934687L;
    }

    /**
     * Zwraca procent sprzedazy mieszana. Jako mnoznik dla podatku.
     */
    public BigDecimal getProcSprzedazMieszana()
    {
        // Divides the configured percentage by 100 to get a multiplier, so 75 becomes 0.75. With
        // no configured value it returns 1, which leaves a tax multiplied by it unchanged.
        // configVatMixed must be set.
        if (this.configVatMixed.value().hasValue())
        {
            return this.getSysConfigVatMixed().value().asDD().divide(new DestinyDecimal("100"), 2).getValue();
        }
        return BigDecimal.ONE;
    }

    public SysConfigCompany getSysConfigCompany()
    {
        return configCompany;
    }

    public SysConfigCompanyBiz getSysConfigCompanyBiz()
    {
        return configCompanyBiz;
    }

    public SysConfigVatMixed getSysConfigVatMixed()
    {
        return configVatMixed;
    }

    public SysConfigCompanyRegister getSysConfigCompanyRegister()
    {
        return configCompanyRegister;
    }

    public SysConfigCompanyBoVatFirstMonth getCompanyBoVatFirstMonth()
    {
        return companyBoVatFirstMonth;
    }

    public List<Owner> getOwners()
    {
        return owners;
    }

    public Owner getFirstOwner()
    {
        // With no owners it returns an Owner built on a null map instead of null, so callers can
        // still call its methods. The owners list itself must not be null.
        if (this.owners.isEmpty())
        {
            return new Owner((DestinyMap) null, null);
        }

        return this.owners.get(0);
    }

    public boolean isFirst()
    {
        return isFirst;
    }

    public boolean canCalculateExchangeDiff(final DestinyUserContext userContext)
    {
        //Kalkulowanie tylko wtedy kiedy istnieja opcje internal_doc i exchange_difference
        return userContext.manager.optionsListByName().containsKey("internal_doc") && userContext.manager.optionsListByName().containsKey(
                "exchange_difference");
    }

    public VatCalculator getVatCalculator()
    {
        if (vatCalculator == null)
        {
            vatCalculator = new VatCalculator();
        }
        return vatCalculator;
    }

    /**
     * Metoda zwraca ostatni miesiac zamkniecia nie zawieszonej.
     */
    public DestinyPrimitive getPrevNotSuspendedMonth(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // The search starts at the day before the closed month begins.
        DateTime prevCloseDate = new DateTime(this.getYear(), this.getMonth(), 1, 0, 0);
        // withMaximumValue moves to the real last day of that month, such as 28 or 29 for
        // February.
        prevCloseDate = prevCloseDate.minusMonths(1).dayOfMonth().withMaximumValue();

        boolean foundNotSuspended = false;

        // Each pass reads the configuration in force on prevCloseDate. The loop ends only at a
        // date whose configuration is not suspended or whose month already has a summary.
        while (!foundNotSuspended)
        {
            // pobieramy konfiguracje firmy z danego dnia
            final SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(userContext.getDataProvider().getExecutor());
            companyBiz.loadForDate(new DestinyPrimitive(prevCloseDate));

            if (companyBiz.suspended().asBoolean())
            {
                // sprawdzam czy istnieje jakies podsumowanie dla okresu zamkniecia
                final CompanySummary monthSummary = new CompanySummaryOptionFactory()
                        .getLatestSummaryInMonth(new DestinyPrimitive(Integer.valueOf(new DestinyPrimitive(prevCloseDate).asMonthYear())), userContext.manager,
                                userContext.getDataProvider().getExecutor());

                // Without a summary, the next pass jumps to the day before that configuration's
                // change date. For example, a suspension that took effect on day 1 of the previous
                // month sends the next pass to the last day of the month before it.
                if (monthSummary.monthYear().hasValue())
                {
                    // w danym miesiacu istnieje podsumowanie, wiec jest to szukany miesiac
                    foundNotSuspended = true;
                }
                else
                {
                    // brak podsumowania, firma zawieszona w danym miesiacu, wiec szukamy przed data zmiany konfiguracji
                    prevCloseDate = companyBiz.changeDate().asDateTime().minusDays(1);
                }
            }
            else
            {
                // nie ma zawieszenia firmy
                foundNotSuspended = true;
            }
        }

        // Only the year and month of the date found are returned.
        return new DestinyPrimitive(prevCloseDate.getYear(), prevCloseDate.getMonthOfYear());
    }

    /**
     * Metoda sprawdza czy jest to pierwszy miesiac po zawieszeniu.
     */
    public boolean isFirstMonthAfterSuspension(final DestinyUserContext userContext) throws DestinyGlobalException
    {
        // Only when the current biz configuration changed within the month given by monthYear()
        // can this be the first month after a suspension. Otherwise it returns false without a
        // query.
        if (DateTimeUtils2.isSameMonthYear(this.monthYear(), this.getSysConfigCompanyBiz().changeDate().asDateTime()))
        {
            // wczytujemy konfiguracje biz z poprzedniego miesiaca i sprawdzamy czy byla zawieszona
            final DateTime prevCloseDate = this.getSysConfigCompanyBiz().changeDate().asDateTime().minusDays(1);

            // Loads a separate configuration as of the day before that change, leaving
            // configCompanyBiz untouched, and returns its suspended flag.
            final SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(userContext.getDataProvider().getExecutor());

            companyBiz.loadForDate(new DestinyPrimitive(prevCloseDate));

            return companyBiz.suspended().asBoolean();
        }

        return false;
    }
}
