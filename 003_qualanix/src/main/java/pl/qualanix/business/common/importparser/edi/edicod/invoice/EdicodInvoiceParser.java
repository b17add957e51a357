/*
 * Converts an unmarshalled DocumentInvoice into an ImportDoc, with prepareDoc as the entry point.
 * setHeader fills dates, number, adjustment, currency, payment and customer data. Each invoice
 * line then becomes an ImportPos through convertPosition, and convertVatSummary turns the tax
 * summary lines into the document's VAT register. The list of all GoodItem records is read once in
 * prepareDoc and shared by every line's EAN lookup. getXmlClass returns DocumentInvoice.class, the
 * type prepareDoc casts its input to.
 */
package pl.qualanix.business.common.importparser.edi.edicod.invoice;

import java.math.BigDecimal;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.importparser.ImportDoc;
import pl.qualanix.business.common.importparser.ImportPos;
import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.business.common.importparser.XMLParser;
import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EdicodInvoiceParser extends XMLParser {

    public EdicodInvoiceParser() {
    }

    @Override
    public ImportDoc prepareDoc(Object xmlObj, DestinyUserContext context, ParserOptions options) throws DestinyGlobalException {
        DestinyExecutor execPriv = context.getDataProvider().getExecutor();
        ImportDoc doc = new ImportDoc(null, execPriv);

        // A null input yields an empty ImportDoc rather than an exception.
        if (xmlObj == null) {
            return doc;
        }

        DocumentInvoice ediDoc = (DocumentInvoice) xmlObj;
        // Reset first; setHeader then replaces it from the document function code.
        doc.isAdjust = false;
        setHeader(doc, ediDoc, execPriv);
        // One read of all GoodItem rows, passed to each convertPosition call instead of a new read
        // per line.
        List<GoodItem> appendixList = new GoodItem(null, execPriv).getAll();
        for (DocumentInvoice.InvoiceLines.Line l : ediDoc.getInvoiceLines().getLine()) {
            ImportPos pos = convertPosition(l, execPriv, appendixList);
            doc.positions.add(pos);
        }

        TableDomainVatSummary vatTable = convertVatSummary(execPriv, ediDoc, doc.isAdjust);
        doc.setVatRegister(vatTable.getArray());

        return doc;
    }


    /**
     * Adds one VAT register row per tax summary line. Gross, net and tax amounts are taken from
     * the file as given, not recomputed.
     */
    public TableDomainVatSummary convertVatSummary(DestinyExecutor execPriv, DocumentInvoice ediDoc, boolean isAdjust) throws DestinyGlobalException {
        TableDomainVatSummary vatRegister = new TableDomainVatSummary(DestinyArray.getNew(), execPriv);
        for (DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine line : ediDoc.getInvoiceSummary().getTaxSummary().getTaxSummaryLine()) {

            // newRow comes first, and the setters below are called after it for that row.
            vatRegister.newRow();
            vatRegister.setGross(new DestinyPrimitive(BigDecimal.valueOf(line.getGrossAmount()), 2));
            // Id and percent both come from the one VatRate looked up by tax category code and
            // rate, so the row cannot mix two rates.
            VatRate vatRate = EdiParserUtils.getVatRate(line.getTaxCategoryCode(), line.getTaxRate(), execPriv);
            vatRegister.setIdVatRate(vatRate.id());
            vatRegister.setVatPercent(vatRate.value());
            vatRegister.setNetto(new DestinyPrimitive(BigDecimal.valueOf(line.getTaxableBasis()), 2));
            vatRegister.setVat(new DestinyPrimitive(BigDecimal.valueOf(line.getTaxAmount()), 2));
        }

        return vatRegister;
    }

    /**
     * Builds one position. A line whose EAN, turned into text with String.valueOf, matches no
     * GoodItem is still returned, just without good and good item ids.
     */
    private ImportPos convertPosition(DocumentInvoice.InvoiceLines.Line line, DestinyExecutor exec, List<GoodItem> appendixList) throws DestinyGlobalException {
        ImportPos pos = new ImportPos(null, exec);
        GoodItem item = EdiParserUtils.getGoodItemByEan(String.valueOf(line.getLineItem().getEAN()), exec, appendixList);
        if (item != null) {
            pos.setIdGoodItem(item.id());
            pos.setIdGood(item.idGood());
        }

        pos.setIdMeasureUnit(EdiParserUtils.convertEdiMeasureUnit(line.getLineItem().getUnitOfMeasure()));
        pos.setQuantity(new DestinyPrimitive(BigDecimal.valueOf(line.getLineItem().getInvoiceQuantity()), 2));
        pos.setnettoValue(new DestinyPrimitive(BigDecimal.valueOf(line.getLineItem().getNetAmount()), 2));
        pos.setvatValue(new DestinyPrimitive(BigDecimal.valueOf(line.getLineItem().getTaxAmount()), 2));
        // The total is computed, not read: net plus tax, e.g. 100.00 + 23.00 = 123.00. It must
        // therefore stay after both setters above.
        pos.settotalValue(new DestinyPrimitive(pos.nettoValue().asDD().add(pos.vatValue().asDD())));
        // Unit gross and net prices are copied from the line as given and are not checked against
        // quantity or totals.
        pos.setTotPrice(new DestinyPrimitive(BigDecimal.valueOf(line.getLineItem().getInvoiceUnitGrossPrice()), 2));
        pos.setNetPrice(new DestinyPrimitive(BigDecimal.valueOf(line.getLineItem().getInvoiceUnitNetPrice()), 2));
        // The per-line rate is resolved the same way as in convertVatSummary, from the line's own
        // category code and rate.
        VatRate vatRate = EdiParserUtils.getVatRate(line.getLineItem().getTaxCategoryCode(), line.getLineItem().getTaxRate(), exec);
        pos.setidVatRate(vatRate.id());
        pos.setVatRatePercent(vatRate.value());

        return pos;
    }

    private void setHeader(ImportDoc doc, DocumentInvoice ediDoc, DestinyExecutor execPriv) throws DestinyGlobalException {
        doc.setDocDate(new DestinyPrimitive(ediDoc.getInvoiceHeader().getInvoiceDate()));
        doc.setSaleDate(new DestinyPrimitive(ediDoc.getInvoiceHeader().getSalesDate()));
        doc.formattedNumber = ediDoc.getInvoiceHeader().getInvoiceNumber();

        //isAdjust
        doc.isAdjust = EdiParserUtils.isAdjust(ediDoc.getInvoiceHeader().getDocumentFunctionCode());
        // The invoice reference is read only for adjusting documents, so plain invoices do not
        // touch the Reference element.
        if (doc.isAdjust) {
            doc.setAdjustDoc(new DestinyPrimitive(ediDoc.getInvoiceHeader().getReference().getInvoiceReferenceNumber()));
        }

        //currency
        doc.setIdCurrency(EdiParserUtils.getIdCurrencyByCode(ediDoc.getInvoiceHeader().getInvoiceCurrency(), execPriv));

        doc.setDueDate(new DestinyPrimitive(ediDoc.getInvoiceHeader().getInvoicePaymentDueDate()));
        doc.setTermDays(new DestinyPrimitive(Integer.valueOf(ediDoc.getInvoiceHeader().getInvoicePaymentTerms())));

        doc.setNote(new DestinyPrimitive(ediDoc.getInvoiceHeader().getRemarks()));

        doc.setIdPaymentWay(EdiParserUtils.getIdPaymentWay(ediDoc.getInvoiceHeader().getInvoicePaymentMeans()));
        // Delivery is optional in the header; without it the document gets no logistic place.
        if (ediDoc.getInvoiceHeader().getDelivery() != null) {
            doc.setIdLogisticPlace(EdiParserUtils.getIdLogisticPlace(ediDoc.getInvoiceHeader().getDelivery().getDeliveryLocationNumber(), execPriv));
        }

        // The customer is looked up first by buyer and seller ILN; how the pair picks a customer
        // is decided in EdiParserUtils.
        doc.setIdCustomer(EdiParserUtils.getIdCustomerByIln(String.valueOf(ediDoc.getInvoiceParties().getBuyer().getILN()),
                String.valueOf(ediDoc.getInvoiceParties().getSeller().getILN()), execPriv));

        // Only when the ILN lookup leaves no value does the lookup fall back to buyer and seller
        // tax ids with their countries.
        if (!doc.idCustomer().hasValue()) {
            doc.setIdCustomer(EdiParserUtils.getIdCustomerByTin(String.valueOf(ediDoc.getInvoiceParties().getBuyer().getTaxID()),
                    String.valueOf(ediDoc.getInvoiceParties().getSeller().getTaxID()), ediDoc.getInvoiceParties().getBuyer().getCountry(),
                    ediDoc.getInvoiceParties().getSeller().getCountry(), execPriv));
        }
    }

    /**
     * Returns the same class prepareDoc casts to, so the two must change together.
     */
    @Override
    protected Class getXmlClass() {
        return DocumentInvoice.class;
    }
}
