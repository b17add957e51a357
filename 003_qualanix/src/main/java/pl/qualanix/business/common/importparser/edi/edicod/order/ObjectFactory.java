/*
 * Serves as the JAXB registry for the order XML binding, creating instances of DocumentOrder and
 * each of its nested element classes. Every method returns a fresh object from the no-argument
 * constructor with no fields set, so the runtime can build the tree while it unmarshals.
 */
package pl.qualanix.business.common.importparser.edi.edicod.order;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {



    public ObjectFactory() {
    }

    /**
     * Root element of an order; EdicodOrderParser casts the unmarshalled object to this type.
     */
    public DocumentOrder createDocumentOrder() {
        return new DocumentOrder();
    }

    /**
     * Container for the order lines that the parser iterates, one position per Line.
     */
    public DocumentOrder.OrderLines createDocumentOrderOrderLines() {
        return new DocumentOrder.OrderLines();
    }

    public DocumentOrder.OrderLines.Line createDocumentOrderOrderLinesLine() {
        return new DocumentOrder.OrderLines.Line();
    }

    public DocumentOrder.OrderLines.Line.LineParties createDocumentOrderOrderLinesLineLineParties() {
        return new DocumentOrder.OrderLines.Line.LineParties();
    }

    /**
     * Holds the per-line codes, EAN, quantity and prices that convertPosition reads.
     */
    public DocumentOrder.OrderLines.Line.LineItem createDocumentOrderOrderLinesLineLineItem() {
        return new DocumentOrder.OrderLines.Line.LineItem();
    }

    /**
     * Holds the buyer, seller and delivery point read by setHeader.
     */
    public DocumentOrder.OrderParties createDocumentOrderOrderParties() {
        return new DocumentOrder.OrderParties();
    }

    public DocumentOrder.OrderHeader createDocumentOrderOrderHeader() {
        return new DocumentOrder.OrderHeader();
    }

    public DocumentOrder.OrderHeader.Delivery createDocumentOrderOrderHeaderDelivery() {
        return new DocumentOrder.OrderHeader.Delivery();
    }

    public DocumentOrder.OrderHeader.Payment createDocumentOrderOrderHeaderPayment() {
        return new DocumentOrder.OrderHeader.Payment();
    }

    public DocumentOrder.OrderSummary createDocumentOrderOrderSummary() {
        return new DocumentOrder.OrderSummary();
    }

    /**
     * This line-level delivery point is a different class from the order-parties DeliveryPoint
     * created further down.
     */
    public DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint createDocumentOrderOrderLinesLineLinePartiesDeliveryPoint() {
        return new DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint();
    }

    public DocumentOrder.OrderLines.Line.LineItem.Allowance createDocumentOrderOrderLinesLineLineItemAllowance() {
        return new DocumentOrder.OrderLines.Line.LineItem.Allowance();
    }

    public DocumentOrder.OrderLines.Line.LineItem.Charge createDocumentOrderOrderLinesLineLineItemCharge() {
        return new DocumentOrder.OrderLines.Line.LineItem.Charge();
    }

    public DocumentOrder.OrderParties.Buyer createDocumentOrderOrderPartiesBuyer() {
        return new DocumentOrder.OrderParties.Buyer();
    }

    public DocumentOrder.OrderParties.BuyerHeadquarters createDocumentOrderOrderPartiesBuyerHeadquarters() {
        return new DocumentOrder.OrderParties.BuyerHeadquarters();
    }

    public DocumentOrder.OrderParties.Invoicee createDocumentOrderOrderPartiesInvoicee() {
        return new DocumentOrder.OrderParties.Invoicee();
    }

    public DocumentOrder.OrderParties.Seller createDocumentOrderOrderPartiesSeller() {
        return new DocumentOrder.OrderParties.Seller();
    }

    /**
     * This is the order-level delivery point that setHeader formats into the delivery address.
     */
    public DocumentOrder.OrderParties.DeliveryPoint createDocumentOrderOrderPartiesDeliveryPoint() {
        return new DocumentOrder.OrderParties.DeliveryPoint();
    }

    public DocumentOrder.OrderParties.ShipFrom createDocumentOrderOrderPartiesShipFrom() {
        return new DocumentOrder.OrderParties.ShipFrom();
    }

    public DocumentOrder.OrderParties.UltimateCustomer createDocumentOrderOrderPartiesUltimateCustomer() {
        return new DocumentOrder.OrderParties.UltimateCustomer();
    }

    public DocumentOrder.OrderParties.Carrier createDocumentOrderOrderPartiesCarrier() {
        return new DocumentOrder.OrderParties.Carrier();
    }

    public DocumentOrder.OrderParties.OrderedBy createDocumentOrderOrderPartiesOrderedBy() {
        return new DocumentOrder.OrderParties.OrderedBy();
    }

    public DocumentOrder.OrderParties.Sender createDocumentOrderOrderPartiesSender() {
        return new DocumentOrder.OrderParties.Sender();
    }

    public DocumentOrder.OrderParties.Receiver createDocumentOrderOrderPartiesReceiver() {
        return new DocumentOrder.OrderParties.Receiver();
    }

    public DocumentOrder.OrderHeader.Delivery.DeliveryTerms createDocumentOrderOrderHeaderDeliveryDeliveryTerms() {
        return new DocumentOrder.OrderHeader.Delivery.DeliveryTerms();
    }

    /**
     * Provides the payment date and payment means used when external terms are enabled.
     */
    public DocumentOrder.OrderHeader.Payment.PaymentTerms createDocumentOrderOrderHeaderPaymentPaymentTerms() {
        return new DocumentOrder.OrderHeader.Payment.PaymentTerms();
    }

}
