/*
 * Turns an unmarshalled EDINET Invoice into an ImportDoc with header fields, a resolved customer,
 * one position per detail item and a VAT register. prepareDoc drives the flow, and setHeader runs
 * first because it sets isAdjust, which chooses between regular and difference totals. The full
 * good-item list is then loaded once and shared by every convertPosition call for EAN matching,
 * and convertVatSummary runs last over the tax lines. VAT rates, currencies, payment ways and
 * customers are resolved through EdiParserUtils lookups against the executor's data. Amounts are
 * stored at two decimals, while quantities and unit prices use precisions taken from the options.
 */
package pl.qualanix.business.common.importparser.edi.edinet.invoice;

import java.math.BigDecimal;
import java.util.List;

import pl.qualanix.business.common.dms.options.DmsDocumentType;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.importparser.ImportDoc;
import pl.qualanix.business.common.importparser.ImportPos;
import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.business.common.importparser.XMLParser;
import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EdinetInvoiceParser extends XMLParser {

    @Override
    protected Class getXmlClass() {
        // Root class returned to the XMLParser base; prepareDoc casts its input object to this
        // same type, so the two must match.
        return Invoice.class;
    }

    @Override
    public ImportDoc prepareDoc(Object jaxbObject, DestinyUserContext userContext, ParserOptions options) throws DestinyGlobalException {
        DestinyExecutor executor = userContext.getDataProvider().getExecutor();
        // The result is created before the null check, so a null input returns an empty ImportDoc
        // rather than null.
        ImportDoc importDoc = new ImportDoc(null, executor);

        if (jaxbObject == null)
            return importDoc;

        Invoice document = (Invoice) jaxbObject;
        // The document counts as a regular invoice unless setHeader finds an adjustment purpose
        // code, and a headerless simple import keeps it false. The options passed on must be an
        // EdinetInvoiceOptions, or the cast in the next call throws ClassCastException.
        importDoc.isAdjust = false;

        //convert header
        setHeader(importDoc, document, executor, (EdinetInvoiceOptions) options, userContext);

        //cache good items
        List<GoodItem> goodItems = new GoodItem(null, executor).getAll();
        // goodItems is read once above and passed to every convertPosition call, so EAN matching
        // searches this list instead of running a query per item.
        ImportPos importPos;

        //convert positions
        for(Invoice.InvoiceDetail.Item item : document.getInvoiceDetail().getItem()) {
            // Positions are appended in the order the items appear in InvoiceDetail.
            importPos = convertPosition(item, executor, goodItems, options);
            importDoc.positions.add(importPos);
        }

        // The tax summary lines become the document's VAT register, separate from the per-position
        // VAT values.
        TableDomainVatSummary vatSummary = convertVatSummary(executor, document, importDoc.isAdjust);
        importDoc.setVatRegister(vatSummary.getArray());

        return importDoc;
    }

    /**
     * Builds one register row per Tax element of InvoiceSummary, with the gross, net and VAT
     * amounts at two decimals. The VAT rate id and percent are added when EdiParserUtils resolves
     * the tax category and percent. For example, two Tax lines at different rates give a two-row
     * table, and a line whose rate can't be resolved still gets a row with amounts but no rate.
     */
    public TableDomainVatSummary convertVatSummary(DestinyExecutor executor, Invoice document, boolean isAdjust) throws DestinyGlobalException {
        TableDomainVatSummary vatSummary = new TableDomainVatSummary(DestinyArray.getNew(), executor);

        for(Invoice.InvoiceSummary.TaxSummary.Tax taxLine :
                document.getInvoiceSummary().getTaxSummary().getTax()) {
            // newRow comes first so the setters below fill the row just added.
            vatSummary.newRow();
            vatSummary.setGross(new DestinyPrimitive(BigDecimal.valueOf(taxLine.getTaxGrossAmount()), 2));

            VatRate vatRate = EdiParserUtils.getVatRate(taxLine.getTaxCategoryCoded(), taxLine.getTaxPercent(), executor);
            if (vatRate != null) {
                vatSummary.setIdVatRate(vatRate.id());
                vatSummary.setVatPercent(vatRate.value());
            }

            vatSummary.setNetto(new DestinyPrimitive(BigDecimal.valueOf(taxLine.getTaxableAmount()),2));
            vatSummary.setVat(new DestinyPrimitive(BigDecimal.valueOf(taxLine.getTaxAmount()),2));
        }

        return vatSummary;
    }

    /**
     * Maps one detail item to a position: the good item and good from the EAN, the measure unit,
     * quantity, line values, unit prices and VAT rate. Line values use two decimals, while the
     * quantity and both unit prices take quantityPrecision and pricePrecision from the options.
     */
    private ImportPos convertPosition(Invoice.InvoiceDetail.Item item, DestinyExecutor executor, List<GoodItem> goodItems, ParserOptions options) throws DestinyGlobalException {
        ImportPos importPos = new ImportPos(null, executor);

        //znajdź wg EAN
        GoodItem goodItem = EdiParserUtils.getGoodItemByEan(String.valueOf(item.getEAN()), executor, goodItems);
        // The EAN is passed as text via String.valueOf; with no match, the good and good item ids
        // stay unset.
        if (goodItem != null) {
            importPos.setIdGoodItem(goodItem.id());
            importPos.setIdGood(goodItem.idGood());
        }

        //jednostka miary
        importPos.setIdMeasureUnit(EdiParserUtils.convertEdiMeasureUnit(item.getUnitOfMeasure()));

        //ilosc
        importPos.setQuantity(new DestinyPrimitive(BigDecimal.valueOf((item.getQuantityValue())), options.quantityPrecision));

        //wartosci
        importPos.setnettoValue(new DestinyPrimitive(BigDecimal.valueOf(item.getMonetaryNetValue()), 2));
        importPos.setvatValue(new DestinyPrimitive(BigDecimal.valueOf(item.getTaxAmount()), 2));
        importPos.settotalValue(new DestinyPrimitive(BigDecimal.valueOf(item.getMonetaryGrossValue()), 2));

        // TotPrice takes the gross unit price and NetPrice the net one.
        importPos.setTotPrice(new DestinyPrimitive(BigDecimal.valueOf(item.getUnitPriceValueGross()), options.pricePrecision));
        importPos.setNetPrice(new DestinyPrimitive(BigDecimal.valueOf(item.getUnitPriceValue()), options.pricePrecision));

        //vat rate
        VatRate vatRate = EdiParserUtils.getVatRate(item.getTaxCategoryCoded(), item.getTaxPercent(), executor);
        // If the category and percent don't resolve to a VAT rate, the position gets no rate id or
        // percent.
        if (vatRate != null) {
            importPos.setidVatRate(vatRate.id());
            importPos.setVatRatePercent(vatRate.value());
        }

        return importPos;
    }

    /**
     * Copies header, party and summary data to the document. Without an InvoiceHeader, a simple
     * import sets only the retailer customer, when allowed and none is set, and then stops;
     * otherwise the import fails with an error.
     */
    private void setHeader(ImportDoc importDoc, Invoice document, DestinyExecutor executor, EdinetInvoiceOptions parserOptions, DestinyUserContext userContext) throws DestinyGlobalException {
        if (document.getInvoiceHeader() == null) {
            if (parserOptions.simpleImport) {
                if(!importDoc.idCustomer().hasValue() && parserOptions.retailerCustomer) {
                    importDoc.setIdCustomer(new DestinyPrimitive(Customer.DETALISTA));
                }
                return;
            } else
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak elementu InvoiceHeader"));
        } else {
            //daty
            importDoc.setDocDate(new DestinyPrimitive(document.getInvoiceHeader().getDate()));
            // Date becomes the document date and InvoiceIssueDate the sale date.
            importDoc.setSaleDate(new DestinyPrimitive(document.getInvoiceHeader().getInvoiceIssueDate()));

            //numery dokumentu
            importDoc.formattedNumber = document.getInvoiceHeader().getInvoiceNumber();

            //adjustment
            importDoc.isAdjust = EdiParserUtils.isAdjust(document.getInvoiceHeader().getInvoicePurposeCoded());
            // Only corrections carry the number of the invoice they correct.
            if (importDoc.isAdjust)
                importDoc.setAdjustDoc(new DestinyPrimitive(document.getInvoiceHeader().getRefInvoiceNumber()));

            importDoc.setIdCurrency(EdiParserUtils.getIdCurrencyByCode(document.getInvoiceHeader().getInvoiceCurrencyCoded(), executor));

            importDoc.setDueDate(new DestinyPrimitive(document.getInvoiceHeader().getInvoiceDueDate()));
            importDoc.setTermDays(new DestinyPrimitive(document.getInvoiceHeader().getPaymentTerms()));
            importDoc.setNote(new DestinyPrimitive(document.getInvoiceHeader().getComment()));

            // The payment way is set only when both the method and its code are present.
            if (document.getInvoiceHeader().getPaymentMethod() != null)
                if (document.getInvoiceHeader().getPaymentMethod().getCode() != null)
                    importDoc.setIdPaymentWay(EdiParserUtils.getIdPaymentWayByCode(document.getInvoiceHeader().getPaymentMethod().getCode()));
            //customer
            importDoc.setIdCustomer(EdiParserUtils.getIdCustomerByIln(
                    String.valueOf(document.getInvoiceParty().getBuyerParty().getILN()),
                    String.valueOf(document.getInvoiceParty().getSellerParty().getILN()),
                    executor
            ));

            // ILN matching found no customer, so tax IDs with their countries are tried next; both
            // lookups receive the buyer and seller values together.
            if(!importDoc.idCustomer().hasValue()) {
                importDoc.setIdCustomer(EdiParserUtils.getIdCustomerByTin(
                        String.valueOf(document.getInvoiceParty().getBuyerParty().getTaxID()),
                        String.valueOf(document.getInvoiceParty().getSellerParty().getTaxID()),
                        document.getInvoiceParty().getBuyerParty().getCountry(),
                        document.getInvoiceParty().getSellerParty().getCountry(),
                        executor
                ));
            }

            // The role lookup needs both a configured role type and a resolved customer, and the
            // role type is copied to the document only when a role with an id was found.
            if(parserOptions.idCustomerRoleType.hasValue() && importDoc.idCustomer().hasValue()) {
                CustomerRole customerRole = CustomerRole.getCustomerRole(importDoc.idCustomer(), parserOptions.idCustomerRoleType, userContext);
                if (customerRole != null) {
                    importDoc.setIdCustomerRole(customerRole.id());

                    //role type
                    if(importDoc.idCustomerRole().hasValue()) {
                        importDoc.setIdCustomerRoleType(parserOptions.idCustomerRoleType);
                    }
                }
            }

            // The invoice number fills both formattedNumber and docNo.
            importDoc.setDocNo(new DestinyPrimitive(document.getInvoiceHeader().getInvoiceNumber()));

            //totales
            if (importDoc.isAdjust) {
                // Corrections store the gross, net and tax differences from the summary instead of
                // the full values.
                importDoc.setTotValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getGrossValueDiff()), 2)));
                importDoc.setNetValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getNetValueDiff()), 2)));
                importDoc.setVatValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getTaxValueDiff()), 2)));
            } else {
                importDoc.setTotValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getGrossValue()), 2)));
                importDoc.setNetValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getNetValue()), 2)));
                importDoc.setVatValue(new DestinyPrimitive(new DestinyPrimitive(BigDecimal.valueOf(document.getInvoiceSummary().getTaxValue()), 2)));
            }


            //workflow type
            importDoc.setIdWorkflowType(parserOptions.idDmsDocumentType);
            // When the options name a DMS document type and that record exists, its document type,
            // subtype and economic event definition are copied; otherwise those fields stay unset.
            if (importDoc.idWorkflowType().hasValue()) {
                DmsDocumentType dmsDocumentType = new DmsDocumentType(null, executor);
                dmsDocumentType.get(importDoc.idWorkflowType());

                if (dmsDocumentType.exists()) {
                    importDoc.setIdDocumentType(dmsDocumentType.idDocumentType());
                    importDoc.setIdDocumentTypeSub(dmsDocumentType.idDocumentTypeSub());
                    importDoc.setidEconomicsEventDef(dmsDocumentType.idEconomicsEventDef());
                }
            }
        }
    }
}
