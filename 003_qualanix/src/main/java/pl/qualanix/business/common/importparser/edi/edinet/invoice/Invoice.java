package pl.qualanix.business.common.importparser.edi.edinet.invoice;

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
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}InvoiceHeader" minOccurs="0"/>
 *         &lt;element ref="{}InvoiceParty" minOccurs="0"/>
 *         &lt;element ref="{}InvoiceDetail" minOccurs="0"/>
 *         &lt;element ref="{}InvoiceSummary" minOccurs="0"/>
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
    "invoiceHeader",
    "invoiceParty",
    "invoiceDetail",
    "invoiceSummary"
})
@XmlRootElement(name = "Invoice")
public class Invoice {

    // Invoice is the only class here with @XmlRootElement, so only Invoice can be the document
    // root when unmarshalling or marshalling. Every nested type is anonymous (@XmlType name "").
    // All four parts are optional and stay null when their element is absent, so callers must
    // check each one before navigating into it.
    @XmlElement(name = "InvoiceHeader", required = false)
    protected InvoiceHeader invoiceHeader;
    @XmlElement(name = "InvoiceParty", required = false)
    protected InvoiceParty invoiceParty;
    @XmlElement(name = "InvoiceDetail", required = false)
    protected InvoiceDetail invoiceDetail;
    @XmlElement(name = "InvoiceSummary", required = false)
    protected InvoiceSummary invoiceSummary;

    /**
     * Gets the value of the invoiceHeader property.
     * 
     * @return possible object is {@link InvoiceHeader }
     * 
     */
    public InvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    /**
     * Sets the value of the invoiceHeader property.
     * 
     * @param value allowed object is {@link InvoiceHeader }
     * 
     */
    public void setInvoiceHeader(InvoiceHeader value) {
        this.invoiceHeader = value;
    }

    /**
     * Gets the value of the invoiceParty property.
     * 
     * @return possible object is {@link InvoiceParty }
     * 
     */
    public InvoiceParty getInvoiceParty() {
        return invoiceParty;
    }

    /**
     * Sets the value of the invoiceParty property.
     * 
     * @param value allowed object is {@link InvoiceParty }
     * 
     */
    public void setInvoiceParty(InvoiceParty value) {
        this.invoiceParty = value;
    }

    /**
     * Gets the value of the invoiceDetail property.
     * 
     * @return possible object is {@link InvoiceDetail }
     * 
     */
    public InvoiceDetail getInvoiceDetail() {
        return invoiceDetail;
    }

    /**
     * Sets the value of the invoiceDetail property.
     * 
     * @param value allowed object is {@link InvoiceDetail }
     * 
     */
    public void setInvoiceDetail(InvoiceDetail value) {
        this.invoiceDetail = value;
    }

    /**
     * Gets the value of the invoiceSummary property.
     * 
     * @return possible object is {@link InvoiceSummary }
     * 
     */
    public InvoiceSummary getInvoiceSummary() {
        return invoiceSummary;
    }

    /**
     * Sets the value of the invoiceSummary property.
     * 
     * @param value allowed object is {@link InvoiceSummary }
     * 
     */
    public void setInvoiceSummary(InvoiceSummary value) {
        this.invoiceSummary = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Item" maxOccurs="unbounded" minOccurs="0"/>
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
        "item"
    })
    public static class InvoiceDetail {

        // The element is repeatable, so the field is a List and has no setter. Entries keep the
        // order of the Item elements in the input.
        @XmlElement(name = "Item")
        protected List<InvoiceDetail.Item> item;

        /**
         * Gets the value of the item property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the item property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getItem().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link InvoiceDetail.Item }
         * 
         * 
         */
        public List<InvoiceDetail.Item> getItem() {
            // The list is created on first access, so callers never get null. An invoice with no
            // Item elements yields an empty list. An empty list and a null list both marshal to no
            // Item elements, so the two cases look the same in output.
            if (item == null) {
                item = new ArrayList<InvoiceDetail.Item>();
            }
            // This is the stored list itself, not a copy. Adding, removing or clearing entries
            // here changes what JAXB writes when this object is marshalled.
            return this.item;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}BuyerItemNum"/>
         *         &lt;element ref="{}ItemNum"/>
         *         &lt;element ref="{}EAN"/>
         *         &lt;element ref="{}BuyerItemID" minOccurs="0"/>
         *         &lt;element ref="{}SellerItemID" minOccurs="0"/>
         *         &lt;element ref="{}FactoryItemID" minOccurs="0"/>
         *         &lt;element ref="{}PKWiU" minOccurs="0"/>
         *         &lt;element ref="{}ProductIdentifierExt" minOccurs="0"/>
         *         &lt;element ref="{}PacketContentQuantity"/>
         *         &lt;element ref="{}QuantityValue"/>
         *         &lt;element ref="{}QuantityValueWas"/>
         *         &lt;element ref="{}QuantityValueDiff"/>
         *         &lt;element ref="{}RealQuantityValue"/>
         *         &lt;element ref="{}RealQuantityValueWas"/>
         *         &lt;element ref="{}RealQuantityValueDiff"/>
         *         &lt;element ref="{}PacketQuantity"/>
         *         &lt;element ref="{}PacketMeasure" minOccurs="0"/>
         *         &lt;element ref="{}TaxCategoryCoded" minOccurs="0"/>
         *         &lt;element ref="{}TaxCategoryCodedWas" minOccurs="0"/>
         *         &lt;element ref="{}TaxPercent"/>
         *         &lt;element ref="{}TaxPercentWas"/>
         *         &lt;element ref="{}TaxPercentDiff"/>
         *         &lt;element ref="{}TaxAmount"/>
         *         &lt;element ref="{}TaxAmountWas"/>
         *         &lt;element ref="{}TaxAmountDiff"/>
         *         &lt;element ref="{}MonetaryNetValue"/>
         *         &lt;element ref="{}MonetaryNetValueWas"/>
         *         &lt;element ref="{}MonetaryNetValueDiff"/>
         *         &lt;element ref="{}MonetaryGrossValue"/>
         *         &lt;element ref="{}DepositAmount"/>
         *         &lt;element ref="{}DepositAmountWas"/>
         *         &lt;element ref="{}DepositAmountDiff"/>
         *         &lt;element ref="{}UnitOfMeasure" minOccurs="0"/>
         *         &lt;element ref="{}PackUnitOfMeasure" minOccurs="0"/>
         *         &lt;element ref="{}UnitPriceValue"/>
         *         &lt;element ref="{}UnitPriceValueWas"/>
         *         &lt;element ref="{}UnitPriceValueDiff"/>
         *         &lt;element ref="{}UnitPriceValueGross"/>
         *         &lt;element ref="{}UnitPriceValueGrossWas"/>
         *         &lt;element ref="{}UnitPriceValueGrossDiff"/>
         *         &lt;element ref="{}BestBeforeDate" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
         *         &lt;element ref="{}Order" minOccurs="0"/>
         *         &lt;element ref="{}OrderAtSupplier" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryDetail" minOccurs="0"/>
         *         &lt;element ref="{}ReasonForCorrection" minOccurs="0"/>
         *         &lt;element ref="{}ReceivingAdvice" minOccurs="0"/>
         *         &lt;element ref="{}RefInvoice" minOccurs="0"/>
         *         &lt;element ref="{}SerialNumber"/>
         *         &lt;element ref="{}UnitWeight"/>
         *         &lt;element ref="{}KGO" minOccurs="0"/>
         *         &lt;element ref="{}DiscountDetail" minOccurs="0"/>
         *         &lt;element ref="{}ChargeDetail" minOccurs="0"/>
         *         &lt;element ref="{}ItemDescriptions" minOccurs="0"/>
         *         &lt;element ref="{}ShipmentDate" minOccurs="0"/>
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
            "buyerItemNum",
            "itemNum",
            "ean",
            "buyerItemID",
            "sellerItemID",
            "factoryItemID",
            "pkWiU",
            "productIdentifierExt",
            "packetContentQuantity",
            "quantityValue",
            "quantityValueWas",
            "quantityValueDiff",
            "realQuantityValue",
            "realQuantityValueWas",
            "realQuantityValueDiff",
            "packetQuantity",
            "packetMeasure",
            "taxCategoryCoded",
            "taxCategoryCodedWas",
            "taxPercent",
            "taxPercentWas",
            "taxPercentDiff",
            "taxAmount",
            "taxAmountWas",
            "taxAmountDiff",
            "monetaryNetValue",
            "monetaryNetValueWas",
            "monetaryNetValueDiff",
            "monetaryGrossValue",
            "depositAmount",
            "depositAmountWas",
            "depositAmountDiff",
            "unitOfMeasure",
            "packUnitOfMeasure",
            "unitPriceValue",
            "unitPriceValueWas",
            "unitPriceValueDiff",
            "unitPriceValueGross",
            "unitPriceValueGrossWas",
            "unitPriceValueGrossDiff",
            "bestBeforeDate",
            "name",
            "description",
            "order",
            "orderAtSupplier",
            "deliveryDetail",
            "reasonForCorrection",
            "receivingAdvice",
            "refInvoice",
            "serialNumber",
            "unitWeight",
            "kgo",
            "discountDetail",
            "chargeDetail",
            "itemDescriptions",
            "shipmentDate"
        })
        public static class Item {

            // Item holds one invoice line. The order of elements on output follows propOrder, not
            // the order of the field declarations. JAXB checks propOrder when the context is
            // created and fails if a mapped field is missing from it or a listed name matches no
            // field. A field added here must therefore be added to propOrder under the same Java
            // name. The byte, short, int, long and float fields cannot be null. An element missing
            // from the input leaves them at 0, and marshalling always writes them, even when they
            // were never set.
            @XmlElement(name = "BuyerItemNum")
            protected byte buyerItemNum;
            @XmlElement(name = "ItemNum")
            protected byte itemNum;
            @XmlElement(name = "EAN")
            protected long ean;
            // The optional reference fields stay null when their element is absent, and a null
            // value is left out on marshal. JAXB does not enforce the schema's required elements
            // unless a schema is set on the unmarshaller.
            @XmlElement(name = "BuyerItemID", required = false)
            protected String buyerItemID;
            @XmlElement(name = "SellerItemID", required = false)
            protected String sellerItemID;
            @XmlElement(name = "FactoryItemID", required = false)
            protected String factoryItemID;
            @XmlElement(name = "PKWiU", required = false)
            protected String pkWiU;
            @XmlElement(name = "ProductIdentifierExt", required = false)
            protected String productIdentifierExt;
            @XmlElement(name = "PacketContentQuantity")
            protected byte packetContentQuantity;
            // The three quantity fields do not share a type: QuantityValue is a float, while
            // QuantityValueWas and QuantityValueDiff are bytes. Arithmetic across them widens the
            // bytes to float.
            @XmlElement(name = "QuantityValue")
            protected float quantityValue;
            @XmlElement(name = "QuantityValueWas")
            protected byte quantityValueWas;
            @XmlElement(name = "QuantityValueDiff")
            protected byte quantityValueDiff;
            @XmlElement(name = "RealQuantityValue")
            protected float realQuantityValue;
            @XmlElement(name = "RealQuantityValueWas")
            protected float realQuantityValueWas;
            @XmlElement(name = "RealQuantityValueDiff")
            protected float realQuantityValueDiff;
            @XmlElement(name = "PacketQuantity")
            protected float packetQuantity;
            @XmlElement(name = "PacketMeasure", required = false)
            protected String packetMeasure;
            @XmlElement(name = "TaxCategoryCoded", required = false)
            protected String taxCategoryCoded;
            @XmlElement(name = "TaxCategoryCodedWas", required = false)
            protected String taxCategoryCodedWas;
            @XmlElement(name = "TaxPercent")
            protected float taxPercent;
            @XmlElement(name = "TaxPercentWas")
            protected float taxPercentWas;
            @XmlElement(name = "TaxPercentDiff")
            protected float taxPercentDiff;
            @XmlElement(name = "TaxAmount")
            protected float taxAmount;
            @XmlElement(name = "TaxAmountWas")
            protected float taxAmountWas;
            @XmlElement(name = "TaxAmountDiff")
            protected float taxAmountDiff;
            @XmlElement(name = "MonetaryNetValue")
            protected float monetaryNetValue;
            @XmlElement(name = "MonetaryNetValueWas")
            protected float monetaryNetValueWas;
            @XmlElement(name = "MonetaryNetValueDiff")
            protected float monetaryNetValueDiff;
            @XmlElement(name = "MonetaryGrossValue")
            protected float monetaryGrossValue;
            @XmlElement(name = "DepositAmount")
            protected float depositAmount;
            @XmlElement(name = "DepositAmountWas")
            protected float depositAmountWas;
            @XmlElement(name = "DepositAmountDiff")
            protected float depositAmountDiff;
            @XmlElement(name = "UnitOfMeasure", required = false)
            protected String unitOfMeasure;
            @XmlElement(name = "PackUnitOfMeasure", required = false)
            protected String packUnitOfMeasure;
            @XmlElement(name = "UnitPriceValue")
            protected float unitPriceValue;
            @XmlElement(name = "UnitPriceValueWas")
            protected float unitPriceValueWas;
            @XmlElement(name = "UnitPriceValueDiff")
            protected float unitPriceValueDiff;
            @XmlElement(name = "UnitPriceValueGross")
            protected float unitPriceValueGross;
            @XmlElement(name = "UnitPriceValueGrossWas")
            protected float unitPriceValueGrossWas;
            @XmlElement(name = "UnitPriceValueGrossDiff")
            protected float unitPriceValueGrossDiff;
            // This field is bound as xs:date, not xs:dateTime. It carries a calendar day, unlike
            // the xs:dateTime fields in DeliveryDetail, Order and the party classes.
            @XmlElement(name = "BestBeforeDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar bestBeforeDate;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Description", required = false)
            protected String description;
            // Order has the same two elements as InvoiceParty.OrderParty, but it is a separate
            // class. Here BuyerOrderNumber is a byte; in OrderParty it is an int.
            @XmlElement(name = "Order", required = false)
            protected Order order;
            @XmlElement(name = "OrderAtSupplier", required = false)
            protected OrderAtSupplier orderAtSupplier;
            @XmlElement(name = "DeliveryDetail", required = false)
            protected DeliveryDetail deliveryDetail;
            @XmlElement(name = "ReasonForCorrection", required = false)
            protected String reasonForCorrection;
            @XmlElement(name = "ReceivingAdvice", required = false)
            protected ReceivingAdvice receivingAdvice;
            @XmlElement(name = "RefInvoice", required = false)
            protected RefInvoice refInvoice;
            // SerialNumber is a required int and is always written, as 0 if never set.
            @XmlElement(name = "SerialNumber")
            protected int serialNumber;
            @XmlElement(name = "UnitWeight")
            protected byte unitWeight;
            // The complex parts of a line that follow (KGO, DiscountDetail, ChargeDetail and
            // ItemDescriptions) each appear at most once per line and are null when absent.
            @XmlElement(name = "KGO", required = false)
            protected KGO kgo;
            @XmlElement(name = "DiscountDetail", required = false)
            protected DiscountDetail discountDetail;
            @XmlElement(name = "ChargeDetail", required = false)
            protected ChargeDetail chargeDetail;
            @XmlElement(name = "ItemDescriptions", required = false)
            protected ItemDescriptions itemDescriptions;
            @XmlElement(name = "ShipmentDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar shipmentDate;

            /**
             * Gets the value of the buyerItemNum property.
             * 
             */
            public byte getBuyerItemNum() {
                return buyerItemNum;
            }

            /**
             * Sets the value of the buyerItemNum property.
             * 
             */
            public void setBuyerItemNum(byte value) {
                // The setter takes a byte. A caller holding an int has to cast, and a cast wraps
                // values outside -128 to 127: for example, (byte) 200 is -56.
                this.buyerItemNum = value;
            }

            /**
             * Gets the value of the itemNum property.
             * 
             */
            public byte getItemNum() {
                return itemNum;
            }

            /**
             * Sets the value of the itemNum property.
             * 
             */
            public void setItemNum(byte value) {
                this.itemNum = value;
            }

            /**
             * Gets the value of the ean property.
             * 
             */
            public long getEAN() {
                return ean;
            }

            /**
             * Sets the value of the ean property.
             * 
             */
            public void setEAN(long value) {
                this.ean = value;
            }

            /**
             * Gets the value of the buyerItemID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBuyerItemID() {
                return buyerItemID;
            }

            /**
             * Sets the value of the buyerItemID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBuyerItemID(String value) {
                this.buyerItemID = value;
            }

            /**
             * Gets the value of the sellerItemID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getSellerItemID() {
                return sellerItemID;
            }

            /**
             * Sets the value of the sellerItemID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setSellerItemID(String value) {
                this.sellerItemID = value;
            }

            /**
             * Gets the value of the factoryItemID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getFactoryItemID() {
                return factoryItemID;
            }

            /**
             * Sets the value of the factoryItemID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setFactoryItemID(String value) {
                this.factoryItemID = value;
            }

            /**
             * Gets the value of the pkWiU property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPKWiU() {
                return pkWiU;
            }

            /**
             * Sets the value of the pkWiU property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPKWiU(String value) {
                this.pkWiU = value;
            }

            /**
             * Gets the value of the productIdentifierExt property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getProductIdentifierExt() {
                return productIdentifierExt;
            }

            /**
             * Sets the value of the productIdentifierExt property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setProductIdentifierExt(String value) {
                this.productIdentifierExt = value;
            }

            /**
             * Gets the value of the packetContentQuantity property.
             * 
             */
            public byte getPacketContentQuantity() {
                return packetContentQuantity;
            }

            /**
             * Sets the value of the packetContentQuantity property.
             * 
             */
            public void setPacketContentQuantity(byte value) {
                this.packetContentQuantity = value;
            }

            /**
             * Gets the value of the quantityValue property.
             * 
             */
            public float getQuantityValue() {
                return quantityValue;
            }

            /**
             * Sets the value of the quantityValue property.
             * 
             */
            public void setQuantityValue(float value) {
                this.quantityValue = value;
            }

            /**
             * Gets the value of the quantityValueWas property.
             * 
             */
            public byte getQuantityValueWas() {
                return quantityValueWas;
            }

            /**
             * Sets the value of the quantityValueWas property.
             * 
             */
            public void setQuantityValueWas(byte value) {
                this.quantityValueWas = value;
            }

            /**
             * Gets the value of the quantityValueDiff property.
             * 
             */
            public byte getQuantityValueDiff() {
                return quantityValueDiff;
            }

            /**
             * Sets the value of the quantityValueDiff property.
             * 
             */
            public void setQuantityValueDiff(byte value) {
                this.quantityValueDiff = value;
            }

            /**
             * Gets the value of the realQuantityValue property.
             * 
             */
            public float getRealQuantityValue() {
                return realQuantityValue;
            }

            /**
             * Sets the value of the realQuantityValue property.
             * 
             */
            public void setRealQuantityValue(float value) {
                this.realQuantityValue = value;
            }

            /**
             * Gets the value of the realQuantityValueWas property.
             * 
             */
            public float getRealQuantityValueWas() {
                return realQuantityValueWas;
            }

            /**
             * Sets the value of the realQuantityValueWas property.
             * 
             */
            public void setRealQuantityValueWas(float value) {
                this.realQuantityValueWas = value;
            }

            /**
             * Gets the value of the realQuantityValueDiff property.
             * 
             */
            public float getRealQuantityValueDiff() {
                return realQuantityValueDiff;
            }

            /**
             * Sets the value of the realQuantityValueDiff property.
             * 
             */
            public void setRealQuantityValueDiff(float value) {
                this.realQuantityValueDiff = value;
            }

            /**
             * Gets the value of the packetQuantity property.
             * 
             */
            public float getPacketQuantity() {
                return packetQuantity;
            }

            /**
             * Sets the value of the packetQuantity property.
             * 
             */
            public void setPacketQuantity(float value) {
                this.packetQuantity = value;
            }

            /**
             * Gets the value of the packetMeasure property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPacketMeasure() {
                return packetMeasure;
            }

            /**
             * Sets the value of the packetMeasure property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPacketMeasure(String value) {
                this.packetMeasure = value;
            }

            /**
             * Gets the value of the taxCategoryCoded property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getTaxCategoryCoded() {
                return taxCategoryCoded;
            }

            /**
             * Sets the value of the taxCategoryCoded property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setTaxCategoryCoded(String value) {
                this.taxCategoryCoded = value;
            }

            /**
             * Gets the value of the taxCategoryCodedWas property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getTaxCategoryCodedWas() {
                return taxCategoryCodedWas;
            }

            /**
             * Sets the value of the taxCategoryCodedWas property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setTaxCategoryCodedWas(String value) {
                this.taxCategoryCodedWas = value;
            }

            /**
             * Gets the value of the taxPercent property.
             * 
             */
            public float getTaxPercent() {
                return taxPercent;
            }

            /**
             * Sets the value of the taxPercent property.
             * 
             */
            public void setTaxPercent(float value) {
                this.taxPercent = value;
            }

            /**
             * Gets the value of the taxPercentWas property.
             * 
             */
            public float getTaxPercentWas() {
                return taxPercentWas;
            }

            /**
             * Sets the value of the taxPercentWas property.
             * 
             */
            public void setTaxPercentWas(float value) {
                this.taxPercentWas = value;
            }

            /**
             * Gets the value of the taxPercentDiff property.
             * 
             */
            public float getTaxPercentDiff() {
                return taxPercentDiff;
            }

            /**
             * Sets the value of the taxPercentDiff property.
             * 
             */
            public void setTaxPercentDiff(float value) {
                this.taxPercentDiff = value;
            }

            /**
             * Gets the value of the taxAmount property.
             * 
             */
            public float getTaxAmount() {
                return taxAmount;
            }

            /**
             * Sets the value of the taxAmount property.
             * 
             */
            public void setTaxAmount(float value) {
                this.taxAmount = value;
            }

            /**
             * Gets the value of the taxAmountWas property.
             * 
             */
            public float getTaxAmountWas() {
                return taxAmountWas;
            }

            /**
             * Sets the value of the taxAmountWas property.
             * 
             */
            public void setTaxAmountWas(float value) {
                this.taxAmountWas = value;
            }

            /**
             * Gets the value of the taxAmountDiff property.
             * 
             */
            public float getTaxAmountDiff() {
                return taxAmountDiff;
            }

            /**
             * Sets the value of the taxAmountDiff property.
             * 
             */
            public void setTaxAmountDiff(float value) {
                this.taxAmountDiff = value;
            }

            /**
             * Gets the value of the monetaryNetValue property.
             * 
             */
            public float getMonetaryNetValue() {
                return monetaryNetValue;
            }

            /**
             * Sets the value of the monetaryNetValue property.
             * 
             */
            public void setMonetaryNetValue(float value) {
                this.monetaryNetValue = value;
            }

            /**
             * Gets the value of the monetaryNetValueWas property.
             * 
             */
            public float getMonetaryNetValueWas() {
                return monetaryNetValueWas;
            }

            /**
             * Sets the value of the monetaryNetValueWas property.
             * 
             */
            public void setMonetaryNetValueWas(float value) {
                this.monetaryNetValueWas = value;
            }

            /**
             * Gets the value of the monetaryNetValueDiff property.
             * 
             */
            public float getMonetaryNetValueDiff() {
                return monetaryNetValueDiff;
            }

            /**
             * Sets the value of the monetaryNetValueDiff property.
             * 
             */
            public void setMonetaryNetValueDiff(float value) {
                this.monetaryNetValueDiff = value;
            }

            /**
             * Gets the value of the monetaryGrossValue property.
             * 
             */
            public float getMonetaryGrossValue() {
                return monetaryGrossValue;
            }

            /**
             * Sets the value of the monetaryGrossValue property.
             * 
             */
            public void setMonetaryGrossValue(float value) {
                this.monetaryGrossValue = value;
            }

            /**
             * Gets the value of the depositAmount property.
             * 
             */
            public float getDepositAmount() {
                return depositAmount;
            }

            /**
             * Sets the value of the depositAmount property.
             * 
             */
            public void setDepositAmount(float value) {
                this.depositAmount = value;
            }

            /**
             * Gets the value of the depositAmountWas property.
             * 
             */
            public float getDepositAmountWas() {
                return depositAmountWas;
            }

            /**
             * Sets the value of the depositAmountWas property.
             * 
             */
            public void setDepositAmountWas(float value) {
                this.depositAmountWas = value;
            }

            /**
             * Gets the value of the depositAmountDiff property.
             * 
             */
            public float getDepositAmountDiff() {
                return depositAmountDiff;
            }

            /**
             * Sets the value of the depositAmountDiff property.
             * 
             */
            public void setDepositAmountDiff(float value) {
                this.depositAmountDiff = value;
            }

            /**
             * Gets the value of the unitOfMeasure property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getUnitOfMeasure() {
                return unitOfMeasure;
            }

            /**
             * Sets the value of the unitOfMeasure property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setUnitOfMeasure(String value) {
                this.unitOfMeasure = value;
            }

            /**
             * Gets the value of the packUnitOfMeasure property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPackUnitOfMeasure() {
                return packUnitOfMeasure;
            }

            /**
             * Sets the value of the packUnitOfMeasure property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPackUnitOfMeasure(String value) {
                this.packUnitOfMeasure = value;
            }

            /**
             * Gets the value of the unitPriceValue property.
             * 
             */
            public float getUnitPriceValue() {
                return unitPriceValue;
            }

            /**
             * Sets the value of the unitPriceValue property.
             * 
             */
            public void setUnitPriceValue(float value) {
                this.unitPriceValue = value;
            }

            /**
             * Gets the value of the unitPriceValueWas property.
             * 
             */
            public float getUnitPriceValueWas() {
                return unitPriceValueWas;
            }

            /**
             * Sets the value of the unitPriceValueWas property.
             * 
             */
            public void setUnitPriceValueWas(float value) {
                this.unitPriceValueWas = value;
            }

            /**
             * Gets the value of the unitPriceValueDiff property.
             * 
             */
            public float getUnitPriceValueDiff() {
                return unitPriceValueDiff;
            }

            /**
             * Sets the value of the unitPriceValueDiff property.
             * 
             */
            public void setUnitPriceValueDiff(float value) {
                this.unitPriceValueDiff = value;
            }

            /**
             * Gets the value of the unitPriceValueGross property.
             * 
             */
            public float getUnitPriceValueGross() {
                return unitPriceValueGross;
            }

            /**
             * Sets the value of the unitPriceValueGross property.
             * 
             */
            public void setUnitPriceValueGross(float value) {
                this.unitPriceValueGross = value;
            }

            /**
             * Gets the value of the unitPriceValueGrossWas property.
             * 
             */
            public float getUnitPriceValueGrossWas() {
                return unitPriceValueGrossWas;
            }

            /**
             * Sets the value of the unitPriceValueGrossWas property.
             * 
             */
            public void setUnitPriceValueGrossWas(float value) {
                this.unitPriceValueGrossWas = value;
            }

            /**
             * Gets the value of the unitPriceValueGrossDiff property.
             * 
             */
            public float getUnitPriceValueGrossDiff() {
                return unitPriceValueGrossDiff;
            }

            /**
             * Sets the value of the unitPriceValueGrossDiff property.
             * 
             */
            public void setUnitPriceValueGrossDiff(float value) {
                this.unitPriceValueGrossDiff = value;
            }

            /**
             * Gets the value of the bestBeforeDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getBestBeforeDate() {
                // The stored XMLGregorianCalendar is returned as is. That class is mutable, so
                // changing the returned object changes this item's date too. The same holds for
                // every calendar getter in this file.
                return bestBeforeDate;
            }

            /**
             * Sets the value of the bestBeforeDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setBestBeforeDate(XMLGregorianCalendar value) {
                this.bestBeforeDate = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

            /**
             * Gets the value of the order property.
             * 
             * @return possible object is {@link Order }
             * 
             */
            public Order getOrder() {
                return order;
            }

            /**
             * Sets the value of the order property.
             * 
             * @param value allowed object is {@link Order }
             * 
             */
            public void setOrder(Order value) {
                this.order = value;
            }

            /**
             * Gets the value of the orderAtSupplier property.
             * 
             * @return possible object is {@link OrderAtSupplier }
             * 
             */
            public OrderAtSupplier getOrderAtSupplier() {
                return orderAtSupplier;
            }

            /**
             * Sets the value of the orderAtSupplier property.
             * 
             * @param value allowed object is {@link OrderAtSupplier }
             * 
             */
            public void setOrderAtSupplier(OrderAtSupplier value) {
                this.orderAtSupplier = value;
            }

            /**
             * Gets the value of the deliveryDetail property.
             * 
             * @return possible object is {@link DeliveryDetail }
             * 
             */
            public DeliveryDetail getDeliveryDetail() {
                return deliveryDetail;
            }

            /**
             * Sets the value of the deliveryDetail property.
             * 
             * @param value allowed object is {@link DeliveryDetail }
             * 
             */
            public void setDeliveryDetail(DeliveryDetail value) {
                this.deliveryDetail = value;
            }

            /**
             * Gets the value of the reasonForCorrection property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getReasonForCorrection() {
                return reasonForCorrection;
            }

            /**
             * Sets the value of the reasonForCorrection property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setReasonForCorrection(String value) {
                this.reasonForCorrection = value;
            }

            /**
             * Gets the value of the receivingAdvice property.
             * 
             * @return possible object is {@link ReceivingAdvice }
             * 
             */
            public ReceivingAdvice getReceivingAdvice() {
                return receivingAdvice;
            }

            /**
             * Sets the value of the receivingAdvice property.
             * 
             * @param value allowed object is {@link ReceivingAdvice }
             * 
             */
            public void setReceivingAdvice(ReceivingAdvice value) {
                this.receivingAdvice = value;
            }

            /**
             * Gets the value of the refInvoice property.
             * 
             * @return possible object is {@link RefInvoice }
             * 
             */
            public RefInvoice getRefInvoice() {
                return refInvoice;
            }

            /**
             * Sets the value of the refInvoice property.
             * 
             * @param value allowed object is {@link RefInvoice }
             * 
             */
            public void setRefInvoice(RefInvoice value) {
                this.refInvoice = value;
            }

            /**
             * Gets the value of the serialNumber property.
             * 
             */
            public int getSerialNumber() {
                return serialNumber;
            }

            /**
             * Sets the value of the serialNumber property.
             * 
             */
            public void setSerialNumber(int value) {
                this.serialNumber = value;
            }

            /**
             * Gets the value of the unitWeight property.
             * 
             */
            public byte getUnitWeight() {
                return unitWeight;
            }

            /**
             * Sets the value of the unitWeight property.
             * 
             */
            public void setUnitWeight(byte value) {
                this.unitWeight = value;
            }

            /**
             * Gets the value of the kgo property.
             * 
             * @return possible object is {@link KGO }
             * 
             */
            public KGO getKGO() {
                return kgo;
            }

            /**
             * Sets the value of the kgo property.
             * 
             * @param value allowed object is {@link KGO }
             * 
             */
            public void setKGO(KGO value) {
                this.kgo = value;
            }

            /**
             * Gets the value of the discountDetail property.
             * 
             * @return possible object is {@link DiscountDetail }
             * 
             */
            public DiscountDetail getDiscountDetail() {
                return discountDetail;
            }

            /**
             * Sets the value of the discountDetail property.
             * 
             * @param value allowed object is {@link DiscountDetail }
             * 
             */
            public void setDiscountDetail(DiscountDetail value) {
                this.discountDetail = value;
            }

            /**
             * Gets the value of the chargeDetail property.
             * 
             * @return possible object is {@link ChargeDetail }
             * 
             */
            public ChargeDetail getChargeDetail() {
                return chargeDetail;
            }

            /**
             * Sets the value of the chargeDetail property.
             * 
             * @param value allowed object is {@link ChargeDetail }
             * 
             */
            public void setChargeDetail(ChargeDetail value) {
                this.chargeDetail = value;
            }

            /**
             * Gets the value of the itemDescriptions property.
             * 
             * @return possible object is {@link ItemDescriptions }
             * 
             */
            public ItemDescriptions getItemDescriptions() {
                return itemDescriptions;
            }

            /**
             * Sets the value of the itemDescriptions property.
             * 
             * @param value allowed object is {@link ItemDescriptions }
             * 
             */
            public void setItemDescriptions(ItemDescriptions value) {
                this.itemDescriptions = value;
            }

            /**
             * Gets the value of the shipmentDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getShipmentDate() {
                return shipmentDate;
            }

            /**
             * Sets the value of the shipmentDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setShipmentDate(XMLGregorianCalendar value) {
                this.shipmentDate = value;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}ChargeNumber" minOccurs="0"/>
             *         &lt;element ref="{}YearCharge" minOccurs="0"/>
             *         &lt;element ref="{}ChargeCode" minOccurs="0"/>
             *         &lt;element ref="{}ChargeSequence" minOccurs="0"/>
             *         &lt;element ref="{}SpecialCharge" minOccurs="0"/>
             *         &lt;element ref="{}ChargeDescription" minOccurs="0"/>
             *         &lt;element ref="{}ChargePercent"/>
             *         &lt;element ref="{}ChargeValue"/>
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
                "chargeNumber",
                "yearCharge",
                "chargeCode",
                "chargeSequence",
                "specialCharge",
                "chargeDescription",
                "chargePercent",
                "chargeValue"
            })
            public static class ChargeDetail {

                // ChargeDetail has six optional strings followed by two required floats. The
                // floats read as 0 when their element is absent, so a zero charge and a missing
                // one cannot be told apart.
                @XmlElement(name = "ChargeNumber", required = false)
                protected String chargeNumber;
                @XmlElement(name = "YearCharge", required = false)
                protected String yearCharge;
                @XmlElement(name = "ChargeCode", required = false)
                protected String chargeCode;
                @XmlElement(name = "ChargeSequence", required = false)
                protected String chargeSequence;
                @XmlElement(name = "SpecialCharge", required = false)
                protected String specialCharge;
                @XmlElement(name = "ChargeDescription", required = false)
                protected String chargeDescription;
                @XmlElement(name = "ChargePercent")
                protected float chargePercent;
                @XmlElement(name = "ChargeValue")
                protected float chargeValue;

                /**
                 * Gets the value of the chargeNumber property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getChargeNumber() {
                    return chargeNumber;
                }

                /**
                 * Sets the value of the chargeNumber property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setChargeNumber(String value) {
                    this.chargeNumber = value;
                }

                /**
                 * Gets the value of the yearCharge property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getYearCharge() {
                    return yearCharge;
                }

                /**
                 * Sets the value of the yearCharge property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setYearCharge(String value) {
                    this.yearCharge = value;
                }

                /**
                 * Gets the value of the chargeCode property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getChargeCode() {
                    return chargeCode;
                }

                /**
                 * Sets the value of the chargeCode property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setChargeCode(String value) {
                    this.chargeCode = value;
                }

                /**
                 * Gets the value of the chargeSequence property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getChargeSequence() {
                    return chargeSequence;
                }

                /**
                 * Sets the value of the chargeSequence property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setChargeSequence(String value) {
                    this.chargeSequence = value;
                }

                /**
                 * Gets the value of the specialCharge property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getSpecialCharge() {
                    return specialCharge;
                }

                /**
                 * Sets the value of the specialCharge property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setSpecialCharge(String value) {
                    this.specialCharge = value;
                }

                /**
                 * Gets the value of the chargeDescription property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getChargeDescription() {
                    return chargeDescription;
                }

                /**
                 * Sets the value of the chargeDescription property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setChargeDescription(String value) {
                    this.chargeDescription = value;
                }

                /**
                 * Gets the value of the chargePercent property.
                 * 
                 */
                public float getChargePercent() {
                    return chargePercent;
                }

                /**
                 * Sets the value of the chargePercent property.
                 * 
                 */
                public void setChargePercent(float value) {
                    this.chargePercent = value;
                }

                /**
                 * Gets the value of the chargeValue property.
                 * 
                 */
                public float getChargeValue() {
                    return chargeValue;
                }

                /**
                 * Sets the value of the chargeValue property.
                 * 
                 */
                public void setChargeValue(float value) {
                    this.chargeValue = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}ILN"/>
             *         &lt;element ref="{}SellerShipToID" minOccurs="0"/>
             *         &lt;element ref="{}DeliveryDate" minOccurs="0"/>
             *         &lt;element ref="{}DeliveryDocumentNumber" minOccurs="0"/>
             *         &lt;element ref="{}DeliveryDocumentDate" minOccurs="0"/>
             *         &lt;element ref="{}DespatchAdviceNumber" minOccurs="0"/>
             *         &lt;element ref="{}DespatchAdviceDate" minOccurs="0"/>
             *         &lt;element ref="{}PartyName" minOccurs="0"/>
             *         &lt;element ref="{}Street" minOccurs="0"/>
             *         &lt;element ref="{}CityName" minOccurs="0"/>
             *         &lt;element ref="{}PostCode" minOccurs="0"/>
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
                "sellerShipToID",
                "deliveryDate",
                "deliveryDocumentNumber",
                "deliveryDocumentDate",
                "despatchAdviceNumber",
                "despatchAdviceDate",
                "partyName",
                "street",
                "cityName",
                "postCode"
            })
            public static class DeliveryDetail {

                // ILN is a required primitive long. An absent ILN reads as 0, while every other
                // field of DeliveryDetail is optional and stays null. The three dates here are
                // xs:dateTime, not xs:date.
                @XmlElement(name = "ILN")
                protected long iln;
                @XmlElement(name = "SellerShipToID", required = false)
                protected String sellerShipToID;
                @XmlElement(name = "DeliveryDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar deliveryDate;
                @XmlElement(name = "DeliveryDocumentNumber", required = false)
                protected String deliveryDocumentNumber;
                @XmlElement(name = "DeliveryDocumentDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar deliveryDocumentDate;
                @XmlElement(name = "DespatchAdviceNumber", required = false)
                protected String despatchAdviceNumber;
                @XmlElement(name = "DespatchAdviceDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar despatchAdviceDate;
                @XmlElement(name = "PartyName", required = false)
                protected String partyName;
                @XmlElement(name = "Street", required = false)
                protected String street;
                @XmlElement(name = "CityName", required = false)
                protected String cityName;
                @XmlElement(name = "PostCode", required = false)
                protected String postCode;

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
                 * Gets the value of the sellerShipToID property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getSellerShipToID() {
                    return sellerShipToID;
                }

                /**
                 * Sets the value of the sellerShipToID property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setSellerShipToID(String value) {
                    this.sellerShipToID = value;
                }

                /**
                 * Gets the value of the deliveryDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getDeliveryDate() {
                    return deliveryDate;
                }

                /**
                 * Sets the value of the deliveryDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setDeliveryDate(XMLGregorianCalendar value) {
                    this.deliveryDate = value;
                }

                /**
                 * Gets the value of the deliveryDocumentNumber property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDeliveryDocumentNumber() {
                    return deliveryDocumentNumber;
                }

                /**
                 * Sets the value of the deliveryDocumentNumber property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDeliveryDocumentNumber(String value) {
                    this.deliveryDocumentNumber = value;
                }

                /**
                 * Gets the value of the deliveryDocumentDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getDeliveryDocumentDate() {
                    return deliveryDocumentDate;
                }

                /**
                 * Sets the value of the deliveryDocumentDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setDeliveryDocumentDate(XMLGregorianCalendar value) {
                    this.deliveryDocumentDate = value;
                }

                /**
                 * Gets the value of the despatchAdviceNumber property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDespatchAdviceNumber() {
                    return despatchAdviceNumber;
                }

                /**
                 * Sets the value of the despatchAdviceNumber property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDespatchAdviceNumber(String value) {
                    this.despatchAdviceNumber = value;
                }

                /**
                 * Gets the value of the despatchAdviceDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getDespatchAdviceDate() {
                    return despatchAdviceDate;
                }

                /**
                 * Sets the value of the despatchAdviceDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setDespatchAdviceDate(XMLGregorianCalendar value) {
                    this.despatchAdviceDate = value;
                }

                /**
                 * Gets the value of the partyName property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getPartyName() {
                    return partyName;
                }

                /**
                 * Sets the value of the partyName property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setPartyName(String value) {
                    this.partyName = value;
                }

                /**
                 * Gets the value of the street property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getStreet() {
                    return street;
                }

                /**
                 * Sets the value of the street property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setStreet(String value) {
                    this.street = value;
                }

                /**
                 * Gets the value of the cityName property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getCityName() {
                    return cityName;
                }

                /**
                 * Sets the value of the cityName property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setCityName(String value) {
                    this.cityName = value;
                }

                /**
                 * Gets the value of the postCode property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getPostCode() {
                    return postCode;
                }

                /**
                 * Sets the value of the postCode property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setPostCode(String value) {
                    this.postCode = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}DiscountNumber" minOccurs="0"/>
             *         &lt;element ref="{}YearDiscount" minOccurs="0"/>
             *         &lt;element ref="{}DiscountCode" minOccurs="0"/>
             *         &lt;element ref="{}DiscountSequence" minOccurs="0"/>
             *         &lt;element ref="{}SpecialDiscount" minOccurs="0"/>
             *         &lt;element ref="{}DiscountDescription" minOccurs="0"/>
             *         &lt;element ref="{}DiscountPercent"/>
             *         &lt;element ref="{}DiscountValue"/>
             *         &lt;element ref="{}MonetaryNetBaseAmount"/>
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
                "discountNumber",
                "yearDiscount",
                "discountCode",
                "discountSequence",
                "specialDiscount",
                "discountDescription",
                "discountPercent",
                "discountValue",
                "monetaryNetBaseAmount"
            })
            public static class DiscountDetail {

                // DiscountDetail follows the same layout as ChargeDetail, with an extra required
                // MonetaryNetBaseAmount. All three floats default to 0 when absent.
                @XmlElement(name = "DiscountNumber", required = false)
                protected String discountNumber;
                @XmlElement(name = "YearDiscount", required = false)
                protected String yearDiscount;
                @XmlElement(name = "DiscountCode", required = false)
                protected String discountCode;
                @XmlElement(name = "DiscountSequence", required = false)
                protected String discountSequence;
                @XmlElement(name = "SpecialDiscount", required = false)
                protected String specialDiscount;
                @XmlElement(name = "DiscountDescription", required = false)
                protected String discountDescription;
                @XmlElement(name = "DiscountPercent")
                protected float discountPercent;
                @XmlElement(name = "DiscountValue")
                protected float discountValue;
                @XmlElement(name = "MonetaryNetBaseAmount")
                protected float monetaryNetBaseAmount;

                /**
                 * Gets the value of the discountNumber property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDiscountNumber() {
                    return discountNumber;
                }

                /**
                 * Sets the value of the discountNumber property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDiscountNumber(String value) {
                    this.discountNumber = value;
                }

                /**
                 * Gets the value of the yearDiscount property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getYearDiscount() {
                    return yearDiscount;
                }

                /**
                 * Sets the value of the yearDiscount property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setYearDiscount(String value) {
                    this.yearDiscount = value;
                }

                /**
                 * Gets the value of the discountCode property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDiscountCode() {
                    return discountCode;
                }

                /**
                 * Sets the value of the discountCode property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDiscountCode(String value) {
                    this.discountCode = value;
                }

                /**
                 * Gets the value of the discountSequence property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDiscountSequence() {
                    return discountSequence;
                }

                /**
                 * Sets the value of the discountSequence property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDiscountSequence(String value) {
                    this.discountSequence = value;
                }

                /**
                 * Gets the value of the specialDiscount property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getSpecialDiscount() {
                    return specialDiscount;
                }

                /**
                 * Sets the value of the specialDiscount property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setSpecialDiscount(String value) {
                    this.specialDiscount = value;
                }

                /**
                 * Gets the value of the discountDescription property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDiscountDescription() {
                    return discountDescription;
                }

                /**
                 * Sets the value of the discountDescription property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDiscountDescription(String value) {
                    this.discountDescription = value;
                }

                /**
                 * Gets the value of the discountPercent property.
                 * 
                 */
                public float getDiscountPercent() {
                    return discountPercent;
                }

                /**
                 * Sets the value of the discountPercent property.
                 * 
                 */
                public void setDiscountPercent(float value) {
                    this.discountPercent = value;
                }

                /**
                 * Gets the value of the discountValue property.
                 * 
                 */
                public float getDiscountValue() {
                    return discountValue;
                }

                /**
                 * Sets the value of the discountValue property.
                 * 
                 */
                public void setDiscountValue(float value) {
                    this.discountValue = value;
                }

                /**
                 * Gets the value of the monetaryNetBaseAmount property.
                 * 
                 */
                public float getMonetaryNetBaseAmount() {
                    return monetaryNetBaseAmount;
                }

                /**
                 * Sets the value of the monetaryNetBaseAmount property.
                 * 
                 */
                public void setMonetaryNetBaseAmount(float value) {
                    this.monetaryNetBaseAmount = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}Description" minOccurs="0"/>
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
                "description"
            })
            public static class ItemDescriptions {

                // Description here is the nested type with Text and TextType children. It is not
                // the plain string used by Item.description, KGO.description or the party classes.
                // The qualified type name selects the nested class.
                @XmlElement(name = "Description", required = false)
                protected ItemDescriptions.Description description;

                /**
                 * Gets the value of the description property.
                 * 
                 * @return possible object is
                 *         {@link ItemDescriptions.Description }
                 * 
                 */
                public ItemDescriptions.Description getDescription() {
                    return description;
                }

                /**
                 * Sets the value of the description property.
                 * 
                 * @param value allowed object is
                 *            {@link ItemDescriptions.Description }
                 * 
                 */
                public void setDescription(ItemDescriptions.Description value) {
                    this.description = value;
                }

                /**
                 * <p>
                 * Java class for anonymous complex type.
                 * <p>
                 * The following schema fragment specifies the expected content
                 * contained within this class.
                 * <p>
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}Text" minOccurs="0"/>
                 *         &lt;element ref="{}TextType" minOccurs="0"/>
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
                    "text",
                    "textType"
                })
                public static class Description {

                    // Both children are optional, so a Description element may be present with
                    // text and textType both null.
                    @XmlElement(name = "Text", required = false)
                    protected String text;
                    @XmlElement(name = "TextType", required = false)
                    protected String textType;

                    /**
                     * Gets the value of the text property.
                     * 
                     * @return possible object is {@link String }
                     * 
                     */
                    public String getText() {
                        return text;
                    }

                    /**
                     * Sets the value of the text property.
                     * 
                     * @param value allowed object is {@link String }
                     * 
                     */
                    public void setText(String value) {
                        this.text = value;
                    }

                    /**
                     * Gets the value of the textType property.
                     * 
                     * @return possible object is {@link String }
                     * 
                     */
                    public String getTextType() {
                        return textType;
                    }

                    /**
                     * Sets the value of the textType property.
                     * 
                     * @param value allowed object is {@link String }
                     * 
                     */
                    public void setTextType(String value) {
                        this.textType = value;
                    }

                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}Value"/>
             *         &lt;element ref="{}Description" minOccurs="0"/>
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
                "value",
                "description"
            })
            public static class KGO {

                // Value is a required float and defaults to 0 when absent. Description is an
                // optional plain string.
                @XmlElement(name = "Value")
                protected float value;
                @XmlElement(name = "Description", required = false)
                protected String description;

                /**
                 * Gets the value of the value property.
                 * 
                 */
                public float getValue() {
                    return value;
                }

                /**
                 * Sets the value of the value property.
                 * 
                 */
                public void setValue(float value) {
                    // The parameter has the same name as the field, so the this. prefix is what
                    // makes the assignment reach the field. Without it, the setter would only
                    // reassign its own parameter and the stored value would never change.
                    this.value = value;
                }

                /**
                 * Gets the value of the description property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getDescription() {
                    return description;
                }

                /**
                 * Sets the value of the description property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setDescription(String value) {
                    this.description = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}BuyerOrderNumber"/>
             *         &lt;element ref="{}BuyerOrderDate" minOccurs="0"/>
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
                "buyerOrderNumber",
                "buyerOrderDate"
            })
            public static class Order {

                // BuyerOrderNumber is required and primitive. It reads as 0 when absent and is
                // always written. The order date is optional and stays null when absent.
                @XmlElement(name = "BuyerOrderNumber")
                protected byte buyerOrderNumber;
                @XmlElement(name = "BuyerOrderDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar buyerOrderDate;

                /**
                 * Gets the value of the buyerOrderNumber property.
                 * 
                 */
                public byte getBuyerOrderNumber() {
                    return buyerOrderNumber;
                }

                /**
                 * Sets the value of the buyerOrderNumber property.
                 * 
                 */
                public void setBuyerOrderNumber(byte value) {
                    this.buyerOrderNumber = value;
                }

                /**
                 * Gets the value of the buyerOrderDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getBuyerOrderDate() {
                    return buyerOrderDate;
                }

                /**
                 * Sets the value of the buyerOrderDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setBuyerOrderDate(XMLGregorianCalendar value) {
                    this.buyerOrderDate = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}SupplierOrderNumber"/>
             *         &lt;element ref="{}SupplierOrderDate" minOccurs="0"/>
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
                "supplierOrderNumber",
                "supplierOrderDate"
            })
            public static class OrderAtSupplier {

                // SupplierOrderNumber is a byte here. InvoiceParty.OrderPartyAtSupplier holds the
                // same element as an int, and the two classes are not interchangeable.
                @XmlElement(name = "SupplierOrderNumber")
                protected byte supplierOrderNumber;
                @XmlElement(name = "SupplierOrderDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar supplierOrderDate;

                /**
                 * Gets the value of the supplierOrderNumber property.
                 * 
                 */
                public byte getSupplierOrderNumber() {
                    return supplierOrderNumber;
                }

                /**
                 * Sets the value of the supplierOrderNumber property.
                 * 
                 */
                public void setSupplierOrderNumber(byte value) {
                    this.supplierOrderNumber = value;
                }

                /**
                 * Gets the value of the supplierOrderDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getSupplierOrderDate() {
                    return supplierOrderDate;
                }

                /**
                 * Sets the value of the supplierOrderDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setSupplierOrderDate(XMLGregorianCalendar value) {
                    this.supplierOrderDate = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}ReceivingAdviceDate" minOccurs="0"/>
             *         &lt;element ref="{}ReceivingAdviceDocumentNumber"/>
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
                "receivingAdviceDate",
                "receivingAdviceDocumentNumber"
            })
            public static class ReceivingAdvice {

                // The optional date comes before the required document number in propOrder. Output
                // follows that order, whichever field is set first.
                @XmlElement(name = "ReceivingAdviceDate", required = false)
                @XmlSchemaType(name = "dateTime")
                protected XMLGregorianCalendar receivingAdviceDate;
                @XmlElement(name = "ReceivingAdviceDocumentNumber")
                protected byte receivingAdviceDocumentNumber;

                /**
                 * Gets the value of the receivingAdviceDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getReceivingAdviceDate() {
                    return receivingAdviceDate;
                }

                /**
                 * Sets the value of the receivingAdviceDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setReceivingAdviceDate(XMLGregorianCalendar value) {
                    this.receivingAdviceDate = value;
                }

                /**
                 * Gets the value of the receivingAdviceDocumentNumber property.
                 * 
                 */
                public byte getReceivingAdviceDocumentNumber() {
                    return receivingAdviceDocumentNumber;
                }

                /**
                 * Sets the value of the receivingAdviceDocumentNumber property.
                 * 
                 */
                public void setReceivingAdviceDocumentNumber(byte value) {
                    this.receivingAdviceDocumentNumber = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}RefInvoiceDate" minOccurs="0"/>
             *         &lt;element ref="{}RefInvoiceNumber"/>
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
                "refInvoiceDate",
                "refInvoiceNumber"
            })
            public static class RefInvoice {

                @XmlElement(name = "RefInvoiceDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar refInvoiceDate;
                // Here RefInvoiceNumber is an int. InvoiceHeader keeps an element of the same name
                // as a String, so moving the value between header and line needs an explicit
                // conversion.
                @XmlElement(name = "RefInvoiceNumber")
                protected int refInvoiceNumber;

                /**
                 * Gets the value of the refInvoiceDate property.
                 * 
                 * @return possible object is {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getRefInvoiceDate() {
                    return refInvoiceDate;
                }

                /**
                 * Sets the value of the refInvoiceDate property.
                 * 
                 * @param value allowed object is {@link XMLGregorianCalendar }
                 * 
                 */
                public void setRefInvoiceDate(XMLGregorianCalendar value) {
                    this.refInvoiceDate = value;
                }

                /**
                 * Gets the value of the refInvoiceNumber property.
                 * 
                 */
                public int getRefInvoiceNumber() {
                    return refInvoiceNumber;
                }

                /**
                 * Sets the value of the refInvoiceNumber property.
                 * 
                 */
                public void setRefInvoiceNumber(int value) {
                    this.refInvoiceNumber = value;
                }

            }

        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}InvoiceNumber"/>
     *         &lt;element ref="{}Date" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceIssueDate" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceDueDate" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceDuplicateDate" minOccurs="0"/>
     *         &lt;element ref="{}PaymentTerms"/>
     *         &lt;element ref="{}PaymentTermsReferenceDate" minOccurs="0"/>
     *         &lt;element ref="{}PaymentMethod" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceCurrencyCoded" minOccurs="0"/>
     *         &lt;element ref="{}InvoicePurposeCoded" minOccurs="0"/>
     *         &lt;element ref="{}DocumentRole" minOccurs="0"/>
     *         &lt;element ref="{}Comment" minOccurs="0"/>
     *         &lt;element ref="{}RefInvoiceNumber"/>
     *         &lt;element ref="{}RefInvoiceDate" minOccurs="0"/>
     *         &lt;element ref="{}ReasonForCorrection" minOccurs="0"/>
     *         &lt;element ref="{}ShipmentDate" minOccurs="0"/>
     *         &lt;element ref="{}eNumer"/>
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
        "invoiceNumber",
        "date",
        "invoiceIssueDate",
        "invoiceDueDate",
        "invoiceDuplicateDate",
        "paymentTerms",
        "paymentTermsReferenceDate",
        "paymentMethod",
        "invoiceCurrencyCoded",
        "invoicePurposeCoded",
        "documentRole",
        "comment",
        "refInvoiceNumber",
        "refInvoiceDate",
        "reasonForCorrection",
        "shipmentDate",
        "eNumer"
    })
    public static class InvoiceHeader {

        // The invoice number is required in the schema but, as a String, it stays null when
        // absent. The header dates that follow are bound as xs:date and are optional.
        @XmlElement(name = "InvoiceNumber")
        protected String invoiceNumber;
        @XmlElement(name = "Date", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar date;
        @XmlElement(name = "InvoiceIssueDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoiceIssueDate;
        @XmlElement(name = "InvoiceDueDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoiceDueDate;
        @XmlElement(name = "InvoiceDuplicateDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoiceDuplicateDate;
        // PaymentTerms is a required primitive byte. It reads as 0 when absent and is always
        // written on marshal.
        @XmlElement(name = "PaymentTerms")
        protected byte paymentTerms;
        // This field is kept as raw text, unlike the other header dates, which are bound as
        // xs:date. No date parsing happens, so any content passes through unchanged.
        @XmlElement(name = "PaymentTermsReferenceDate", required = false)
        protected String paymentTermsReferenceDate;
        @XmlElement(name = "PaymentMethod", required = false)
        protected PaymentMethod paymentMethod;
        @XmlElement(name = "InvoiceCurrencyCoded", required = false)
        protected String invoiceCurrencyCoded;
        @XmlElement(name = "InvoicePurposeCoded", required = false)
        protected String invoicePurposeCoded;
        @XmlElement(name = "DocumentRole", required = false)
        protected String documentRole;
        @XmlElement(name = "Comment", required = false)
        protected String comment;
        // RefInvoiceNumber is required in the schema but is held as a String. It stays null, not
        // 0, when the element is absent. Item.RefInvoice holds an element of the same name as an
        // int.
        @XmlElement(name = "RefInvoiceNumber")
        protected String refInvoiceNumber;
        @XmlElement(name = "RefInvoiceDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar refInvoiceDate;
        @XmlElement(name = "ReasonForCorrection", required = false)
        protected String reasonForCorrection;
        @XmlElement(name = "ShipmentDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar shipmentDate;
        // This is the only mapped field without an @XmlElement annotation. FIELD access still
        // binds it, and the element name comes from the field name itself. The spelling "eNumer"
        // must therefore match the schema element exactly: renaming the field renames the XML
        // element. It must also stay in step with the "eNumer" entry in propOrder.
        protected int eNumer;

        /**
         * Gets the value of the invoiceNumber property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        /**
         * Sets the value of the invoiceNumber property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setInvoiceNumber(String value) {
            this.invoiceNumber = value;
        }

        /**
         * Gets the value of the date property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getDate() {
            return date;
        }

        /**
         * Sets the value of the date property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setDate(XMLGregorianCalendar value) {
            this.date = value;
        }

        /**
         * Gets the value of the invoiceIssueDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoiceIssueDate() {
            return invoiceIssueDate;
        }

        /**
         * Sets the value of the invoiceIssueDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoiceIssueDate(XMLGregorianCalendar value) {
            this.invoiceIssueDate = value;
        }

        /**
         * Gets the value of the invoiceDueDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoiceDueDate() {
            return invoiceDueDate;
        }

        /**
         * Sets the value of the invoiceDueDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoiceDueDate(XMLGregorianCalendar value) {
            this.invoiceDueDate = value;
        }

        /**
         * Gets the value of the invoiceDuplicateDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoiceDuplicateDate() {
            return invoiceDuplicateDate;
        }

        /**
         * Sets the value of the invoiceDuplicateDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoiceDuplicateDate(XMLGregorianCalendar value) {
            this.invoiceDuplicateDate = value;
        }

        /**
         * Gets the value of the paymentTerms property.
         * 
         */
        public byte getPaymentTerms() {
            return paymentTerms;
        }

        /**
         * Sets the value of the paymentTerms property.
         * 
         */
        public void setPaymentTerms(byte value) {
            this.paymentTerms = value;
        }

        /**
         * Gets the value of the paymentTermsReferenceDate property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getPaymentTermsReferenceDate() {
            return paymentTermsReferenceDate;
        }

        /**
         * Sets the value of the paymentTermsReferenceDate property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setPaymentTermsReferenceDate(String value) {
            this.paymentTermsReferenceDate = value;
        }

        /**
         * Gets the value of the paymentMethod property.
         * 
         * @return possible object is {@link PaymentMethod }
         * 
         */
        public PaymentMethod getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * Sets the value of the paymentMethod property.
         * 
         * @param value allowed object is {@link PaymentMethod }
         * 
         */
        public void setPaymentMethod(PaymentMethod value) {
            this.paymentMethod = value;
        }

        /**
         * Gets the value of the invoiceCurrencyCoded property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInvoiceCurrencyCoded() {
            return invoiceCurrencyCoded;
        }

        /**
         * Sets the value of the invoiceCurrencyCoded property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setInvoiceCurrencyCoded(String value) {
            this.invoiceCurrencyCoded = value;
        }

        /**
         * Gets the value of the invoicePurposeCoded property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInvoicePurposeCoded() {
            return invoicePurposeCoded;
        }

        /**
         * Sets the value of the invoicePurposeCoded property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setInvoicePurposeCoded(String value) {
            this.invoicePurposeCoded = value;
        }

        /**
         * Gets the value of the documentRole property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDocumentRole() {
            return documentRole;
        }

        /**
         * Sets the value of the documentRole property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setDocumentRole(String value) {
            this.documentRole = value;
        }

        /**
         * Gets the value of the comment property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getComment() {
            return comment;
        }

        /**
         * Sets the value of the comment property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setComment(String value) {
            this.comment = value;
        }

        /**
         * Gets the value of the refInvoiceNumber property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getRefInvoiceNumber() {
            return refInvoiceNumber;
        }

        /**
         * Sets the value of the refInvoiceNumber property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setRefInvoiceNumber(String value) {
            this.refInvoiceNumber = value;
        }

        /**
         * Gets the value of the refInvoiceDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getRefInvoiceDate() {
            return refInvoiceDate;
        }

        /**
         * Sets the value of the refInvoiceDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setRefInvoiceDate(XMLGregorianCalendar value) {
            this.refInvoiceDate = value;
        }

        /**
         * Gets the value of the reasonForCorrection property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getReasonForCorrection() {
            return reasonForCorrection;
        }

        /**
         * Sets the value of the reasonForCorrection property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setReasonForCorrection(String value) {
            this.reasonForCorrection = value;
        }

        /**
         * Gets the value of the shipmentDate property.
         * 
         * @return possible object is {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getShipmentDate() {
            return shipmentDate;
        }

        /**
         * Sets the value of the shipmentDate property.
         * 
         * @param value allowed object is {@link XMLGregorianCalendar }
         * 
         */
        public void setShipmentDate(XMLGregorianCalendar value) {
            this.shipmentDate = value;
        }

        /**
         * Gets the value of the eNumer property.
         * 
         */
        public int getENumer() {
            // JAXB reads and writes the field directly under FIELD access, so the names getENumer
            // and setENumer have no effect on the XML.
            return eNumer;
        }

        /**
         * Sets the value of the eNumer property.
         * 
         */
        public void setENumer(int value) {
            this.eNumer = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Code" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "code",
            "description"
        })
        public static class PaymentMethod {

            // Code and Description are both optional, so a PaymentMethod element may be present
            // with both null.
            @XmlElement(name = "Code", required = false)
            protected String code;
            @XmlElement(name = "Description", required = false)
            protected String description;

            /**
             * Gets the value of the code property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCode() {
                return code;
            }

            /**
             * Sets the value of the code property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCode(String value) {
                this.code = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}OrderParty" minOccurs="0"/>
     *         &lt;element ref="{}OrderPartyAtSupplier" minOccurs="0"/>
     *         &lt;element ref="{}DeliveryParty" minOccurs="0"/>
     *         &lt;element ref="{}BuyerParty" minOccurs="0"/>
     *         &lt;element ref="{}PayerParty" minOccurs="0"/>
     *         &lt;element ref="{}IssuerParty" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceeParty" minOccurs="0"/>
     *         &lt;element ref="{}ShipToParty" minOccurs="0"/>
     *         &lt;element ref="{}SellerParty" minOccurs="0"/>
     *         &lt;element ref="{}ShipFromParty" minOccurs="0"/>
     *         &lt;element ref="{}SellerHeadquartersParty" minOccurs="0"/>
     *         &lt;element ref="{}PayeeParty" minOccurs="0"/>
     *         &lt;element ref="{}ReceivingAdviceParty" minOccurs="0"/>
     *         &lt;element ref="{}ReturnsAnnouncementParty" minOccurs="0"/>
     *         &lt;element ref="{}SendToParty" minOccurs="0"/>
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
        "orderParty",
        "orderPartyAtSupplier",
        "deliveryParty",
        "buyerParty",
        "payerParty",
        "issuerParty",
        "invoiceeParty",
        "shipToParty",
        "sellerParty",
        "shipFromParty",
        "sellerHeadquartersParty",
        "payeeParty",
        "receivingAdviceParty",
        "returnsAnnouncementParty",
        "sendToParty"
    })
    public static class InvoiceParty {

        // InvoiceParty holds one optional field per party role, each null when its element is
        // absent. The party classes repeat similar fields but share no base type. A change to one,
        // such as the type of ILN or TaxID, has to be repeated in every class that has that field.
        // Their element sets also differ: DeliveryParty has no ILN, PayeeParty and
        // SellerHeadquartersParty have no Description, and SellerHeadquartersParty has no TaxID.
        @XmlElement(name = "OrderParty", required = false)
        protected OrderParty orderParty;
        @XmlElement(name = "OrderPartyAtSupplier", required = false)
        protected OrderPartyAtSupplier orderPartyAtSupplier;
        @XmlElement(name = "DeliveryParty", required = false)
        protected DeliveryParty deliveryParty;
        @XmlElement(name = "BuyerParty", required = false)
        protected BuyerParty buyerParty;
        @XmlElement(name = "PayerParty", required = false)
        protected PayerParty payerParty;
        @XmlElement(name = "IssuerParty", required = false)
        protected IssuerParty issuerParty;
        @XmlElement(name = "InvoiceeParty", required = false)
        protected InvoiceeParty invoiceeParty;
        @XmlElement(name = "ShipToParty", required = false)
        protected ShipToParty shipToParty;
        @XmlElement(name = "SellerParty", required = false)
        protected SellerParty sellerParty;
        @XmlElement(name = "ShipFromParty", required = false)
        protected ShipFromParty shipFromParty;
        @XmlElement(name = "SellerHeadquartersParty", required = false)
        protected SellerHeadquartersParty sellerHeadquartersParty;
        @XmlElement(name = "PayeeParty", required = false)
        protected PayeeParty payeeParty;
        @XmlElement(name = "ReceivingAdviceParty", required = false)
        protected ReceivingAdviceParty receivingAdviceParty;
        @XmlElement(name = "ReturnsAnnouncementParty", required = false)
        protected ReturnsAnnouncementParty returnsAnnouncementParty;
        @XmlElement(name = "SendToParty", required = false)
        protected SendToParty sendToParty;

        /**
         * Gets the value of the orderParty property.
         * 
         * @return possible object is {@link OrderParty }
         * 
         */
        public OrderParty getOrderParty() {
            return orderParty;
        }

        /**
         * Sets the value of the orderParty property.
         * 
         * @param value allowed object is {@link OrderParty }
         * 
         */
        public void setOrderParty(OrderParty value) {
            this.orderParty = value;
        }

        /**
         * Gets the value of the orderPartyAtSupplier property.
         * 
         * @return possible object is {@link OrderPartyAtSupplier }
         * 
         */
        public OrderPartyAtSupplier getOrderPartyAtSupplier() {
            return orderPartyAtSupplier;
        }

        /**
         * Sets the value of the orderPartyAtSupplier property.
         * 
         * @param value allowed object is {@link OrderPartyAtSupplier }
         * 
         */
        public void setOrderPartyAtSupplier(OrderPartyAtSupplier value) {
            this.orderPartyAtSupplier = value;
        }

        /**
         * Gets the value of the deliveryParty property.
         * 
         * @return possible object is {@link DeliveryParty }
         * 
         */
        public DeliveryParty getDeliveryParty() {
            return deliveryParty;
        }

        /**
         * Sets the value of the deliveryParty property.
         * 
         * @param value allowed object is {@link DeliveryParty }
         * 
         */
        public void setDeliveryParty(DeliveryParty value) {
            this.deliveryParty = value;
        }

        /**
         * Gets the value of the buyerParty property.
         * 
         * @return possible object is {@link BuyerParty }
         * 
         */
        public BuyerParty getBuyerParty() {
            return buyerParty;
        }

        /**
         * Sets the value of the buyerParty property.
         * 
         * @param value allowed object is {@link BuyerParty }
         * 
         */
        public void setBuyerParty(BuyerParty value) {
            this.buyerParty = value;
        }

        /**
         * Gets the value of the payerParty property.
         * 
         * @return possible object is {@link PayerParty }
         * 
         */
        public PayerParty getPayerParty() {
            return payerParty;
        }

        /**
         * Sets the value of the payerParty property.
         * 
         * @param value allowed object is {@link PayerParty }
         * 
         */
        public void setPayerParty(PayerParty value) {
            this.payerParty = value;
        }

        /**
         * Gets the value of the issuerParty property.
         * 
         * @return possible object is {@link IssuerParty }
         * 
         */
        public IssuerParty getIssuerParty() {
            return issuerParty;
        }

        /**
         * Sets the value of the issuerParty property.
         * 
         * @param value allowed object is {@link IssuerParty }
         * 
         */
        public void setIssuerParty(IssuerParty value) {
            this.issuerParty = value;
        }

        /**
         * Gets the value of the invoiceeParty property.
         * 
         * @return possible object is {@link InvoiceeParty }
         * 
         */
        public InvoiceeParty getInvoiceeParty() {
            return invoiceeParty;
        }

        /**
         * Sets the value of the invoiceeParty property.
         * 
         * @param value allowed object is {@link InvoiceeParty }
         * 
         */
        public void setInvoiceeParty(InvoiceeParty value) {
            this.invoiceeParty = value;
        }

        /**
         * Gets the value of the shipToParty property.
         * 
         * @return possible object is {@link ShipToParty }
         * 
         */
        public ShipToParty getShipToParty() {
            return shipToParty;
        }

        /**
         * Sets the value of the shipToParty property.
         * 
         * @param value allowed object is {@link ShipToParty }
         * 
         */
        public void setShipToParty(ShipToParty value) {
            this.shipToParty = value;
        }

        /**
         * Gets the value of the sellerParty property.
         * 
         * @return possible object is {@link SellerParty }
         * 
         */
        public SellerParty getSellerParty() {
            return sellerParty;
        }

        /**
         * Sets the value of the sellerParty property.
         * 
         * @param value allowed object is {@link SellerParty }
         * 
         */
        public void setSellerParty(SellerParty value) {
            this.sellerParty = value;
        }

        /**
         * Gets the value of the shipFromParty property.
         * 
         * @return possible object is {@link ShipFromParty }
         * 
         */
        public ShipFromParty getShipFromParty() {
            return shipFromParty;
        }

        /**
         * Sets the value of the shipFromParty property.
         * 
         * @param value allowed object is {@link ShipFromParty }
         * 
         */
        public void setShipFromParty(ShipFromParty value) {
            this.shipFromParty = value;
        }

        /**
         * Gets the value of the sellerHeadquartersParty property.
         * 
         * @return possible object is {@link SellerHeadquartersParty }
         * 
         */
        public SellerHeadquartersParty getSellerHeadquartersParty() {
            return sellerHeadquartersParty;
        }

        /**
         * Sets the value of the sellerHeadquartersParty property.
         * 
         * @param value allowed object is {@link SellerHeadquartersParty }
         * 
         */
        public void setSellerHeadquartersParty(SellerHeadquartersParty value) {
            this.sellerHeadquartersParty = value;
        }

        /**
         * Gets the value of the payeeParty property.
         * 
         * @return possible object is {@link PayeeParty }
         * 
         */
        public PayeeParty getPayeeParty() {
            return payeeParty;
        }

        /**
         * Sets the value of the payeeParty property.
         * 
         * @param value allowed object is {@link PayeeParty }
         * 
         */
        public void setPayeeParty(PayeeParty value) {
            this.payeeParty = value;
        }

        /**
         * Gets the value of the receivingAdviceParty property.
         * 
         * @return possible object is {@link ReceivingAdviceParty }
         * 
         */
        public ReceivingAdviceParty getReceivingAdviceParty() {
            return receivingAdviceParty;
        }

        /**
         * Sets the value of the receivingAdviceParty property.
         * 
         * @param value allowed object is {@link ReceivingAdviceParty }
         * 
         */
        public void setReceivingAdviceParty(ReceivingAdviceParty value) {
            this.receivingAdviceParty = value;
        }

        /**
         * Gets the value of the returnsAnnouncementParty property.
         * 
         * @return possible object is {@link ReturnsAnnouncementParty }
         * 
         */
        public ReturnsAnnouncementParty getReturnsAnnouncementParty() {
            return returnsAnnouncementParty;
        }

        /**
         * Sets the value of the returnsAnnouncementParty property.
         * 
         * @param value allowed object is {@link ReturnsAnnouncementParty }
         * 
         */
        public void setReturnsAnnouncementParty(ReturnsAnnouncementParty value) {
            this.returnsAnnouncementParty = value;
        }

        /**
         * Gets the value of the sendToParty property.
         * 
         * @return possible object is {@link SendToParty }
         * 
         */
        public SendToParty getSendToParty() {
            return sendToParty;
        }

        /**
         * Sets the value of the sendToParty property.
         * 
         * @param value allowed object is {@link SendToParty }
         * 
         */
        public void setSendToParty(SendToParty value) {
            this.sendToParty = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}SellerBuyerID" minOccurs="0"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}BankName" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "sellerBuyerID",
            "taxID",
            "bankAccount",
            "bankName",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class BuyerParty {

            // ILN, TaxID and HouseNumber are required primitives here. They read as 0 when absent
            // and are always written. The remaining fields are optional strings that stay null.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "SellerBuyerID", required = false)
            protected String sellerBuyerID;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "BankName", required = false)
            protected String bankName;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
             * Gets the value of the sellerBuyerID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getSellerBuyerID() {
                return sellerBuyerID;
            }

            /**
             * Sets the value of the sellerBuyerID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setSellerBuyerID(String value) {
                this.sellerBuyerID = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the bankName property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankName() {
                return bankName;
            }

            /**
             * Sets the value of the bankName property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankName(String value) {
                this.bankName = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}DeliveryDate" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryDocumentNumber" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryDocumentDate" minOccurs="0"/>
         *         &lt;element ref="{}DespatchAdviceNumber" minOccurs="0"/>
         *         &lt;element ref="{}DespatchAdviceDate" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryDescription" minOccurs="0"/>
         *         &lt;element ref="{}TermsOfDeliveryCode" minOccurs="0"/>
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
            "deliveryDate",
            "deliveryDocumentNumber",
            "deliveryDocumentDate",
            "despatchAdviceNumber",
            "despatchAdviceDate",
            "deliveryDescription",
            "termsOfDeliveryCode"
        })
        public static class DeliveryParty {

            // Every field of DeliveryParty is optional, so the whole object may be present with
            // all fields null.
            @XmlElement(name = "DeliveryDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar deliveryDate;
            @XmlElement(name = "DeliveryDocumentNumber", required = false)
            protected String deliveryDocumentNumber;
            @XmlElement(name = "DeliveryDocumentDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar deliveryDocumentDate;
            @XmlElement(name = "DespatchAdviceNumber", required = false)
            protected String despatchAdviceNumber;
            @XmlElement(name = "DespatchAdviceDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar despatchAdviceDate;
            @XmlElement(name = "DeliveryDescription", required = false)
            protected String deliveryDescription;
            @XmlElement(name = "TermsOfDeliveryCode", required = false)
            protected String termsOfDeliveryCode;

            /**
             * Gets the value of the deliveryDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getDeliveryDate() {
                return deliveryDate;
            }

            /**
             * Sets the value of the deliveryDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setDeliveryDate(XMLGregorianCalendar value) {
                this.deliveryDate = value;
            }

            /**
             * Gets the value of the deliveryDocumentNumber property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDeliveryDocumentNumber() {
                return deliveryDocumentNumber;
            }

            /**
             * Sets the value of the deliveryDocumentNumber property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDeliveryDocumentNumber(String value) {
                this.deliveryDocumentNumber = value;
            }

            /**
             * Gets the value of the deliveryDocumentDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getDeliveryDocumentDate() {
                return deliveryDocumentDate;
            }

            /**
             * Sets the value of the deliveryDocumentDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setDeliveryDocumentDate(XMLGregorianCalendar value) {
                this.deliveryDocumentDate = value;
            }

            /**
             * Gets the value of the despatchAdviceNumber property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDespatchAdviceNumber() {
                return despatchAdviceNumber;
            }

            /**
             * Sets the value of the despatchAdviceNumber property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDespatchAdviceNumber(String value) {
                this.despatchAdviceNumber = value;
            }

            /**
             * Gets the value of the despatchAdviceDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getDespatchAdviceDate() {
                return despatchAdviceDate;
            }

            /**
             * Sets the value of the despatchAdviceDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setDespatchAdviceDate(XMLGregorianCalendar value) {
                this.despatchAdviceDate = value;
            }

            /**
             * Gets the value of the deliveryDescription property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDeliveryDescription() {
                return deliveryDescription;
            }

            /**
             * Sets the value of the deliveryDescription property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDeliveryDescription(String value) {
                this.deliveryDescription = value;
            }

            /**
             * Gets the value of the termsOfDeliveryCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getTermsOfDeliveryCode() {
                return termsOfDeliveryCode;
            }

            /**
             * Sets the value of the termsOfDeliveryCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setTermsOfDeliveryCode(String value) {
                this.termsOfDeliveryCode = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "bankAccount",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class InvoiceeParty {

            // InvoiceeParty and IssuerParty have the same element set and the same propOrder, but
            // they are separate classes.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "bankAccount",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class IssuerParty {

            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}BuyerOrderNumber"/>
         *         &lt;element ref="{}BuyerOrderDate" minOccurs="0"/>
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
            "buyerOrderNumber",
            "buyerOrderDate"
        })
        public static class OrderParty {

            // BuyerOrderNumber is an int here, whereas Item.Order holds the same element as a
            // byte.
            @XmlElement(name = "BuyerOrderNumber")
            protected int buyerOrderNumber;
            @XmlElement(name = "BuyerOrderDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar buyerOrderDate;

            /**
             * Gets the value of the buyerOrderNumber property.
             * 
             */
            public int getBuyerOrderNumber() {
                return buyerOrderNumber;
            }

            /**
             * Sets the value of the buyerOrderNumber property.
             * 
             */
            public void setBuyerOrderNumber(int value) {
                this.buyerOrderNumber = value;
            }

            /**
             * Gets the value of the buyerOrderDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getBuyerOrderDate() {
                return buyerOrderDate;
            }

            /**
             * Sets the value of the buyerOrderDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setBuyerOrderDate(XMLGregorianCalendar value) {
                this.buyerOrderDate = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}SupplierOrderNumber"/>
         *         &lt;element ref="{}SupplierOrderDate" minOccurs="0"/>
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
            "supplierOrderNumber",
            "supplierOrderDate"
        })
        public static class OrderPartyAtSupplier {

            // SupplierOrderNumber is an int here, whereas Item.OrderAtSupplier holds the same
            // element as a byte.
            @XmlElement(name = "SupplierOrderNumber")
            protected int supplierOrderNumber;
            @XmlElement(name = "SupplierOrderDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar supplierOrderDate;

            /**
             * Gets the value of the supplierOrderNumber property.
             * 
             */
            public int getSupplierOrderNumber() {
                return supplierOrderNumber;
            }

            /**
             * Sets the value of the supplierOrderNumber property.
             * 
             */
            public void setSupplierOrderNumber(int value) {
                this.supplierOrderNumber = value;
            }

            /**
             * Gets the value of the supplierOrderDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getSupplierOrderDate() {
                return supplierOrderDate;
            }

            /**
             * Sets the value of the supplierOrderDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setSupplierOrderDate(XMLGregorianCalendar value) {
                this.supplierOrderDate = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}BankName" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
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
            "bankAccount",
            "bankName",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country"
        })
        public static class PayeeParty {

            // PayeeParty has no Description element, and propOrder lists exactly the ten fields
            // below.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "BankName", required = false)
            protected String bankName;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;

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
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the bankName property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankName() {
                return bankName;
            }

            /**
             * Sets the value of the bankName property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankName(String value) {
                this.bankName = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}SellerPayerID" minOccurs="0"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}BankName" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "sellerPayerID",
            "taxID",
            "bankAccount",
            "bankName",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class PayerParty {

            // SellerPayerID is optional and stays null when absent. ILN, TaxID and HouseNumber
            // default to 0.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "SellerPayerID", required = false)
            protected String sellerPayerID;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "BankName", required = false)
            protected String bankName;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
             * Gets the value of the sellerPayerID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getSellerPayerID() {
                return sellerPayerID;
            }

            /**
             * Sets the value of the sellerPayerID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setSellerPayerID(String value) {
                this.sellerPayerID = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the bankName property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankName() {
                return bankName;
            }

            /**
             * Sets the value of the bankName property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankName(String value) {
                this.bankName = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ReceivingAdviceDate" minOccurs="0"/>
         *         &lt;element ref="{}ReceivingAdviceDocumentNumber"/>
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
            "receivingAdviceDate",
            "receivingAdviceDocumentNumber"
        })
        public static class ReceivingAdviceParty {

            // ReceivingAdviceParty has the same two elements as Item.ReceivingAdvice but is a
            // separate class. Values have to be copied field by field between them.
            @XmlElement(name = "ReceivingAdviceDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar receivingAdviceDate;
            @XmlElement(name = "ReceivingAdviceDocumentNumber")
            protected byte receivingAdviceDocumentNumber;

            /**
             * Gets the value of the receivingAdviceDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getReceivingAdviceDate() {
                return receivingAdviceDate;
            }

            /**
             * Sets the value of the receivingAdviceDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setReceivingAdviceDate(XMLGregorianCalendar value) {
                this.receivingAdviceDate = value;
            }

            /**
             * Gets the value of the receivingAdviceDocumentNumber property.
             * 
             */
            public byte getReceivingAdviceDocumentNumber() {
                return receivingAdviceDocumentNumber;
            }

            /**
             * Sets the value of the receivingAdviceDocumentNumber property.
             * 
             */
            public void setReceivingAdviceDocumentNumber(byte value) {
                this.receivingAdviceDocumentNumber = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}RetAnnDate" minOccurs="0"/>
         *         &lt;element ref="{}RetAnnNumber" minOccurs="0"/>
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
            "retAnnDate",
            "retAnnNumber"
        })
        public static class ReturnsAnnouncementParty {

            // Both elements are optional, so a ReturnsAnnouncementParty may exist with both fields
            // null. The number is kept as a String.
            @XmlElement(name = "RetAnnDate", required = false)
            @XmlSchemaType(name = "dateTime")
            protected XMLGregorianCalendar retAnnDate;
            @XmlElement(name = "RetAnnNumber", required = false)
            protected String retAnnNumber;

            /**
             * Gets the value of the retAnnDate property.
             * 
             * @return possible object is {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getRetAnnDate() {
                return retAnnDate;
            }

            /**
             * Sets the value of the retAnnDate property.
             * 
             * @param value allowed object is {@link XMLGregorianCalendar }
             * 
             */
            public void setRetAnnDate(XMLGregorianCalendar value) {
                this.retAnnDate = value;
            }

            /**
             * Gets the value of the retAnnNumber property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getRetAnnNumber() {
                return retAnnNumber;
            }

            /**
             * Sets the value of the retAnnNumber property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setRetAnnNumber(String value) {
                this.retAnnNumber = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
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
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country"
        })
        public static class SellerHeadquartersParty {

            // SellerHeadquartersParty carries no TaxID. ILN and HouseNumber are the only
            // primitives and default to 0.
            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;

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
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}BuyerSellerID"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}BankAccount" minOccurs="0"/>
         *         &lt;element ref="{}BankName" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
         *         &lt;element ref="{}WEEERegNum" minOccurs="0"/>
         *         &lt;element ref="{}RegisterInfo" minOccurs="0"/>
         *         &lt;element ref="{}Contact" minOccurs="0"/>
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
            "buyerSellerID",
            "taxID",
            "bankAccount",
            "bankName",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description",
            "weeeRegNum",
            "registerInfo",
            "contact"
        })
        public static class SellerParty {

            @XmlElement(name = "ILN")
            protected long iln;
            // BuyerSellerID is a required short here. The other parties hold their cross-reference
            // ids (SellerBuyerID, SellerPayerID, BuyerShipFromID, SellerShipToID) as optional
            // strings. An absent BuyerSellerID reads as 0.
            @XmlElement(name = "BuyerSellerID")
            protected short buyerSellerID;
            @XmlElement(name = "TaxID")
            protected long taxID;
            @XmlElement(name = "BankAccount", required = false)
            protected String bankAccount;
            @XmlElement(name = "BankName", required = false)
            protected String bankName;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;
            @XmlElement(name = "WEEERegNum", required = false)
            protected String weeeRegNum;
            @XmlElement(name = "RegisterInfo", required = false)
            protected String registerInfo;
            // SellerParty is the only party with a Contact, and Contact stays null when absent.
            @XmlElement(name = "Contact", required = false)
            protected Contact contact;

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
             * Gets the value of the buyerSellerID property.
             * 
             */
            public short getBuyerSellerID() {
                return buyerSellerID;
            }

            /**
             * Sets the value of the buyerSellerID property.
             * 
             */
            public void setBuyerSellerID(short value) {
                this.buyerSellerID = value;
            }

            /**
             * Gets the value of the taxID property.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Sets the value of the taxID property.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Gets the value of the bankAccount property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankAccount() {
                return bankAccount;
            }

            /**
             * Sets the value of the bankAccount property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankAccount(String value) {
                this.bankAccount = value;
            }

            /**
             * Gets the value of the bankName property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBankName() {
                return bankName;
            }

            /**
             * Sets the value of the bankName property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBankName(String value) {
                this.bankName = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

            /**
             * Gets the value of the weeeRegNum property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getWEEERegNum() {
                return weeeRegNum;
            }

            /**
             * Sets the value of the weeeRegNum property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setWEEERegNum(String value) {
                this.weeeRegNum = value;
            }

            /**
             * Gets the value of the registerInfo property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getRegisterInfo() {
                return registerInfo;
            }

            /**
             * Sets the value of the registerInfo property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setRegisterInfo(String value) {
                this.registerInfo = value;
            }

            /**
             * Gets the value of the contact property.
             * 
             * @return possible object is {@link Contact }
             * 
             */
            public Contact getContact() {
                return contact;
            }

            /**
             * Sets the value of the contact property.
             * 
             * @param value allowed object is {@link Contact }
             * 
             */
            public void setContact(Contact value) {
                this.contact = value;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}Person" minOccurs="0"/>
             *         &lt;element ref="{}Tel"/>
             *         &lt;element ref="{}Fax" minOccurs="0"/>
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
                "person",
                "tel",
                "fax"
            })
            public static class Contact {

                @XmlElement(name = "Person", required = false)
                protected String person;
                // Tel is required and is held as text, so leading zeros, a plus sign and spaces
                // are kept; null when absent. Person and Fax are optional strings.
                @XmlElement(name = "Tel")
                protected String tel;
                @XmlElement(name = "Fax", required = false)
                protected String fax;

                /**
                 * Gets the value of the person property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getPerson() {
                    return person;
                }

                /**
                 * Sets the value of the person property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setPerson(String value) {
                    this.person = value;
                }

                /**
                 * Gets the value of the tel property.
                 * 
                 */
                public String getTel() {
                    return tel;
                }

                /**
                 * Sets the value of the tel property.
                 * 
                 */
                public void setTel(String value) {
                    this.tel = value;
                }

                /**
                 * Gets the value of the fax property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getFax() {
                    return fax;
                }

                /**
                 * Sets the value of the fax property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setFax(String value) {
                    this.fax = value;
                }

            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}SentToEmail" maxOccurs="unbounded" minOccurs="0"/>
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
            "sentToEmail"
        })
        public static class SendToParty {

            // The element is repeatable, so the field is a List without a setter. Entries keep the
            // order of the SentToEmail elements in the input.
            @XmlElement(name = "SentToEmail")
            protected List<SendToParty.SentToEmail> sentToEmail;

            /**
             * Gets the value of the sentToEmail property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the sentToEmail property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getSentToEmail().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SendToParty.SentToEmail }
             * 
             * 
             */
            public List<SendToParty.SentToEmail> getSentToEmail() {
                // This uses the same lazy creation as InvoiceDetail.getItem. The result is never
                // null, and JAXB marshals exactly this list.
                if (sentToEmail == null) {
                    sentToEmail = new ArrayList<SendToParty.SentToEmail>();
                }
                return this.sentToEmail;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}EmailAddress" minOccurs="0"/>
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
                "emailAddress"
            })
            public static class SentToEmail {

                // EmailAddress is optional, so a SentToEmail entry may hold null. The size of the
                // list is therefore not a count of addresses.
                @XmlElement(name = "EmailAddress", required = false)
                protected String emailAddress;

                /**
                 * Gets the value of the emailAddress property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getEmailAddress() {
                    return emailAddress;
                }

                /**
                 * Sets the value of the emailAddress property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setEmailAddress(String value) {
                    this.emailAddress = value;
                }

            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}BuyerShipFromID" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "buyerShipFromID",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class ShipFromParty {

            @XmlElement(name = "ILN")
            protected long iln;
            // ShipFromParty and ShipToParty differ only in their optional id element,
            // BuyerShipFromID versus SellerShipToID.
            @XmlElement(name = "BuyerShipFromID", required = false)
            protected String buyerShipFromID;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
             * Gets the value of the buyerShipFromID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBuyerShipFromID() {
                return buyerShipFromID;
            }

            /**
             * Sets the value of the buyerShipFromID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBuyerShipFromID(String value) {
                this.buyerShipFromID = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}SellerShipToID" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}Street" minOccurs="0"/>
         *         &lt;element ref="{}HouseNumber"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}City" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}Description" minOccurs="0"/>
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
            "sellerShipToID",
            "name",
            "street",
            "houseNumber",
            "postalCode",
            "city",
            "country",
            "description"
        })
        public static class ShipToParty {

            @XmlElement(name = "ILN")
            protected long iln;
            @XmlElement(name = "SellerShipToID", required = false)
            protected String sellerShipToID;
            @XmlElement(name = "Name", required = false)
            protected String name;
            @XmlElement(name = "Street", required = false)
            protected String street;
            @XmlElement(name = "HouseNumber")
            protected byte houseNumber;
            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;
            @XmlElement(name = "City", required = false)
            protected String city;
            @XmlElement(name = "Country", required = false)
            protected String country;
            @XmlElement(name = "Description", required = false)
            protected String description;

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
             * Gets the value of the sellerShipToID property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getSellerShipToID() {
                return sellerShipToID;
            }

            /**
             * Sets the value of the sellerShipToID property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setSellerShipToID(String value) {
                this.sellerShipToID = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the street property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStreet() {
                return street;
            }

            /**
             * Sets the value of the street property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStreet(String value) {
                this.street = value;
            }

            /**
             * Gets the value of the houseNumber property.
             * 
             */
            public byte getHouseNumber() {
                return houseNumber;
            }

            /**
             * Sets the value of the houseNumber property.
             * 
             */
            public void setHouseNumber(byte value) {
                this.houseNumber = value;
            }

            /**
             * Gets the value of the postalCode property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Sets the value of the postalCode property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Gets the value of the city property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCity() {
                return city;
            }

            /**
             * Sets the value of the city property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCity(String value) {
                this.city = value;
            }

            /**
             * Gets the value of the country property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Sets the value of the country property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Gets the value of the description property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getDescription() {
                return description;
            }

            /**
             * Sets the value of the description property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setDescription(String value) {
                this.description = value;
            }

        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}AmountInWords" minOccurs="0"/>
     *         &lt;element ref="{}NumberOfLines"/>
     *         &lt;element ref="{}TotalWeight"/>
     *         &lt;element ref="{}NetValue"/>
     *         &lt;element ref="{}NetValueWas"/>
     *         &lt;element ref="{}NetValueDiff"/>
     *         &lt;element ref="{}DepositValue"/>
     *         &lt;element ref="{}DepositValueWas"/>
     *         &lt;element ref="{}DepositValueDiff"/>
     *         &lt;element ref="{}TaxValue"/>
     *         &lt;element ref="{}TaxValueWas"/>
     *         &lt;element ref="{}TaxValueDiff"/>
     *         &lt;element ref="{}TaxableValue"/>
     *         &lt;element ref="{}TaxableValueWas"/>
     *         &lt;element ref="{}TaxableValueDiff"/>
     *         &lt;element ref="{}GrossValue"/>
     *         &lt;element ref="{}GrossValueWas"/>
     *         &lt;element ref="{}GrossValueDiff"/>
     *         &lt;element ref="{}TaxNetValue"/>
     *         &lt;element ref="{}TaxNetValueWas"/>
     *         &lt;element ref="{}TaxNetValueDiff"/>
     *         &lt;element ref="{}TaxGrossValue"/>
     *         &lt;element ref="{}TaxGrossValueWas"/>
     *         &lt;element ref="{}TaxGrossValueDiff"/>
     *         &lt;element ref="{}DiscountValue"/>
     *         &lt;element ref="{}ChargeValue"/>
     *         &lt;element ref="{}CurrencyType"/>
     *         &lt;element ref="{}TaxSummary" minOccurs="0"/>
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
        "amountInWords",
        "numberOfLines",
        "totalWeight",
        "netValue",
        "netValueWas",
        "netValueDiff",
        "depositValue",
        "depositValueWas",
        "depositValueDiff",
        "taxValue",
        "taxValueWas",
        "taxValueDiff",
        "taxableValue",
        "taxableValueWas",
        "taxableValueDiff",
        "grossValue",
        "grossValueWas",
        "grossValueDiff",
        "taxNetValue",
        "taxNetValueWas",
        "taxNetValueDiff",
        "taxGrossValue",
        "taxGrossValueWas",
        "taxGrossValueDiff",
        "discountValue",
        "chargeValue",
        "currencyType",
        "taxSummary"
    })
    public static class InvoiceSummary {

        // InvoiceSummary's only optional elements are AmountInWords and TaxSummary. Every numeric
        // field is a required primitive that reads as 0 when absent. Each Value, Was and Diff
        // group is stored exactly as read; nothing in this class computes or checks one value from
        // the others.
        @XmlElement(name = "AmountInWords", required = false)
        protected String amountInWords;
        // NumberOfLines is stored as read. Nothing here ties it to the size of
        // InvoiceDetail.getItem().
        @XmlElement(name = "NumberOfLines")
        protected byte numberOfLines;
        @XmlElement(name = "TotalWeight")
        protected byte totalWeight;
        @XmlElement(name = "NetValue")
        protected float netValue;
        @XmlElement(name = "NetValueWas")
        protected float netValueWas;
        @XmlElement(name = "NetValueDiff")
        protected float netValueDiff;
        @XmlElement(name = "DepositValue")
        protected float depositValue;
        @XmlElement(name = "DepositValueWas")
        protected float depositValueWas;
        @XmlElement(name = "DepositValueDiff")
        protected float depositValueDiff;
        @XmlElement(name = "TaxValue")
        protected float taxValue;
        @XmlElement(name = "TaxValueWas")
        protected float taxValueWas;
        @XmlElement(name = "TaxValueDiff")
        protected float taxValueDiff;
        @XmlElement(name = "TaxableValue")
        protected float taxableValue;
        @XmlElement(name = "TaxableValueWas")
        protected float taxableValueWas;
        @XmlElement(name = "TaxableValueDiff")
        protected float taxableValueDiff;
        @XmlElement(name = "GrossValue")
        protected float grossValue;
        @XmlElement(name = "GrossValueWas")
        protected float grossValueWas;
        @XmlElement(name = "GrossValueDiff")
        protected float grossValueDiff;
        @XmlElement(name = "TaxNetValue")
        protected float taxNetValue;
        @XmlElement(name = "TaxNetValueWas")
        protected float taxNetValueWas;
        @XmlElement(name = "TaxNetValueDiff")
        protected float taxNetValueDiff;
        @XmlElement(name = "TaxGrossValue")
        protected float taxGrossValue;
        @XmlElement(name = "TaxGrossValueWas")
        protected float taxGrossValueWas;
        @XmlElement(name = "TaxGrossValueDiff")
        protected float taxGrossValueDiff;
        @XmlElement(name = "DiscountValue")
        protected float discountValue;
        @XmlElement(name = "ChargeValue")
        protected float chargeValue;
        // CurrencyType is a required byte and is always written, as 0 if never set.
        @XmlElement(name = "CurrencyType")
        protected byte currencyType;
        // TaxSummary is optional. When present, it holds zero or more Tax entries.
        @XmlElement(name = "TaxSummary", required = false)
        protected TaxSummary taxSummary;

        /**
         * Gets the value of the amountInWords property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getAmountInWords() {
            return amountInWords;
        }

        /**
         * Sets the value of the amountInWords property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setAmountInWords(String value) {
            this.amountInWords = value;
        }

        /**
         * Gets the value of the numberOfLines property.
         * 
         */
        public byte getNumberOfLines() {
            return numberOfLines;
        }

        /**
         * Sets the value of the numberOfLines property.
         * 
         */
        public void setNumberOfLines(byte value) {
            this.numberOfLines = value;
        }

        /**
         * Gets the value of the totalWeight property.
         * 
         */
        public byte getTotalWeight() {
            return totalWeight;
        }

        /**
         * Sets the value of the totalWeight property.
         * 
         */
        public void setTotalWeight(byte value) {
            this.totalWeight = value;
        }

        /**
         * Gets the value of the netValue property.
         * 
         */
        public float getNetValue() {
            return netValue;
        }

        /**
         * Sets the value of the netValue property.
         * 
         */
        public void setNetValue(float value) {
            this.netValue = value;
        }

        /**
         * Gets the value of the netValueWas property.
         * 
         */
        public float getNetValueWas() {
            return netValueWas;
        }

        /**
         * Sets the value of the netValueWas property.
         * 
         */
        public void setNetValueWas(float value) {
            this.netValueWas = value;
        }

        /**
         * Gets the value of the netValueDiff property.
         * 
         */
        public float getNetValueDiff() {
            return netValueDiff;
        }

        /**
         * Sets the value of the netValueDiff property.
         * 
         */
        public void setNetValueDiff(float value) {
            this.netValueDiff = value;
        }

        /**
         * Gets the value of the depositValue property.
         * 
         */
        public float getDepositValue() {
            return depositValue;
        }

        /**
         * Sets the value of the depositValue property.
         * 
         */
        public void setDepositValue(float value) {
            this.depositValue = value;
        }

        /**
         * Gets the value of the depositValueWas property.
         * 
         */
        public float getDepositValueWas() {
            return depositValueWas;
        }

        /**
         * Sets the value of the depositValueWas property.
         * 
         */
        public void setDepositValueWas(float value) {
            this.depositValueWas = value;
        }

        /**
         * Gets the value of the depositValueDiff property.
         * 
         */
        public float getDepositValueDiff() {
            return depositValueDiff;
        }

        /**
         * Sets the value of the depositValueDiff property.
         * 
         */
        public void setDepositValueDiff(float value) {
            this.depositValueDiff = value;
        }

        /**
         * Gets the value of the taxValue property.
         * 
         */
        public float getTaxValue() {
            return taxValue;
        }

        /**
         * Sets the value of the taxValue property.
         * 
         */
        public void setTaxValue(float value) {
            this.taxValue = value;
        }

        /**
         * Gets the value of the taxValueWas property.
         * 
         */
        public float getTaxValueWas() {
            return taxValueWas;
        }

        /**
         * Sets the value of the taxValueWas property.
         * 
         */
        public void setTaxValueWas(float value) {
            this.taxValueWas = value;
        }

        /**
         * Gets the value of the taxValueDiff property.
         * 
         */
        public float getTaxValueDiff() {
            return taxValueDiff;
        }

        /**
         * Sets the value of the taxValueDiff property.
         * 
         */
        public void setTaxValueDiff(float value) {
            this.taxValueDiff = value;
        }

        /**
         * Gets the value of the taxableValue property.
         * 
         */
        public float getTaxableValue() {
            return taxableValue;
        }

        /**
         * Sets the value of the taxableValue property.
         * 
         */
        public void setTaxableValue(float value) {
            this.taxableValue = value;
        }

        /**
         * Gets the value of the taxableValueWas property.
         * 
         */
        public float getTaxableValueWas() {
            return taxableValueWas;
        }

        /**
         * Sets the value of the taxableValueWas property.
         * 
         */
        public void setTaxableValueWas(float value) {
            this.taxableValueWas = value;
        }

        /**
         * Gets the value of the taxableValueDiff property.
         * 
         */
        public float getTaxableValueDiff() {
            return taxableValueDiff;
        }

        /**
         * Sets the value of the taxableValueDiff property.
         * 
         */
        public void setTaxableValueDiff(float value) {
            this.taxableValueDiff = value;
        }

        /**
         * Gets the value of the grossValue property.
         * 
         */
        public float getGrossValue() {
            return grossValue;
        }

        /**
         * Sets the value of the grossValue property.
         * 
         */
        public void setGrossValue(float value) {
            this.grossValue = value;
        }

        /**
         * Gets the value of the grossValueWas property.
         * 
         */
        public float getGrossValueWas() {
            return grossValueWas;
        }

        /**
         * Sets the value of the grossValueWas property.
         * 
         */
        public void setGrossValueWas(float value) {
            this.grossValueWas = value;
        }

        /**
         * Gets the value of the grossValueDiff property.
         * 
         */
        public float getGrossValueDiff() {
            return grossValueDiff;
        }

        /**
         * Sets the value of the grossValueDiff property.
         * 
         */
        public void setGrossValueDiff(float value) {
            this.grossValueDiff = value;
        }

        /**
         * Gets the value of the taxNetValue property.
         * 
         */
        public float getTaxNetValue() {
            return taxNetValue;
        }

        /**
         * Sets the value of the taxNetValue property.
         * 
         */
        public void setTaxNetValue(float value) {
            this.taxNetValue = value;
        }

        /**
         * Gets the value of the taxNetValueWas property.
         * 
         */
        public float getTaxNetValueWas() {
            return taxNetValueWas;
        }

        /**
         * Sets the value of the taxNetValueWas property.
         * 
         */
        public void setTaxNetValueWas(float value) {
            this.taxNetValueWas = value;
        }

        /**
         * Gets the value of the taxNetValueDiff property.
         * 
         */
        public float getTaxNetValueDiff() {
            return taxNetValueDiff;
        }

        /**
         * Sets the value of the taxNetValueDiff property.
         * 
         */
        public void setTaxNetValueDiff(float value) {
            this.taxNetValueDiff = value;
        }

        /**
         * Gets the value of the taxGrossValue property.
         * 
         */
        public float getTaxGrossValue() {
            return taxGrossValue;
        }

        /**
         * Sets the value of the taxGrossValue property.
         * 
         */
        public void setTaxGrossValue(float value) {
            this.taxGrossValue = value;
        }

        /**
         * Gets the value of the taxGrossValueWas property.
         * 
         */
        public float getTaxGrossValueWas() {
            return taxGrossValueWas;
        }

        /**
         * Sets the value of the taxGrossValueWas property.
         * 
         */
        public void setTaxGrossValueWas(float value) {
            this.taxGrossValueWas = value;
        }

        /**
         * Gets the value of the taxGrossValueDiff property.
         * 
         */
        public float getTaxGrossValueDiff() {
            return taxGrossValueDiff;
        }

        /**
         * Sets the value of the taxGrossValueDiff property.
         * 
         */
        public void setTaxGrossValueDiff(float value) {
            this.taxGrossValueDiff = value;
        }

        /**
         * Gets the value of the discountValue property.
         * 
         */
        public float getDiscountValue() {
            return discountValue;
        }

        /**
         * Sets the value of the discountValue property.
         * 
         */
        public void setDiscountValue(float value) {
            this.discountValue = value;
        }

        /**
         * Gets the value of the chargeValue property.
         * 
         */
        public float getChargeValue() {
            return chargeValue;
        }

        /**
         * Sets the value of the chargeValue property.
         * 
         */
        public void setChargeValue(float value) {
            this.chargeValue = value;
        }

        /**
         * Gets the value of the currencyType property.
         * 
         */
        public byte getCurrencyType() {
            return currencyType;
        }

        /**
         * Sets the value of the currencyType property.
         * 
         */
        public void setCurrencyType(byte value) {
            this.currencyType = value;
        }

        /**
         * Gets the value of the taxSummary property.
         * 
         * @return possible object is {@link TaxSummary }
         * 
         */
        public TaxSummary getTaxSummary() {
            return taxSummary;
        }

        /**
         * Sets the value of the taxSummary property.
         * 
         * @param value allowed object is {@link TaxSummary }
         * 
         */
        public void setTaxSummary(TaxSummary value) {
            this.taxSummary = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content
         * contained within this class.
         * <p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Tax" maxOccurs="unbounded" minOccurs="0"/>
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
            "tax"
        })
        public static class TaxSummary {

            // The element is repeatable, so the field is a List without a setter. Entries keep the
            // order of the Tax elements in the input.
            @XmlElement(name = "Tax")
            protected List<TaxSummary.Tax> tax;

            /**
             * Gets the value of the tax property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the tax property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getTax().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TaxSummary.Tax }
             * 
             * 
             */
            public List<TaxSummary.Tax> getTax() {
                // This uses the same lazy creation as InvoiceDetail.getItem. The result is never
                // null, and entries added to the returned list are what JAXB marshals.
                if (tax == null) {
                    tax = new ArrayList<TaxSummary.Tax>();
                }
                return this.tax;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * <p>
             * The following schema fragment specifies the expected content
             * contained within this class.
             * <p>
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}TaxCategoryCoded" minOccurs="0"/>
             *         &lt;element ref="{}TaxCategoryCodedWas" minOccurs="0"/>
             *         &lt;element ref="{}TaxPercent"/>
             *         &lt;element ref="{}TaxPercentWas"/>
             *         &lt;element ref="{}TaxNettoAmount"/>
             *         &lt;element ref="{}TaxNettoAmountWas"/>
             *         &lt;element ref="{}TaxNettoAmountDiff"/>
             *         &lt;element ref="{}TaxableAmount"/>
             *         &lt;element ref="{}TaxAmount"/>
             *         &lt;element ref="{}TaxAmountWas"/>
             *         &lt;element ref="{}TaxAmountDiff"/>
             *         &lt;element ref="{}TaxGrossAmount"/>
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
                "taxCategoryCoded",
                "taxCategoryCodedWas",
                "taxPercent",
                "taxPercentWas",
                "taxNettoAmount",
                "taxNettoAmountWas",
                "taxNettoAmountDiff",
                "taxableAmount",
                "taxAmount",
                "taxAmountWas",
                "taxAmountDiff",
                "taxGrossAmount"
            })
            public static class Tax {

                // Only the two category codes are optional here. Every amount and percent is a
                // required float that defaults to 0 when absent, and each Was and Diff pair is
                // kept exactly as read.
                @XmlElement(name = "TaxCategoryCoded", required = false)
                protected String taxCategoryCoded;
                @XmlElement(name = "TaxCategoryCodedWas", required = false)
                protected String taxCategoryCodedWas;
                @XmlElement(name = "TaxPercent")
                protected float taxPercent;
                @XmlElement(name = "TaxPercentWas")
                protected float taxPercentWas;
                @XmlElement(name = "TaxNettoAmount")
                protected float taxNettoAmount;
                @XmlElement(name = "TaxNettoAmountWas")
                protected float taxNettoAmountWas;
                @XmlElement(name = "TaxNettoAmountDiff")
                protected float taxNettoAmountDiff;
                @XmlElement(name = "TaxableAmount")
                protected float taxableAmount;
                @XmlElement(name = "TaxAmount")
                protected float taxAmount;
                @XmlElement(name = "TaxAmountWas")
                protected float taxAmountWas;
                @XmlElement(name = "TaxAmountDiff")
                protected float taxAmountDiff;
                @XmlElement(name = "TaxGrossAmount")
                protected float taxGrossAmount;

                /**
                 * Gets the value of the taxCategoryCoded property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getTaxCategoryCoded() {
                    return taxCategoryCoded;
                }

                /**
                 * Sets the value of the taxCategoryCoded property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setTaxCategoryCoded(String value) {
                    this.taxCategoryCoded = value;
                }

                /**
                 * Gets the value of the taxCategoryCodedWas property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getTaxCategoryCodedWas() {
                    return taxCategoryCodedWas;
                }

                /**
                 * Sets the value of the taxCategoryCodedWas property.
                 * 
                 * @param value allowed object is {@link String }
                 * 
                 */
                public void setTaxCategoryCodedWas(String value) {
                    this.taxCategoryCodedWas = value;
                }

                /**
                 * Gets the value of the taxPercent property.
                 * 
                 */
                public float getTaxPercent() {
                    return taxPercent;
                }

                /**
                 * Sets the value of the taxPercent property.
                 * 
                 */
                public void setTaxPercent(float value) {
                    this.taxPercent = value;
                }

                /**
                 * Gets the value of the taxPercentWas property.
                 * 
                 */
                public float getTaxPercentWas() {
                    return taxPercentWas;
                }

                /**
                 * Sets the value of the taxPercentWas property.
                 * 
                 */
                public void setTaxPercentWas(float value) {
                    this.taxPercentWas = value;
                }

                /**
                 * Gets the value of the taxNettoAmount property.
                 * 
                 */
                public float getTaxNettoAmount() {
                    return taxNettoAmount;
                }

                /**
                 * Sets the value of the taxNettoAmount property.
                 * 
                 */
                public void setTaxNettoAmount(float value) {
                    this.taxNettoAmount = value;
                }

                /**
                 * Gets the value of the taxNettoAmountWas property.
                 * 
                 */
                public float getTaxNettoAmountWas() {
                    return taxNettoAmountWas;
                }

                /**
                 * Sets the value of the taxNettoAmountWas property.
                 * 
                 */
                public void setTaxNettoAmountWas(float value) {
                    this.taxNettoAmountWas = value;
                }

                /**
                 * Gets the value of the taxNettoAmountDiff property.
                 * 
                 */
                public float getTaxNettoAmountDiff() {
                    return taxNettoAmountDiff;
                }

                /**
                 * Sets the value of the taxNettoAmountDiff property.
                 * 
                 */
                public void setTaxNettoAmountDiff(float value) {
                    this.taxNettoAmountDiff = value;
                }

                /**
                 * Gets the value of the taxableAmount property.
                 * 
                 */
                public float getTaxableAmount() {
                    return taxableAmount;
                }

                /**
                 * Sets the value of the taxableAmount property.
                 * 
                 */
                public void setTaxableAmount(float value) {
                    this.taxableAmount = value;
                }

                /**
                 * Gets the value of the taxAmount property.
                 * 
                 */
                public float getTaxAmount() {
                    return taxAmount;
                }

                /**
                 * Sets the value of the taxAmount property.
                 * 
                 */
                public void setTaxAmount(float value) {
                    this.taxAmount = value;
                }

                /**
                 * Gets the value of the taxAmountWas property.
                 * 
                 */
                public float getTaxAmountWas() {
                    return taxAmountWas;
                }

                /**
                 * Sets the value of the taxAmountWas property.
                 * 
                 */
                public void setTaxAmountWas(float value) {
                    this.taxAmountWas = value;
                }

                /**
                 * Gets the value of the taxAmountDiff property.
                 * 
                 */
                public float getTaxAmountDiff() {
                    return taxAmountDiff;
                }

                /**
                 * Sets the value of the taxAmountDiff property.
                 * 
                 */
                public void setTaxAmountDiff(float value) {
                    this.taxAmountDiff = value;
                }

                /**
                 * Gets the value of the taxGrossAmount property.
                 * 
                 */
                public float getTaxGrossAmount() {
                    return taxGrossAmount;
                }

                /**
                 * Sets the value of the taxGrossAmount property.
                 * 
                 */
                public void setTaxGrossAmount(float value) {
                    this.taxGrossAmount = value;
                }

            }

        }

    }

}
