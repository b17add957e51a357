/*
 * Builds the monthly company summary by filling one CompanySummary from several calculators, and
 * marks stored summaries obsolete when accounting data changes. calculateSummary loads the
 * previous month's summary and the current one. It then runs VAT, accounting, annual loss,
 * inventory difference and company share steps, plus an income tax step for some taxpayers, each
 * writing its own fields into the same object. The final profit-with-difference step reads values
 * that earlier steps set, so it runs last. The save and lookForChanges methods collect affected
 * dates, reduce them to distinct months and flag each month's latest summary obsolete so it is
 * recalculated.
 */
package pl.qualanix.business.common.monthclosing.companysummary;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryManagerAbs;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.domains.TableDomainBookSummary;
import pl.qualanix.business.common.domains.TableDomainBookSummaryPos;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummary;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummaryPos;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummaryPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.accounting.BookSummaryManager;
import pl.qualanix.business.common.monthclosing.accounting.FullAccountingSummaryManager;
import pl.qualanix.business.common.monthclosing.annualloss.AnnualLossManager;
import pl.qualanix.business.common.monthclosing.companyshare.CompanyShareManager;
import pl.qualanix.business.common.monthclosing.incometax.IncomeTaxCalcFactory;
import pl.qualanix.business.common.monthclosing.incometax.IncomeTaxCalcStrategy;
import pl.qualanix.business.common.monthclosing.inventorydifference.InventoryDifferenceManager;
import pl.qualanix.business.common.monthclosing.inventorydifference.StocktakingValues;
import pl.qualanix.business.common.monthclosing.vat.VatCalculator;
import pl.qualanix.business.common.monthclosing.vat.VatSummaryMaker;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class CompanySummaryManager extends SummaryManagerAbs<CompanySummary> {

    /**
     * Fills VAT fields only for VAT-liable companies; otherwise it returns and leaves them
     * untouched.
     */
    protected void calcVatSummary(CompanySummary actSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        if (!summaryContext.isVatLiable()) {
            return;
        }
        // When payment is not monthly and the context is not at quarter end, VAT is computed live
        // by the calculator; in every other case the stored current VAT document is read instead.
        if (!summaryContext.isVatMonthlyPayment() && !summaryContext.isEndOfQuarter()) {
            VatCalculator vatCalculator = summaryContext.getVatCalculator();
            VatSummary vatSummary = vatCalculator.calculateVat(context, summaryContext);
            actSummary.setVatDue(vatSummary.inVatRazem());
            actSummary.setVatCharged(vatSummary.outVatDoOdliczenia());
            // Within the calculator branch the month is checked again with DateTimeUtils2: a
            // quarter-end month fills the actual excess and to-pay fields, any other month fills
            // only the forecast fields.
            if (DateTimeUtils2.isEndOfQuarter(summaryContext.getMonth())) {
                actSummary.setVatExcess(vatSummary.calcNadwNadNalezny());
                actSummary.setVatToPay(vatSummary.calcDoWplaty());
            } else {
                actSummary.setVatExcessForecast(vatSummary.calcNadwNadNalezny());
                actSummary.setVatToPayForecast(vatSummary.calcDoWplaty());
            }
        } else {
            VatSummaryMaker vatSummaryMaker = new VatSummaryMaker();
            VatSummary vatSummary = vatSummaryMaker.getCurrentDocument(context, summaryContext);
            // With no stored document, no VAT fields are set for the month.
            if (vatSummary != null) {
                actSummary.setVatDue(vatSummary.inVatRazem());
                actSummary.setVatCharged(vatSummary.outVatDoOdliczenia());
                actSummary.setVatExcess(vatSummary.calcNadwNadNalezny());
                actSummary.setVatToPay(vatSummary.calcDoWplaty());
            }
        }
    }

    /**
     * Only one bookkeeping mode is handled. kpir takes precedence, then full accounting, and with
     * neither flag set no income, cost or result fields are written.
     */
    protected void calcAccountingSummary(CompanySummary actSummary, CompanySummary prevSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        if (summaryContext.isKpir()) {
            BookSummaryManager bookSummaryManager = new BookSummaryManager();
            // The previous month's book summary seeds the running totals; getPrevMonthSummary
            // falls back to createWrapped rather than returning null directly, so this call has an
            // object to read from.
            bookSummaryManager.setPrevSummary(prevSummary.bookSummary());
            TableDomainBookSummary result = bookSummaryManager.calculateStandardSummary(context, summaryContext);
            actSummary.setBookSummary(result);
            TableDomainBookSummaryPos monthSummary = result.getPosByIdSumCalculationMethodOrEmpty(8589934796L);
            actSummary.setIncome(monthSummary.totIncome());
            actSummary.setCosts(monthSummary.totCost());
            // Example: totIncome 5000 and totCost 7000 give -2000, stored as profitOrLoss; since
            // that is not above zero, loss is set to 2000 and profit is left unset.
            BigDecimal profitOrLoss = monthSummary.totIncome().asBigDecimal().subtract(monthSummary.totCost().asBigDecimal());
            actSummary.setProfitOrLoss(new DestinyPrimitive(profitOrLoss));
            //Jezeli wynik ujemny, to strata
            if (profitOrLoss.compareTo(BigDecimal.ZERO) > 0) {
                actSummary.setProfit(new DestinyPrimitive(profitOrLoss));
            } else {
                actSummary.setLoss(new DestinyPrimitive(profitOrLoss.abs()));
            }
        } else if (summaryContext.isFullAccounting()) {
            FullAccountingSummaryManager fullAccountingSummaryManager = new FullAccountingSummaryManager();
            // Full accounting receives the previous summary's table as an argument instead of
            // through a setter as in the kpir branch.
            TableDomainFullAccountingSummary result = fullAccountingSummaryManager.calculateStandardSummary(prevSummary.fullAccountingSummary(), summaryContext, context);
            actSummary.setFullAccountingSummary(result);
            TableDomainFullAccountingSummaryPos monthSummary = result.getPosByIdSumCalculationMethodOrEmpty(8589934796L);
            actSummary.setIncome(monthSummary.income());
            actSummary.setCosts(monthSummary.cost());
            actSummary.setProfitOrLoss(monthSummary.profitOrLoss());
            //Jezeli wynik ujemny, to strata
            if (monthSummary.profitOrLoss().asDD().biggerThan(BigDecimal.ZERO)) {
                actSummary.setProfit(monthSummary.profitOrLoss());
            } else {
                actSummary.setLoss(monthSummary.profitOrLoss().asDD().abs().toPrimitive());
            }
        }
    }

    /**
     * prevQuarterSummary is non-null only when calculateSummary saw quarterly income tax payment,
     * which is the same condition under which it is used here.
     */
    protected void calcIncomeTaxSummary(CompanySummary actSummary, CompanySummary prevSummary, DestinyUserContext context, SummaryContext summaryContext, CompanySummary prevQuarterSummary) throws DestinyGlobalException {
        IncomeTaxCalcStrategy incomeTaxCalc = IncomeTaxCalcFactory.getIncomeTaxCalcInstance(summaryContext, summaryContext.getFirstOwner());

        // The factory may return no strategy for this context; the step then logs and leaves the
        // income tax fields unset, and calcProfitWitDiffAndFPSummary may later find no tax
        // position.
        if (incomeTaxCalc == null) {
            DestinyLoggerFactory.getLogger().info("Brak strategi obliczania podatku dochodowego");
            return;
        }
        // The strategy compares against the previous quarter's summary for quarterly payers and
        // against the previous month's summary otherwise.
        if (summaryContext.isIncomeTaxQuarterlyPayment()) {
            incomeTaxCalc.setPrevCompanySummary(prevQuarterSummary);
        } else {
            incomeTaxCalc.setPrevCompanySummary(prevSummary);
        }
        incomeTaxCalc.calculate(actSummary, context, summaryContext);
    }

    /**
     * Stores the annual loss amount deductible for the summary's year and month, as computed by
     * AnnualLossManager.
     */
    protected void calcAnnualLossToDeduct(CompanySummary actSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        AnnualLossManager annualLossManager = new AnnualLossManager();
        BigDecimal valueToDeduct = annualLossManager.calculateValueToDeductInYear(context, summaryContext.getYear(), summaryContext.getMonth());
        actSummary.setAnnualLossToDeduct(new DestinyPrimitive(valueToDeduct));
    }

    /**
     * Copies opening and end stocktaking values for the month; calculateSummary runs this before
     * calcProfitWitDiffAndFPSummary, which reads getInventoryDifference from the same summary.
     */
    protected void calcInventoryDifference(CompanySummary actSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        InventoryDifferenceManager inventoryDifferenceManager = new InventoryDifferenceManager();
        StocktakingValues values = inventoryDifferenceManager.findInventoryDifference(context, summaryContext.getYear(), summaryContext.getMonth());
        actSummary.setStocktakingBo(new DestinyPrimitive(values.opening));
        actSummary.setStocktakingEnd(new DestinyPrimitive(values.end));
    }

    /**
     * The company share step runs only when the options list has an entry named
     * company_share_summary.
     */
    protected void calcCompanyShareSummary(CompanySummary actSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        if (context.manager.optionsListByName().containsKey("company_share_summary")) {
            CompanyShareManager companyShareManager = new CompanyShareManager();
            companyShareManager.calculateCompanyShareSummary(actSummary, summaryContext, context);
        }
    }

    /**
     * Delegates to CompanySummaryOptionFactory, so the lookup carries its extra condition on
     * company_summary_type.
     */
    @Override
    protected CompanySummary getLatestSummaryInMonth(DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException {
        return new CompanySummaryOptionFactory().getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());
    }

    /**
     * Returns the latest summary of the previous not-suspended month, or the createWrapped(null)
     * result when prevYearIsTheSameYear rejects either the calendar previous month or that
     * not-suspended month.
     */
    protected CompanySummary getPrevMonthSummary(DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        DateTime endDate = DateTimeUtils2.getMonthEndDateLastDay(summaryContext.getMonth(), summaryContext.getYear());

        // The first check compares the current month's last day with the same date one month
        // earlier.
        if (!prevYearIsTheSameYear(context, summaryContext, endDate, endDate.minusMonths(1))) {
            return this.createWrapped(null, context.getDataProvider().getExecutor());
        }
        DestinyPrimitive prevNotSuspendedMonth = summaryContext.getPrevNotSuspendedMonth(context);
        // The not-suspended month is turned into its last day before the comparison, matching the
        // month-end date used for endDate.
        if (!prevYearIsTheSameYear(context, summaryContext, endDate, prevNotSuspendedMonth.asDateTime().dayOfMonth().withMaximumValue())) {
            return this.createWrapped(null, context.getDataProvider().getExecutor());
        }

        return getLatestSummaryInMonth(prevNotSuspendedMonth, context);
    }

    /**
     * Order matters: prevSummary is read before makeClosedSummaryUnactive runs, the accounting
     * step needs prevSummary, and the final FP step reads income tax and inventory values set by
     * the steps before it.
     */
    public CompanySummary calculateSummary(DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        CompanySummary prevSummary = getPrevMonthSummary(context, summaryContext);
        CompanySummary actSummary = getActSummary(context, summaryContext);

        makeClosedSummaryUnactive(context, summaryContext);

        writeWarningsToSummary(actSummary, summaryContext);
        calcVatSummary(actSummary, context, summaryContext);
        calcAccountingSummary(actSummary, prevSummary, context, summaryContext);
        calcAnnualLossToDeduct(actSummary, context, summaryContext);
        calcInventoryDifference(actSummary, context, summaryContext);
        calcCompanyShareSummary(actSummary, context, summaryContext);
        // Natural-person taxpayers without other company shares, and companies without owners, get
        // one fixed summary type plus an income tax calculation; all others get the second type
        // and no income tax step here. These are the two type ids CompanySummaryOptionFactory
        // filters on.
        if (summaryContext.isTaxpayerNaturalPersonWithoutOtherCompanyShares() || summaryContext.isCompanyWithoutOwners()) {
            actSummary.setIdCompanySummaryType(new DestinyPrimitive(Long.valueOf(8589935050L)));
            // The owner id is set only when there is at least one owner, because companies without
            // owners also take this branch.
            if (!summaryContext.getOwners().isEmpty()) {
                actSummary.setIdOwner(summaryContext.getFirstOwner().id());
            }
            CompanySummary prevQuarterSummary = null;
            // The previous quarter summary is fetched only for quarterly income tax payers;
            // otherwise it stays null and is not used.
            if (summaryContext.isIncomeTaxQuarterlyPayment()) {
                prevQuarterSummary = getPrevQuarterSummary(context, summaryContext);
            }
            calcIncomeTaxSummary(actSummary, prevSummary, context, summaryContext, prevQuarterSummary);
        } else {
            actSummary.setIdCompanySummaryType(new DestinyPrimitive(Long.valueOf(8589935049L)));
        }
        // Runs for both summary types; in the second branch it relies on income tax data that this
        // method did not compute.
        calcProfitWitDiffAndFPSummary(actSummary, context, summaryContext);

        return actSummary;
    }

    /**
     * Computes costs and result adjusted by the inventory difference, only for kpir or for natural
     * persons with full accounting.
     */
    private void calcProfitWitDiffAndFPSummary(CompanySummary actSummary, DestinyUserContext context, SummaryContext summaryContext) throws DestinyGlobalException {
        //Zysk/strata z uwzględnieniem różnicy inw
        if (summaryContext.isKpir() || (summaryContext.isTaxpayerNaturalPerson() && summaryContext.isFullAccounting())) {
            TableDomainIncomeTaxSummaryPos taxSummary = actSummary.incomeTaxSummary().getPosByIdSumCalculationMethodOrNull(8589934797L);
            // With no tax position for this id, both FP fields stay unset.
            if (taxSummary == null) {
                return;
            }
            if (summaryContext.isTaxpayerNaturalPersonWithoutOtherCompanyShares() || summaryContext.isCompanyWithoutOwners()) {
                // dla spółki z samymi osobami fizycznymi jak dla podatnika PIT tj. costs + zus53
                actSummary.setCostsDiffFP(new DestinyPrimitive(taxSummary.costs().asDD().add(taxSummary.zus53().asDD()).subtract(actSummary.getInventoryDifference())));
            } else {
                // Other taxpayers leave zus53 out, so costs 1000 and a difference of 150 give 850.
                actSummary.setCostsDiffFP(new DestinyPrimitive(taxSummary.costs().asDD().subtract(actSummary.getInventoryDifference())));
            }
            // The result is tax income minus the adjusted costs, e.g. income 3000 minus 1050 gives
            // 1950.
            actSummary.setProfitOrLossDiffFP(new DestinyPrimitive(taxSummary.income().asDD().subtract(actSummary.costsDiffFP().asDD())));
        }
    }

    /**
     * Metoda oznaczajaca raporty z miesiecy zapisanych dekretow jako nieaktualne
     *
     * @param decreeDocs
     * @param context
     * @throws DestinyGlobalException
     */
    public void saveDecreeChanges(List<DecreeDoc> decreeDocs, DestinyUserContext context) throws DestinyGlobalException {
        // Every decree date is added, duplicates included; saveAccountingChanges collapses them to
        // months.
        DestinyArray datesToCompanySummaryCheck = new DestinyArray();
        for (DecreeDoc doc : decreeDocs) {
            datesToCompanySummaryCheck.add(doc.date());
        }
        saveAccountingChanges(datesToCompanySummaryCheck, context);
    }

    /**
     * Metoda oznaczajaca raport z miesiaca zapisanej ksiegi jako nieaktualny
     *
     * @param bookDate
     * @param context
     * @throws DestinyGlobalException
     */
    protected void saveBookChanges(DestinyPrimitive bookDate, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray dates = new DestinyArray();
        dates.add(bookDate);
        saveAccountingChanges(dates, context);
    }

    /**
     * Metoda czyszczaca raporty do ponownego przeliczania w przypadku zapisania ksiag lub dokumentow ksiegowych
     *
     * @param accountingDates
     * @param context
     * @throws DestinyGlobalException
     */
    protected void saveAccountingChanges(DestinyArray accountingDates, DestinyUserContext context) throws DestinyGlobalException {
        // For each distinct month among the dates, loads its latest summary and flags it obsolete
        // if it exists and is not already obsolete, so repeated saves do not write again. An empty
        // array does nothing.
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        Set<String> changedMonths = new HashSet<>(accountingDates.size());
        for (int i = 0; i < accountingDates.size(); i++) {
            DateTime dateTime = accountingDates.getPrimitive(i).asDateTime();
            // Dates are reduced to a year-month key; for example 3 Jan, 20 Jan and 5 Feb lead to
            // just two summary lookups.
            DestinyPrimitive monthYear = new DestinyPrimitive(dateTime.getYear(), dateTime.getMonthOfYear());
            //Sprawdzam tylko te miesiace, ktore nie byly jeszcze sprawdzone
            if (changedMonths.contains(monthYear.asString())) {
                continue;
            }
            CompanySummary companySummary = new CompanySummaryOptionFactory().getLatestSummaryInMonth(monthYear, manager, executor);

            // A month without a stored summary has nothing to invalidate and is skipped.
            if (companySummary.hasValues() && !companySummary.isObsolete()) {
                companySummary.setObsolete();
                companySummary.save(context);
            }
            // The month is recorded after processing, whether or not a save happened.
            changedMonths.add(monthYear.asString());
        }
    }

    /**
     * Compares stored books with incoming ones keyed by date and invalidates the months whose
     * books were added, removed or changed.
     */
    public void lookForChanges(Map<String, IncomeOutcomeBook> booksFromDbByDate, Map<String, IncomeOutcomeBook> booksToInsert, DestinyUserContext context) throws DestinyGlobalException {
        // The union of keys also covers books present on only one side.
        Set<String> keysToCheck = new HashSet<>(booksFromDbByDate.keySet());
        keysToCheck.addAll(booksToInsert.keySet());

        IncomeOutcomeBook dbBook;
        IncomeOutcomeBook toInsertBook;
        DestinyArray bookDates = new DestinyArray();
        for (String key : keysToCheck) {
            dbBook = booksFromDbByDate.get(key);
            toInsertBook = booksToInsert.get(key);
            // A key only in the incoming map is a new book, so its date is used.
            if (dbBook == null) {
                bookDates.add(toInsertBook.bookDate());
                continue;
            }
            // A key only in the database map is a removed book, so its stored date is used.
            if (toInsertBook == null) {
                bookDates.add(dbBook.bookDate());
                continue;
            }
            // For a book present on both sides, the month is flagged only when its column values
            // differ.
            if (!dbBook.hasSameColumnValuesAs(toInsertBook)) {
                bookDates.add(toInsertBook.bookDate());
            }
        }
        // With no differences, no summary lookups happen at all.
        if (bookDates.size() > 0) {
            saveAccountingChanges(bookDates, context);
        }
    }

    /**
     * A missing old or new value counts as a change, so creating or deleting a single book always
     * flags the month of bookDate.
     */
    public void lookForChanges(DestinyPrimitive bookDate, IncomeOutcomeBook oldValue, IncomeOutcomeBook newValue, DestinyUserContext context) throws DestinyGlobalException {
        boolean changesExist = (oldValue == null || newValue == null || !oldValue.hasSameColumnValuesAs(newValue));

        if (changesExist) {
            saveBookChanges(bookDate, context);
        }
    }
}
