/*
 * Builds and keeps in step the tax and social-insurance payment settlements for a closed month, so
 * repeated month closings update existing rows instead of adding duplicates. Each public generate
 * method takes the last day of the closed month and the relevant office, and loads that month's
 * settlements through selectSettlementForMonth. It keeps those with the matching tax-kind id, then
 * updates or creates one when the amount is present, or removes them when it is not. The prepare
 * methods fill new Settlement objects through the shared prepareSettlement, and the caller sets
 * the value and saves.
 */
package pl.qualanix.business.common.monthclosing.payment;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.monthclosing.PaymentManagerAbs;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;

/**
 * selectSettlementForMonth is not defined here and is called unqualified, so it comes from
 * PaymentManagerAbs; every generate path depends on it to find the month's existing rows.
 */
public class TaxPaymentManager extends PaymentManagerAbs {

    /**
     * Fills the fields shared by every settlement kind; callers then set due date and tax kind,
     * and may overwrite fields set here, as prepareIncomeTaxSettlement does with the document
     * subtype.
     */
    protected void prepareSettlement(final Settlement settlement, final DestinyUserContext context, final
    DestinyPrimitive idOffice, final DateTime currentDate, final String desc) {
        // Links the settlement's customer row to the "offices" option list, so idOffice passed
        // below is read as a row of that list.
        settlement.setIdSysOption(context.manager.optionsListByName().get("offices").id());
        settlement.setIdCustRow(idOffice);
        settlement.setDocDate(new DestinyPrimitive(currentDate));
        settlement.setIdDocumentType(new DestinyPrimitive(8589934738L));
        settlement.setIdDocumentTypeSub(new DestinyPrimitive(8589934752L));
        settlement.setIdOrganization(new DestinyPrimitive(8589934593L));
        settlement.setIdCurrency(new DestinyPrimitive(8589934593L));
        // The number is the label, " / ", then the month and year without zero padding; for month
        // 3 with label "VAT-7" it becomes "VAT-7 / 3." followed by the year.
        final StringBuilder sb = new StringBuilder();
        sb.append(desc).append(" / ").append(currentDate.getMonthOfYear()).append(".").append(currentDate.getYear());
        settlement.setNumber(new DestinyPrimitive(sb.toString()));
    }

    protected Settlement prepareIncomeTaxSettlement(final DestinyUserContext context, final Owner owner, final
    DestinyPrimitive idOffice, final DateTime currentDate) {
        // The object is built with a null first argument and the data provider's executor; nothing
        // here saves it, so every caller must set the value and call save.
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        prepareSettlement(settlement, context, idOffice, currentDate, "PIT-5");

        settlement.setIdOwner(owner.id());
        settlement.setIdDocumentType(new DestinyPrimitive(8589934738L));
        // Overrides the document subtype set in prepareSettlement, which makes income-tax
        // settlements differ from the others.
        settlement.setIdDocumentTypeSub(new DestinyPrimitive(8589934803L));
        // currentDate is the last day of a month, so adding 20 days always lands on day 20 of the
        // next month before the DateUtils holiday adjustment.
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(20))));
        settlement.setIdTaxKind(new DestinyPrimitive(8589934761L));

        return settlement;
    }

    protected Settlement prepareVatSettlement(final DestinyUserContext context, final DestinyPrimitive idOffice, final
    DateTime currentDate) {
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        prepareSettlement(settlement, context, idOffice, currentDate, "VAT-7");
        // Same rule with 25 days, giving day 25 of the following month before the adjustment.
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(25))));
        settlement.setIdTaxKind(new DestinyPrimitive(8589934759L));
        return settlement;
    }

    protected Settlement prepareCitSettlement(final DestinyUserContext context, final DestinyPrimitive idOffice, final
    DateTime currentDate) {
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        prepareSettlement(settlement, context, idOffice, currentDate, "CIT-2");
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(20))));
        settlement.setIdTaxKind(new DestinyPrimitive(8589934760L));
        return settlement;
    }

    protected Settlement preparePit4Settlement(final DestinyUserContext context, final Offices office, final DateTime
            currentDate) throws DestinyGlobalException {
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        prepareSettlement(settlement, context, office.id(), currentDate, "PIT-4");
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(20))));
        settlement.setIdTaxKind(new DestinyPrimitive(8589934762L));
        // The payment account id is resolved from the office's pitAccount number with
        // Country.POLAND; preparePit8ARSettlement repeats the same lookup.
        settlement.setIdExtBankAccount(ExtBankAccount.getAccountIdFromNumber(office.pitAccount(), new
                DestinyPrimitive(8589934680L), office.id(), new DestinyPrimitive(Country.POLAND), context));
        return settlement;
    }

    protected Settlement preparePit8ARSettlement(final DestinyUserContext context, final Offices office, final
    DateTime currentDate) throws DestinyGlobalException {
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        prepareSettlement(settlement, context, office.id(), currentDate, "PIT-8AR");
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(20))));
        settlement.setIdTaxKind(new DestinyPrimitive(8589935083L));
        settlement.setIdExtBankAccount(ExtBankAccount.getAccountIdFromNumber(office.pitAccount(), new
                DestinyPrimitive(8589934680L), office.id(), new DestinyPrimitive(Country.POLAND), context));
        return settlement;
    }

    protected Settlement prepareZusSettlement(final DestinyUserContext context, final long idTaxKind, final String
            zusName, final DateTime
            currentDate) throws DestinyGlobalException {
        final Settlement settlement = new Settlement(null, context.getDataProvider().getExecutor());
        // ZUS settlements use a fixed customer row instead of an office; generateDRATaxPayments
        // selects existing ZUS rows by this same id, so the two values must stay equal.
        prepareSettlement(settlement, context, new DestinyPrimitive(8589934593L), currentDate, zusName);
        // Fifteen days after a month's last day is day 15 of the next month, before the holiday
        // adjustment.
        settlement.setDueDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(currentDate.plusDays(15))));
        settlement.setIdTaxKind(new DestinyPrimitive(idTaxKind));
        // For earlier dates no bank account is set on the settlement.
        if (currentDate.isAfter(new DateTime(2018, 1, 1, 0, 0))) {
            DestinyPrimitive accountNo = context.manager.getConfiguration().getParam(SysConfig.ZUS_BANK_ACCOUNT)
                    .getValues().getPrimitive("value");
            // An empty configured number leaves the account unset instead of failing the lookup.
            if (!accountNo.asString().isEmpty()) {
                settlement.setIdExtBankAccount(ExtBankAccount.getAccountIdFromNumber(
                        accountNo,
                        new DestinyPrimitive(8589934680L),
                        new DestinyPrimitive(8589934593L),
                        new DestinyPrimitive(Country.POLAND),
                        context));
            }
        }
        return settlement;
    }

    private void updateSettlement(final DestinyUserContext context, final Settlement settlement, final BigDecimal
            value) throws DestinyGlobalException {
        // Saves only when the amount actually changes, so rerunning a closing with the same totals
        // writes nothing.
        if (settlement.valueCt().asBigDecimal().compareTo(value) != 0) {
            settlement.setValueCt(new DestinyPrimitive(value));
            // If the amount already repaid is now below the new amount, the settlement is
            // reopened; for example, repaid 100 and new value 150 sets cleared to false, while a
            // new value of 80 leaves the cleared flag as it was.
            if (settlement.repaidValueCt().asBigDecimal().compareTo(value) < 0) {
                settlement.setCleared(new DestinyPrimitive(false));
            }
            settlement.save(context);
        }
    }

    private void deleteSettlement(DestinyUserContext context, Settlement settlement) throws DestinyGlobalException {
        // A settlement that has received any payment keeps its record with a zero amount; only one
        // with no positive repaid amount is removed outright.
        if (settlement.repaidValueCt().asBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
            settlement.setValueCt(new DestinyPrimitive(BigDecimal.ZERO));
            settlement.save(context);
        } else {
            settlement.delete(context);
        }
    }

    protected void generateIncomeTaxPayment(final DestinyUserContext context, final List<Settlement> settlements,
                                            final DateTime currentDate,
                                            final Owner owner, final DestinyPrimitive idOffice, final DestinyPrimitive
                                                    taxValue) throws
            DestinyGlobalException {
        boolean isIncomeTaxSettlement = false;
        // Every settlement of this tax kind in the list gets the same amount, not just the first;
        // the flag only records that at least one existed.
        for (final Settlement settlement : settlements) {
            if (settlement.idTaxKind().asLong() == 8589934761L) {
                isIncomeTaxSettlement = true;
                updateSettlement(context, settlement, taxValue.asBigDecimal());
            }
        }
        // A new settlement is created only when none of this kind was found, which keeps repeated
        // runs from adding duplicates.
        if (!isIncomeTaxSettlement) {
            final Settlement settlement = prepareIncomeTaxSettlement(context, owner, idOffice, currentDate);
            settlement.setValueCt(taxValue);
            settlement.save(context);
        }
    }

    protected void generateVatPayments(final DestinyUserContext context, final List<Settlement> settlements, final
    DateTime currentDate,
                                       final DestinyPrimitive idOffice, final DestinyPrimitive taxValue) throws
            DestinyGlobalException {
        boolean isVatSettlement = false;
        for (final Settlement settlement : settlements) {
            if (settlement.idTaxKind().asLong() == 8589934759L) {
                isVatSettlement = true;
                updateSettlement(context, settlement, taxValue.asBigDecimal());
            }
        }
        if (!isVatSettlement) {
            final Settlement settlement = prepareVatSettlement(context, idOffice, currentDate);
            settlement.setValueCt(taxValue);
            settlement.save(context);
        }
    }

    protected void generateCitPayments(final DestinyUserContext context, final List<Settlement> settlements, final
    DateTime currentDate,
                                       final DestinyPrimitive idOffice, final DestinyPrimitive taxValue) throws
            DestinyGlobalException {
        boolean isCitSettlement = false;
        for (final Settlement settlement : settlements) {
            if (settlement.idTaxKind().asLong() == 8589934760L) {
                isCitSettlement = true;
                updateSettlement(context, settlement, taxValue.asBigDecimal());
            }
        }
        if (!isCitSettlement) {
            final Settlement settlement = prepareCitSettlement(context, idOffice, currentDate);
            settlement.setValueCt(taxValue);
            settlement.save(context);
        }
    }

    public void generateIncomeTaxPayments(final DestinyUserContext context, final CompanySummary companySummary,
                                          final SummaryContext summaryContext
    ) throws DestinyGlobalException {
        // Every generate method uses the last day of the closed month as the document date and
        // base for the due date.
        final DateTime currentDate = summaryContext.getCloseMonthStart().dayOfMonth().withMaximumValue();
        final Owner owner;
        // The company summary's own owner takes precedence; without one, the first owner from the
        // summary context is used.
        if (companySummary.idOwner().hasValue()) {
            owner = companySummary.owner();
        } else {
            owner = summaryContext.getFirstOwner();
        }
        // The owner's tax settings are read for the day before getCloseMonthEnd(); if they name no
        // office, the method does nothing.
        final DestinyPrimitive incomeTaxOffice = owner.taxSettingsForDate(new DestinyPrimitive(summaryContext
                .getCloseMonthEnd()
                .minusDays(1))).idOffices();
        if (incomeTaxOffice.hasValue()) {
            final List<Settlement> incomeTaxSettlements = selectSettlementForMonth(summaryContext.getYear(),
                    summaryContext.getMonth(), incomeTaxOffice, context);
            // Only this owner's rows with the income-tax kind are kept, so other owners'
            // settlements at the same office stay untouched. The filtered view is copied into a
            // new list.
            final List<Settlement> ownerTaxSettlements = Lists.newArrayList(Collections2.filter(incomeTaxSettlements,
                    new Predicate<Settlement>() {
                        public boolean apply(Settlement settlement) {
                            return settlement != null && settlement.idOwner().asLong() == owner.id().asLong() &&
                                    settlement.idTaxKind().asLong() == 8589934761L;
                        }
                    }));

            // A missing, zero or negative amount falls to the else branch, where each matching
            // settlement is zeroed or deleted through deleteSettlement.
            if (companySummary.incomeTaxToPay().hasValue() && companySummary.incomeTaxToPay().asBigDecimal()
                    .compareTo(BigDecimal.ZERO) > 0) {
                generateIncomeTaxPayment(context, ownerTaxSettlements, currentDate, owner,
                        incomeTaxOffice, companySummary.incomeTaxToPay());
            } else {
                for (Settlement settlement : ownerTaxSettlements) {
                    deleteSettlement(context, settlement);
                }
            }

        }
    }

    public void generateVatPayments(final DestinyUserContext context, final CompanySummary
            companySummary, final SummaryContext summaryContext
    ) throws DestinyGlobalException {
        final DateTime currentDate = summaryContext.getCloseMonthStart().dayOfMonth().withMaximumValue();
        // VAT and CIT use the company-level office from the system configuration, not an owner's
        // tax settings, and do nothing when it is unset.
        final DestinyPrimitive vatTaxOffice = summaryContext.getSysConfigCompany().idOffices();
        if (vatTaxOffice.hasValue()) {
            final List<Settlement> settlements = selectSettlementForMonth(summaryContext.getYear(), summaryContext
                    .getMonth(), vatTaxOffice, context);
            // Unlike the income-tax filter, no owner check is applied, so every VAT-kind
            // settlement at the office for that month is kept.
            final List<Settlement> vatSettlements = Lists.newArrayList(Iterables.filter(settlements,
                    new Predicate<Settlement>() {
                        public boolean apply(Settlement settlement1) {
                            return settlement1 != null && settlement1.idTaxKind().asLong() == 8589934759L;
                        }
                    }));
            // A missing, zero or negative amount falls to the else branch, where each VAT-kind
            // settlement is zeroed or deleted through deleteSettlement.
            if (companySummary.vatToPay().hasValue() && companySummary.vatToPay().asBigDecimal()
                    .compareTo(BigDecimal.ZERO) > 0) {
                generateVatPayments(context, vatSettlements, currentDate,
                        vatTaxOffice, companySummary.vatToPay());
            } else {
                for (Settlement settlement : vatSettlements) {
                    deleteSettlement(context, settlement);
                }
            }
        }
    }

    public void generateCitPayments(final DestinyUserContext context, final CompanySummary
            companySummary, final SummaryContext summaryContext
    ) throws DestinyGlobalException {
        final DateTime currentDate = summaryContext.getCloseMonthStart().dayOfMonth().withMaximumValue();
        final DestinyPrimitive taxOffice = summaryContext.getSysConfigCompany().idOffices();
        if (taxOffice.hasValue()) {
            final List<Settlement> settlements = selectSettlementForMonth(summaryContext.getYear(), summaryContext
                    .getMonth(), taxOffice, context);
            // Same filtering as the VAT method, keyed on the tax kind that prepareCitSettlement
            // sets.
            final List<Settlement> citSettlements = Lists.newArrayList(Iterables.filter(settlements,
                    new Predicate<Settlement>() {
                        public boolean apply(Settlement settlement) {
                            return settlement != null && settlement.idTaxKind().asLong() == 8589934760L;
                        }
                    }));
            // A present positive amount goes to the protected generateCitPayments overload, which
            // updates or creates; otherwise each CIT-kind settlement is zeroed or deleted.
            if (companySummary.incomeTaxToPay().hasValue() && companySummary.incomeTaxToPay().asBigDecimal()
                    .compareTo(BigDecimal.ZERO) > 0) {
                generateCitPayments(context, citSettlements, currentDate, taxOffice, companySummary.incomeTaxToPay());
            } else {
                for (Settlement settlement : citSettlements) {
                    deleteSettlement(context, settlement);
                }
            }
        }
    }

    public void generateDRATaxPayments(final DestinyUserContext context, final HrContext stepContext) throws
            DestinyGlobalException {
        // The office is looked up for the last day of the HR month; the PIT-4 and PIT-8AR rows for
        // that month are then read from that office.
        final DateTime currentDate = stepContext.getMonthStartDate().dayOfMonth().withMaximumValue();
        final Offices office = Offices.getOfficeForPit(new DestinyPrimitive(currentDate), context);
        final List<Settlement> pitSettlements = selectSettlementForMonth(stepContext.getYear(), stepContext.getMonth(),
                office.id(), context);
        boolean pit4Done = false;
        boolean pit8ARDone = false;
        ZusDra zusDra = stepContext.getSummary();
        for (final Settlement settlement : pitSettlements) {
            // These rows are handled in place, not through updateSettlement or deleteSettlement:
            // the value is always set and saved, and a missing sum deletes the row even if it has
            // been paid.
            if (settlement.idTaxKind().asLong() == 8589934762L) {
                if (zusDra.sumTax().hasValue()) {
                    settlement.setValueCt(zusDra.sumTax());
                    settlement.save(context);
                } else {
                    settlement.delete(context);
                }
                pit4Done = true;
            }
            // The same settlement is tested against both kinds independently, so each flag
            // reflects only its own kind.
            if (settlement.idTaxKind().asLong() == 8589935083L) {
                if (zusDra.sumTaxLump().hasValue()) {
                    settlement.setValueCt(zusDra.sumTaxLump());
                    settlement.save(context);
                } else {
                    settlement.delete(context);
                }
                pit8ARDone = true;
            }
        }
        // A new settlement is created only when none existed and the sum is present; a missing sum
        // with no existing row does nothing.
        if (!pit4Done && zusDra.sumTax().hasValue()) {
            final Settlement settlement = preparePit4Settlement(context, office, currentDate);
            settlement.setValueCt(zusDra.sumTax());
            settlement.save(context);
        }
        if (!pit8ARDone && zusDra.sumTaxLump().hasValue()) {
            final Settlement settlement = preparePit8ARSettlement(context, office, currentDate);
            settlement.setValueCt(zusDra.sumTaxLump());
            settlement.save(context);
        }

        // ZUS payments are generated only from October 2017 on
        if ((stepContext.getYear() < 2017 || (stepContext.getYear() == 2017 && stepContext.getMonth() < 10))) {
            return;
        }

        // Existing ZUS rows are found through the fixed customer row that prepareZusSettlement
        // assigns.
        final List<Settlement> zusSettlements = selectSettlementForMonth(stepContext.getYear(), stepContext.getMonth(),
                new DestinyPrimitive(8589934593L), context);
        // Each call pairs one summary amount with its own tax-kind id and label; all four share
        // the same list of existing rows.
        makeZus(zusSettlements, stepContext.getSummary().kwZaplatyPl(), 8589934763L, "Zus 51", currentDate, context);
        makeZus(zusSettlements, stepContext.getSummary().kwDoZaplatyVii(), 8589934764L, "Zus 52", currentDate, context);
        makeZus(zusSettlements, stepContext.getSummary().kwDoZaplatyViii(), 8589934765L, "Zus 53", currentDate,
                context);
        makeZus(zusSettlements, stepContext.getSummary().sumSkFep(), 8589934766L, "Zus 54", currentDate, context);
    }

    private void makeZus(final List<Settlement> zusSettlements, final DestinyPrimitive value, final long idTaxKind,
                         final String zusName, final DateTime currentDate, final DestinyUserContext context) throws
            DestinyGlobalException {
        Settlement settlement = null;
        // Only the first row of this kind without an owner is reused; rows that carry an owner are
        // ignored and never changed here.
        for (final Settlement setRow : zusSettlements) {
            if (setRow.idTaxKind().asLong() == idTaxKind && !setRow.idOwner().hasValue()) {
                settlement = setRow;
                break;
            }
        }
        // A present value updates the found row or creates one, and the row is saved even if the
        // amount is unchanged.
        if (value.hasValue()) {
            if (settlement == null) {
                settlement = prepareZusSettlement(context, idTaxKind, zusName, currentDate);
            }
            settlement.setValueCt(value);
            settlement.save(context);
        } else if (settlement != null) {
            settlement.delete(context);
        }

    }

}
