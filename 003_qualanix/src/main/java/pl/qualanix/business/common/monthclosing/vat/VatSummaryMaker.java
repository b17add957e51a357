/*
 * Builds one VAT declaration summary for a closing month from sales and purchase registers that
 * were already grouped by type and rate. createDocument makes an empty VatSummary and runs the
 * fill steps in a fixed order: header, declaration form, carried-over surplus, output VAT from
 * sales, input VAT from purchases, payable or refundable amounts, taxpayer statement, correction
 * flag. Later steps read totals stored by earlier ones: the input VAT sum includes
 * outVatNadZPopDek, and fillCalcData compares inVatRazem with outVatDoOdliczenia. So the order
 * must be kept. When summaryContext.isKpir() is true, the purchase step may also add, update or
 * delete an internal cost document for the close month.
 */
package pl.qualanix.business.common.monthclosing.vat;

import java.math.BigDecimal;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBoVatFirstMonth;
import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatPurchaseRegisterGroupingValue;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatSaleRegisterGroupingValue;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Specialises BaseSummaryMaker for VatSummary; getSummaryOptionName and wrap supply the option
 * name and the wrapper that the inherited getPrevDocument and getLatestSummaryOrNull lookups rely
 * on.
 */
public class VatSummaryMaker extends BaseSummaryMaker<VatSummary> {

    private final static int PRECISION = 0;
    
    
    /**
     * Sprzedaż do rozliczenia liczona na podstawie pogrupowanego rejestru sprzedaży VAT
     * 
     * @param vatSummary
     * @param userContext
     * @param summaryContext
     * @param groupedSaleRegister
     */
    protected void fillVatInSettlement (VatSummary vatSummary, DestinyUserContext userContext, SummaryContext summaryContext, Map<VatSaleRegisterGroupingValue, DestinyMap> groupedSaleRegister) {
        // One key object is reused and changed between lookups, so fields set for an earlier
        // lookup stay part of later keys until a new object is created.
        VatSaleRegisterGroupingValue groupingValue;
        DestinyMap values;
        
        groupingValue = new VatSaleRegisterGroupingValue();
        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934662L)));
        groupingValue.setIdVatRate(new DestinyPrimitive<>(Long.valueOf(8589934599L)));
        // A missing group leaves the matching summary field untouched rather than writing zero;
        // the totals at the end of this method still read those fields.
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetKrajZwol(values.getPrimitive("net").setPrecision(0));
        }

        // Only the rate changes here, so the key still carries sale type 8589934662 from the first
        // lookup.
        groupingValue.setIdVatRate(new DestinyPrimitive<>(Long.valueOf(8589934596L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetStObnizona(values.getPrimitive("net").setPrecision(0));
            vatSummary.setInVatStObnizona(values.getPrimitive("vat").setPrecision(0));
        }
        
        groupingValue.setIdVatRate(new DestinyPrimitive<>(Long.valueOf(8589934594L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetStPreferencyjna(values.getPrimitive("net").setPrecision(0));
            vatSummary.setInVatStPreferencyjna(values.getPrimitive("vat").setPrecision(0));
        }        
        
        groupingValue.setIdVatRate(new DestinyPrimitive<>(Long.valueOf(8589934593L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetStPodstawowa(values.getPrimitive("net").setPrecision(0));
            vatSummary.setInVatStPodstawowa(values.getPrimitive("vat").setPrecision(0));
        }

        
        // Holds net sales that are folded into inNetTowUslPodNabywca for declaration versions
        // below 15; from version 15 it stays zero.
        DestinyDecimal sprzedazKrajOO = DestinyDecimal.ZERO;
        if (vatSummary.getMonthlyVersion()>=15) {
            // A fresh key clears the rate, so this group is matched by sale type alone.
            groupingValue = new VatSaleRegisterGroupingValue();
            groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589935387L)));
            if ((values = groupedSaleRegister.get(groupingValue)) != null) {
                vatSummary.setInNetTowUslPodNabDos(values.getPrimitive("net").setPrecision(0));
            }
            
        } else {
            // This branch reuses the earlier key, so the lookup is sale type 8589934662 with rate
            // 8589934601.
            groupingValue.setIdVatRate(new DestinyPrimitive<>(Long.valueOf(8589934601L)));
            if ((values = groupedSaleRegister.get(groupingValue)) != null) {
                sprzedazKrajOO = values.getPrimitive("net").asDD();
            }
        }
        
        // A fresh key again drops the rate; from here on only the sale type is changed between
        // lookups.
        groupingValue = new VatSaleRegisterGroupingValue();
        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934767L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetWewsDostTow(values.getPrimitive("net").setPrecision(0));
        }

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934768L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetEksTow(values.getPrimitive("net").setPrecision(0));
        }            
                
        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934769L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetWewsNabTow(values.getPrimitive("net").setPrecision(0));
            vatSummary.setInVatWewsNabTow(values.getPrimitive("vat").setPrecision(0));
        }            

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934770L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            vatSummary.setInNetImpTowA33a(values.getPrimitive("net").setPrecision(0));
            vatSummary.setInVatImpTowA33a(values.getPrimitive("vat").setPrecision(0));
        }
                                            
        // The 28b net and VAT are kept in locals, not only stored, because versions below 15 merge
        // them into the general import-services figures further down.
        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934776L)));
        DestinyPrimitive impUslNetto28b;
        DestinyPrimitive impUslVat28b;
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            impUslNetto28b = new DestinyPrimitive<>(values.getPrimitive("net").asDD()).setPrecision(0);
            impUslVat28b = new DestinyPrimitive<>(values.getPrimitive("vat").asDD()).setPrecision(0);
            vatSummary.setInNetImpUslA28b(impUslNetto28b);
            vatSummary.setInVatImpUslA28b(impUslVat28b);
        } else {
            // Zeros on a missing group let the addition for older versions run without a null
            // check.
            impUslNetto28b = new DestinyPrimitive<>(BigDecimal.ZERO);
            impUslVat28b = new DestinyPrimitive<>(BigDecimal.ZERO);
        }
        
        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934771L)));
        DestinyPrimitive impUslNetto;
        DestinyPrimitive impUslVat;
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            impUslNetto = values.getPrimitive("net").setPrecision(0);
            impUslVat = values.getPrimitive("vat").setPrecision(0);
        } else {
            impUslNetto = new DestinyPrimitive<>(BigDecimal.ZERO);
            impUslVat = new DestinyPrimitive<>(BigDecimal.ZERO);
        }

        // Example: version 14 with 28b net 1000 and other net 500 gives inNetImpUsl 1500. From
        // version 15, inNetImpUsl is 500 and the 1000 is added to the net total separately, so
        // either way it is counted once.
        if (vatSummary.getMonthlyVersion()<15) {
            // sumujemy z usługami unijnymi
            impUslNetto = new DestinyPrimitive<>(impUslNetto28b.asDD().add(impUslNetto.asDD()));
            impUslVat = new DestinyPrimitive<>(impUslVat28b.asDD().add(impUslVat.asDD()));
        }
        
        vatSummary.setInNetImpUsl(impUslNetto.setPrecision(0));
        vatSummary.setInVatImpUsl(impUslVat.setPrecision(0));

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934777L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            // The VAT part is always stored from this group; only the net part depends on the
            // version.
            vatSummary.setInVatTowUslPodNabywca(values.getPrimitive("vat").setPrecision(0));        
            if (vatSummary.getMonthlyVersion()>=15) {
                vatSummary.setInNetTowUslPodNabywca(values.getPrimitive("net").setPrecision(0));
            } else {
                // to musi być doliczone do sprzedaży krajowej
                sprzedazKrajOO = values.getPrimitive("net").asDD().add(sprzedazKrajOO);
                vatSummary.setInNetTowUslPodNabywca(new DestinyPrimitive(sprzedazKrajOO).setPrecision(0));
            }
        }        

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934773L)));
        DestinyPrimitive pozaKrajNetto;
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            // Wrapping the BigDecimal in a new DestinyPrimitive gives a local accumulator, so the
            // sumWith below changes this local and not the primitive held in the grouped map.
            pozaKrajNetto = new DestinyPrimitive(values.getPrimitive("net").asBigDecimal());
            // inNetPozaKrajA100U1P4 gets only this group's net. inNetPozaKraj gets the sum with
            // the next group. Example: 200 here plus 300 there stores 200 and 500.
            vatSummary.setInNetPozaKrajA100U1P4(new DestinyPrimitive(pozaKrajNetto.asBigDecimal(), 0));
        } else {
            pozaKrajNetto = new DestinyPrimitive<>(BigDecimal.ZERO);
        }

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934772L)));
        // Reuses the accumulator started above; if that group was missing it starts from zero.
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            // Uwaga - te pola muszą WIELOKROTNIE ulec zmianom albo sumowaniu bo mają być dokładane
            pozaKrajNetto.sumWith(values.getPrimitive("net"));
        }
        vatSummary.setInNetPozaKraj(pozaKrajNetto.setPrecision(0));

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934775L)));
        DestinyPrimitive wKrajuNetto;
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            // Same pattern as the out-of-country figures: inNetKrajStZeroA129 holds only this
            // group and inNetKrajStZero the sum with group 8589934774.
            wKrajuNetto = new DestinyPrimitive(values.getPrimitive("net").asBigDecimal());
            vatSummary.setInNetKrajStZeroA129(new DestinyPrimitive(Double.valueOf(wKrajuNetto.asDouble()), 0));
        } else {
            wKrajuNetto = new DestinyPrimitive<>(BigDecimal.ZERO);
        }

        groupingValue.setVatRegSaleType(new DestinyPrimitive<>(Long.valueOf(8589934774L)));
        if ((values = groupedSaleRegister.get(groupingValue)) != null) {
            // Uwaga - te pola muszą WIELOKROTNIE ulec zmianom albo sumowaniu bo mają być dokładane
            wKrajuNetto.sumWith(values.getPrimitive("net"));
        }
        vatSummary.setInNetKrajStZero(wKrajuNetto.setPrecision(0));

        // Suma sprzedaży NETTO
        DestinyPrimitive inNettoSum = new DestinyPrimitive<>(BigDecimal.ZERO);
        // Each sumWith adds to inNettoSum and returns it, so the chain builds one running total
        // from fields stored above or left as they were.
        inNettoSum
                .sumWith(vatSummary.inNetKrajZwol())
                .sumWith(vatSummary.inNetPozaKraj())
                .sumWith(vatSummary.inNetKrajStZero())
                .sumWith(vatSummary.inNetStObnizona())
                .sumWith(vatSummary.inNetStPreferencyjna())
                .sumWith(vatSummary.inNetStPodstawowa())
                .sumWith(vatSummary.inNetWewsDostTow())
                .sumWith(vatSummary.inNetEksTow())
                .sumWith(vatSummary.inNetWewsNabTow())
                .sumWith(vatSummary.inNetImpTowA33a())
                .sumWith(vatSummary.inNetImpUsl())
                .sumWith(vatSummary.inNetTowUslPodNabywca())
                .sumWith(vatSummary.inNetTowUslPodNabDos());
        
        // inNetImpUslA28b is added only from version 15, because below that it is already inside
        // inNetImpUsl.
        if (vatSummary.getMonthlyVersion() >= 15) {
            inNettoSum.sumWith(vatSummary.inNetImpUslA28b());
        }
        vatSummary.setInNetRazem(inNettoSum.setPrecision(0));
                
        // Suma sprzedaży VAT
        DestinyPrimitive inVatSum = new DestinyPrimitive<>(BigDecimal.ZERO);
        // inVatSpisZNaturyA14u5 is not filled by this method; the total uses whatever value the
        // summary already holds.
        inVatSum
                .sumWith(vatSummary.inVatStObnizona())
                .sumWith(vatSummary.inVatStPreferencyjna())
                .sumWith(vatSummary.inVatStPodstawowa())
                .sumWith(vatSummary.inVatWewsNabTow())
                .sumWith(vatSummary.inVatImpTowA33a())
                .sumWith(vatSummary.inVatImpUsl())
                .sumWith(vatSummary.inVatTowUslPodNabywca())
                .sumWith(vatSummary.inVatSpisZNaturyA14u5());
        if (vatSummary.getMonthlyVersion() >= 15) {
            inVatSum.sumWith(vatSummary.inVatImpUslA28b());
        }
        // This field is subtracted, not added. Example: component sums of 23000 and 500 here give
        // inVatRazem 22500.
        inVatSum.substract(vatSummary.inVatWewsTransA102U3U4());
        vatSummary.setInVatRazem(inVatSum.setPrecision(0));
    }
    
    
    /**
     * Tworzy wpis kosztowy w zależności od procentu sprzedaży
     * @param userContext
     * @param summaryContext
     * @param value 0 lub mniej to usunięcie, więcej niż 0 to dodanie
     * @throws DestinyGlobalException 
     */
    protected void addMixedVatToCosts(DestinyUserContext userContext, SummaryContext summaryContext, BigDecimal value) throws DestinyGlobalException {
        // Returns without touching documents when summaryContext.isKpir() is false.
        if (!summaryContext.isKpir()) {
            return;
        }
        
        InternalDocManager internalDocManager = new InternalDocManager();
        // Zero counts as removal. A period with no mixed-use VAT deletes a cost entry of type
        // 8589934702 left by an earlier run for the same close month, instead of writing a zero
        // amount.
        if (value.compareTo(BigDecimal.ZERO)<=0) {
            internalDocManager.deleteFromMonthYEar(userContext, summaryContext.getCloseMonthYear(), new DestinyPrimitive(Long.valueOf(8589934702L)));
        } else {
            internalDocManager.addOrUpdate(userContext, summaryContext.getCloseMonthYear(), new DestinyPrimitive<>(value), new DestinyPrimitive(Long.valueOf(8589934702L)));
        }
    }
        
    /**
     * Wypełnia część dokumentu VAT odpowiedzialną za obliczenie podatku VAT naliczonego
     * 
     * @param vatSummary
     * @param userContext
     * @param summaryContext
     * @param groupedPurchaseRegister
     */
    protected void fillVatOutSettlement (VatSummary vatSummary, DestinyUserContext userContext, final SummaryContext summaryContext, Map<VatPurchaseRegisterGroupingValue, DestinyMap> groupedPurchaseRegister) throws DestinyGlobalException {
        // Each amount is assembled in a local primitive and stored once, after its mixed-use group
        // has been added.
        VatPurchaseRegisterGroupingValue groupingValue;
        DestinyMap values;
        DestinyPrimitive outNetSrodTrw;
        DestinyPrimitive outVatSrodTrw;
        DestinyPrimitive outNetSprz;
        DestinyPrimitive outVatSprz;
        DestinyPrimitive outVatKorST;
        DestinyPrimitive outVatKorPozNabycia;
        DestinyPrimitive outVatKor89b;
        DestinyPrimitive outVatSum;

        // Collects the non-deductible part of mixed-use VAT from both the fixed-asset and
        // other-purchase groups; it is passed to addMixedVatToCosts at the end.
        BigDecimal mixedVatToCosts = BigDecimal.ZERO;
        
        groupingValue = new VatPurchaseRegisterGroupingValue();
        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589934629L)));

        if (( values = groupedPurchaseRegister.get(groupingValue)) != null) {
            // New primitives let sumWith add the mixed-use group without changing values held in
            // the grouped map.
            outNetSrodTrw = new DestinyPrimitive(values.getPrimitive("net").asBigDecimal());
            outVatSrodTrw = new DestinyPrimitive(values.getPrimitive("vat").asBigDecimal());
        } else {
            outNetSrodTrw = new DestinyPrimitive(BigDecimal.ZERO);
            outVatSrodTrw = new DestinyPrimitive(BigDecimal.ZERO);
        }

        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589934630L)));
        if ((values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outNetSrodTrw.sumWith(values.getPrimitive("net"));
            BigDecimal vatSrodTrwMieszane = values.getPrimitive("vat").asBigDecimal();
            // Only the share given by getProcSprzedazMieszana is deductible, rounded to a whole
            // amount. Example: share 0.8 and VAT 1000 give 800 added to outVatSrodTrw, and 200
            // added to mixedVatToCosts.
            DestinyPrimitive<BigDecimal> outVatSrodTrwMieszane = new DestinyPrimitive<>(summaryContext.getProcSprzedazMieszana().multiply(vatSrodTrwMieszane)).setPrecision(0);
            outVatSrodTrw.sumWith(outVatSrodTrwMieszane);
            BigDecimal vatToCosts = vatSrodTrwMieszane.subtract(outVatSrodTrwMieszane.asBigDecimal());
            mixedVatToCosts = mixedVatToCosts.add(vatToCosts);
        }        

        vatSummary.setOutNetSrodTrwale(outNetSrodTrw.setPrecision(0));
        vatSummary.setOutVatSrodTrwale(outVatSrodTrw.setPrecision(0));
            
        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589934627L)));

        if (( values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outNetSprz = new DestinyPrimitive(values.getPrimitive("net").asBigDecimal());
            outVatSprz = new DestinyPrimitive(values.getPrimitive("vat").asBigDecimal());
        } else {
            outNetSprz = new DestinyPrimitive(BigDecimal.ZERO);
            outVatSprz = new DestinyPrimitive(BigDecimal.ZERO);
        }

        // Same split for other goods and services. Its net is added in full; only the VAT is
        // divided between deduction and costs.
        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589934628L)));
        if ((values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outNetSprz.sumWith(values.getPrimitive("net"));
            BigDecimal vatSprzMieszane = values.getPrimitive("vat").asBigDecimal();
            DestinyPrimitive<BigDecimal> outVatSprzMieszane = new DestinyPrimitive<>(summaryContext.getProcSprzedazMieszana().multiply(vatSprzMieszane));
            outVatSprz.sumWith(outVatSprzMieszane);
            BigDecimal vatToCosts = vatSprzMieszane.subtract(outVatSprzMieszane.asBigDecimal());
            mixedVatToCosts = mixedVatToCosts.add(vatToCosts);
        }        

        vatSummary.setOutNetTowUslPozostale(outNetSprz.setPrecision(0));
        vatSummary.setOutVatTowUslPozostale(outVatSprz.setPrecision(0));

        // The three correction groups below each contribute VAT only. A missing group stores zero,
        // so the totals never read an unset correction field.
        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589935598L)));
        if (( values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outVatKorST = new DestinyPrimitive(values.getPrimitive("vat").asBigDecimal());
        } else {
            outVatKorST = new DestinyPrimitive(BigDecimal.ZERO);
        }
        vatSummary.setOutVatKorSrodTrwale(outVatKorST.setPrecision(0));

        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589935599L)));
        if (( values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outVatKorPozNabycia = new DestinyPrimitive(values.getPrimitive("vat").asBigDecimal());
        } else {
            outVatKorPozNabycia = new DestinyPrimitive(BigDecimal.ZERO);
        }
        vatSummary.setOutVatKorPozNabycia(outVatKorPozNabycia.setPrecision(0));

        groupingValue.setVatRegPurchaseType(new DestinyPrimitive(Long.valueOf(8589935600L)));
        if (( values = groupedPurchaseRegister.get(groupingValue)) != null) {
            outVatKor89b = new DestinyPrimitive(values.getPrimitive("vat").asBigDecimal());
        } else {
            outVatKor89b = new DestinyPrimitive(BigDecimal.ZERO);
        }
        vatSummary.setOutVatKor89bUst1(outVatKor89b.setPrecision(0));

        // Suma VAT naliczonego do odliczenia
        outVatSum = new DestinyPrimitive<>(BigDecimal.ZERO);
        // outVatNadZPopDek comes from fillDataFromPrevDocument, which createDocument runs before
        // this step. outVatSpisZNatA113U5 is not filled in this class and is read as it stands.
        outVatSum.sumWith(vatSummary.outVatNadZPopDek())
                .sumWith(vatSummary.outVatSpisZNatA113U5())
                .sumWith(vatSummary.outVatSrodTrwale())
                .sumWith(vatSummary.outVatTowUslPozostale())
                .sumWith(vatSummary.outVatKorSrodTrwale())
                .sumWith(vatSummary.outVatKorPozNabycia())
                .sumWith(vatSummary.outVatKor89bUst1());
        vatSummary.setOutVatDoOdliczenia(outVatSum.setPrecision(0));        
        
        
        // Quarterly payers get the cost document only in the quarter's closing month; other months
        // skip it, and any existing entry stays as it is.
        if (summaryContext.isVatMonthlyPayment() || summaryContext.isEndOfQuarter()) {
            // Tworzenie dokumentu kosztowego z VATU
            addMixedVatToCosts(userContext, summaryContext, mixedVatToCosts);            
        }
        
    }

    /**
     * Needs inVatRazem and outVatDoOdliczenia, so it must run after both settlement fills.
     */
    protected void fillCalcData(VatSummary vatSummary, DestinyUserContext userContext, SummaryContext summaryContext) {
        // Example: output VAT 5000 and input VAT 3000 give 2000. Subtracting calcZakupKasDoOdl 500
        // and calcZaniechPoboru 0 leaves 1500 to pay.
        DestinyPrimitive vatDiff = new DestinyPrimitive(vatSummary.inVatRazem()).substract(vatSummary.outVatDoOdliczenia());

        // Calc do zapłaty
        if (vatDiff.asBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
            vatDiff
                    .substract(vatSummary.calcZakupKasDoOdl())
                    .substract(vatSummary.calcZaniechPoboru());
            // Reductions larger than the positive difference are clamped, so the amount to pay is
            // never negative.
            if (vatDiff.asBigDecimal().compareTo(BigDecimal.ZERO) < 0) {
                vatDiff = new DestinyPrimitive(BigDecimal.ZERO);
            }
        } else {
            vatDiff = new DestinyPrimitive(BigDecimal.ZERO);
        }
        vatSummary.setCalcDoWplaty(vatDiff.setPrecision(0));

        // Calc nadwyżka do zwrotu
        vatDiff = new DestinyPrimitive(vatSummary.outVatDoOdliczenia()).substract(vatSummary.inVatRazem());
        if (vatDiff.asBigDecimal().compareTo(BigDecimal.ZERO) >= 0) {
            vatDiff.sumWith(vatSummary.calcZakupKasDoZwrotu());
        } else {
            vatDiff = new DestinyPrimitive(BigDecimal.ZERO);
        }
        vatSummary.setCalcNadwNadNalezny(vatDiff.setPrecision(0));

        // Calc do zwrotu wykazywane na rachunku bieżącym
        vatSummary.setCalcDoZwrotuNaRach(new DestinyPrimitive(BigDecimal.ZERO));

        // Calc nadwyżka do przeniesienia na następny okres
        vatSummary.setCalcDoPrzeniesienia(new DestinyPrimitive(vatSummary.calcNadwNadNalezny()));
    }

    /**
     * Wypełnia pola które wymagają danych z deklaracji poprzedniej
     * 
     * @param vatSummary
     * @param prevVatSummary
     * @param userContext
     * @param context
     * @throws DestinyGlobalException 
     */
    protected void fillDataFromPrevDocument(VatSummary vatSummary, VatSummary prevVatSummary, DestinyUserContext userContext, SummaryContext context) throws DestinyGlobalException {
        // Nadwyżka z poprzedniej deklaracji albo, przy jej braku, z bilansu otwarcia firmy
        if (prevVatSummary != null) {
            // If the previous summary has no carry-forward value, outVatNadZPopDek is left unset
            // rather than set to zero.
            if (prevVatSummary.calcDoPrzeniesienia().hasValue()) {
                vatSummary.setOutVatNadZPopDek(prevVatSummary.calcDoPrzeniesienia());
            }
        } else {
            // The company opening-balance config is used only when no previous summary exists.
            SysConfigCompanyBoVatFirstMonth companyBoVatFirstMonth = context.getCompanyBoVatFirstMonth();

            // Without a first VAT month set, nothing is carried over.
            if (companyBoVatFirstMonth.firstVatMonth().hasValue()) {
                // Jeśli mamy PIERWSZY miesiąc w firmie wpisany
                if (context.isVatMonthlyPayment()) {
                    // Dla miesięcznej płatości
                    if (DateTimeUtils2.isSameMonthYear(companyBoVatFirstMonth.firstVatMonth(), context.getCloseMonthYear())) {
                        // Jesteśmy w pierwszym miesiącu działalności firmy
                        vatSummary.setOutVatNadZPopDek(companyBoVatFirstMonth.vatPrevPeriod());
                    }
                } else {
                    // For quarterly payers, any close month in the same quarter as the first VAT
                    // month takes vatPrevPeriod. Example: a first month in the middle of a quarter
                    // and a close at the quarter's end still match.
                    if (DateTimeUtils2.isSameQuarter(companyBoVatFirstMonth.firstVatMonth(), context.getCloseMonthYear())) {
                        vatSummary.setOutVatNadZPopDek(companyBoVatFirstMonth.vatPrevPeriod());
                    }
                }
            }
        }
    }

    /**
     * Dodaje informację o tym, czy dokument jest korektą, czy nie.
     * @param vatSummary
     * @param userContext
     * @param summaryContext 
     */
    private void fillCorrectionData(VatSummary vatSummary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        
        // The latest stored summary for the same year and month decides the flag. If none exists
        // or it was not sent successfully, isCorrection is left unset.
        VatSummary latestSummary = getLatestSummaryOrNull(new DestinyPrimitive<>(summaryContext.getYear(), summaryContext.getMonth()), userContext);
        if (latestSummary != null && latestSummary.isSuccessfullySendToEdeklaracje()) {
            vatSummary.setIsCorrection(new DestinyPrimitive<>(Boolean.valueOf(true)));
        }
        
    }
    
    /**
     * Monthly payers get the VAT-7 type and short name, others VAT-7K. The version comes from
     * monthYear against ascending bounds, where the first bound greater than the value wins and
     * values past the last bound get the newest version.
     */
    private void fillDeclarationData(VatSummary vatSummary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        if (summaryContext.isVatMonthlyPayment()) {
            vatSummary.setVatDeclarationType(new DestinyPrimitive(Long.valueOf(8589934818L)));
            vatSummary.setDeclarationShortName(new DestinyPrimitive("VAT-7"));
            if (vatSummary.monthYear().asLong() < 201304) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(12)));
            } else if (vatSummary.monthYear().asLong() < 201507){
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(14)));
            } else if (vatSummary.monthYear().asLong() < 201601){
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(15)));
            } else if (vatSummary.monthYear().asLong() < 201701) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(16)));
            } else if (vatSummary.monthYear().asLong() < 201807) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(17)));
            } else {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(18)));
            }
        } else {
            vatSummary.setVatDeclarationType(new DestinyPrimitive(Long.valueOf(8589934819L)));
            vatSummary.setDeclarationShortName(new DestinyPrimitive("VAT-7K"));
            if (vatSummary.monthYear().asLong() < 201304) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(6)));
            } else if (vatSummary.monthYear().asLong() < 201507){
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(8)));
            } else if (vatSummary.monthYear().asLong() < 201601){
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(9)));
            } else if (vatSummary.monthYear().asLong() < 201701) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(10)));
            } else if (vatSummary.monthYear().asLong() < 201807) {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(11)));
            } else {
                vatSummary.setDeclarationVersion(new DestinyPrimitive(Integer.valueOf(12)));
            }
            
        }
        
    }
    
    public VatSummary createDocument(DestinyUserContext userContext, SummaryContext summaryContext, 
            Map<VatSaleRegisterGroupingValue, DestinyMap> groupedSaleRegister, 
            Map<VatPurchaseRegisterGroupingValue, DestinyMap> groupedPurchaseRegister
    ) throws DestinyGlobalException {
        // Starts from an empty summary bound to the user's executor; every field comes from the
        // fill steps below.
        VatSummary vatSummary = new VatSummary(null, userContext.getDataProvider().getExecutor());
        // The previous document is fetched before any filling, because fillDataFromPrevDocument
        // takes its carry-forward from it.
        VatSummary prevVatSummary = getPrevDocument(userContext, summaryContext);

        fillHeaderData(vatSummary, summaryContext);
        fillDeclarationData(vatSummary, userContext, summaryContext);
        fillDataFromPrevDocument(vatSummary, prevVatSummary, userContext, summaryContext);
        fillVatInSettlement(vatSummary, userContext, summaryContext, groupedSaleRegister);
        fillVatOutSettlement(vatSummary, userContext, summaryContext, groupedPurchaseRegister);
        fillCalcData(vatSummary, userContext, summaryContext);
        fillTaxpayerStatement(vatSummary, summaryContext);
        fillCorrectionData(vatSummary, userContext, summaryContext);
        
        return vatSummary;
    }

    @Override
    protected String getSummaryOptionName() {
        // Option name under which VAT summaries are stored and looked up by the base class.
        return "vat_summary";
    }

    @Override
    protected VatSummary wrap(DestinyMap map, DestinyExecutor executor) {
        // Wraps stored map data as VatSummary objects for the inherited lookups.
        return new VatSummary(map, executor);
    }
    
    
}
