/*
 * JAXB object factory for the EDINET invoice binding classes: each method returns a new, empty
 * instance of Invoice or one of its nested element classes, with no fields set. The @XmlRegistry
 * annotation lets a JAXB context built for this package find these methods and, through them, the
 * element types. No state is kept between calls. Method names follow the nesting path, so a
 * factory for a more deeply nested class is named by appending its simple name to its parent's
 * path.
 */
package pl.qualanix.business.common.importparser.edi.edinet.invoice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * No-argument constructor, so JAXB or callers can create the factory before asking it for
     * instances.
     */
    public ObjectFactory() {
    }

    /**
     * Root element of the binding; the invoice parser casts the unmarshalled object to this type.
     */
    public Invoice createInvoice() {
        return new Invoice();
    }

    /**
     * The summary holds the invoice totals, the difference totals for corrections and the tax
     * summary that the parser reads.
     */
    public Invoice.InvoiceSummary createInvoiceInvoiceSummary() {
        return new Invoice.InvoiceSummary();
    }

    /**
     * Container whose Tax entries each become one VAT register row in the parser.
     */
    public Invoice.InvoiceSummary.TaxSummary createInvoiceInvoiceSummaryTaxSummary() {
        return new Invoice.InvoiceSummary.TaxSummary();
    }

    /**
     * Detail section; its Item list provides the document positions.
     */
    public Invoice.InvoiceDetail createInvoiceInvoiceDetail() {
        return new Invoice.InvoiceDetail();
    }

    /**
     * One invoice line; the parser reads its EAN, unit, quantity, values, prices and tax category.
     */
    public Invoice.InvoiceDetail.Item createInvoiceInvoiceDetailItem() {
        return new Invoice.InvoiceDetail.Item();
    }

    public Invoice.InvoiceDetail.Item.ItemDescriptions createInvoiceInvoiceDetailItemItemDescriptions() {
        return new Invoice.InvoiceDetail.Item.ItemDescriptions();
    }

    /**
     * Party section; the parser uses the buyer and seller entries to find the customer.
     */
    public Invoice.InvoiceParty createInvoiceInvoiceParty() {
        return new Invoice.InvoiceParty();
    }

    public Invoice.InvoiceParty.SendToParty createInvoiceInvoicePartySendToParty() {
        return new Invoice.InvoiceParty.SendToParty();
    }

    /**
     * Seller entry, paired with the buyer in both customer lookups.
     */
    public Invoice.InvoiceParty.SellerParty createInvoiceInvoicePartySellerParty() {
        return new Invoice.InvoiceParty.SellerParty();
    }

    /**
     * Header carrying the dates, numbers, currency, purpose code, payment data and comment.
     */
    public Invoice.InvoiceHeader createInvoiceInvoiceHeader() {
        return new Invoice.InvoiceHeader();
    }

    /**
     * One tax line with its category, percent and the taxable, tax and gross amounts.
     */
    public Invoice.InvoiceSummary.TaxSummary.Tax createInvoiceInvoiceSummaryTaxSummaryTax() {
        return new Invoice.InvoiceSummary.TaxSummary.Tax();
    }

    public Invoice.InvoiceDetail.Item.Order createInvoiceInvoiceDetailItemOrder() {
        return new Invoice.InvoiceDetail.Item.Order();
    }

    public Invoice.InvoiceDetail.Item.OrderAtSupplier createInvoiceInvoiceDetailItemOrderAtSupplier() {
        return new Invoice.InvoiceDetail.Item.OrderAtSupplier();
    }

    public Invoice.InvoiceDetail.Item.DeliveryDetail createInvoiceInvoiceDetailItemDeliveryDetail() {
        return new Invoice.InvoiceDetail.Item.DeliveryDetail();
    }

    public Invoice.InvoiceDetail.Item.ReceivingAdvice createInvoiceInvoiceDetailItemReceivingAdvice() {
        return new Invoice.InvoiceDetail.Item.ReceivingAdvice();
    }

    public Invoice.InvoiceDetail.Item.RefInvoice createInvoiceInvoiceDetailItemRefInvoice() {
        return new Invoice.InvoiceDetail.Item.RefInvoice();
    }

    public Invoice.InvoiceDetail.Item.KGO createInvoiceInvoiceDetailItemKGO() {
        return new Invoice.InvoiceDetail.Item.KGO();
    }

    public Invoice.InvoiceDetail.Item.DiscountDetail createInvoiceInvoiceDetailItemDiscountDetail() {
        return new Invoice.InvoiceDetail.Item.DiscountDetail();
    }

    public Invoice.InvoiceDetail.Item.ChargeDetail createInvoiceInvoiceDetailItemChargeDetail() {
        return new Invoice.InvoiceDetail.Item.ChargeDetail();
    }

    public Invoice.InvoiceDetail.Item.ItemDescriptions.Description createInvoiceInvoiceDetailItemItemDescriptionsDescription() {
        return new Invoice.InvoiceDetail.Item.ItemDescriptions.Description();
    }

    public Invoice.InvoiceParty.OrderParty createInvoiceInvoicePartyOrderParty() {
        return new Invoice.InvoiceParty.OrderParty();
    }

    public Invoice.InvoiceParty.OrderPartyAtSupplier createInvoiceInvoicePartyOrderPartyAtSupplier() {
        return new Invoice.InvoiceParty.OrderPartyAtSupplier();
    }

    public Invoice.InvoiceParty.DeliveryParty createInvoiceInvoicePartyDeliveryParty() {
        return new Invoice.InvoiceParty.DeliveryParty();
    }

    /**
     * Buyer entry whose ILN, tax ID and country feed the customer lookup together with the
     * seller's.
     */
    public Invoice.InvoiceParty.BuyerParty createInvoiceInvoicePartyBuyerParty() {
        return new Invoice.InvoiceParty.BuyerParty();
    }

    public Invoice.InvoiceParty.PayerParty createInvoiceInvoicePartyPayerParty() {
        return new Invoice.InvoiceParty.PayerParty();
    }

    public Invoice.InvoiceParty.IssuerParty createInvoiceInvoicePartyIssuerParty() {
        return new Invoice.InvoiceParty.IssuerParty();
    }

    public Invoice.InvoiceParty.InvoiceeParty createInvoiceInvoicePartyInvoiceeParty() {
        return new Invoice.InvoiceParty.InvoiceeParty();
    }

    public Invoice.InvoiceParty.ShipToParty createInvoiceInvoicePartyShipToParty() {
        return new Invoice.InvoiceParty.ShipToParty();
    }

    public Invoice.InvoiceParty.ShipFromParty createInvoiceInvoicePartyShipFromParty() {
        return new Invoice.InvoiceParty.ShipFromParty();
    }

    public Invoice.InvoiceParty.SellerHeadquartersParty createInvoiceInvoicePartySellerHeadquartersParty() {
        return new Invoice.InvoiceParty.SellerHeadquartersParty();
    }

    public Invoice.InvoiceParty.PayeeParty createInvoiceInvoicePartyPayeeParty() {
        return new Invoice.InvoiceParty.PayeeParty();
    }

    public Invoice.InvoiceParty.ReceivingAdviceParty createInvoiceInvoicePartyReceivingAdviceParty() {
        return new Invoice.InvoiceParty.ReceivingAdviceParty();
    }

    public Invoice.InvoiceParty.ReturnsAnnouncementParty createInvoiceInvoicePartyReturnsAnnouncementParty() {
        return new Invoice.InvoiceParty.ReturnsAnnouncementParty();
    }

    public Invoice.InvoiceParty.SendToParty.SentToEmail createInvoiceInvoicePartySendToPartySentToEmail() {
        return new Invoice.InvoiceParty.SendToParty.SentToEmail();
    }

    public Invoice.InvoiceParty.SellerParty.Contact createInvoiceInvoicePartySellerPartyContact() {
        return new Invoice.InvoiceParty.SellerParty.Contact();
    }

    /**
     * Payment method element; its code, when present, selects the payment way.
     */
    public Invoice.InvoiceHeader.PaymentMethod createInvoiceInvoiceHeaderPaymentMethod() {
        return new Invoice.InvoiceHeader.PaymentMethod();
    }
}
