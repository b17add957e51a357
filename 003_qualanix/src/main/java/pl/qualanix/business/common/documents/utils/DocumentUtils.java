/*
 * Static helpers for VAT handling on documents. They decide whether a document counts as a UE
 * transaction, choose the rate id a position is summed under, and build VAT summaries either
 * copied from a document's stored vat_register rows or recalculated from positions.
 * getCalculaterCurrencyVatSummaryFromPositions ties these together: for each position it calls
 * isUeTransaction and, where needed, getDomesticVatRate, then groups net values by rate id,
 * converts them by the document's VAT exchange rate and derives VAT and gross per group. The
 * remaining helpers classify documents by fixed type ids, goods by kind, and company VAT status by
 * document date.
 */
package pl.qualanix.business.common.documents.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class DocumentUtils {

    /**
     * A customer place that has values and lies outside the EU short-circuits to false, even when
     * the customer itself would qualify. Otherwise the decision rests on the customer and the
     * document date.
     */
    public static Boolean isUeTransaction(DestinyExecutor executor, Document document) throws DestinyGlobalException {

        Boolean customerPlaceOutsideEU = document.getCustomerPlace().hasValues() && document.getCustomerPlace().isOutsideEU();
        if (customerPlaceOutsideEU) {
            return false;
        }

        return isUeTransaction(executor, document.getCustomer(), document.getDocumentDate());
    }

    public static Boolean isUeTransaction(DestinyExecutor executor, DestinyManager manager, Document document) throws DestinyGlobalException {
        return isUeTransaction(executor, document);
    }

    /**
     * True only when both conditions hold: the customer is a foreign VAT EU payer not located
     * outside the EU, and the company configuration marks the company as a VAT UE payer on the
     * given document date.
     */
    public static boolean isUeTransaction(DestinyExecutor executor, Customer customer, DestinyPrimitive documentDate) throws DestinyGlobalException {

        if (isForeignVatEUPayerFromEU(customer)) {
            if (SysConfigCompanyBiz.isVatUePayer(documentDate, executor)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isForeignVatEUPayerFromEU(Customer customer) throws DestinyGlobalException {
        return customer.isForeignVatEUPayer() && !customer.isOutsideEU();
    }

    /**
     * Each stored vat_register row is copied field by field into a new table, giving gross, vat,
     * rate id, netto and percent per row. An empty register yields an empty table.
     */
    public static TableDomainVatSummary getVatSummaryFromDocument(VatRegisterBusinessable document) throws DestinyGlobalException {
        TableDomainVatSummary tableDomainVatSummary = new TableDomainVatSummary(((DestinyOption) document).getValues().getArrayParam("vat_register"));
        TableDomainVatSummary calculatedVatSummary = new TableDomainVatSummary(null);

        for (int i = 0; i < tableDomainVatSummary.size(); i++) {
            // The source is positioned on row i with wrap, and a row is added to the target with
            // newRow before the setters run, so each source row maps to one target row.
            tableDomainVatSummary.wrap(i);
            calculatedVatSummary.newRow();
            calculatedVatSummary.setGross(tableDomainVatSummary.gross());
            calculatedVatSummary.setVat(tableDomainVatSummary.vat());
            calculatedVatSummary.setIdVatRate(tableDomainVatSummary.idVatRate());
            calculatedVatSummary.setNetto(tableDomainVatSummary.netto());
            calculatedVatSummary.setVatPercent(tableDomainVatSummary.vatPercent());
        }

        return calculatedVatSummary;
    }

    /**
     * Passing null as the rate filter means every grouped rate id appears in the summary.
     */
    public static TableDomainVatSummary getCalculaterCurrencyVatSummaryFromPositions(Document document, List<? extends VatRegisterBusinessable> positions, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        return getCalculaterCurrencyVatSummaryFromPositions(document, positions, manager, executor, null);
    }

    /**
     * Keeps the positions whose original rate id is one of vatRates, in input order. With no
     * vatRates given, the result is empty.
     */
    public static List<VatRegisterBusinessable> getPositionsWithVatRate(List<? extends VatRegisterBusinessable> positions, Long... vatRates) throws DestinyGlobalException {
        List<VatRegisterBusinessable> returnPositions = new ArrayList<VatRegisterBusinessable>();
        for (VatRegisterBusinessable position : positions) {
            List<Long> vatRatesList = Arrays.asList(vatRates);
            if (vatRatesList.contains(position.getOriginalIdVatRate().asLong())) {
                returnPositions.add(position);
            }
        }
        return returnPositions;
    }

    public static DestinyPrimitive getDomesticVatRate(DestinyManager manager, VatRegisterBusinessable position) throws DestinyGlobalException {
        // The rate is chosen from the economics event definition first, then the good, then the
        // position's own rate. vatReverseChargePosition is true when the original rate id equals
        // 8589934601, the same id tested on the definition and on the good.
        boolean vatReverseChargePosition = position.getOriginalIdVatRate().asLong() == 8589934601l;
        EconomicsEventDef economicsEventDef = position.getEconomicEventDefinition(manager);
        // jeżeli są ustawione usługi to pozycja faktury posiada na stałe usługę
        if (economicsEventDef != null) {
            // wybieramy vat ze slownika uslug
            DestinyPrimitive eventDefVatRate = economicsEventDef.idVatRate();
            // jesli odwrotne obciecie i pole stawki vat ze slownika pusty lub odwrotne obciazenie
            if (vatReverseChargePosition && (!eventDefVatRate.hasValue() || eventDefVatRate.asLong() == 8589934601l)) {
                // Reached only for vatReverseChargePosition positions whose definition has no rate
                // or that same id. The definition's domestic rate is returned if set, else the
                // fixed id 8589934593.
                if (economicsEventDef.idVatRateDomestic().hasValue()) {
                    return economicsEventDef.idVatRateDomestic();
                } else {
                    return new DestinyPrimitive(8589934593l);
                }
            }
            // Any non-zero definition rate not caught above is returned as is. This includes a
            // differing definition rate on a vatReverseChargePosition position. A zero rate falls
            // through to the good.
            if (eventDefVatRate.asLong() != 0) {
                return eventDefVatRate;
            }
        }
        if (position.hasGood()) {
            DestinyPrimitive goodVatRate = position.good().idVatRate();
            // Unlike the definition branch, this test does not depend on vatReverseChargePosition:
            // a good whose rate is 8589934601 or empty maps to its domestic rate, or to 8589934593
            // when that is unset.
            if (goodVatRate.asLong() == 8589934601l || !goodVatRate.hasValue()) {
                if (position.good().idVatRateDomestic().hasValue()) {
                    return position.good().idVatRateDomestic();
                } else {
                    return new DestinyPrimitive(8589934593l);
                }
            } else {
                return goodVatRate;
            }
        } else {
            // Without a usable definition rate or a good, the position's getIdVatRate value is
            // returned, not getOriginalIdVatRate.
            return position.getIdVatRate();
        }
    }

    public static TableDomainVatSummary getCalculaterCurrencyVatSummaryFromPositions(Document document, List<? extends VatRegisterBusinessable> positions, DestinyManager manager, DestinyExecutor executor, List<Long> forVatRates) throws DestinyGlobalException {

        // An empty position list returns an empty table before any configuration or rate lookup.
        if (positions.size() == 0) {
            return new TableDomainVatSummary(null);
        }

        // Maps each rate id to the positions using it. Because this is a HashMap, summary rows
        // come out in key iteration order, not in position order.
        Map<Long, List<VatRegisterBusinessable>> positionsByIdVatRate = new HashMap<Long, List<VatRegisterBusinessable>>();

        for (VatRegisterBusinessable position : positions) {

            // Wybor vat_rate do wyliczen
            DestinyPrimitive idVatRate = null;
            boolean vatReverseChargePosition = position.getOriginalIdVatRate().asLong() == 8589934601l;
            // For UE transactions every position is re-rated through getDomesticVatRate. Otherwise
            // only vatReverseChargePosition positions are re-rated, and the rest keep their
            // original rate id. isUeTransaction is evaluated again for each position.
            if (isUeTransaction(executor, document) || vatReverseChargePosition) {

                idVatRate = getDomesticVatRate(manager, position);

            } else {
                idVatRate = position.getOriginalIdVatRate();
            }

            // Positions whose chosen rate is not in forVatRates are dropped, and a null filter
            // keeps all of them. The filter tests the chosen rate, not the original one.
            if (idVatRate != null && (forVatRates == null || forVatRates.contains(idVatRate.asLong()))) {
                if (!positionsByIdVatRate.containsKey(idVatRate.asLong())) {
                    positionsByIdVatRate.put(idVatRate.asLong(), new ArrayList<VatRegisterBusinessable>());
                }
                positionsByIdVatRate.get(idVatRate.asLong()).add(position);
            }
        }

        TableDomainVatSummary vatSummary = new TableDomainVatSummary(null);

        for (Long idVatRate : positionsByIdVatRate.keySet()) {
            VatRate vatRate = new VatRate(null, executor);
            // Each group's rate is loaded once; its value and id feed the row.
            vatRate.getById(new DestinyPrimitive(idVatRate));
            List<VatRegisterBusinessable> organizedPositions = positionsByIdVatRate.get(idVatRate);
            DestinyDecimal netto = new DestinyDecimal(0);
            // Net values are summed before conversion. For example, positions of 100.00 and 50.00
            // under one rate give 150.00, which is converted once rather than per position.
            for (VatRegisterBusinessable organizedPosition : organizedPositions) {
                netto = netto.add(organizedPosition.getNettoInitialValue().asDD());
            }
            // przegelicznie na wymagana walute
            if (document.exchangeRateVat().asDD().biggerThan(0)) {
                netto = Currency.calculate(netto.toPrimitive(), document.exchangeRateVat(), document.getCurrency()).asDD();
            }
            // VAT is the group net multiplied by the rate's value, with 2 as the second argument.
            // Gross is net plus that VAT, so each row's gross equals its netto plus its vat.
            DestinyDecimal vat = netto.multiply(vatRate.value().asDD(), 2);
            DestinyDecimal gross = netto.add(vat);
            vatSummary.newRow();
            vatSummary.setNetto(netto.toPrimitive());
            vatSummary.setVat(vat.toPrimitive());
            vatSummary.setGross(gross.toPrimitive());
            vatSummary.setVatPercent(vatRate.value());
            vatSummary.setIdVatRate(vatRate.id());
        }

        return vatSummary;
    }

    /**
     * This and the next two checks compare the document type id with one fixed id each; any other
     * type gives false.
     */
    public static boolean isSaleBill(Document document) throws DestinyGlobalException {
        return document.idDocumentType().asLong() == 8589934605L;
    }

    public static boolean isPurchaseBill(Document document) throws DestinyGlobalException {
        return document.idDocumentType().asLong() == 8589934597L;
    }

    public static boolean isSaleProof(Document document) throws DestinyGlobalException {
        return document.idDocumentType().asLong() == 8589934645L;
    }

    public enum GOOD_KIND {

        SERVICE_NP,
        SERVICE_VAT,
        GOOD,
        OTHER
    }

    /**
     * Reads the good and economics event definition ids from the edit control's fields and
     * delegates to the private classifier.
     */
    public DocumentUtils.GOOD_KIND goodKindOnPosition(EditControl position, DestinyUserContext context) throws DestinyGlobalException {
        long id_good = position.field("id_good").value().asLong();
        long id_economics_event_def = position.field("id_economics_event_def").value().asLong();
        return goodKindOnPosition(id_good, id_economics_event_def, context);
    }

    public DocumentUtils.GOOD_KIND goodKindOnPosition(DestinyOption position, DestinyUserContext context) throws DestinyGlobalException {
        long id_good = 0l;
        long id_economics_event_def = 0l;
        return goodKindOnPosition(id_good, id_economics_event_def, context);
    }

    /**
     * When a good id is set, the good decides first. A good whose type id is not 8589934674 is
     * GOOD. Otherwise its service foreign kind maps 0 and 8589935110 to SERVICE_NP, 8589935111 to
     * SERVICE_VAT, 8589935112 to GOOD and 8589935114 to OTHER.
     */
    private DocumentUtils.GOOD_KIND goodKindOnPosition(long id_good, long id_economics_event_def, DestinyUserContext context) throws DestinyGlobalException {
        if (id_good != 0l) {
            Good good = new Good(null, context.getDataProvider().getExecutor());
            good.getById(new DestinyPrimitive(id_good));
            if (good.idGoodType().asLong() != 8589934674L) {
                return DocumentUtils.GOOD_KIND.GOOD;
            }
            if (good.idServiceForeignKind().asLong() == 0) {
                return DocumentUtils.GOOD_KIND.SERVICE_NP;
            }
            if (good.idServiceForeignKind().asLong() == 8589935110L) {
                return DocumentUtils.GOOD_KIND.SERVICE_NP;
            }
            if (good.idServiceForeignKind().asLong() == 8589935111L) {
                return DocumentUtils.GOOD_KIND.SERVICE_VAT;
            }
            if (good.idServiceForeignKind().asLong() == 8589935112L) {
                return DocumentUtils.GOOD_KIND.GOOD;
            }
            if (good.idServiceForeignKind().asLong() == 8589935114L) {
                return DocumentUtils.GOOD_KIND.OTHER;
            }
        }
        // Reached when there is no good, or the good's kind matched none of the listed ids. The
        // definition maps 8589935110, 8589935111 and 8589935112 as for goods, but anything else,
        // including 0, gives OTHER. With neither id set, the result is OTHER.
        if (id_economics_event_def != 0l) {
            EconomicsEventDef def = new EconomicsEventDef(null, context.getDataProvider().getExecutor());
            def.getById(new DestinyPrimitive(id_economics_event_def));
            if (def.idServiceForeignKind().asLong() == 8589935110L) {
                return DocumentUtils.GOOD_KIND.SERVICE_NP;
            }
            if (def.idServiceForeignKind().asLong() == 8589935111L) {
                return DocumentUtils.GOOD_KIND.SERVICE_VAT;
            }
            if (def.idServiceForeignKind().asLong() == 8589935112L) {
                return DocumentUtils.GOOD_KIND.GOOD;
            }
            return DocumentUtils.GOOD_KIND.OTHER;
        }

        return DocumentUtils.GOOD_KIND.OTHER;
    }

    /**
     * True only for documents of the sale proof type when the company is not on VAT at the
     * document date. isNoVatCompany applies the same VAT check to any document type.
     */
    public static boolean isNoVatSaleDoc(Document document, DestinyExecutor executor) throws DestinyGlobalException {
        return isSaleProof(document) && !SysConfigCompanyBiz.isOnVat(document.getDocumentDate(), executor);
    }

    public static boolean isNoVatCompany(Document document, DestinyExecutor executor) throws DestinyGlobalException {
        return !SysConfigCompanyBiz.isOnVat(document.getDocumentDate(), executor);
    }
}
