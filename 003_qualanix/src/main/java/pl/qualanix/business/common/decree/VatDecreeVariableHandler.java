/*
 * Turns a document's VAT registers into decree postings for one decree definition position, and
 * the position's variable id decides whether purchase or sale registers are read. handle splits
 * the registers into those in the header's month and those in any other month, then sums the VAT
 * per rate, and per register type for purchases. It posts debit or credit lines through
 * addForAccountDt and addForAccountCt. Amounts from other months are also moved through extra
 * headers, one per register date, which getFutureHeader creates and caches in futureHeaders for
 * the life of the instance. handle stores the variable id in a field before any posting, because
 * the posting helpers read it to choose which register-type parameter to set.
 */
package pl.qualanix.business.common.decree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.business.common.sysconst.SysConstDecreeDate;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Acts on two variable ids, 8589934601L (purchase registers) and 8589934597L (sale registers). For
 * any other id, handle reads no registers and posts nothing.
 */
public class VatDecreeVariableHandler extends DecreeVariableHandler {

    /**
     * Cache of extra headers keyed only by date, so a later request for the same date returns the
     * first header whatever date type or header kind it asks for. It is never cleared, so headers
     * carry over between handle calls on the same instance.
     */
    private Map<DateTime, DecreeDoc> futureHeaders = new HashMap<DateTime, DecreeDoc>();
    /**
     * Set at the start of handle and read by addForAccountCt and addForAccountDt to pick the
     * register-type parameter name, so those helpers always see the id of the current handle call.
     */
    private long idDecreeVariable;

    /**
     * Purchase path: it may return early for some UE types, or book the whole document VAT as one
     * non-deductible line when the company is not on VAT and bookNoRightVat holds. Otherwise it
     * books per rate in the main header and then moves other-month amounts into dated headers.
     * Sale path: it credits same-month VAT per rate and routes other-month VAT through an
     * intermediate account and a dated header.
     */
    @Override
    public void handle(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos,
                       SysOption documentDptionDef, DestinyUserContext context, DestinyMap documentData) throws DestinyGlobalException {
        // Stays empty when the variable id matches neither branch, so every loop below runs zero
        // times.
        List<VatRegister> vatRegisters = new ArrayList<VatRegister>();
        idDecreeVariable = decreeDefPos.idDecreeVariable().asLong();
        boolean bookNoRightVat = false;

        // VAT without deduction right is booked only for documents dated before 2017 (never for company 2000000)
        if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 2000000L) {
            // isBefore is strict, so a document dated exactly at the cut-off midnight gets false
            // and books no non-deductible VAT.
            bookNoRightVat = decreeDoc.date().asDateTime().isBefore(new DateTime(2017, 1, 1, 0, 0));
        }
        if (idDecreeVariable == 8589934601L) {
            vatRegisters = adapter.vatRegistersPurchase();
        } else if (idDecreeVariable == 8589934597L) {
            vatRegisters = adapter.vatRegistersSale();
        }

        /*separate registers in the same month as the header date from registers with later dates*/
        List<VatRegister> vatRegistersAtSameDate = new ArrayList<VatRegister>();
        List<VatRegister> vatRegistersAtLaterDate = new ArrayList<VatRegister>();
        Map<DateTime, List<VatRegister>> futureVatRegByDate = new HashMap<DateTime, List<VatRegister>>(); // later registers grouped by register date
        // Compares month and year only, so a register on the last day and a header on the first
        // day of the same month count as same. Any register in a different month, earlier or
        // later, goes to the later list.
        for (VatRegister reg : vatRegisters) {
            if (DateTimeUtils2.isSameMonthYear(reg.registerDate().asDateTime(), adapter.getHeaderDate().asDateTime())) {
                vatRegistersAtSameDate.add(reg);
            } else {
                vatRegistersAtLaterDate.add(reg);
            }
        }

        // Groups by the exact DateTime, so two registers on the same day with different times form
        // separate groups and get separate dated headers.
        for (VatRegister vatRegister : vatRegistersAtLaterDate) {
            DateTime date = vatRegister.registerDate().asDateTime();
            if (!futureVatRegByDate.containsKey(date)) {
                futureVatRegByDate.put(date, new ArrayList<VatRegister>());
            }
            futureVatRegByDate.get(date).add(vatRegister);
        }

        // Purchase path; every amount below is looked up by register type id and rate id.
        if (idDecreeVariable == 8589934601L) {
            if (vatRegisters.size() > 0) {
                // Only the first register's UE type is checked. When it is positive, differs from
                // both listed ids, and the document type is not 8589934610L, nothing at all is
                // posted for this position.
                long vatUeType = ((VatPurchaseRegister) vatRegisters.get(0)).vatUeType().asLong();
                if (vatUeType > 0 && vatUeType != 8589935158L && vatUeType != 8589935327L && adapter.idDocumentType().asLong() != 8589934610L)
                    return;
            }

            // When the company is not on VAT for the document date and bookNoRightVat holds, the
            // document's vat_value is debited once to account definition 8589934630L with a null
            // rate, and the per-rate processing is skipped.
            if (!SysConfigCompanyBiz.isOnVat(decreeDoc.date(), context.getDataProvider().getExecutor()) && bookNoRightVat) {
                addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934630L, documentDptionDef, documentData, documentData.getPrimitive("vat_value").asDD(), null, new DestinyPrimitive(8589934631L));
                return;
            }

            // Rates come from both lists, so a rate that appears only in another month still
            // enters the loop: its same-month sums are zero and only its other-month amounts post.
            List<DestinyPrimitive> vatRates = idVatRates(vatRegisters);
            // Read once for the header date and used for both same-month and other-month mixed
            // amounts, in this loop and in the dated-header loop further down.
            DestinyDecimal configMixedVatFraction = SysConfigCompanyBiz.mixedVatFraction(adapter.getHeaderDate(), context.manager);

            // Each pass sums the register amounts for one rate. Each register type is summed
            // separately for the same-month list and the other-month list.
            for (DestinyPrimitive vatRate : vatRates) {
                DestinyDecimal noRightVatCar = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589935155L, vatRate.asLong());
                DestinyDecimal futureNoRightVatCar = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589935155L, vatRate.asLong());

                DestinyDecimal noRightVat = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589934631L, vatRate.asLong());
                DestinyDecimal futureNoRightVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934631L, vatRate.asLong());
                DestinyDecimal mixedVatNoRightFraction = DestinyDecimal.ZERO;

                //bookVAT
                DestinyDecimal vat = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589934627L, vatRate.asLong());
                DestinyDecimal futureVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934627L, vatRate.asLong());
                DestinyDecimal fixedAssetVat = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589934629L, vatRate.asLong());
                DestinyDecimal futureFixedAssetVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934629L, vatRate.asLong());

                DestinyDecimal mixedVat = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589934628L, vatRate.asLong());
                DestinyDecimal futureMixedVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934628L, vatRate.asLong());
                DestinyDecimal fixedAssedMixedVat = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589934630L, vatRate.asLong());
                DestinyDecimal futureFixedAssedMixedVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934630L, vatRate.asLong());

                DestinyDecimal noRightNoIncomeCost = getPurchaseRegTypeValue(vatRegistersAtSameDate, 8589935196L, vatRate.asLong());
                DestinyDecimal futureNoRightNoIncomeCost = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589935196L, vatRate.asLong());

                checkMixedVatFraction(mixedVat, futureMixedVat, configMixedVatFraction);

                /*book for configured MIXED_VAT_FRACTION (COMP level)*/
                if (configMixedVatFraction.biggerThan(0)) {
                    if (mixedVat.isDifferent(0)) {
                        // The remainder is taken from the original amount before the next line
                        // overwrites it. Swapping the two lines would compute it from the already
                        // reduced amount.
                        mixedVatNoRightFraction = mixedVatNoRightFraction.add(mixedVat.subtract(mixedVat.multiply(configMixedVatFraction, 2)));
                        mixedVat = mixedVat.multiply(configMixedVatFraction, 2);
                    }
                    if (futureMixedVat.isDifferent(0)) {
                        mixedVatNoRightFraction = mixedVatNoRightFraction.add(futureMixedVat.subtract(futureMixedVat.multiply(configMixedVatFraction, 2)));
                        futureMixedVat = futureMixedVat.multiply(configMixedVatFraction, 2);
                    }
                    if (fixedAssedMixedVat.isDifferent(0)) {
                        mixedVatNoRightFraction = mixedVatNoRightFraction.add(fixedAssedMixedVat.subtract(fixedAssedMixedVat.multiply(configMixedVatFraction, 2)));
                        fixedAssedMixedVat = fixedAssedMixedVat.multiply(configMixedVatFraction, 2);
                    }
                    if (futureFixedAssedMixedVat.isDifferent(0)) {
                        mixedVatNoRightFraction = mixedVatNoRightFraction.add(futureFixedAssedMixedVat.subtract(futureFixedAssedMixedVat.multiply(configMixedVatFraction, 2)));
                        futureFixedAssedMixedVat = futureFixedAssedMixedVat.multiply(configMixedVatFraction, 2);
                    }
                }

                // Non-deductible amounts post only when bookNoRightVat is true. For each type, the
                // same-month and other-month parts are added and posted as one line in the main
                // header.
                if (bookNoRightVat) {
                    if (mixedVatNoRightFraction.isDifferent(0)) {
                        addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934631L, documentDptionDef, documentData, mixedVatNoRightFraction, vatRate, new DestinyPrimitive(8589934631L));
                    }
                    if (noRightVat.isDifferent(0) || futureNoRightVat.isDifferent(0)) {
                        addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934630L, documentDptionDef, documentData, noRightVat.add(futureNoRightVat), vatRate, new DestinyPrimitive(8589934631L));
                    }
                    if (noRightNoIncomeCost.isDifferent(0)) {
                        // The extra BILANSOWY argument overrides the account type the account
                        // definition would give.
                        addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934630L, documentDptionDef, documentData, noRightNoIncomeCost, vatRate, new DestinyPrimitive(8589935196L), new DestinyPrimitive(SysConstAccountType.BILANSOWY));
                    }
                    if (noRightVatCar.isDifferent(0) || futureNoRightVatCar.isDifferent(0)) {
                        addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934660L, documentDptionDef, documentData, noRightVatCar.add(futureNoRightVatCar), vatRate, new DestinyPrimitive(8589935155L));
                    }
                }

                // Same-month deductible amounts are debited to account definition 8589934596L in
                // the main header, one line per register type and rate.
                if (vat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934596L, documentDptionDef, documentData, vat, vatRate, new DestinyPrimitive(8589934627L));
                }
                if (fixedAssetVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934596L, documentDptionDef, documentData, fixedAssetVat, vatRate, new DestinyPrimitive(8589934629L));
                }
                if (mixedVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934596L, documentDptionDef, documentData, mixedVat, vatRate, new DestinyPrimitive(8589934628L));
                }
                if (fixedAssedMixedVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934596L, documentDptionDef, documentData, fixedAssedMixedVat, vatRate, new DestinyPrimitive(8589934629L));
                }

                // Other-month amounts are debited here to account definition 8589934623L instead.
                // The dated headers built below debit 8589934596L and credit 8589934623L, which
                // moves these amounts over on the register date.
                if (futureVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934623L, documentDptionDef, documentData, futureVat, vatRate, new DestinyPrimitive(8589934627L));
                }
                if (futureFixedAssetVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934623L, documentDptionDef, documentData, futureFixedAssetVat, vatRate, new DestinyPrimitive(8589934629L));
                }
                if (futureMixedVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934623L, documentDptionDef, documentData, futureMixedVat, vatRate, new DestinyPrimitive(8589934628L));
                }
                if (futureFixedAssedMixedVat.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934623L, documentDptionDef, documentData, futureFixedAssedMixedVat, vatRate, new DestinyPrimitive(8589934630L));
                }

                // The other-month part of type 8589935196L is posted as its own line after the
                // deductible lines, rather than being added to the same-month part.
                if (bookNoRightVat && futureNoRightNoIncomeCost.isDifferent(0)) {
                    addForAccountDt(context, adapter, decreeDoc, decreeDefPos, 8589934630L, documentDptionDef, documentData, futureNoRightNoIncomeCost, vatRate, new DestinyPrimitive(8589935196L), new DestinyPrimitive(SysConstAccountType.BILANSOWY));
                }
            }

            /*later-dated purchase registers are booked under future headers, one per register date*/
            if (vatRegistersAtLaterDate.size() > 0) {
                // Recomputed from the other-month registers only, so a rate used only in the
                // header month creates no dated postings.
                vatRates = idVatRates(vatRegistersAtLaterDate);

                for (DestinyPrimitive vatRate : vatRates) {
                    // For each rate and each register date, amounts post into the header for that
                    // date. getFutureHeader hands back the same header for that date on every
                    // later pass, including passes for other rates.
                    for (DateTime registerDate : futureVatRegByDate.keySet()) {
                        List<VatRegister> registers = futureVatRegByDate.get(registerDate);

                        DestinyDecimal futureFixedAssedMixedVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934630L, vatRate.asLong());
                        DestinyDecimal futureFixedAssetVat = getPurchaseRegTypeValue(vatRegistersAtLaterDate, 8589934629L, vatRate.asLong());

                        // These two sums cover only this date's register group.
                        DestinyDecimal futureMixedVat = getPurchaseRegTypeValue(registers, 8589934628L, vatRate.asLong());
                        DestinyDecimal vat = getPurchaseRegTypeValue(registers, 8589934627L, vatRate.asLong());

                        // addFutureVat skips a zero amount without asking for a header, so a zero
                        // value creates neither lines nor a dated header.
                        addFutureVat(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData, vatRegistersAtSameDate, vat, vatRate, registerDate, registers, new DestinyPrimitive(8589934627L));
                        addFutureVat(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData, vatRegistersAtSameDate, futureFixedAssetVat, vatRate, registerDate, registers, new DestinyPrimitive(8589934629L));

                        /*book for configured MIXED_VAT_FRACTION (COMP level)*/
                        if (configMixedVatFraction.isDifferent(0)) {
                            futureMixedVat = futureMixedVat.multiply(configMixedVatFraction, 2);
                        }

                        /*book for configured MIXED_VAT_FRACTION (COMP level)*/
                        if (configMixedVatFraction.isDifferent(0)) {
                            futureFixedAssedMixedVat = futureFixedAssedMixedVat.multiply(configMixedVatFraction, 2);
                        }

                        addFutureVat(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData, vatRegistersAtSameDate, futureMixedVat, vatRate, registerDate, registers, new DestinyPrimitive(8589934628L));
                        addFutureVat(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData, vatRegistersAtSameDate, futureFixedAssedMixedVat, vatRate, registerDate, registers, new DestinyPrimitive(8589934630L));
                    }
                }
            }
        } else if (idDecreeVariable == 8589934597L) {
            // Rates come from same-month registers only. Each non-zero sum is credited to account
            // definition 8589934597L in the main header.
            List<DestinyPrimitive> vatRates = idVatRates(vatRegistersAtSameDate);
            for (DestinyPrimitive vatRate : vatRates) {
                DestinyDecimal vat = getSaleRegValue(vatRegistersAtSameDate, vatRate.asLong());
                if (vatRegistersAtSameDate.size() > 0 && vat.isDifferent(0)) {
                    addForAccountCt(context, adapter, decreeDoc, decreeDefPos, 8589934597L, documentDptionDef, documentData, vat, vatRate, new DestinyPrimitive(8589934662L));
                }
            }

            // One pass per date group, with rates taken from that group's own summary rows.
            for (List<VatRegister> registers : futureVatRegByDate.values()) {

                vatRates = idVatRates(registers);
                for (DestinyPrimitive vatRate : vatRates) {
                    DestinyDecimal futureVat = getSaleRegValue(vatRegistersAtLaterDate, vatRate.asLong());
                    if (futureVat.isDifferent(0)) {

                        // The header's date type comes from the first register of the group
                        // through fromVatSaleRegister, its date is that register's date, and its
                        // kind is 8589934698L. It is cached by date, so later groups or rates on
                        // the same date reuse it.
                        DecreeDoc futureHeader = getFutureHeader(SysConstDecreeDate.fromVatSaleRegister(registers.get(0).idDateType().asLong()), new DestinyPrimitive(registers.get(0).registerDate()), adapter, decreeDoc, context, 8589934698L);


                        // The dated header debits 8589934624L and credits 8589934597L, while the
                        // main header gets a matching credit to 8589934624L just below. Together
                        // they move the amount across on the register date.
                        addForAccountDt(context, adapter, futureHeader, decreeDefPos, 8589934624L, documentDptionDef, documentData, futureVat, vatRate, new DestinyPrimitive(8589934662L));
                        addForAccountCt(context, adapter, futureHeader, decreeDefPos, 8589934597L, documentDptionDef, documentData, futureVat, vatRate, new DestinyPrimitive(8589934662L));

                        addForAccountCt(context, adapter, decreeDoc, decreeDefPos, 8589934624L, documentDptionDef, documentData, futureVat, vatRate, new DestinyPrimitive(8589934662L));
                    }
                }
            }
        }
    }

    /**
     * Posts one amount into the dated purchase header for registerDate, as a debit to 8589934596L
     * and a credit to 8589934623L, both tagged with idVatRegistryType. The header's date type
     * comes from the first register in registers through fromVatPurchaseRegister, and its kind is
     * 8589934699L.
     */
    private void addFutureVat(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, SysOption documentDptionDef, DestinyUserContext context, DestinyMap documentData, List<VatRegister> vatRegistersAtSameDate, DestinyDecimal value, DestinyPrimitive vatRate, DateTime registerDate, List<VatRegister> registers, DestinyPrimitive idVatRegistryType) throws DestinyGlobalException {
        if (value.isDifferent(0)) {
            // getFutureHeader is called once per line, but the cache returns the header the first
            // call created, so both lines land in the same header.
            addForAccountDt(context, adapter, getFutureHeader(SysConstDecreeDate.fromVatPurchaseRegister(registers.get(0).idDateType().asLong()), new DestinyPrimitive(registerDate), adapter, decreeDoc, context, 8589934699L), decreeDefPos, 8589934596L, documentDptionDef, documentData, value, vatRate, idVatRegistryType);
            addForAccountCt(context, adapter, getFutureHeader(SysConstDecreeDate.fromVatPurchaseRegister(registers.get(0).idDateType().asLong()), new DestinyPrimitive(registerDate), adapter, decreeDoc, context, 8589934699L), decreeDefPos, 8589934623L, documentDptionDef, documentData, value, vatRate, idVatRegistryType);
        }
    }

    private void checkMixedVatFraction(DestinyDecimal mixedVat, DestinyDecimal futureMixedVat, DestinyDecimal mixedVatFraction) {
        if (!mixedVat.isDifferent(0) && !futureMixedVat.isDifferent(0) || mixedVatFraction.isEqualZero()) {
        }
    }

    /**
     * Returns the decree header for the given date, creating it under the parent document on first use.
     */
    private DecreeDoc getFutureHeader(long dateType, DestinyPrimitive date, AbstractDecreeAdapter adapter, DecreeDoc parentDoc, DestinyUserContext context, long pKType) throws DestinyGlobalException {
        // The cache key is the date alone. dateType and pKType affect a header only when it is
        // first created.
        if (!futureHeaders.containsKey(date.asDateTime())) {
            StringBuilder sb = new StringBuilder();
            // The description is the document type code, the parent document's date and the
            // document number, joined by a comma and a space.
            sb.append(adapter.documentType().code()).append(", ").append(parentDoc.date()).append(", ").append(adapter.getNumber());
            DecreeHeaderInfo decreeHeaderInfo = new DecreeHeaderInfo().setDocumentType(new DestinyPrimitive(pKType));
                    decreeHeaderInfo.setDecreeDateType(new DestinyPrimitive(dateType))
                            .setDescription(new DestinyPrimitive(sb.toString()));
            // The new header is attached to the parent document's id and carries the requested
            // date.
            DecreeDoc decreeDoc = Decree.addHeader(adapter, context, parentDoc.id(), date,false, decreeHeaderInfo);
            // Stored before returning, so the next request for this date, including the paired
            // credit line in addFutureVat, gets this same header.
            futureHeaders.put(date.asDateTime(), decreeDoc);
        }
        return futureHeaders.get(date.asDateTime());
    }

    /**
     * Overload for postings that keep the account type given by the account definition.
     */
    private void addForAccountCt(DestinyUserContext context, AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, long idAccountDef, SysOption documentDptionDef, DestinyMap documentData, DestinyDecimal value, DestinyPrimitive idVatRate, DestinyPrimitive idVatRegistryType) throws DestinyGlobalException {
        addForAccountCt(context, adapter, decreeDoc, decreeDefPos, idAccountDef, documentDptionDef, documentData, value, idVatRate, idVatRegistryType, null);
    }

    /**
     * Skips a zero value, loads the account definition, writes lookup parameters into
     * documentData, resolves the credit account through DecreeEngineUtils, and inserts the
     * position into decreeDoc. documentData is changed in place, and the written values remain for
     * later postings.
     */
    private void addForAccountCt(DestinyUserContext context, AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, long idAccountDef, SysOption documentDptionDef, DestinyMap documentData, DestinyDecimal value, DestinyPrimitive idVatRate, DestinyPrimitive idVatRegistryType, DestinyPrimitive accountType) throws DestinyGlobalException {
        if (value.isEqualZero())
            return;

        DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
        AccountDef accountDef = new AccountDef(null, context.getDataProvider().getExecutor());
        accountDef.getById(new DestinyPrimitive(idAccountDef));

        // id_car is written only when the adapter has a car id; otherwise whatever documentData
        // already holds is left as it is.
        if (adapter.getIdCar() != null) {
            documentData.setParam("id_car", new DestinyPrimitive(adapter.getIdCar()));
        }
        // Written on every posting, null included, so the account lookup always sees the rate of
        // the current line rather than one left from an earlier posting.
        documentData.setParam("id_vat_rate", idVatRate);

        // The parameter name follows the field set in handle: sale ids write the sale key and
        // purchase ids write the purchase key. With any other id, neither key is written.
        if (idDecreeVariable == 8589934597L) {
            documentData.setParam("id_sys_const_item-vat_reg_sale_type", idVatRegistryType);
        } else if (idDecreeVariable == 8589934601L) {
            documentData.setParam("id_sys_const_item-vat_reg_purchase_type", idVatRegistryType);
        }

        AccountToFindInfo accountToFindInfo = new AccountToFindInfo(accountDef);
        // A non-null accountType overrides the type stored in the account definition, as the
        // BILANSOWY postings in handle need.
        if (accountType != null) {
            accountToFindInfo.setOverdrivenAccountType(accountType);
        }

        // Only the credit value and credit account are set on the position; the debit side is left
        // untouched.
        Account account = new DecreeEngineUtils().getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.CT, adapter, decreeDefPos, documentDptionDef, documentData, accountToFindInfo, context);
        decreePos.setValueCt(value.toPrimitive());
        decreePos.setIdAccountCt(account.id());

        Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);
    }

    /**
     * Overload for postings that keep the account type given by the account definition.
     */
    private void addForAccountDt(DestinyUserContext context, AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, long idAccountDef, SysOption documentDptionDef, DestinyMap documentData, DestinyDecimal value, DestinyPrimitive idVatRate, DestinyPrimitive idVatRegistryType) throws DestinyGlobalException {
        addForAccountDt(context, adapter, decreeDoc, decreeDefPos, idAccountDef, documentDptionDef, documentData, value, idVatRate, idVatRegistryType, null);
    }

    /**
     * Debit counterpart of the credit method above, with the same zero check and parameter writes.
     * The account is resolved for the DT side, and only the debit value and debit account are set.
     */
    private void addForAccountDt(DestinyUserContext context, AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, long idAccountDef, SysOption documentDptionDef, DestinyMap documentData, DestinyDecimal value, DestinyPrimitive idVatRate, DestinyPrimitive idVatRegistryType, DestinyPrimitive accountType) throws DestinyGlobalException {
        if (value.isEqualZero())
            return;

        DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
        AccountDef accountDef = new AccountDef(null, context.getDataProvider().getExecutor());
        accountDef.getById(new DestinyPrimitive(idAccountDef));

        if (adapter.getIdCar() != null) {
            documentData.setParam("id_car", new DestinyPrimitive(adapter.getIdCar()));
        }
        documentData.setParam("id_vat_rate", idVatRate);

        if (idDecreeVariable == 8589934597L) {
            documentData.setParam("id_sys_const_item-vat_reg_sale_type", idVatRegistryType);
        } else if (idDecreeVariable == 8589934601L) {
            documentData.setParam("id_sys_const_item-vat_reg_purchase_type", idVatRegistryType);
        }

        AccountToFindInfo accountToFindInfo = new AccountToFindInfo(accountDef);
        if (accountType != null) {
            accountToFindInfo.setOverdrivenAccountType(accountType);
        }

        Account account = new DecreeEngineUtils().getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos, documentDptionDef, documentData, accountToFindInfo, context);
        decreePos.setValueDt(value.toPrimitive());
        decreePos.setIdAccountDt(account.id());

        Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);
    }

    /**
     * Sums the vat column of every summary row, across all given registers, whose purchase
     * register type and rate both match, and returns zero for an empty list. For example, rows (T,
     * R, 23.00), (T, R, 4.60) and (U, R, 10.00) give 27.60 for type T and rate R.
     */
    private DestinyDecimal getPurchaseRegTypeValue(List<VatRegister> vatRegister, Long idType, Long idVatRate) {
        DestinyDecimal result = new DestinyDecimal(0);
        for (VatRegister reg : vatRegister) {
            TableDomainVatSummaryRegister summaryRegister = reg.vatSummaryTable();
            for (int x = 0; x < summaryRegister.size(); x++) {
                // wrap(x) positions the summary table on row x, so the accessors that follow read
                // that row.
                summaryRegister.wrap(x);
                if (summaryRegister.vatRegPurchaseType().asLong() == idType && summaryRegister.idVatRate().asLong() == idVatRate) {
                    result = result.add(summaryRegister.vat().asDD());
                }
            }
        }
        return result;
    }

    /**
     * Collects distinct rate ids in order of first appearance across all summary rows. Duplicates
     * are detected by the list's contains, that is by DestinyPrimitive equality. An empty register
     * list gives an empty result.
     */
    private List<DestinyPrimitive> idVatRates(List<VatRegister> vatRegisters) {
        List<DestinyPrimitive> idVatRates = new ArrayList<DestinyPrimitive>();
        for (VatRegister reg : vatRegisters) {
            TableDomainVatSummaryRegister summaryRegister = reg.vatSummaryTable();
            for (int x = 0; x < summaryRegister.size(); x++) {
                summaryRegister.wrap(x);
                if (!idVatRates.contains(summaryRegister.idVatRate())) {
                    idVatRates.add(summaryRegister.idVatRate());
                }
            }
        }
        return idVatRates;
    }

    /**
     * Sale counterpart of getPurchaseRegTypeValue: sums the vat column of every row with the given
     * rate, whatever its register type, and returns zero when nothing matches.
     */
    private DestinyDecimal getSaleRegValue(List<VatRegister> vatRegister, Long idVatRate) {
        DestinyDecimal result = new DestinyDecimal(0);
        for (VatRegister reg : vatRegister) {
            TableDomainVatSummaryRegister summaryRegister = reg.vatSummaryTable();

            for (int x = 0; x < summaryRegister.size(); x++) {
                summaryRegister.wrap(x);
                if (summaryRegister.idVatRate().asLong() == idVatRate) {
                    result = result.add(summaryRegister.vat().asDD());
                }
            }
        }
        return result;
    }
}
