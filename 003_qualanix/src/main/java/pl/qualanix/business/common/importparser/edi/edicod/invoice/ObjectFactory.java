package pl.qualanix.business.common.importparser.edi.edicod.invoice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.qualanix.business.common.importparser.edi.edicod.invoice
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DocumentInvoice }
     */
    public DocumentInvoice createDocumentInvoice() {
        // Root element. Each call returns a new instance with nothing set.
        return new DocumentInvoice();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceSummary }
     */
    public DocumentInvoice.InvoiceSummary createDocumentInvoiceInvoiceSummary() {
        return new DocumentInvoice.InvoiceSummary();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceSummary.TaxSummary }
     */
    public DocumentInvoice.InvoiceSummary.TaxSummary createDocumentInvoiceInvoiceSummaryTaxSummary() {
        return new DocumentInvoice.InvoiceSummary.TaxSummary();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines }
     */
    public DocumentInvoice.InvoiceLines createDocumentInvoiceInvoiceLines() {
        return new DocumentInvoice.InvoiceLines();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line }
     */
    public DocumentInvoice.InvoiceLines.Line createDocumentInvoiceInvoiceLinesLine() {
        // One object per invoice line. prepareDoc converts each one into an ImportPos.
        return new DocumentInvoice.InvoiceLines.Line();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineAllowances }
     */
    public DocumentInvoice.InvoiceLines.Line.LineAllowances createDocumentInvoiceInvoiceLinesLineLineAllowances() {
        return new DocumentInvoice.InvoiceLines.Line.LineAllowances();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineDelivery }
     */
    public DocumentInvoice.InvoiceLines.Line.LineDelivery createDocumentInvoiceInvoiceLinesLineLineDelivery() {
        return new DocumentInvoice.InvoiceLines.Line.LineDelivery();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineItem }
     */
    public DocumentInvoice.InvoiceLines.Line.LineItem createDocumentInvoiceInvoiceLinesLineLineItem() {
        // Carries the EAN, unit, quantity, amounts, prices and tax data read for a position.
        return new DocumentInvoice.InvoiceLines.Line.LineItem();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties }
     */
    public DocumentInvoice.InvoiceParties createDocumentInvoiceInvoiceParties() {
        return new DocumentInvoice.InvoiceParties();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader }
     */
    public DocumentInvoice.InvoiceHeader createDocumentInvoiceInvoiceHeader() {
        return new DocumentInvoice.InvoiceHeader();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader.Delivery }
     */
    public DocumentInvoice.InvoiceHeader.Delivery createDocumentInvoiceInvoiceHeaderDelivery() {
        // Holds the delivery location number used to find the logistic place.
        return new DocumentInvoice.InvoiceHeader.Delivery();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceSummary.DepositSummary }
     */
    public DocumentInvoice.InvoiceSummary.DepositSummary createDocumentInvoiceInvoiceSummaryDepositSummary() {
        return new DocumentInvoice.InvoiceSummary.DepositSummary();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine }
     */
    public DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine createDocumentInvoiceInvoiceSummaryTaxSummaryTaxSummaryLine() {
        // One object per tax summary line. convertVatSummary turns each one into a VAT register
        // row.
        return new DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineOrder }
     */
    public DocumentInvoice.InvoiceLines.Line.LineOrder createDocumentInvoiceInvoiceLinesLineLineOrder() {
        return new DocumentInvoice.InvoiceLines.Line.LineOrder();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineReference }
     */
    public DocumentInvoice.InvoiceLines.Line.LineReference createDocumentInvoiceInvoiceLinesLineLineReference() {
        return new DocumentInvoice.InvoiceLines.Line.LineReference();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineReturns }
     */
    public DocumentInvoice.InvoiceLines.Line.LineReturns createDocumentInvoiceInvoiceLinesLineLineReturns() {
        return new DocumentInvoice.InvoiceLines.Line.LineReturns();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance }
     */
    public DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance createDocumentInvoiceInvoiceLinesLineLineAllowancesAllowance() {
        return new DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms }
     */
    public DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms createDocumentInvoiceInvoiceLinesLineLineDeliveryDeliveryTerms() {
        return new DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference }
     */
    public DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference createDocumentInvoiceInvoiceLinesLineLineItemTaxReference() {
        return new DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Buyer }
     */
    public DocumentInvoice.InvoiceParties.Buyer createDocumentInvoiceInvoicePartiesBuyer() {
        // Buyer ILN, tax ID and country are used for customer matching.
        return new DocumentInvoice.InvoiceParties.Buyer();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Payer }
     */
    public DocumentInvoice.InvoiceParties.Payer createDocumentInvoiceInvoicePartiesPayer() {
        return new DocumentInvoice.InvoiceParties.Payer();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Invoicee }
     */
    public DocumentInvoice.InvoiceParties.Invoicee createDocumentInvoiceInvoicePartiesInvoicee() {
        return new DocumentInvoice.InvoiceParties.Invoicee();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Seller }
     */
    public DocumentInvoice.InvoiceParties.Seller createDocumentInvoiceInvoicePartiesSeller() {
        // Seller ILN, tax ID and country are used for customer matching alongside the buyer's.
        return new DocumentInvoice.InvoiceParties.Seller();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Payee }
     */
    public DocumentInvoice.InvoiceParties.Payee createDocumentInvoiceInvoicePartiesPayee() {
        return new DocumentInvoice.InvoiceParties.Payee();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.SellerHeadquarters }
     */
    public DocumentInvoice.InvoiceParties.SellerHeadquarters createDocumentInvoiceInvoicePartiesSellerHeadquarters() {
        return new DocumentInvoice.InvoiceParties.SellerHeadquarters();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.OrderedBy }
     */
    public DocumentInvoice.InvoiceParties.OrderedBy createDocumentInvoiceInvoicePartiesOrderedBy() {
        return new DocumentInvoice.InvoiceParties.OrderedBy();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Sender }
     */
    public DocumentInvoice.InvoiceParties.Sender createDocumentInvoiceInvoicePartiesSender() {
        return new DocumentInvoice.InvoiceParties.Sender();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceParties.Receiver }
     */
    public DocumentInvoice.InvoiceParties.Receiver createDocumentInvoiceInvoicePartiesReceiver() {
        return new DocumentInvoice.InvoiceParties.Receiver();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader.Order }
     */
    public DocumentInvoice.InvoiceHeader.Order createDocumentInvoiceInvoiceHeaderOrder() {
        return new DocumentInvoice.InvoiceHeader.Order();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader.Reference }
     */
    public DocumentInvoice.InvoiceHeader.Reference createDocumentInvoiceInvoiceHeaderReference() {
        // Holds the invoice reference number, which is read only for corrections.
        return new DocumentInvoice.InvoiceHeader.Reference();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader.Returns }
     */
    public DocumentInvoice.InvoiceHeader.Returns createDocumentInvoiceInvoiceHeaderReturns() {
        return new DocumentInvoice.InvoiceHeader.Returns();
    }

    /**
     * Create an instance of {@link DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms }
     */
    public DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms createDocumentInvoiceInvoiceHeaderDeliveryDeliveryTerms() {
        return new DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms();
    }

}
