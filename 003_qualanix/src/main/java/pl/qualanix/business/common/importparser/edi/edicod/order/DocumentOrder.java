package pl.qualanix.business.common.importparser.edi.edicod.order;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Binding goes by field, so JAXB reads and writes the fields directly and never calls these
 * getters or setters. Logic added to a setter is skipped during unmarshalling. Field access also
 * keeps each propOrder entry tied to a field name. That is why "ean" and "iln" still match even
 * though their accessors are getEAN and getILN. Under property access those names would no longer
 * line up. Every bound field must appear in propOrder under its exact Java name. A listed name
 * with no field, or a bound field left out, makes creating the JAXBContext fail. The propOrder
 * sequence is the order in which children are written on marshalling. Only this class carries a
 * root element, so only a "Document-Order" element is recognised as a document root. A nested type
 * has to be unmarshalled with its class given explicitly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "orderHeader",
    "orderParties",
    "orderLines",
    "orderSummary"
})
@XmlRootElement(name = "Document-Order")
public class DocumentOrder {

    // An explicit name is needed because the XML name contains a hyphen, which a Java field cannot
    // carry. Without it, JAXB would expect "orderHeader". The required flag only shapes a
    // generated schema. Unless a Schema is set on the unmarshaller, a missing Order-Header is not
    // rejected and this field stays null.
    @XmlElement(name = "Order-Header", required = true)
    protected DocumentOrder.OrderHeader orderHeader;
    // Absent Order-Parties leaves this null. Code walking down to a party must check for null at
    // each level, because every party below is an object reference too.
    @XmlElement(name = "Order-Parties", required = true)
    protected DocumentOrder.OrderParties orderParties;
    // Absent Order-Lines leaves this null. The lazily created list in OrderLines only helps once
    // this wrapper exists.
    @XmlElement(name = "Order-Lines", required = true)
    protected DocumentOrder.OrderLines orderLines;
    // Absent Order-Summary leaves this null. Once it exists, its totals are primitives and read 0
    // where elements were missing.
    @XmlElement(name = "Order-Summary", required = true)
    protected DocumentOrder.OrderSummary orderSummary;

    /**
     * Gets the value of the orderHeader property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentOrder.OrderHeader }
     *     
     */
    public DocumentOrder.OrderHeader getOrderHeader() {
        // Returns null when the document had no Order-Header. Nothing here substitutes an empty
        // header.
        return orderHeader;
    }

    /**
     * Sets the value of the orderHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentOrder.OrderHeader }
     *     
     */
    public void setOrderHeader(DocumentOrder.OrderHeader value) {
        // Stored as given, null included. A null header is left out when marshalling instead of
        // being written as an empty element.
        this.orderHeader = value;
    }

    /**
     * Gets the value of the orderParties property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentOrder.OrderParties }
     *     
     */
    public DocumentOrder.OrderParties getOrderParties() {
        // Returns null when Order-Parties was absent. Each party inside may also be null
        // independently.
        return orderParties;
    }

    /**
     * Sets the value of the orderParties property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentOrder.OrderParties }
     *     
     */
    public void setOrderParties(DocumentOrder.OrderParties value) {
        // Replaces the whole parties block. The previous object is dropped rather than merged.
        this.orderParties = value;
    }

    /**
     * Gets the value of the orderLines property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentOrder.OrderLines }
     *     
     */
    public DocumentOrder.OrderLines getOrderLines() {
        // Returns null when Order-Lines was absent. Check for null before calling getLine().
        return orderLines;
    }

    /**
     * Sets the value of the orderLines property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentOrder.OrderLines }
     *     
     */
    public void setOrderLines(DocumentOrder.OrderLines value) {
        // Replaces the wrapper and with it the whole line list. Lines added through the old
        // wrapper's getLine() are no longer part of this document.
        this.orderLines = value;
    }

    /**
     * Gets the value of the orderSummary property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentOrder.OrderSummary }
     *     
     */
    public DocumentOrder.OrderSummary getOrderSummary() {
        // Returns null when Order-Summary was absent.
        return orderSummary;
    }

    /**
     * Sets the value of the orderSummary property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentOrder.OrderSummary }
     *     
     */
    public void setOrderSummary(DocumentOrder.OrderSummary value) {
        // The summary is kept as given. Nothing here recalculates its totals from the lines.
        this.orderSummary = value;
    }


    // An empty type name maps this class to an anonymous inline complex type. Moving a name in
    // propOrder changes the order in which header elements are written. Every date here is a
    // calendar bound as xs:date, and each matching time is a separate unparsed String.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "supplierStorehouseId",
        "orderNumber",
        "vendorOrderNumber",
        "orderDate",
        "orderTime",
        "expectedDeliveryDate",
        "expectedDeliveryTime",
        "latestDeliveryDate",
        "latestDeliveryTime",
        "earliestDeliveryDate",
        "earliestDeliveryTime",
        "collectionDate",
        "collectionTime",
        "contractNumber",
        "contractDate",
        "documentExpirationDate",
        "promotionReference",
        "documentFunctionCode",
        "messageType",
        "remarks",
        "printedRemarks",
        "orderCurrency",
        "payment",
        "delivery"
    })
    public static class OrderHeader {

        // Optional element. It stays null when absent, and JAXB fills it directly through the
        // field. Because it is first in propOrder, it is written before OrderNumber.
        @XmlElement(name = "SupplierStorehouseId")
        protected String supplierStorehouseId;
        // Kept as text, so leading zeros, letters and separators survive unchanged. An empty
        // element gives "" and an absent one gives null.
        @XmlElement(name = "OrderNumber", required = true)
        protected String orderNumber;
        // Text like OrderNumber. The two numbers are stored independently, and nothing here links
        // or compares them.
        @XmlElement(name = "VendorOrderNumber", required = true)
        protected String vendorOrderNumber;
        // Bound as xs:date, so only year, month, day and an optional timezone are read and
        // written, in the form YYYY-MM-DD. The time of day travels separately in the matching
        // String field, and combining the two is left to callers.
        @XmlElement(name = "OrderDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar orderDate;
        // Raw String with no format check. Any text in OrderTime is accepted and written back as
        // it is.
        @XmlElement(name = "OrderTime", required = true)
        protected String orderTime;
        // Date part only. The matching time of day is held in expectedDeliveryTime.
        @XmlElement(name = "ExpectedDeliveryDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar expectedDeliveryDate;
        // Unparsed time text. It is null when absent and "" when the element is empty.
        @XmlElement(name = "ExpectedDeliveryTime", required = true)
        protected String expectedDeliveryTime;
        // Date part only. Nothing here checks that it falls after the earliest or expected
        // delivery date.
        @XmlElement(name = "LatestDeliveryDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar latestDeliveryDate;
        // Unparsed time text paired with latestDeliveryDate.
        @XmlElement(name = "LatestDeliveryTime", required = true)
        protected String latestDeliveryTime;
        // Date part only. No ordering against the latest delivery date is enforced.
        @XmlElement(name = "EarliestDeliveryDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar earliestDeliveryDate;
        // Unparsed time text paired with earliestDeliveryDate.
        @XmlElement(name = "EarliestDeliveryTime", required = true)
        protected String earliestDeliveryTime;
        // Date part only. The time of day is held in collectionTime.
        @XmlElement(name = "CollectionDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar collectionDate;
        // Unparsed time text paired with collectionDate.
        @XmlElement(name = "CollectionTime", required = true)
        protected String collectionTime;
        // As a primitive int, an absent ContractNumber leaves 0. "No contract number" and contract
        // number 0 therefore look the same, and 0 is always written back on marshalling because a
        // primitive is never null. Values above 2147483647, or contract numbers containing
        // letters, cannot be held here.
        @XmlElement(name = "ContractNumber")
        protected int contractNumber;
        // Date part only. It is null when absent, independent of contractNumber, which reads 0
        // instead.
        @XmlElement(name = "ContractDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar contractDate;
        // Date part only. Nothing here compares it with the order date.
        @XmlElement(name = "DocumentExpirationDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar documentExpirationDate;
        // As a short, it holds -32768 to 32767. An absent element leaves 0, and 0 is always
        // written back.
        @XmlElement(name = "PromotionReference")
        protected short promotionReference;
        // Text as sent. No list of allowed codes is checked here.
        @XmlElement(name = "DocumentFunctionCode", required = true)
        protected String documentFunctionCode;
        // Text as sent. It is not compared with the root element name.
        @XmlElement(name = "MessageType", required = true)
        protected String messageType;
        // Free text. An empty element gives "" and an absent one gives null.
        @XmlElement(name = "Remarks", required = true)
        protected String remarks;
        // Setting required to false changes only schema output. On unmarshalling this behaves like
        // the other String fields and is null when absent.
        @XmlElement(name = "PrintedRemarks", required = false)
        protected String printedRemarks;
        // Text as sent. It is not checked against a currency list, and not compared with the
        // per-line OrderCurrency values.
        @XmlElement(name = "OrderCurrency", required = true)
        protected String orderCurrency;
        // Null when Payment is absent. PaymentTerms below it may be null too.
        @XmlElement(name = "Payment", required = true)
        protected DocumentOrder.OrderHeader.Payment payment;
        // Null when Delivery is absent. DeliveryTerms below it may be null too.
        @XmlElement(name = "Delivery", required = true)
        protected DocumentOrder.OrderHeader.Delivery delivery;

        /**
         * Gets the value of the orderNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOrderNumber() {
            // Returns the text as unmarshalled, with no trimming. Surrounding whitespace inside
            // the element is kept.
            return orderNumber;
        }

        /**
         * Sets the value of the orderNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOrderNumber(String value) {
            // Any String is accepted, null included. A null order number is left out on
            // marshalling.
            this.orderNumber = value;
        }

        /**
         * Gets the value of the printedRemarks property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPrintedRemarks() {
            // Null when the element was absent, which the schema allows for this field.
            return printedRemarks;
        }

        /**
         * Sets the value of the printedRemarks property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPrintedRemarks(String value) {
            // A null value removes PrintedRemarks from the marshalled output.
            this.printedRemarks = value;
        }

        /**
         * Gets the value of the vendorOrderNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVendorOrderNumber() {
            // Returned exactly as stored. It may be null or "".
            return vendorOrderNumber;
        }

        /**
         * Sets the value of the vendorOrderNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVendorOrderNumber(String value) {
            this.vendorOrderNumber = value;
        }

        /**
         * Gets the value of the orderDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getOrderDate() {
            // Returns the stored calendar itself, not a copy. XMLGregorianCalendar is mutable, so
            // changing the returned object changes this header.
            return orderDate;
        }

        /**
         * Sets the value of the orderDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setOrderDate(XMLGregorianCalendar value) {
            // The calendar is kept by reference. Later changes to the passed object show up here.
            this.orderDate = value;
        }

        /**
         * Gets the value of the orderTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOrderTime() {
            // The String is not parsed. Callers wanting a time value must parse it themselves and
            // handle null and "".
            return orderTime;
        }

        /**
         * Sets the value of the orderTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOrderTime(String value) {
            this.orderTime = value;
        }

        /**
         * Gets the value of the expectedDeliveryDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getExpectedDeliveryDate() {
            // Same calendar instance as the field. It is mutable, so change a clone if the header
            // must stay intact.
            return expectedDeliveryDate;
        }

        /**
         * Sets the value of the expectedDeliveryDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setExpectedDeliveryDate(XMLGregorianCalendar value) {
            // Held by reference. Only the date part is written on marshalling.
            this.expectedDeliveryDate = value;
        }

        /**
         * Gets the value of the expectedDeliveryTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getExpectedDeliveryTime() {
            // Unparsed. It may be null or "".
            return expectedDeliveryTime;
        }

        /**
         * Sets the value of the expectedDeliveryTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setExpectedDeliveryTime(String value) {
            this.expectedDeliveryTime = value;
        }

        /**
         * Gets the value of the latestDeliveryDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getLatestDeliveryDate() {
            // Returned by reference. Null when absent.
            return latestDeliveryDate;
        }

        /**
         * Sets the value of the latestDeliveryDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setLatestDeliveryDate(XMLGregorianCalendar value) {
            // Held by reference. Only the date part is written on marshalling.
            this.latestDeliveryDate = value;
        }

        /**
         * Gets the value of the latestDeliveryTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLatestDeliveryTime() {
            return latestDeliveryTime;
        }

        /**
         * Sets the value of the latestDeliveryTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLatestDeliveryTime(String value) {
            this.latestDeliveryTime = value;
        }

        /**
         * Gets the value of the earliestDeliveryDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getEarliestDeliveryDate() {
            // Returned by reference. Null when absent.
            return earliestDeliveryDate;
        }

        /**
         * Sets the value of the earliestDeliveryDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setEarliestDeliveryDate(XMLGregorianCalendar value) {
            this.earliestDeliveryDate = value;
        }

        /**
         * Gets the value of the earliestDeliveryTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getEarliestDeliveryTime() {
            return earliestDeliveryTime;
        }

        /**
         * Sets the value of the earliestDeliveryTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setEarliestDeliveryTime(String value) {
            this.earliestDeliveryTime = value;
        }

        /**
         * Gets the value of the collectionDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getCollectionDate() {
            // Returned by reference. Null when absent.
            return collectionDate;
        }

        /**
         * Sets the value of the collectionDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setCollectionDate(XMLGregorianCalendar value) {
            this.collectionDate = value;
        }

        /**
         * Gets the value of the collectionTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCollectionTime() {
            return collectionTime;
        }

        /**
         * Sets the value of the collectionTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCollectionTime(String value) {
            this.collectionTime = value;
        }

        /**
         * Gets the value of the contractNumber property.
         * 
         */
        public int getContractNumber() {
            // Returns 0 when ContractNumber was absent, because an int field cannot be null.
            return contractNumber;
        }

        /**
         * Sets the value of the contractNumber property.
         * 
         */
        public void setContractNumber(int value) {
            // Whatever value is set, ContractNumber is always written back, including 0.
            this.contractNumber = value;
        }

        /**
         * Gets the value of the contractDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getContractDate() {
            // Returned by reference. Null when absent.
            return contractDate;
        }

        /**
         * Sets the value of the contractDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setContractDate(XMLGregorianCalendar value) {
            this.contractDate = value;
        }

        /**
         * Gets the value of the documentExpirationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getDocumentExpirationDate() {
            // Returned by reference. Null when absent.
            return documentExpirationDate;
        }

        /**
         * Sets the value of the documentExpirationDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setDocumentExpirationDate(XMLGregorianCalendar value) {
            this.documentExpirationDate = value;
        }

        /**
         * Gets the value of the promotionReference property.
         * 
         */
        public short getPromotionReference() {
            // Returns 0 when PromotionReference was absent.
            return promotionReference;
        }

        /**
         * Sets the value of the promotionReference property.
         * 
         */
        public void setPromotionReference(short value) {
            // Callers passing an int must cast. For example, (short) 40000 stores -25536.
            this.promotionReference = value;
        }

        /**
         * Gets the value of the documentFunctionCode property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDocumentFunctionCode() {
            // Returned as sent. No code mapping happens here.
            return documentFunctionCode;
        }

        /**
         * Sets the value of the documentFunctionCode property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDocumentFunctionCode(String value) {
            this.documentFunctionCode = value;
        }

        /**
         * Gets the value of the messageType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMessageType() {
            return messageType;
        }

        /**
         * Sets the value of the messageType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMessageType(String value) {
            this.messageType = value;
        }

        /**
         * Gets the value of the remarks property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRemarks() {
            return remarks;
        }

        /**
         * Sets the value of the remarks property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRemarks(String value) {
            this.remarks = value;
        }

        /**
         * Gets the value of the orderCurrency property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOrderCurrency() {
            // Returned exactly as sent. Case and whitespace are not normalised.
            return orderCurrency;
        }

        /**
         * Sets the value of the orderCurrency property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOrderCurrency(String value) {
            this.orderCurrency = value;
        }

        /**
         * Gets the value of the payment property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderHeader.Payment }
         *     
         */
        public DocumentOrder.OrderHeader.Payment getPayment() {
            // Null when Payment was absent.
            return payment;
        }

        /**
         * Sets the value of the payment property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderHeader.Payment }
         *     
         */
        public void setPayment(DocumentOrder.OrderHeader.Payment value) {
            this.payment = value;
        }

        /**
         * Gets the value of the delivery property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderHeader.Delivery }
         *     
         */
        public DocumentOrder.OrderHeader.Delivery getDelivery() {
            // Null when Delivery was absent.
            return delivery;
        }

        /**
         * Sets the value of the delivery property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderHeader.Delivery }
         *     
         */
        public void setDelivery(DocumentOrder.OrderHeader.Delivery value) {
            this.delivery = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}DeliveryTerms"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "deliveryTerms"
        })
        public static class Delivery {

            // Null when DeliveryTerms is absent. The required flag is not enforced on
            // unmarshalling without a Schema.
            @XmlElement(name = "DeliveryTerms", required = true)
            protected DocumentOrder.OrderHeader.Delivery.DeliveryTerms deliveryTerms;

            /**
             * Gets the value of the deliveryTerms property.
             * 
             * @return
             *     possible object is
             *     {@link DocumentOrder.OrderHeader.Delivery.DeliveryTerms }
             *     
             */
            public DocumentOrder.OrderHeader.Delivery.DeliveryTerms getDeliveryTerms() {
                // Null when DeliveryTerms was absent.
                return deliveryTerms;
            }

            /**
             * Sets the value of the deliveryTerms property.
             * 
             * @param value
             *     allowed object is
             *     {@link DocumentOrder.OrderHeader.Delivery.DeliveryTerms }
             *     
             */
            public void setDeliveryTerms(DocumentOrder.OrderHeader.Delivery.DeliveryTerms value) {
                this.deliveryTerms = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}DeliveryTermsCode"/>
             *         &lt;element ref="{}DeliveryTermsDescription"/>
             *         &lt;element ref="{}PaymentMethod"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "deliveryTermsCode",
                "deliveryTermsDescription",
                "paymentMethod"
            })
            public static class DeliveryTerms {

                // Code kept as text. Leading zeros survive.
                @XmlElement(name = "DeliveryTermsCode", required = true)
                protected String deliveryTermsCode;
                // Free text. Null when absent.
                @XmlElement(name = "DeliveryTermsDescription", required = true)
                protected String deliveryTermsDescription;
                // Text, although the payment-terms means below is a byte. The two are not linked
                // here.
                @XmlElement(name = "PaymentMethod", required = true)
                protected String paymentMethod;

                /**
                 * Gets the value of the deliveryTermsCode property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDeliveryTermsCode() {
                    return deliveryTermsCode;
                }

                /**
                 * Sets the value of the deliveryTermsCode property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDeliveryTermsCode(String value) {
                    this.deliveryTermsCode = value;
                }

                /**
                 * Gets the value of the deliveryTermsDescription property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getDeliveryTermsDescription() {
                    return deliveryTermsDescription;
                }

                /**
                 * Sets the value of the deliveryTermsDescription property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setDeliveryTermsDescription(String value) {
                    this.deliveryTermsDescription = value;
                }

                /**
                 * Gets the value of the paymentMethod property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getPaymentMethod() {
                    return paymentMethod;
                }

                /**
                 * Sets the value of the paymentMethod property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setPaymentMethod(String value) {
                    this.paymentMethod = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}PaymentTerms"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "paymentTerms"
        })
        public static class Payment {

            // Null when PaymentTerms is absent. Only one PaymentTerms is bound per Payment.
            @XmlElement(name = "PaymentTerms", required = true)
            protected DocumentOrder.OrderHeader.Payment.PaymentTerms paymentTerms;

            /**
             * Gets the value of the paymentTerms property.
             * 
             * @return
             *     possible object is
             *     {@link DocumentOrder.OrderHeader.Payment.PaymentTerms }
             *     
             */
            public DocumentOrder.OrderHeader.Payment.PaymentTerms getPaymentTerms() {
                // Null when PaymentTerms was absent.
                return paymentTerms;
            }

            /**
             * Sets the value of the paymentTerms property.
             * 
             * @param value
             *     allowed object is
             *     {@link DocumentOrder.OrderHeader.Payment.PaymentTerms }
             *     
             */
            public void setPaymentTerms(DocumentOrder.OrderHeader.Payment.PaymentTerms value) {
                this.paymentTerms = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}PaymentTermsType"/>
             *         &lt;element ref="{}PaymentMeans"/>
             *         &lt;element ref="{}PaymentDescription"/>
             *         &lt;element ref="{}Percentage"/>
             *         &lt;element ref="{}PeriodType"/>
             *         &lt;element ref="{}PeriodsNumber"/>
             *         &lt;element ref="{}PaymentDate"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "paymentTermsType",
                "paymentMeans",
                "paymentDescription",
                "percentage",
                "periodType",
                "periodsNumber",
                "paymentDate"
            })
            public static class PaymentTerms {

                // As a byte, it holds codes from -128 to 127. An absent element leaves 0, which
                // cannot be told apart from code 0.
                @XmlElement(name = "PaymentTermsType")
                protected byte paymentTermsType;
                // Byte code like paymentTermsType. 0 when absent, and always written back on
                // marshalling.
                @XmlElement(name = "PaymentMeans")
                protected byte paymentMeans;
                // Free text. Null when absent.
                @XmlElement(name = "PaymentDescription", required = true)
                protected String paymentDescription;
                // Float percentage stored as sent, with no scale applied. For example, 0.1 is held
                // as 0.100000001490116. 0 when absent.
                @XmlElement(name = "Percentage")
                protected float percentage;
                // Text. Null when absent.
                @XmlElement(name = "PeriodType", required = true)
                protected String periodType;
                // 0 when absent.
                @XmlElement(name = "PeriodsNumber")
                protected int periodsNumber;
                // Date part only. Null when absent.
                @XmlElement(name = "PaymentDate", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar paymentDate;

                /**
                 * Gets the value of the paymentTermsType property.
                 * 
                 */
                public byte getPaymentTermsType() {
                    // Returns 0 when PaymentTermsType was absent.
                    return paymentTermsType;
                }

                /**
                 * Sets the value of the paymentTermsType property.
                 * 
                 */
                public void setPaymentTermsType(byte value) {
                    // An int must be cast. For example, (byte) 130 stores -126.
                    this.paymentTermsType = value;
                }

                /**
                 * Gets the value of the paymentMeans property.
                 * 
                 */
                public byte getPaymentMeans() {
                    // Returns 0 when PaymentMeans was absent.
                    return paymentMeans;
                }

                /**
                 * Sets the value of the paymentMeans property.
                 * 
                 */
                public void setPaymentMeans(byte value) {
                    this.paymentMeans = value;
                }

                /**
                 * Gets the value of the paymentDescription property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getPaymentDescription() {
                    return paymentDescription;
                }

                /**
                 * Sets the value of the paymentDescription property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setPaymentDescription(String value) {
                    this.paymentDescription = value;
                }

                /**
                 * Gets the value of the percentage property.
                 * 
                 */
                public float getPercentage() {
                    // Returns the float as stored. Compare with a tolerance rather than with ==.
                    return percentage;
                }

                /**
                 * Sets the value of the percentage property.
                 * 
                 */
                public void setPercentage(float value) {
                    this.percentage = value;
                }

                /**
                 * Gets the value of the periodType property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getPeriodType() {
                    return periodType;
                }

                /**
                 * Sets the value of the periodType property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setPeriodType(String value) {
                    this.periodType = value;
                }

                /**
                 * Gets the value of the periodsNumber property.
                 * 
                 */
                public int getPeriodsNumber() {
                    // Returns 0 when PeriodsNumber was absent.
                    return periodsNumber;
                }

                /**
                 * Sets the value of the periodsNumber property.
                 * 
                 */
                public void setPeriodsNumber(int value) {
                    this.periodsNumber = value;
                }

                /**
                 * Gets the value of the paymentDate property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public XMLGregorianCalendar getPaymentDate() {
                    // Returned by reference. Null when absent.
                    return paymentDate;
                }

                /**
                 * Sets the value of the paymentDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public void setPaymentDate(XMLGregorianCalendar value) {
                    this.paymentDate = value;
                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Line" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "line"
    })
    public static class OrderLines {

        // Each Line element becomes one entry, in document order. That order is the order in which
        // lines are written back. The field is null until JAXB sees a Line or getLine() is called.
        @XmlElement(name = "Line")
        protected List<DocumentOrder.OrderLines.Line> line;

        /**
         * Gets the value of the line property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the line property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLine().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentOrder.OrderLines.Line }
         * 
         * 
         */
        public List<DocumentOrder.OrderLines.Line> getLine() {
            // The list starts as null and is created on the first call if JAXB has not already
            // created it from Line elements. Callers therefore never get null and can add to it
            // directly. An empty list writes no Line elements, so calling this getter on an empty
            // wrapper does not change the marshalled output.
            if (line == null) {
                // ArrayList keeps insertion order, so lines added later are written after the
                // unmarshalled ones.
                line = new ArrayList<DocumentOrder.OrderLines.Line>();
            }
            // The live list is returned, not a snapshot. Removing from it removes lines from the
            // document.
            return this.line;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Line-Item"/>
         *         &lt;element ref="{}Line-Parties"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "lineItem",
            "lineParties"
        })
        public static class Line {

            // Null when Line-Item is absent. The hyphenated name is why an explicit name is given.
            @XmlElement(name = "Line-Item", required = true)
            protected DocumentOrder.OrderLines.Line.LineItem lineItem;
            // Null when Line-Parties is absent.
            @XmlElement(name = "Line-Parties", required = true)
            protected DocumentOrder.OrderLines.Line.LineParties lineParties;

            /**
             * Gets the value of the lineItem property.
             * 
             * @return
             *     possible object is
             *     {@link DocumentOrder.OrderLines.Line.LineItem }
             *     
             */
            public DocumentOrder.OrderLines.Line.LineItem getLineItem() {
                // Null when Line-Item was absent.
                return lineItem;
            }

            /**
             * Sets the value of the lineItem property.
             * 
             * @param value
             *     allowed object is
             *     {@link DocumentOrder.OrderLines.Line.LineItem }
             *     
             */
            public void setLineItem(DocumentOrder.OrderLines.Line.LineItem value) {
                this.lineItem = value;
            }

            /**
             * Gets the value of the lineParties property.
             * 
             * @return
             *     possible object is
             *     {@link DocumentOrder.OrderLines.Line.LineParties }
             *     
             */
            public DocumentOrder.OrderLines.Line.LineParties getLineParties() {
                // Null when Line-Parties was absent.
                return lineParties;
            }

            /**
             * Sets the value of the lineParties property.
             * 
             * @param value
             *     allowed object is
             *     {@link DocumentOrder.OrderLines.Line.LineParties }
             *     
             */
            public void setLineParties(DocumentOrder.OrderLines.Line.LineParties value) {
                this.lineParties = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}LineNumber"/>
             *         &lt;element ref="{}SubLineNumber"/>
             *         &lt;element ref="{}BuyerLineNumber"/>
             *         &lt;element ref="{}EAN"/>
             *         &lt;element ref="{}BuyerItemCode"/>
             *         &lt;element ref="{}SupplierItemCode"/>
             *         &lt;element ref="{}SupplierStorehouseId"/>
             *         &lt;element ref="{}PackageEAN"/>
             *         &lt;element ref="{}ItemDescription"/>
             *         &lt;element ref="{}ItemType"/>
             *         &lt;element ref="{}OrderedQuantity"/>
             *         &lt;element ref="{}FreeOrderedQuantity"/>
             *         &lt;element ref="{}OrderedUnitPacksize"/>
             *         &lt;element ref="{}InvoicedQuantity"/>
             *         &lt;element ref="{}UnitOfMeasure"/>
             *         &lt;element ref="{}OrderedUnitNetPrice"/>
             *         &lt;element ref="{}OrderedUnitRetailPrice"/>
             *         &lt;element ref="{}OrderedUnitListPrice"/>
             *         &lt;element ref="{}OrderedUnitGrossPrice"/>
             *         &lt;element ref="{}NetAmount"/>
             *         &lt;element ref="{}OrderCurrency"/>
             *         &lt;element ref="{}ExpectedDeliveryDate"/>
             *         &lt;element ref="{}ExpectedDeliveryTime"/>
             *         &lt;element ref="{}LatestDeliveryDate"/>
             *         &lt;element ref="{}LatestDeliveryTime"/>
             *         &lt;element ref="{}EarliestDeliveryDate"/>
             *         &lt;element ref="{}EarliestDeliveryTime"/>
             *         &lt;element ref="{}ExpirationDate"/>
             *         &lt;element ref="{}PromotionReference"/>
             *         &lt;element ref="{}PackageNumber"/>
             *         &lt;element ref="{}PackageType"/>
             *         &lt;element ref="{}Remarks"/>
             *         &lt;element ref="{}FlowType"/>
             *         &lt;element ref="{}Allowance"/>
             *         &lt;element ref="{}Charge"/>
             *         &lt;element ref="{}BuyerLineId"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "lineNumber",
                "subLineNumber",
                "buyerLineNumber",
                "ean",
                "buyerItemCode",
                "supplierItemCode",
                "supplierStorehouseId",
                "packageEAN",
                "itemDescription",
                "itemType",
                "orderedQuantity",
                "freeOrderedQuantity",
                "orderedUnitPacksize",
                "invoicedQuantity",
                "unitOfMeasure",
                "orderedUnitNetPrice",
                "orderedUnitRetailPrice",
                "orderedUnitListPrice",
                "orderedUnitGrossPrice",
                "netAmount",
                "orderCurrency",
                "expectedDeliveryDate",
                "expectedDeliveryTime",
                "latestDeliveryDate",
                "latestDeliveryTime",
                "earliestDeliveryDate",
                "earliestDeliveryTime",
                "expirationDate",
                "promotionReference",
                "packageNumber",
                "packageType",
                "remarks",
                "flowType",
                "allowance",
                "charge",
                "buyerLineId"
            })
            public static class LineItem {

                // An absent element leaves 0.
                @XmlElement(name = "LineNumber")
                protected int lineNumber;
                // 0 when absent, like lineNumber.
                @XmlElement(name = "SubLineNumber")
                protected int subLineNumber;
                // 0 when absent. It is held separately from lineNumber, with no link between
                // them.
                @XmlElement(name = "BuyerLineNumber")
                protected int buyerLineNumber;
                // EAN is the one numeric item field held as a wrapper, so it is null when the
                // element is absent rather than 0. Unboxing getEAN() into a long then throws
                // NullPointerException. Being a number, it drops leading zeros: "0012345678905" is
                // held as 12345678905. To print it at a fixed width, pad it back, for example
                // String.format("%013d", ean) for thirteen digits.
                @XmlElement(name = "EAN")
                protected Long ean;
                // As an int, buyer item codes with leading zeros or letters cannot be held. Values
                // above 2147483647 do not fit. 0 when absent.
                @XmlElement(name = "BuyerItemCode")
                protected int buyerItemCode;
                // Text, so leading zeros and letters survive, unlike buyerItemCode.
                @XmlElement(name = "SupplierItemCode")
                protected String supplierItemCode;
                // Optional text. It stays null when absent and is filled directly through the
                // field.
                @XmlElement(name = "SupplierStorehouseId")
                protected String supplierStorehouseId;
                // A primitive long, unlike ean. An absent PackageEAN reads 0, not null, and 0 is
                // always written back.
                @XmlElement(name = "PackageEAN")
                protected long packageEAN;
                // Free text. Null when absent.
                @XmlElement(name = "ItemDescription", required = true)
                protected String itemDescription;
                // Text. Null when absent.
                @XmlElement(name = "ItemType", required = true)
                protected String itemType;
                // Float, so fractional quantities such as 2.5 are kept. 0 when absent.
                @XmlElement(name = "OrderedQuantity")
                protected float orderedQuantity;
                // Float. 0 when absent, so "no free quantity" and zero look the same.
                @XmlElement(name = "FreeOrderedQuantity")
                protected float freeOrderedQuantity;
                // Float pack size. 0 when absent, so guard before dividing by it.
                @XmlElement(name = "OrderedUnitPacksize")
                protected float orderedUnitPacksize;
                // Float. 0 when absent. Nothing here compares it with orderedQuantity.
                @XmlElement(name = "InvoicedQuantity")
                protected float invoicedQuantity;
                // Text. Null when absent.
                @XmlElement(name = "UnitOfMeasure", required = true)
                protected String unitOfMeasure;
                // Prices are doubles, so BigDecimal.valueOf gives back the decimal sent, such as
                // 1234567.89. Absent elements leave 0.
                @XmlElement(name = "OrderedUnitNetPrice")
                protected double orderedUnitNetPrice;
                // Double price, like the net price.
                @XmlElement(name = "OrderedUnitRetailPrice")
                protected double orderedUnitRetailPrice;
                // Double price. 0 when absent.
                @XmlElement(name = "OrderedUnitListPrice")
                protected double orderedUnitListPrice;
                // Double price. 0 when absent. Nothing here derives it from the net price.
                @XmlElement(name = "OrderedUnitGrossPrice")
                protected double orderedUnitGrossPrice;
                // Stored as sent. Nothing here checks it against quantity times price.
                @XmlElement(name = "NetAmount")
                protected double netAmount;
                // Per-line currency held apart from the header currency. No check ties them
                // together.
                @XmlElement(name = "OrderCurrency", required = true)
                protected String orderCurrency;
                // Date part only. It can differ from the header's expected delivery date.
                @XmlElement(name = "ExpectedDeliveryDate", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar expectedDeliveryDate;
                // Unparsed time text. Null when absent.
                @XmlElement(name = "ExpectedDeliveryTime", required = true)
                protected String expectedDeliveryTime;
                // Date part only. Null when absent.
                @XmlElement(name = "LatestDeliveryDate", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar latestDeliveryDate;
                // Unparsed time text.
                @XmlElement(name = "LatestDeliveryTime", required = true)
                protected String latestDeliveryTime;
                // Date part only. Null when absent.
                @XmlElement(name = "EarliestDeliveryDate", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar earliestDeliveryDate;
                // Unparsed time text.
                @XmlElement(name = "EarliestDeliveryTime", required = true)
                protected String earliestDeliveryTime;
                // Date part only. Null when absent.
                @XmlElement(name = "ExpirationDate", required = true)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar expirationDate;
                // Short: -32768 to 32767. 0 when absent.
                @XmlElement(name = "PromotionReference")
                protected short promotionReference;
                // Float. 0 when absent.
                @XmlElement(name = "PackageNumber")
                protected float packageNumber;
                // Text. Null when absent.
                @XmlElement(name = "PackageType", required = true)
                protected String packageType;
                // Free text. Null when absent.
                @XmlElement(name = "Remarks", required = true)
                protected String remarks;
                // Text. Null when absent.
                @XmlElement(name = "FlowType", required = true)
                protected String flowType;
                // Each Allowance element becomes one entry, in document order. The field stays
                // null until JAXB sees an Allowance or getAllowance() is called. On marshalling,
                // all Allowance elements are written before any Charge element, whatever order
                // they were built in.
                @XmlElement(name = "Allowance")
                protected List<DocumentOrder.OrderLines.Line.LineItem.Allowance> allowance;
                // Each Charge element becomes one entry, in document order. The field is null
                // until JAXB sees a Charge or getCharge() is called.
                @XmlElement(name = "Charge")
                protected List<DocumentOrder.OrderLines.Line.LineItem.Charge> charge;
                // Last in propOrder, so it is written after all Charge elements.
                @XmlElement(name = "BuyerLineId")
                protected String buyerLineId;

                // Null when BuyerLineId was absent.
                public String getBuyerLineId() {
                    return buyerLineId;
                }

                // A null value removes BuyerLineId from the marshalled output.
                public void setBuyerLineId(String buyerLineId) {
                    this.buyerLineId = buyerLineId;
                }

                /**
                 * Gets the value of the lineNumber property.
                 * 
                 */
                public int getLineNumber() {
                    // Returns 0 when LineNumber was absent.
                    return lineNumber;
                }

                /**
                 * Sets the value of the lineNumber property.
                 * 
                 */
                public void setLineNumber(int value) {
                    this.lineNumber = value;
                }

                /**
                 * Gets the value of the subLineNumber property.
                 * 
                 */
                public int getSubLineNumber() {
                    // Returns 0 when SubLineNumber was absent.
                    return subLineNumber;
                }

                /**
                 * Sets the value of the subLineNumber property.
                 * 
                 */
                public void setSubLineNumber(int value) {
                    this.subLineNumber = value;
                }

                /**
                 * Gets the value of the buyerLineNumber property.
                 * 
                 */
                public int getBuyerLineNumber() {
                    // Returns 0 when BuyerLineNumber was absent.
                    return buyerLineNumber;
                }

                /**
                 * Sets the value of the buyerLineNumber property.
                 * 
                 */
                public void setBuyerLineNumber(int value) {
                    this.buyerLineNumber = value;
                }

                /**
                 * Gets the value of the ean property.
                 * 
                 */
                public Long getEAN() {
                    // May be null. Assign to Long, or check for null before unboxing.
                    return ean;
                }

                /**
                 * Sets the value of the ean property.
                 * 
                 */
                public void setEAN(Long value) {
                    // Null is accepted and drops EAN from the output. The primitive numeric fields
                    // here are always written.
                    this.ean = value;
                }

                /**
                 * Gets the value of the buyerItemCode property.
                 * 
                 */
                public int getBuyerItemCode() {
                    // Returns 0 when BuyerItemCode was absent.
                    return buyerItemCode;
                }

                /**
                 * Sets the value of the buyerItemCode property.
                 * 
                 */
                public void setBuyerItemCode(int value) {
                    this.buyerItemCode = value;
                }

                /**
                 * Gets the value of the supplierItemCode property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getSupplierItemCode() {
                    return supplierItemCode;
                }

                /**
                 * Sets the value of the supplierItemCode property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setSupplierItemCode(String value) {
                    this.supplierItemCode = value;
                }

                /**
                 * Gets the value of the packageEAN property.
                 * 
                 */
                public long getPackageEAN() {
                    // Returns 0 when PackageEAN was absent. Leading zeros of the code are already
                    // lost.
                    return packageEAN;
                }

                /**
                 * Sets the value of the packageEAN property.
                 * 
                 */
                public void setPackageEAN(long value) {
                    this.packageEAN = value;
                }

                /**
                 * Gets the value of the itemDescription property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getItemDescription() {
                    return itemDescription;
                }

                /**
                 * Sets the value of the itemDescription property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setItemDescription(String value) {
                    this.itemDescription = value;
                }

                /**
                 * Gets the value of the itemType property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getItemType() {
                    return itemType;
                }

                /**
                 * Sets the value of the itemType property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setItemType(String value) {
                    this.itemType = value;
                }

                /**
                 * Gets the value of the orderedQuantity property.
                 * 
                 */
                public float getOrderedQuantity() {
                    // Returns the float as stored. Compare with a tolerance rather than with ==.
                    return orderedQuantity;
                }

                /**
                 * Sets the value of the orderedQuantity property.
                 * 
                 */
                public void setOrderedQuantity(float value) {
                    this.orderedQuantity = value;
                }

                /**
                 * Gets the value of the freeOrderedQuantity property.
                 * 
                 */
                public float getFreeOrderedQuantity() {
                    return freeOrderedQuantity;
                }

                /**
                 * Sets the value of the freeOrderedQuantity property.
                 * 
                 */
                public void setFreeOrderedQuantity(float value) {
                    this.freeOrderedQuantity = value;
                }

                /**
                 * Gets the value of the orderedUnitPacksize property.
                 * 
                 */
                public float getOrderedUnitPacksize() {
                    // May be 0. Guard before dividing by it.
                    return orderedUnitPacksize;
                }

                /**
                 * Sets the value of the orderedUnitPacksize property.
                 * 
                 */
                public void setOrderedUnitPacksize(float value) {
                    this.orderedUnitPacksize = value;
                }

                /**
                 * Gets the value of the invoicedQuantity property.
                 * 
                 */
                public float getInvoicedQuantity() {
                    return invoicedQuantity;
                }

                /**
                 * Sets the value of the invoicedQuantity property.
                 * 
                 */
                public void setInvoicedQuantity(float value) {
                    this.invoicedQuantity = value;
                }

                /**
                 * Gets the value of the unitOfMeasure property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getUnitOfMeasure() {
                    return unitOfMeasure;
                }

                /**
                 * Sets the value of the unitOfMeasure property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setUnitOfMeasure(String value) {
                    this.unitOfMeasure = value;
                }

                /**
                 * Gets the value of the orderedUnitNetPrice property.
                 * 
                 */
                public double getOrderedUnitNetPrice() {
                    return orderedUnitNetPrice;
                }

                /**
                 * Sets the value of the orderedUnitNetPrice property.
                 * 
                 */
                public void setOrderedUnitNetPrice(double value) {
                    this.orderedUnitNetPrice = value;
                }

                /**
                 * Gets the value of the orderedUnitRetailPrice property.
                 * 
                 */
                public double getOrderedUnitRetailPrice() {
                    return orderedUnitRetailPrice;
                }

                /**
                 * Sets the value of the orderedUnitRetailPrice property.
                 * 
                 */
                public void setOrderedUnitRetailPrice(double value) {
                    this.orderedUnitRetailPrice = value;
                }

                /**
                 * Gets the value of the orderedUnitListPrice property.
                 * 
                 */
                public double getOrderedUnitListPrice() {
                    return orderedUnitListPrice;
                }

                /**
                 * Sets the value of the orderedUnitListPrice property.
                 * 
                 */
                public void setOrderedUnitListPrice(double value) {
                    this.orderedUnitListPrice = value;
                }

                /**
                 * Gets the value of the orderedUnitGrossPrice property.
                 * 
                 */
                public double getOrderedUnitGrossPrice() {
                    return orderedUnitGrossPrice;
                }

                /**
                 * Sets the value of the orderedUnitGrossPrice property.
                 * 
                 */
                public void setOrderedUnitGrossPrice(double value) {
                    this.orderedUnitGrossPrice = value;
                }

                /**
                 * Gets the value of the netAmount property.
                 * 
                 */
                public double getNetAmount() {
                    // Returns the amount as sent, not a recomputed value.
                    return netAmount;
                }

                /**
                 * Sets the value of the netAmount property.
                 * 
                 */
                public void setNetAmount(double value) {
                    this.netAmount = value;
                }

                /**
                 * Gets the value of the orderCurrency property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getOrderCurrency() {
                    return orderCurrency;
                }

                /**
                 * Sets the value of the orderCurrency property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setOrderCurrency(String value) {
                    this.orderCurrency = value;
                }

                /**
                 * Gets the value of the expectedDeliveryDate property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public XMLGregorianCalendar getExpectedDeliveryDate() {
                    // Returned by reference. Null when absent.
                    return expectedDeliveryDate;
                }

                /**
                 * Sets the value of the expectedDeliveryDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public void setExpectedDeliveryDate(XMLGregorianCalendar value) {
                    this.expectedDeliveryDate = value;
                }

                /**
                 * Gets the value of the expectedDeliveryTime property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getExpectedDeliveryTime() {
                    return expectedDeliveryTime;
                }

                /**
                 * Sets the value of the expectedDeliveryTime property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setExpectedDeliveryTime(String value) {
                    this.expectedDeliveryTime = value;
                }

                /**
                 * Gets the value of the latestDeliveryDate property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public XMLGregorianCalendar getLatestDeliveryDate() {
                    return latestDeliveryDate;
                }

                /**
                 * Sets the value of the latestDeliveryDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public void setLatestDeliveryDate(XMLGregorianCalendar value) {
                    this.latestDeliveryDate = value;
                }

                /**
                 * Gets the value of the latestDeliveryTime property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getLatestDeliveryTime() {
                    return latestDeliveryTime;
                }

                /**
                 * Sets the value of the latestDeliveryTime property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setLatestDeliveryTime(String value) {
                    this.latestDeliveryTime = value;
                }

                /**
                 * Gets the value of the earliestDeliveryDate property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public XMLGregorianCalendar getEarliestDeliveryDate() {
                    return earliestDeliveryDate;
                }

                /**
                 * Sets the value of the earliestDeliveryDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public void setEarliestDeliveryDate(XMLGregorianCalendar value) {
                    this.earliestDeliveryDate = value;
                }

                /**
                 * Gets the value of the earliestDeliveryTime property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getEarliestDeliveryTime() {
                    return earliestDeliveryTime;
                }

                /**
                 * Sets the value of the earliestDeliveryTime property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setEarliestDeliveryTime(String value) {
                    this.earliestDeliveryTime = value;
                }

                /**
                 * Gets the value of the expirationDate property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public XMLGregorianCalendar getExpirationDate() {
                    // Returned by reference. Null when absent.
                    return expirationDate;
                }

                /**
                 * Sets the value of the expirationDate property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link XMLGregorianCalendar }
                 *     
                 */
                public void setExpirationDate(XMLGregorianCalendar value) {
                    this.expirationDate = value;
                }

                /**
                 * Gets the value of the promotionReference property.
                 * 
                 */
                public short getPromotionReference() {
                    // Returns 0 when PromotionReference was absent.
                    return promotionReference;
                }

                /**
                 * Sets the value of the promotionReference property.
                 * 
                 */
                public void setPromotionReference(short value) {
                    this.promotionReference = value;
                }

                /**
                 * Gets the value of the packageNumber property.
                 * 
                 */
                public float getPackageNumber() {
                    // Returns 0 when PackageNumber was absent.
                    return packageNumber;
                }

                /**
                 * Sets the value of the packageNumber property.
                 * 
                 */
                public void setPackageNumber(float value) {
                    this.packageNumber = value;
                }

                /**
                 * Gets the value of the packageType property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getPackageType() {
                    return packageType;
                }

                /**
                 * Sets the value of the packageType property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setPackageType(String value) {
                    this.packageType = value;
                }

                /**
                 * Gets the value of the remarks property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getRemarks() {
                    return remarks;
                }

                /**
                 * Sets the value of the remarks property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setRemarks(String value) {
                    this.remarks = value;
                }

                /**
                 * Gets the value of the flowType property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getFlowType() {
                    return flowType;
                }

                /**
                 * Sets the value of the flowType property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setFlowType(String value) {
                    this.flowType = value;
                }

                /**
                 * Gets the value of the allowance property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the allowance property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getAllowance().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link DocumentOrder.OrderLines.Line.LineItem.Allowance }
                 * 
                 * 
                 */
                public List<DocumentOrder.OrderLines.Line.LineItem.Allowance> getAllowance() {
                    // Creates the list on first use, so callers never get null.
                    if (allowance == null) {
                        // An ArrayList keeps allowances in insertion order. An empty list writes
                        // no Allowance elements.
                        allowance = new ArrayList<DocumentOrder.OrderLines.Line.LineItem.Allowance>();
                    }
                    // The live list is returned. Changes to it change what is marshalled.
                    return this.allowance;
                }

                /**
                 * Gets the value of the charge property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the charge property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getCharge().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link DocumentOrder.OrderLines.Line.LineItem.Charge }
                 * 
                 * 
                 */
                public List<DocumentOrder.OrderLines.Line.LineItem.Charge> getCharge() {
                    // Creates the list on first use, so callers never get null.
                    if (charge == null) {
                        // Insertion order is kept. An empty list writes no Charge elements.
                        charge = new ArrayList<DocumentOrder.OrderLines.Line.LineItem.Charge>();
                    }
                    // The live list is returned. Changes to it change what is marshalled.
                    return this.charge;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}Percentage"/>
                 *         &lt;element ref="{}AllowanceAmount"/>
                 *         &lt;element ref="{}UnitAllowanceAmount"/>
                 *         &lt;element ref="{}OriginalAmount"/>
                 *         &lt;element ref="{}AllowanceNumber"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "percentage",
                    "allowanceAmount",
                    "unitAllowanceAmount",
                    "originalAmount",
                    "allowanceNumber"
                })
                public static class Allowance {

                    // Float. 0 when absent. Nothing here relates it to allowanceAmount.
                    @XmlElement(name = "Percentage")
                    protected float percentage;
                    // Float amount. 0 when absent. Nothing here checks it against
                    // unitAllowanceAmount times the line quantity.
                    @XmlElement(name = "AllowanceAmount")
                    protected float allowanceAmount;
                    // Float. 0 when absent.
                    @XmlElement(name = "UnitAllowanceAmount")
                    protected float unitAllowanceAmount;
                    // Float. 0 when absent.
                    @XmlElement(name = "OriginalAmount")
                    protected float originalAmount;
                    // Int. 0 when absent, so an unnumbered allowance and allowance number 0 look
                    // the same.
                    @XmlElement(name = "AllowanceNumber")
                    protected int allowanceNumber;

                    /**
                     * Gets the value of the percentage property.
                     * 
                     */
                    public float getPercentage() {
                        return percentage;
                    }

                    /**
                     * Sets the value of the percentage property.
                     * 
                     */
                    public void setPercentage(float value) {
                        this.percentage = value;
                    }

                    /**
                     * Gets the value of the allowanceAmount property.
                     * 
                     */
                    public float getAllowanceAmount() {
                        return allowanceAmount;
                    }

                    /**
                     * Sets the value of the allowanceAmount property.
                     * 
                     */
                    public void setAllowanceAmount(float value) {
                        this.allowanceAmount = value;
                    }

                    /**
                     * Gets the value of the unitAllowanceAmount property.
                     * 
                     */
                    public float getUnitAllowanceAmount() {
                        return unitAllowanceAmount;
                    }

                    /**
                     * Sets the value of the unitAllowanceAmount property.
                     * 
                     */
                    public void setUnitAllowanceAmount(float value) {
                        this.unitAllowanceAmount = value;
                    }

                    /**
                     * Gets the value of the originalAmount property.
                     * 
                     */
                    public float getOriginalAmount() {
                        return originalAmount;
                    }

                    /**
                     * Sets the value of the originalAmount property.
                     * 
                     */
                    public void setOriginalAmount(float value) {
                        this.originalAmount = value;
                    }

                    /**
                     * Gets the value of the allowanceNumber property.
                     * 
                     */
                    public int getAllowanceNumber() {
                        return allowanceNumber;
                    }

                    /**
                     * Sets the value of the allowanceNumber property.
                     * 
                     */
                    public void setAllowanceNumber(int value) {
                        this.allowanceNumber = value;
                    }

                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}Percentage"/>
                 *         &lt;element ref="{}ChargeAmount"/>
                 *         &lt;element ref="{}UnitChargeAmount"/>
                 *         &lt;element ref="{}OriginalAmount"/>
                 *         &lt;element ref="{}ChargeNumber"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "percentage",
                    "chargeAmount",
                    "unitChargeAmount",
                    "originalAmount",
                    "chargeNumber"
                })
                public static class Charge {

                    // Float. 0 when absent. Nothing here relates it to chargeAmount.
                    @XmlElement(name = "Percentage")
                    protected float percentage;
                    // Float amount. 0 when absent.
                    @XmlElement(name = "ChargeAmount")
                    protected float chargeAmount;
                    // Float. 0 when absent.
                    @XmlElement(name = "UnitChargeAmount")
                    protected float unitChargeAmount;
                    // Float. 0 when absent.
                    @XmlElement(name = "OriginalAmount")
                    protected float originalAmount;
                    // Int. 0 when absent.
                    @XmlElement(name = "ChargeNumber")
                    protected int chargeNumber;

                    /**
                     * Gets the value of the percentage property.
                     * 
                     */
                    public float getPercentage() {
                        return percentage;
                    }

                    /**
                     * Sets the value of the percentage property.
                     * 
                     */
                    public void setPercentage(float value) {
                        this.percentage = value;
                    }

                    /**
                     * Gets the value of the chargeAmount property.
                     * 
                     */
                    public float getChargeAmount() {
                        return chargeAmount;
                    }

                    /**
                     * Sets the value of the chargeAmount property.
                     * 
                     */
                    public void setChargeAmount(float value) {
                        this.chargeAmount = value;
                    }

                    /**
                     * Gets the value of the unitChargeAmount property.
                     * 
                     */
                    public float getUnitChargeAmount() {
                        return unitChargeAmount;
                    }

                    /**
                     * Sets the value of the unitChargeAmount property.
                     * 
                     */
                    public void setUnitChargeAmount(float value) {
                        this.unitChargeAmount = value;
                    }

                    /**
                     * Gets the value of the originalAmount property.
                     * 
                     */
                    public float getOriginalAmount() {
                        return originalAmount;
                    }

                    /**
                     * Sets the value of the originalAmount property.
                     * 
                     */
                    public void setOriginalAmount(float value) {
                        this.originalAmount = value;
                    }

                    /**
                     * Gets the value of the chargeNumber property.
                     * 
                     */
                    public int getChargeNumber() {
                        return chargeNumber;
                    }

                    /**
                     * Sets the value of the chargeNumber property.
                     * 
                     */
                    public void setChargeNumber(int value) {
                        this.chargeNumber = value;
                    }

                }

            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}DeliveryPoint"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "deliveryPoint"
            })
            public static class LineParties {

                // Null when DeliveryPoint is absent. This is a different class from the
                // header-level OrderParties.DeliveryPoint, and the two are not interchangeable.
                @XmlElement(name = "DeliveryPoint", required = true)
                protected DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint deliveryPoint;

                /**
                 * Gets the value of the deliveryPoint property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint }
                 *     
                 */
                public DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint getDeliveryPoint() {
                    // Null when DeliveryPoint was absent.
                    return deliveryPoint;
                }

                /**
                 * Sets the value of the deliveryPoint property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint }
                 *     
                 */
                public void setDeliveryPoint(DocumentOrder.OrderLines.Line.LineParties.DeliveryPoint value) {
                    this.deliveryPoint = value;
                }


                /**
                 * <p>Java class for anonymous complex type.
                 * 
                 * <p>The following schema fragment specifies the expected content contained within this class.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}ILN"/>
                 *         &lt;element ref="{}CodeByBuyer"/>
                 *         &lt;element ref="{}Name"/>
                 *         &lt;element ref="{}StreetAndNumber"/>
                 *         &lt;element ref="{}CityName"/>
                 *         &lt;element ref="{}PostalCode"/>
                 *         &lt;element ref="{}Country"/>
                 *         &lt;element ref="{}ContactInformation"/>
                 *         &lt;element ref="{}ContactPerson"/>
                 *         &lt;element ref="{}PhoneNumber"/>
                 *         &lt;element ref="{}Fax"/>
                 *         &lt;element ref="{}ElectronicMail"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "iln",
                    "codeByBuyer",
                    "name",
                    "streetAndNumber",
                    "cityName",
                    "postalCode",
                    "country",
                    "contactInformation",
                    "contactPerson",
                    "phoneNumber",
                    "fax",
                    "electronicMail"
                })
                public static class DeliveryPoint {

                    // This class and OrderParties.DeliveryPoint share a simple name and an element
                    // name. Both are anonymous types, so they do not clash. A 13-digit location
                    // number fits easily in a long, but leading zeros are dropped. 0 when absent.
                    @XmlElement(name = "ILN")
                    protected long iln;
                    // Text. Null when absent.
                    @XmlElement(name = "CodeByBuyer", required = true)
                    protected String codeByBuyer;
                    @XmlElement(name = "Name", required = true)
                    protected String name;
                    @XmlElement(name = "StreetAndNumber", required = true)
                    protected String streetAndNumber;
                    @XmlElement(name = "CityName", required = true)
                    protected String cityName;
                    // Text, so leading zeros and dashes in a postal code are kept.
                    @XmlElement(name = "PostalCode", required = true)
                    protected String postalCode;
                    @XmlElement(name = "Country", required = true)
                    protected String country;
                    @XmlElement(name = "ContactInformation", required = true)
                    protected String contactInformation;
                    @XmlElement(name = "ContactPerson", required = true)
                    protected String contactPerson;
                    // Text, so a long number, leading zeros, a plus sign, spaces and separators are
                    // kept as sent. Null when absent.
                    @XmlElement(name = "PhoneNumber")
                    protected String phoneNumber;
                    // Text, like phoneNumber. Null when absent.
                    @XmlElement(name = "Fax")
                    protected String fax;
                    @XmlElement(name = "ElectronicMail", required = true)
                    protected String electronicMail;

                    /**
                     * Gets the value of the iln property.
                     * 
                     */
                    public long getILN() {
                        // Returns 0 when ILN was absent.
                        return iln;
                    }

                    /**
                     * Sets the value of the iln property.
                     * 
                     */
                    public void setILN(long value) {
                        this.iln = value;
                    }

                    /**
                     * Gets the value of the codeByBuyer property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getCodeByBuyer() {
                        return codeByBuyer;
                    }

                    /**
                     * Sets the value of the codeByBuyer property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setCodeByBuyer(String value) {
                        this.codeByBuyer = value;
                    }

                    /**
                     * Gets the value of the name property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getName() {
                        return name;
                    }

                    /**
                     * Sets the value of the name property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setName(String value) {
                        this.name = value;
                    }

                    /**
                     * Gets the value of the streetAndNumber property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getStreetAndNumber() {
                        return streetAndNumber;
                    }

                    /**
                     * Sets the value of the streetAndNumber property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setStreetAndNumber(String value) {
                        this.streetAndNumber = value;
                    }

                    /**
                     * Gets the value of the cityName property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getCityName() {
                        return cityName;
                    }

                    /**
                     * Sets the value of the cityName property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setCityName(String value) {
                        this.cityName = value;
                    }

                    /**
                     * Gets the value of the postalCode property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getPostalCode() {
                        return postalCode;
                    }

                    /**
                     * Sets the value of the postalCode property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setPostalCode(String value) {
                        this.postalCode = value;
                    }

                    /**
                     * Gets the value of the country property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getCountry() {
                        return country;
                    }

                    /**
                     * Sets the value of the country property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setCountry(String value) {
                        this.country = value;
                    }

                    /**
                     * Gets the value of the contactInformation property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getContactInformation() {
                        return contactInformation;
                    }

                    /**
                     * Sets the value of the contactInformation property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setContactInformation(String value) {
                        this.contactInformation = value;
                    }

                    /**
                     * Gets the value of the contactPerson property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getContactPerson() {
                        return contactPerson;
                    }

                    /**
                     * Sets the value of the contactPerson property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setContactPerson(String value) {
                        this.contactPerson = value;
                    }

                    /**
                     * Gets the value of the phoneNumber property.
                     * 
                     */
                    public String getPhoneNumber() {
                        // Returns null when PhoneNumber was absent.
                        return phoneNumber;
                    }

                    /**
                     * Sets the value of the phoneNumber property.
                     * 
                     */
                    public void setPhoneNumber(String value) {
                        this.phoneNumber = value;
                    }

                    /**
                     * Gets the value of the fax property.
                     * 
                     */
                    public String getFax() {
                        return fax;
                    }

                    /**
                     * Sets the value of the fax property.
                     * 
                     */
                    public void setFax(String value) {
                        this.fax = value;
                    }

                    /**
                     * Gets the value of the electronicMail property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String }
                     *     
                     */
                    public String getElectronicMail() {
                        return electronicMail;
                    }

                    /**
                     * Sets the value of the electronicMail property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String }
                     *     
                     */
                    public void setElectronicMail(String value) {
                        this.electronicMail = value;
                    }

                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Buyer"/>
     *         &lt;element ref="{}BuyerHeadquarters"/>
     *         &lt;element ref="{}Invoicee"/>
     *         &lt;element ref="{}Seller"/>
     *         &lt;element ref="{}DeliveryPoint"/>
     *         &lt;element ref="{}ShipFrom"/>
     *         &lt;element ref="{}UltimateCustomer"/>
     *         &lt;element ref="{}Carrier"/>
     *         &lt;element ref="{}OrderedBy"/>
     *         &lt;element ref="{}Sender"/>
     *         &lt;element ref="{}Receiver"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "buyer",
        "buyerHeadquarters",
        "invoicee",
        "seller",
        "deliveryPoint",
        "shipFrom",
        "ultimateCustomer",
        "carrier",
        "orderedBy",
        "sender",
        "receiver"
    })
    public static class OrderParties {

        // All parties are object references and stay null when their element is absent. The
        // required flag is not enforced on unmarshalling without a Schema.
        @XmlElement(name = "Buyer", required = true)
        protected DocumentOrder.OrderParties.Buyer buyer;
        @XmlElement(name = "BuyerHeadquarters", required = true)
        protected DocumentOrder.OrderParties.BuyerHeadquarters buyerHeadquarters;
        @XmlElement(name = "Invoicee", required = true)
        protected DocumentOrder.OrderParties.Invoicee invoicee;
        @XmlElement(name = "Seller", required = true)
        protected DocumentOrder.OrderParties.Seller seller;
        // Header-level delivery point. It is a separate type from the one under each line, though
        // both use the DeliveryPoint element name.
        @XmlElement(name = "DeliveryPoint", required = true)
        protected DocumentOrder.OrderParties.DeliveryPoint deliveryPoint;
        @XmlElement(name = "ShipFrom", required = true)
        protected DocumentOrder.OrderParties.ShipFrom shipFrom;
        @XmlElement(name = "UltimateCustomer", required = true)
        protected DocumentOrder.OrderParties.UltimateCustomer ultimateCustomer;
        @XmlElement(name = "Carrier", required = true)
        protected DocumentOrder.OrderParties.Carrier carrier;
        @XmlElement(name = "OrderedBy", required = true)
        protected DocumentOrder.OrderParties.OrderedBy orderedBy;
        @XmlElement(name = "Sender", required = true)
        protected DocumentOrder.OrderParties.Sender sender;
        @XmlElement(name = "Receiver", required = true)
        protected DocumentOrder.OrderParties.Receiver receiver;

        /**
         * Gets the value of the buyer property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Buyer }
         *     
         */
        public DocumentOrder.OrderParties.Buyer getBuyer() {
            // Null when Buyer was absent.
            return buyer;
        }

        /**
         * Sets the value of the buyer property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Buyer }
         *     
         */
        public void setBuyer(DocumentOrder.OrderParties.Buyer value) {
            this.buyer = value;
        }

        /**
         * Gets the value of the buyerHeadquarters property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.BuyerHeadquarters }
         *     
         */
        public DocumentOrder.OrderParties.BuyerHeadquarters getBuyerHeadquarters() {
            return buyerHeadquarters;
        }

        /**
         * Sets the value of the buyerHeadquarters property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.BuyerHeadquarters }
         *     
         */
        public void setBuyerHeadquarters(DocumentOrder.OrderParties.BuyerHeadquarters value) {
            this.buyerHeadquarters = value;
        }

        /**
         * Gets the value of the invoicee property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Invoicee }
         *     
         */
        public DocumentOrder.OrderParties.Invoicee getInvoicee() {
            return invoicee;
        }

        /**
         * Sets the value of the invoicee property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Invoicee }
         *     
         */
        public void setInvoicee(DocumentOrder.OrderParties.Invoicee value) {
            this.invoicee = value;
        }

        /**
         * Gets the value of the seller property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Seller }
         *     
         */
        public DocumentOrder.OrderParties.Seller getSeller() {
            return seller;
        }

        /**
         * Sets the value of the seller property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Seller }
         *     
         */
        public void setSeller(DocumentOrder.OrderParties.Seller value) {
            this.seller = value;
        }

        /**
         * Gets the value of the deliveryPoint property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.DeliveryPoint }
         *     
         */
        public DocumentOrder.OrderParties.DeliveryPoint getDeliveryPoint() {
            // Returns the header-level DeliveryPoint type, not the line-level one.
            return deliveryPoint;
        }

        /**
         * Sets the value of the deliveryPoint property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.DeliveryPoint }
         *     
         */
        public void setDeliveryPoint(DocumentOrder.OrderParties.DeliveryPoint value) {
            this.deliveryPoint = value;
        }

        /**
         * Gets the value of the shipFrom property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.ShipFrom }
         *     
         */
        public DocumentOrder.OrderParties.ShipFrom getShipFrom() {
            return shipFrom;
        }

        /**
         * Sets the value of the shipFrom property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.ShipFrom }
         *     
         */
        public void setShipFrom(DocumentOrder.OrderParties.ShipFrom value) {
            this.shipFrom = value;
        }

        /**
         * Gets the value of the ultimateCustomer property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.UltimateCustomer }
         *     
         */
        public DocumentOrder.OrderParties.UltimateCustomer getUltimateCustomer() {
            return ultimateCustomer;
        }

        /**
         * Sets the value of the ultimateCustomer property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.UltimateCustomer }
         *     
         */
        public void setUltimateCustomer(DocumentOrder.OrderParties.UltimateCustomer value) {
            this.ultimateCustomer = value;
        }

        /**
         * Gets the value of the carrier property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Carrier }
         *     
         */
        public DocumentOrder.OrderParties.Carrier getCarrier() {
            return carrier;
        }

        /**
         * Sets the value of the carrier property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Carrier }
         *     
         */
        public void setCarrier(DocumentOrder.OrderParties.Carrier value) {
            this.carrier = value;
        }

        /**
         * Gets the value of the orderedBy property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.OrderedBy }
         *     
         */
        public DocumentOrder.OrderParties.OrderedBy getOrderedBy() {
            return orderedBy;
        }

        /**
         * Sets the value of the orderedBy property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.OrderedBy }
         *     
         */
        public void setOrderedBy(DocumentOrder.OrderParties.OrderedBy value) {
            this.orderedBy = value;
        }

        /**
         * Gets the value of the sender property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Sender }
         *     
         */
        public DocumentOrder.OrderParties.Sender getSender() {
            return sender;
        }

        /**
         * Sets the value of the sender property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Sender }
         *     
         */
        public void setSender(DocumentOrder.OrderParties.Sender value) {
            this.sender = value;
        }

        /**
         * Gets the value of the receiver property.
         * 
         * @return
         *     possible object is
         *     {@link DocumentOrder.OrderParties.Receiver }
         *     
         */
        public DocumentOrder.OrderParties.Receiver getReceiver() {
            return receiver;
        }

        /**
         * Sets the value of the receiver property.
         * 
         * @param value
         *     allowed object is
         *     {@link DocumentOrder.OrderParties.Receiver }
         *     
         */
        public void setReceiver(DocumentOrder.OrderParties.Receiver value) {
            this.receiver = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}CodeByBuyer"/>
         *         &lt;element ref="{}AccountNumber"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}CourtAndCapitalInformation"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "codeByBuyer",
            "accountNumber",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "courtAndCapitalInformation",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Buyer {

            // A 13-digit location number fits in a long, but leading zeros are dropped. 0 when
            // absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text, so a tax ID with letters, dashes or a country prefix is kept as sent. Null when
            // absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            // Text. Null when absent.
            @XmlElement(name = "CodeByBuyer", required = true)
            protected String codeByBuyer;
            // Text, so long account numbers with leading zeros are kept as sent.
            @XmlElement(name = "AccountNumber", required = true)
            protected String accountNumber;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            // Text, so leading zeros and dashes are kept.
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            // Free text. Null when absent.
            @XmlElement(name = "CourtAndCapitalInformation", required = true)
            protected String courtAndCapitalInformation;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text, like Fax below. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Phone and fax are text in every party class and in the line-level DeliveryPoint. As
            // a String it keeps spaces, dashes and leading zeros exactly as sent.
            @XmlElement(name = "Fax", required = true)
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                // Returns 0 when ILN was absent.
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                // Returns null when TaxID was absent.
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the codeByBuyer property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCodeByBuyer() {
                return codeByBuyer;
            }

            /**
             * Sets the value of the codeByBuyer property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCodeByBuyer(String value) {
                this.codeByBuyer = value;
            }

            /**
             * Gets the value of the accountNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Sets the value of the accountNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the courtAndCapitalInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCourtAndCapitalInformation() {
                return courtAndCapitalInformation;
            }

            /**
             * Sets the value of the courtAndCapitalInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCourtAndCapitalInformation(String value) {
                this.courtAndCapitalInformation = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                // Returns null when PhoneNumber was absent.
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFax() {
                // Text as sent. Null when absent.
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class BuyerHeadquarters {

            // Long: leading zeros are dropped. 0 when absent. This party has no TaxID.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text phone number. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text here, as in Buyer and Invoicee.
            @XmlElement(name = "Fax", required = true)
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFax() {
                // Text. Null when absent.
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}ModeOfTransport"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "modeOfTransport",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Carrier {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Byte code: -128 to 127. 0 when absent, which is indistinguishable from code 0.
            @XmlElement(name = "ModeOfTransport")
            protected byte modeOfTransport;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax, as in Buyer.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the modeOfTransport property.
             * 
             */
            public byte getModeOfTransport() {
                // Returns 0 when ModeOfTransport was absent.
                return modeOfTransport;
            }

            /**
             * Sets the value of the modeOfTransport property.
             * 
             */
            public void setModeOfTransport(byte value) {
                // An int must be cast to byte. Values above 127 wrap to negatives.
                this.modeOfTransport = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                // Returns null when Fax was absent.
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}CodeByBuyer"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "codeByBuyer",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class DeliveryPoint {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "CodeByBuyer", required = true)
            protected String codeByBuyer;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax. Null when absent.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the codeByBuyer property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCodeByBuyer() {
                return codeByBuyer;
            }

            /**
             * Sets the value of the codeByBuyer property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCodeByBuyer(String value) {
                this.codeByBuyer = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Invoicee {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text tax ID, kept as sent. Null when absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text phone number, like Fax below.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax, as in Buyer. Null when absent.
            @XmlElement(name = "Fax", required = true)
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getFax() {
                // Text. Null when absent.
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "accountNumber",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class OrderedBy {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text tax ID, kept as sent. Null when absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            // Text. Null when absent.
            @XmlElement(name = "AccountNumber", required = true)
            protected String accountNumber;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the accountNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Sets the value of the accountNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Receiver {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text tax ID, kept as sent. Null when absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}CodeByBuyer"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "accountNumber",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "codeByBuyer",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Seller {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text tax ID, kept as sent. Null when absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            // Text. Null when absent.
            @XmlElement(name = "AccountNumber", required = true)
            protected String accountNumber;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            // Placed after Country in propOrder, unlike the other parties, where CodeByBuyer comes
            // right after ILN. Keep that position so the written order stays the same.
            @XmlElement(name = "CodeByBuyer", required = true)
            protected String codeByBuyer;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the accountNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Sets the value of the accountNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the codeByBuyer property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCodeByBuyer() {
                return codeByBuyer;
            }

            /**
             * Sets the value of the codeByBuyer property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCodeByBuyer(String value) {
                this.codeByBuyer = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "taxID",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class Sender {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text tax ID, kept as sent. Null when absent.
            @XmlElement(name = "TaxID")
            protected String taxID;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public String getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(String value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class ShipFrom {

            // Long: leading zeros are dropped. 0 when absent. This party has no TaxID or
            // CodeByBuyer.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}CodeByBuyer"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}StreetAndNumber"/>
         *         &lt;element ref="{}CityName"/>
         *         &lt;element ref="{}PostalCode"/>
         *         &lt;element ref="{}Country"/>
         *         &lt;element ref="{}ContactInformation"/>
         *         &lt;element ref="{}ContactPerson"/>
         *         &lt;element ref="{}PhoneNumber"/>
         *         &lt;element ref="{}Fax"/>
         *         &lt;element ref="{}ElectronicMail"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iln",
            "codeByBuyer",
            "name",
            "streetAndNumber",
            "cityName",
            "postalCode",
            "country",
            "contactInformation",
            "contactPerson",
            "phoneNumber",
            "fax",
            "electronicMail"
        })
        public static class UltimateCustomer {

            // Long: leading zeros are dropped. 0 when absent.
            @XmlElement(name = "ILN")
            protected long iln;
            // Text. Null when absent.
            @XmlElement(name = "CodeByBuyer", required = true)
            protected String codeByBuyer;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "StreetAndNumber", required = true)
            protected String streetAndNumber;
            @XmlElement(name = "CityName", required = true)
            protected String cityName;
            @XmlElement(name = "PostalCode", required = true)
            protected String postalCode;
            @XmlElement(name = "Country", required = true)
            protected String country;
            @XmlElement(name = "ContactInformation", required = true)
            protected String contactInformation;
            @XmlElement(name = "ContactPerson", required = true)
            protected String contactPerson;
            // Text. Null when absent.
            @XmlElement(name = "PhoneNumber")
            protected String phoneNumber;
            // Text fax here.
            @XmlElement(name = "Fax")
            protected String fax;
            @XmlElement(name = "ElectronicMail", required = true)
            protected String electronicMail;

            /**
             * Gets the value of the iln property.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Sets the value of the iln property.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Gets the value of the codeByBuyer property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCodeByBuyer() {
                return codeByBuyer;
            }

            /**
             * Sets the value of the codeByBuyer property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCodeByBuyer(String value) {
                this.codeByBuyer = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the streetAndNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Sets the value of the streetAndNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Gets the value of the cityName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Sets the value of the cityName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the contactInformation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactInformation() {
                return contactInformation;
            }

            /**
             * Sets the value of the contactInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactInformation(String value) {
                this.contactInformation = value;
            }

            /**
             * Gets the value of the contactPerson property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getContactPerson() {
                return contactPerson;
            }

            /**
             * Sets the value of the contactPerson property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setContactPerson(String value) {
                this.contactPerson = value;
            }

            /**
             * Gets the value of the phoneNumber property.
             * 
             */
            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Sets the value of the phoneNumber property.
             * 
             */
            public void setPhoneNumber(String value) {
                this.phoneNumber = value;
            }

            /**
             * Gets the value of the fax property.
             * 
             */
            public String getFax() {
                return fax;
            }

            /**
             * Sets the value of the fax property.
             * 
             */
            public void setFax(String value) {
                this.fax = value;
            }

            /**
             * Gets the value of the electronicMail property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getElectronicMail() {
                return electronicMail;
            }

            /**
             * Sets the value of the electronicMail property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setElectronicMail(String value) {
                this.electronicMail = value;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}TotalLines"/>
     *         &lt;element ref="{}TotalOrderedAmount"/>
     *         &lt;element ref="{}TotalNetAmount"/>
     *         &lt;element ref="{}TotalTaxAmount"/>
     *         &lt;element ref="{}TotalGrossAmount"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "totalLines",
        "totalOrderedAmount",
        "totalNetAmount",
        "totalTaxAmount",
        "totalGrossAmount"
    })
    public static class OrderSummary {

        // Nothing here ties TotalLines to getOrderLines().getLine().size(). An absent element
        // leaves 0, which is indistinguishable from a stated count of zero.
        @XmlElement(name = "TotalLines")
        protected int totalLines;
        // Double totals, like the line prices, are stored as sent, not summed from the lines.
        @XmlElement(name = "TotalOrderedAmount")
        protected double totalOrderedAmount;
        // Double. 0 when absent. Nothing here compares it with the sum of line NetAmount values.
        @XmlElement(name = "TotalNetAmount")
        protected double totalNetAmount;
        // Double. 0 when absent.
        @XmlElement(name = "TotalTaxAmount")
        protected double totalTaxAmount;
        // Double. 0 when absent. Nothing here checks that it equals net plus tax.
        @XmlElement(name = "TotalGrossAmount")
        protected double totalGrossAmount;

        /**
         * Gets the value of the totalLines property.
         * 
         */
        public int getTotalLines() {
            return totalLines;
        }

        /**
         * Sets the value of the totalLines property.
         * 
         */
        public void setTotalLines(int value) {
            this.totalLines = value;
        }

        /**
         * Gets the value of the totalOrderedAmount property.
         * 
         */
        public double getTotalOrderedAmount() {
            return totalOrderedAmount;
        }

        /**
         * Sets the value of the totalOrderedAmount property.
         * 
         */
        public void setTotalOrderedAmount(double value) {
            this.totalOrderedAmount = value;
        }

        /**
         * Gets the value of the totalNetAmount property.
         * 
         */
        public double getTotalNetAmount() {
            return totalNetAmount;
        }

        /**
         * Sets the value of the totalNetAmount property.
         * 
         */
        public void setTotalNetAmount(double value) {
            this.totalNetAmount = value;
        }

        /**
         * Gets the value of the totalTaxAmount property.
         * 
         */
        public double getTotalTaxAmount() {
            return totalTaxAmount;
        }

        /**
         * Sets the value of the totalTaxAmount property.
         * 
         */
        public void setTotalTaxAmount(double value) {
            this.totalTaxAmount = value;
        }

        /**
         * Gets the value of the totalGrossAmount property.
         * 
         */
        public double getTotalGrossAmount() {
            // Returns the stored gross total, not a recomputed one.
            return totalGrossAmount;
        }

        /**
         * Sets the value of the totalGrossAmount property.
         * 
         */
        public void setTotalGrossAmount(double value) {
            this.totalGrossAmount = value;
        }

    }

}
