/*
 * Builds a live report of documents dated within a chosen range for one business place, listing
 * only those whose postings do not add up to the document's own amounts. beforeSelect picks the
 * document kinds from report_type and runs one shared where clause against each kind. It passes
 * every document to prepareHeader, which resets the three check flags and then calls prepareKpiR
 * and either prepareVatPurchase or prepareVatSale; these build summary tables and clear a flag on
 * any mismatch. beforeSelect reads the flags right after prepareHeader returns, so the flags hold
 * per-document state that must be reset before each document's checks run.
 */
package pl.qualanix.business.common.live;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainDocumentInKpir;
import pl.qualanix.business.common.domains.TableDomainDocumentInVatPurchase;
import pl.qualanix.business.common.domains.TableDomainDocumentInVatSale;
import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class LiveDocumentsRegistryReportHandler extends BaseLiveOptionHandler
{
    /**
     * Running key for listed rows; it starts at 0 for a new instance and grows by one per listed
     * document.
     */
    private Long id = 0L;

    /**
     * Per-document check results: prepareHeader sets them to true, the prepare helpers set them to
     * false on a mismatch, and beforeSelect reads them for the document just processed.
     */
    private Boolean kpirOk = true;
    private Boolean vatPurchaseOk = true;
    private Boolean vatSaleOk = true;

    /**
     * Set once per beforeSelect call from the company configuration at the range start; when true,
     * prepareHeader skips the book check, so kpirOk stays true.
     */
    private Boolean fullAccounting;

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
    {
        DestinyUserContext context = response.request.context;
        DestinyExecutor executor = context.getDataProvider().getExecutor();

        // Without filter_data nothing is queried, the response is left as it was, and the method
        // returns false just as on the normal path.
        if (!context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
            return false;
        }

        DestinyMap returnMap = new DestinyMap();

        // date_filter is used below without a null check, so it must be present and carry
        // start_date and end_date.
        DestinyObject paramDate = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "date_filter");
        DestinyObject paramValue = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "report_type");

        // report_type 0 lists the purchase side (economic event and purchase documents), 1 lists
        // sale documents, and 2 lists both; a missing value counts as 0.
        DestinyPrimitive reportType = paramValue != null ? paramValue.asPrimitive() : new DestinyPrimitive(0);

        // id_business_place is required, because asPrimitive is called on the lookup result
        // directly.
        DestinyPrimitive idBusinessPlace = ReportUtils
                .findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "id_business_place")
                .asPrimitive();

        // All three queries reuse this clause: doc_date between start_date and end_date, both ends
        // inclusive, and an equal id_business_place.
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("doc_date", paramDate.asMapObject().getPrimitive("start_date"), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("doc_date", paramDate.asMapObject().getPrimitive("end_date"), StatementConst.WhereOperator.LESS_OR_EQUAL);
        whereBuilder.and().addCondition("id_business_place", idBusinessPlace);

        fullAccounting = SysConfigCompanyBiz.isFullAccounting(paramDate.asMapObject().getPrimitive("start_date"), executor);

        if (reportType.asInt() == 0 || reportType.asInt() == 2) {

            // The instance built with null acts only as a query entry point; its option id lets
            // the helpers find the book and register rows that point back at each document by
            // option id and row id.
            EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(null, executor);
            DestinyPrimitive idEconomicsEventDocOption = economicsEventDoc.getOptionId(context.manager);
            List<EconomicsEventDoc> list = economicsEventDoc.getByFieldsAsList(whereBuilder);
            for (EconomicsEventDoc doc : list) {
                DestinyMap values = prepareHeader(returnMap, doc, idEconomicsEventDocOption, context.manager, executor, false);
                values.setParam("_sys_id_option",doc.getOptionId(context.manager));
                values.setParam("_sys_id_row", doc.id());

                // only documents with mismatches are listed
                if (kpirOk && vatPurchaseOk) {
                    continue;
                }

                // Post-increment, so the first listed document gets key "0" and the next "1";
                // skipped documents use no key, so the keys stay consecutive.
                Long id = this.id;
                this.id += 1;
                returnMap.setParam(String.valueOf(id), values);
            }

            // Any exception in the purchase block ends the purchase listing, but rows already
            // added stay in the map and the sale section still runs.
            try {
                PurchaseDoc pd = new PurchaseDoc(null, executor);
                DestinyPrimitive idPurchaseDocOption = pd.getOptionId(context.manager);
                List<PurchaseDoc> listPurchaseDoc = pd.getByFieldsAsList(whereBuilder);
                for (PurchaseDoc purchaseDoc : listPurchaseDoc) {
                    DestinyMap values = prepareHeader(returnMap, purchaseDoc, idPurchaseDocOption, context.manager, executor, false);
                    values.setParam("_sys_id_option",purchaseDoc.getOptionId(context.manager));
                    values.setParam("_sys_id_row", purchaseDoc.id());

                    if (kpirOk && vatPurchaseOk) {
                        continue;
                    }

                    Long id = this.id;
                    this.id += 1;
                    returnMap.setParam(String.valueOf(id), values);
                }
            }
            catch (Exception e) {
            }
        }

        // Sale documents go through prepareHeader with vatSale set to true, so only the sale
        // register is checked and vatPurchaseOk stays true; this is why the listing test uses
        // vatSaleOk here.
        if (reportType.asInt() == 1 || reportType.asInt() == 2) {
            SaleDoc d = new SaleDoc(null, executor);
            DestinyPrimitive idSaleDocOption = d.getOptionId(context.manager);
            List<SaleDoc> listSaleDoc = d.getByFieldsAsList(whereBuilder);
            for (SaleDoc saleDoc : listSaleDoc) {
                DestinyMap values = prepareHeader(returnMap, saleDoc, idSaleDocOption, context.manager, executor, true);
                values.setParam("_sys_id_option",saleDoc.getOptionId(context.manager));
                values.setParam("_sys_id_row", saleDoc.id());

                if (kpirOk && vatSaleOk) {
                    continue;
                }

                Long id = this.id;
                this.id += 1;
                returnMap.setParam(String.valueOf(id), values);
            }
        }

        // The call counts as a success even when no document failed a check, in which case the map
        // is empty.
        response.success = true;
        response.data = returnMap;

        return false;
    }

    /**
     * Adds one table row for each column value of every book entry linked to the document, and
     * sums the entries' totals across all columns. The sum is compared with the net value if the
     * company is on VAT at the document date, or with the total value otherwise. For example,
     * entries of 60.00 and 40.00 sum to 100.00: this matches a net value of 100.00, but it clears
     * kpirOk for a non-VAT company whose document total is 123.00.
     */
    private TableDomainDocumentInKpir prepareKpiR(VatRegisterBusinessable doc, DestinyPrimitive idOption, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException
    {
        List<IncomeOutcomeBook> books = new IncomeOutcomeBook(null, executor).getByIdOptionIdRow(manager, idOption, ((DestinyOption)doc).id());
        TableDomainDocumentInKpir documentInKpir = new TableDomainDocumentInKpir(null);
        List<String> datesAdded = new ArrayList<>();
        DestinyDecimal dd = new DestinyDecimal("0.0");

        for (IncomeOutcomeBook book : books) {
            Map<Long, BigDecimal> valuesByCols = book.getValuesByCols();
            for (Long idCol : valuesByCols.keySet()) {
                documentInKpir.newRow();

                // Dates are compared as strings, so only the first row of each book date shows the
                // date and later rows for that date leave it blank.
                if (!datesAdded.contains(book.bookDate().asString())) {
                    documentInKpir.setDate(book.bookDate());
                    datesAdded.add(book.bookDate().asString());
                }

                documentInKpir.setBookCol(new DestinyPrimitive(idCol));
                documentInKpir.setValue(new DestinyPrimitive(valuesByCols.get(idCol)));
            }

            dd = dd.add(book.getTotalValueInAllCols());
        }

        DestinyDecimal docValue;

        if (SysConfigCompanyBiz.isOnVat(doc.getDocumentDate(), executor)) {
            docValue = doc.getNettoValue().asDD();
        }
        else {
            docValue = doc.getTotalValue().asDD();
        }

        // With no book entries the sum stays 0, so any document with a nonzero value is flagged
        // and a zero-value document passes.
        if (!dd.isEqual(docValue)) {
            kpirOk = false;
        }

        return documentInKpir;
    }

    /**
     * Turns each vatSummary entry of every linked purchase register row into one table row holding
     * the rate, net, VAT, gross and register type, while adding up net, VAT and gross. The
     * document fails if any of the three sums differs from its matching ForVat amount. For
     * example, sums of 100.00 / 23.00 / 123.00 pass against equal document amounts, but a VAT sum
     * of 22.99 fails.
     */
    private TableDomainDocumentInVatPurchase prepareVatPurchase(VatRegisterBusinessable doc, DestinyPrimitive idOption, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException
    {
        List<VatPurchaseRegister> vatRows = new VatPurchaseRegister(null, executor).getByIdOptionIdRow(manager, idOption, ((DestinyOption)doc).id());
        TableDomainDocumentInVatPurchase documentInVat = new TableDomainDocumentInVatPurchase(null);
        List<String> datesAdded = new ArrayList<>();
        DestinyDecimal netto = new DestinyDecimal("0.0");
        DestinyDecimal vat = new DestinyDecimal("0.0");
        DestinyDecimal gross = new DestinyDecimal("0.0");

        for (VatPurchaseRegister vatRow : vatRows) {
            DestinyArray vatSummary = vatRow.vatSummary();
            // Each summary entry is cast to DestinyMap, so an entry of any other type throws
            // ClassCastException.
            for (Object o : vatSummary) {
                VatSummaryDomain vatSummaryDomain = new VatSummaryDomain((DestinyMap)o, executor);

                documentInVat.newRow();

                if (!datesAdded.contains(vatRow.registerDate().asString())) {
                    documentInVat.setVatPurchaseDate(vatRow.registerDate());
                    datesAdded.add(vatRow.registerDate().asString());
                }

                documentInVat.setVatPurchase(vatSummaryDomain.vat());
                documentInVat.setIdVatRate(vatSummaryDomain.vatRate().id());
                documentInVat.setNetPurchase(vatSummaryDomain.netto());
                documentInVat.setTotPurchase(vatSummaryDomain.gross());
                documentInVat.setRegistryPurchaseType(vatSummaryDomain.idVatRegisterPurchaseType());

                netto = netto.add(vatSummaryDomain.netto().asDD());
                vat = vat.add(vatSummaryDomain.vat().asDD());
                gross = gross.add(vatSummaryDomain.gross().asDD());
            }
        }

        if (vatRows.size() > 0) {
            if (!doc.getNettoForVat().asDD().isEqual(netto) || !doc.getVatForVat().asDD().isEqual(vat) || !doc.getTotalForVat().asDD().isEqual(gross)) {
                vatPurchaseOk = false;
            }
        }
        else {
            // A purchase document with no register rows always fails the check, whatever its
            // amounts.
            vatPurchaseOk = false;
        }

        return documentInVat;
    }

    /**
     * Works like prepareVatPurchase but fills the sale columns. Unlike the purchase check, it
     * leaves vatSaleOk true when the document has no register rows, so such a sale document is
     * listed only if its book check fails.
     */
    private TableDomainDocumentInVatSale prepareVatSale(VatRegisterBusinessable doc, DestinyPrimitive idOption, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException
    {
        List<VatSaleRegister> vatRows = new VatSaleRegister(null, executor).getByIdOptionIdRow(manager, idOption, ((DestinyOption)doc).id());
        TableDomainDocumentInVatSale documentInVat = new TableDomainDocumentInVatSale(null);
        List<String> datesAdded = new ArrayList<>();
        DestinyDecimal netto = new DestinyDecimal("0.0");
        DestinyDecimal vat = new DestinyDecimal("0.0");
        DestinyDecimal gross = new DestinyDecimal("0.0");

        for (VatSaleRegister vatRow : vatRows) {
            DestinyArray vatSummary = vatRow.vatSummary();
            for (Object o : vatSummary) {
                VatSummaryDomain vatSummaryDomain = new VatSummaryDomain((DestinyMap)o, executor);

                documentInVat.newRow();

                if (!datesAdded.contains(vatRow.registerDate().asString())) {
                    documentInVat.setVatSaleDate(vatRow.registerDate());
                    datesAdded.add(vatRow.registerDate().asString());
                }

                documentInVat.setVatSale(vatSummaryDomain.vat());
                documentInVat.setIdVatRate(vatSummaryDomain.vatRate().id());
                documentInVat.setNetSale(vatSummaryDomain.netto());
                documentInVat.setTotSale(vatSummaryDomain.gross());
                documentInVat.setRegistrySaleType(vatSummaryDomain.idVatRegisterSaleType());

                netto = netto.add(vatSummaryDomain.netto().asDD());
                vat = vat.add(vatSummaryDomain.vat().asDD());
                gross = gross.add(vatSummaryDomain.gross().asDD());
            }
        }

        if (vatRows.size() > 0) {
            if (!doc.getNettoForVat().asDD().isEqual(netto) || !doc.getVatForVat().asDD().isEqual(vat) || !doc.getTotalForVat().asDD().isEqual(gross)) {
                vatSaleOk = false;
            }
        }

        return documentInVat;
    }

    /**
     * Must run before beforeSelect reads the flags, because it resets all three flags to true
     * before any check can clear them. It copies the document's date, number, total, net value and
     * currency into a report row, adds the book summary unless the company uses full accounting,
     * and adds the purchase or sale register summary depending on vatSale. It returns the row's
     * values map, to which the caller then adds the _sys_ fields.
     */
    private DestinyMap prepareHeader(DestinyMap values, VatRegisterBusinessable doc, DestinyPrimitive idOption, DestinyManager manager, DestinyExecutor executor, boolean vatSale) throws DestinyGlobalException
    {
        kpirOk = true;
        vatPurchaseOk = true;
        vatSaleOk = true;

        LiveDocumentsRegistryReport report = new LiveDocumentsRegistryReport(null, null);
        report.setDocDate(doc.getDocumentDate());
        report.setDocNumber(doc.getDocumentNumber());
        report.setDocTotal(doc.getTotalValue());
        report.setDocNetto(doc.getNettoValue());
        report.setIdCurrency(doc.getCurrency().id());

        // Under full accounting there is no book summary and kpirOk stays true, so only the
        // register check decides whether the document is listed.
        if (!fullAccounting) {
            report.setKpirSummary(prepareKpiR(doc, idOption, manager, executor));
        }

        if (!vatSale) {
            report.setVatPurchaseSummary(prepareVatPurchase(doc, idOption, manager, executor));
        }

        if (vatSale) {
            report.setVatSaleSummary(prepareVatSale(doc, idOption, manager, executor));
        }

        return report.getValues();
    }

    /**
     * Builds a report row whose document-number column holds the given text and whose other
     * columns stay unset.
     */
    private DestinyMap insertNewLine(String name)
    {
        LiveDocumentsRegistryReport report = new LiveDocumentsRegistryReport(null, null);
        report.setDocNumber(new DestinyPrimitive(name));
        return report.getValues();
    }

    private DestinyPrimitive getBookSum(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException
    {
        DestinyDecimal bookSum = new DestinyDecimal("0");

        List<IncomeOutcomeBook> books = new IncomeOutcomeBook(null, executor).getByIdOptionIdRow(manager, idOption, idRow);

        for (IncomeOutcomeBook book : books) {
            bookSum.add(book.sumAllCols().asDD());
        }

        return bookSum.toPrimitive();
    }
}
