package pl.qualanix.business.common.importparser.edi.edicod.invoice;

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
 * <p>Klasa Java dla anonymous complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Invoice-Header" minOccurs="0"/>
 *         &lt;element ref="{}Invoice-Parties" minOccurs="0"/>
 *         &lt;element ref="{}Invoice-Lines" minOccurs="0"/>
 *         &lt;element ref="{}Invoice-Summary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "invoiceHeader", "invoiceParties", "invoiceLines", "invoiceSummary" })
@XmlRootElement(name = "Document-Invoice")
public class DocumentInvoice {

    // Maps the Document-Invoice root element. FIELD access makes JAXB read and write these fields
    // directly and never call the accessors below, so logic added to a getter or setter does not
    // run during unmarshalling or marshalling. propOrder lists Java field names, not XML names;
    // renaming a field without updating propOrder makes JAXBContext creation fail. All four
    // sections are optional, and a missing section leaves its field null.
    @XmlElement(name = "Invoice-Header", required = false)
    protected DocumentInvoice.InvoiceHeader invoiceHeader;

    @XmlElement(name = "Invoice-Parties", required = false)
    protected DocumentInvoice.InvoiceParties invoiceParties;

    @XmlElement(name = "Invoice-Lines", required = false)
    protected DocumentInvoice.InvoiceLines invoiceLines;

    @XmlElement(name = "Invoice-Summary", required = false)
    protected DocumentInvoice.InvoiceSummary invoiceSummary;

    /**
     * Pobiera wartość właściwości invoiceHeader.
     * 
     * @return possible object is
     *         {@link InvoiceHeader }
     * 
     */
    public DocumentInvoice.InvoiceHeader getInvoiceHeader() {
        // Null when the document has no Invoice-Header element.
        return invoiceHeader;
    }

    /**
     * Ustawia wartość właściwości invoiceHeader.
     * 
     * @param value
     *            allowed object is
     *            {@link InvoiceHeader }
     * 
     */
    public void setInvoiceHeader(DocumentInvoice.InvoiceHeader value) {
        // Stores the reference as given. Passing null drops the Invoice-Header element from
        // marshalled output, because JAXB writes nothing for a null field that is not nillable.
        this.invoiceHeader = value;
    }

    /**
     * Pobiera wartość właściwości invoiceParties.
     * 
     * @return possible object is
     *         {@link InvoiceParties }
     * 
     */
    public DocumentInvoice.InvoiceParties getInvoiceParties() {
        return invoiceParties;
    }

    /**
     * Ustawia wartość właściwości invoiceParties.
     * 
     * @param value
     *            allowed object is
     *            {@link InvoiceParties }
     * 
     */
    public void setInvoiceParties(DocumentInvoice.InvoiceParties value) {
        this.invoiceParties = value;
    }

    /**
     * Pobiera wartość właściwości invoiceLines.
     * 
     * @return possible object is
     *         {@link InvoiceLines }
     * 
     */
    public DocumentInvoice.InvoiceLines getInvoiceLines() {
        return invoiceLines;
    }

    /**
     * Ustawia wartość właściwości invoiceLines.
     * 
     * @param value
     *            allowed object is
     *            {@link InvoiceLines }
     * 
     */
    public void setInvoiceLines(DocumentInvoice.InvoiceLines value) {
        this.invoiceLines = value;
    }

    /**
     * Pobiera wartość właściwości invoiceSummary.
     * 
     * @return possible object is
     *         {@link InvoiceSummary }
     * 
     */
    public DocumentInvoice.InvoiceSummary getInvoiceSummary() {
        return invoiceSummary;
    }

    /**
     * Ustawia wartość właściwości invoiceSummary.
     * 
     * @param value
     *            allowed object is
     *            {@link InvoiceSummary }
     * 
     */
    public void setInvoiceSummary(DocumentInvoice.InvoiceSummary value) {
        this.invoiceSummary = value;
    }

    /**
     * <p>Klasa Java dla anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}Line" maxOccurs="unbounded"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "line" })
    public static class InvoiceLines {

        // Each Line element becomes one list entry in document order, and marshalling writes them
        // back in list order. There is no wrapper annotation, so Line elements sit directly under
        // Invoice-Lines.
        @XmlElement(name = "Line")
        protected List<DocumentInvoice.InvoiceLines.Line> line;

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
         * 
         * <pre>
         * getLine().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link InvoiceLines.Line }
         * 
         * 
         */
        public List<DocumentInvoice.InvoiceLines.Line> getLine() {
            // The list is created on first access, so this getter never returns null and the class
            // has no setter for it; lines are added or removed through the returned list. An empty
            // list and a never-read null list marshal the same way, with no Line element written.
            if (line == null) {
                line = new ArrayList<DocumentInvoice.InvoiceLines.Line>();
            }
            // The same list instance is returned on every call, so a change made through any
            // reference shows up in every other reference and in the marshalled output.
            return this.line;
        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Line-Item" minOccurs="0"/>
         *         &lt;element ref="{}Line-Order" minOccurs="0"/>
         *         &lt;element ref="{}Line-Reference" minOccurs="0"/>
         *         &lt;element ref="{}Line-Delivery" minOccurs="0"/>
         *         &lt;element ref="{}Line-Returns" minOccurs="0"/>
         *         &lt;element ref="{}Line-Allowances" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "lineItem", "lineOrder", "lineReference", "lineDelivery", "lineReturns", "lineAllowances" })
        public static class Line {

            // Every part of a line is optional, so each getter here may return null for a line
            // that lacks that section, and callers must check before descending.
            @XmlElement(name = "Line-Item", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineItem lineItem;

            @XmlElement(name = "Line-Order", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineOrder lineOrder;

            @XmlElement(name = "Line-Reference", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineReference lineReference;

            @XmlElement(name = "Line-Delivery", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineDelivery lineDelivery;

            @XmlElement(name = "Line-Returns", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineReturns lineReturns;

            @XmlElement(name = "Line-Allowances", required = false)
            protected DocumentInvoice.InvoiceLines.Line.LineAllowances lineAllowances;

            /**
             * Pobiera wartość właściwości lineItem.
             * 
             * @return possible object is
             *         {@link LineItem }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineItem getLineItem() {
                return lineItem;
            }

            /**
             * Ustawia wartość właściwości lineItem.
             * 
             * @param value
             *            allowed object is
             *            {@link LineItem }
             * 
             */
            public void setLineItem(DocumentInvoice.InvoiceLines.Line.LineItem value) {
                this.lineItem = value;
            }

            /**
             * Pobiera wartość właściwości lineOrder.
             * 
             * @return possible object is
             *         {@link LineOrder }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineOrder getLineOrder() {
                return lineOrder;
            }

            /**
             * Ustawia wartość właściwości lineOrder.
             * 
             * @param value
             *            allowed object is
             *            {@link LineOrder }
             * 
             */
            public void setLineOrder(DocumentInvoice.InvoiceLines.Line.LineOrder value) {
                this.lineOrder = value;
            }

            /**
             * Pobiera wartość właściwości lineReference.
             * 
             * @return possible object is
             *         {@link LineReference }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineReference getLineReference() {
                return lineReference;
            }

            /**
             * Ustawia wartość właściwości lineReference.
             * 
             * @param value
             *            allowed object is
             *            {@link LineReference }
             * 
             */
            public void setLineReference(DocumentInvoice.InvoiceLines.Line.LineReference value) {
                this.lineReference = value;
            }

            /**
             * Pobiera wartość właściwości lineDelivery.
             * 
             * @return possible object is
             *         {@link LineDelivery }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineDelivery getLineDelivery() {
                return lineDelivery;
            }

            /**
             * Ustawia wartość właściwości lineDelivery.
             * 
             * @param value
             *            allowed object is
             *            {@link LineDelivery }
             * 
             */
            public void setLineDelivery(DocumentInvoice.InvoiceLines.Line.LineDelivery value) {
                this.lineDelivery = value;
            }

            /**
             * Pobiera wartość właściwości lineReturns.
             * 
             * @return possible object is
             *         {@link LineReturns }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineReturns getLineReturns() {
                return lineReturns;
            }

            /**
             * Ustawia wartość właściwości lineReturns.
             * 
             * @param value
             *            allowed object is
             *            {@link LineReturns }
             * 
             */
            public void setLineReturns(DocumentInvoice.InvoiceLines.Line.LineReturns value) {
                this.lineReturns = value;
            }

            /**
             * Pobiera wartość właściwości lineAllowances.
             * 
             * @return possible object is
             *         {@link LineAllowances }
             * 
             */
            public DocumentInvoice.InvoiceLines.Line.LineAllowances getLineAllowances() {
                return lineAllowances;
            }

            /**
             * Ustawia wartość właściwości lineAllowances.
             * 
             * @param value
             *            allowed object is
             *            {@link LineAllowances }
             * 
             */
            public void setLineAllowances(DocumentInvoice.InvoiceLines.Line.LineAllowances value) {
                this.lineAllowances = value;
            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
             *         &lt;element ref="{}Allowance" maxOccurs="unbounded"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "allowance" })
            public static class LineAllowances {

                // Each Allowance element becomes one entry, in document order.
                @XmlElement(name = "Allowance")
                protected List<DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance> allowance;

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
                 * 
                 * <pre>
                 * getAllowance().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link LineAllowances.Allowance }
                 * 
                 * 
                 */
                public List<DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance> getAllowance() {
                    // Created lazily like the line list, so this never returns null. A
                    // Line-Allowances element with no Allowance children and an allowance list
                    // read but left empty marshal alike.
                    if (allowance == null) {
                        allowance = new ArrayList<DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance>();
                    }
                    // Live list: entries added here are written out as Allowance elements in list
                    // order.
                    return this.allowance;
                }


                /**
                 * <p>Klasa Java dla anonymous complex type.
                 * 
                 * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}Percentage"/>
                 *         &lt;element ref="{}AllowanceAmount"/>
                 *         &lt;element ref="{}OriginalAmount"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "percentage", "allowanceAmount", "originalAmount" })
                public static class Allowance {

                    // All three are floats. Being primitives, a missing element leaves 0, which
                    // cannot be told apart from an explicit 0.
                    @XmlElement(name = "Percentage")
                    protected float percentage;

                    @XmlElement(name = "AllowanceAmount")
                    protected float allowanceAmount;

                    @XmlElement(name = "OriginalAmount")
                    protected float originalAmount;

                    /**
                     * Pobiera wartość właściwości percentage.
                     * 
                     */
                    public float getPercentage() {
                        return percentage;
                    }

                    /**
                     * Ustawia wartość właściwości percentage.
                     * 
                     */
                    public void setPercentage(float value) {
                        // Stored without checks; nothing here keeps percentage, allowanceAmount
                        // and originalAmount consistent with each other.
                        this.percentage = value;
                    }

                    /**
                     * Pobiera wartość właściwości allowanceAmount.
                     * 
                     */
                    public float getAllowanceAmount() {
                        return allowanceAmount;
                    }

                    /**
                     * Ustawia wartość właściwości allowanceAmount.
                     * 
                     */
                    public void setAllowanceAmount(float value) {
                        this.allowanceAmount = value;
                    }

                    /**
                     * Pobiera wartość właściwości originalAmount.
                     * 
                     */
                    public float getOriginalAmount() {
                        return originalAmount;
                    }

                    /**
                     * Ustawia wartość właściwości originalAmount.
                     * 
                     */
                    public void setOriginalAmount(float value) {
                        this.originalAmount = value;
                    }

                }

            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}DeliveryLocationNumber" minOccurs="0"/>
             *         &lt;element ref="{}DeliveryDate" minOccurs="0"/>
             *         &lt;element ref="{}DespatchNumber" minOccurs="0"/>
             *         &lt;element ref="{}DespatchDate" minOccurs="0"/>
             *         &lt;element ref="{}DespatchAdviceNumber" minOccurs="0"/>
             *         &lt;element ref="{}ShipFromLocationNumber" minOccurs="0"/>
             *         &lt;element ref="{}Name" minOccurs="0"/>
             *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
             *         &lt;element ref="{}CityName" minOccurs="0"/>
             *         &lt;element ref="{}PostalCode" minOccurs="0"/>
             *         &lt;element ref="{}Country" minOccurs="0"/>
             *         &lt;element ref="{}DeliveryTerms" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "deliveryLocationNumber", "deliveryDate", "despatchNumber", "despatchDate", "despatchAdviceNumber", "shipFromLocationNumber", "name", "streetAndNumber", "cityName", "postalCode", "country", "deliveryTerms" })
            public static class LineDelivery {

                // Line-level counterpart of InvoiceHeader.Delivery. It also carries
                // ShipFromLocationNumber, and the two are separate classes, so a value of one
                // cannot be used where the other is expected. deliveryLocationNumber is a String
                // and keeps leading zeros as received.
                @XmlElement(name = "DeliveryLocationNumber", required = false)
                protected String deliveryLocationNumber;

                // Mapped as xs:date, so only the date part is written. A missing element leaves
                // null.
                @XmlElement(name = "DeliveryDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar deliveryDate;

                @XmlElement(name = "DespatchNumber", required = false)
                protected String despatchNumber;

                @XmlElement(name = "DespatchDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar despatchDate;

                // An int, so a missing DespatchAdviceNumber reads as 0. Leading zeros in the text
                // are lost.
                @XmlElement(name = "DespatchAdviceNumber")
                protected int despatchAdviceNumber;

                // A long: a missing element reads as 0, and leading zeros are dropped, so 00123
                // comes back as 123. Compare the String deliveryLocationNumber, which keeps the
                // text as is.
                @XmlElement(name = "ShipFromLocationNumber")
                protected long shipFromLocationNumber;

                @XmlElement(name = "Name", required = false)
                protected String name;

                @XmlElement(name = "StreetAndNumber", required = false)
                protected String streetAndNumber;

                @XmlElement(name = "CityName", required = false)
                protected String cityName;

                @XmlElement(name = "PostalCode", required = false)
                protected String postalCode;

                @XmlElement(name = "Country", required = false)
                protected String country;

                // A class of its own, distinct from InvoiceHeader.Delivery.DeliveryTerms even
                // though the two have the same fields.
                @XmlElement(name = "DeliveryTerms", required = false)
                protected DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms deliveryTerms;

                /**
                 * Pobiera wartość właściwości deliveryLocationNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getDeliveryLocationNumber() {
                    return deliveryLocationNumber;
                }

                /**
                 * Ustawia wartość właściwości deliveryLocationNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setDeliveryLocationNumber(String value) {
                    this.deliveryLocationNumber = value;
                }

                /**
                 * Pobiera wartość właściwości deliveryDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getDeliveryDate() {
                    return deliveryDate;
                }

                /**
                 * Ustawia wartość właściwości deliveryDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setDeliveryDate(XMLGregorianCalendar value) {
                    // The calendar is stored by reference, not copied. XMLGregorianCalendar is
                    // mutable, so changing the passed object afterwards also changes this delivery
                    // date. The same holds for every date setter in this class.
                    this.deliveryDate = value;
                }

                /**
                 * Pobiera wartość właściwości despatchNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getDespatchNumber() {
                    return despatchNumber;
                }

                /**
                 * Ustawia wartość właściwości despatchNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setDespatchNumber(String value) {
                    this.despatchNumber = value;
                }

                /**
                 * Pobiera wartość właściwości despatchDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getDespatchDate() {
                    return despatchDate;
                }

                /**
                 * Ustawia wartość właściwości despatchDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setDespatchDate(XMLGregorianCalendar value) {
                    this.despatchDate = value;
                }

                /**
                 * Pobiera wartość właściwości despatchAdviceNumber.
                 * 
                 */
                public int getDespatchAdviceNumber() {
                    return despatchAdviceNumber;
                }

                /**
                 * Ustawia wartość właściwości despatchAdviceNumber.
                 * 
                 */
                public void setDespatchAdviceNumber(int value) {
                    this.despatchAdviceNumber = value;
                }

                /**
                 * Pobiera wartość właściwości shipFromLocationNumber.
                 * 
                 */
                public long getShipFromLocationNumber() {
                    return shipFromLocationNumber;
                }

                /**
                 * Ustawia wartość właściwości shipFromLocationNumber.
                 * 
                 */
                public void setShipFromLocationNumber(long value) {
                    this.shipFromLocationNumber = value;
                }

                /**
                 * Pobiera wartość właściwości name.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getName() {
                    return name;
                }

                /**
                 * Ustawia wartość właściwości name.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setName(String value) {
                    this.name = value;
                }

                /**
                 * Pobiera wartość właściwości streetAndNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getStreetAndNumber() {
                    return streetAndNumber;
                }

                /**
                 * Ustawia wartość właściwości streetAndNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setStreetAndNumber(String value) {
                    this.streetAndNumber = value;
                }

                /**
                 * Pobiera wartość właściwości cityName.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getCityName() {
                    return cityName;
                }

                /**
                 * Ustawia wartość właściwości cityName.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setCityName(String value) {
                    this.cityName = value;
                }

                /**
                 * Pobiera wartość właściwości postalCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getPostalCode() {
                    return postalCode;
                }

                /**
                 * Ustawia wartość właściwości postalCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setPostalCode(String value) {
                    this.postalCode = value;
                }

                /**
                 * Pobiera wartość właściwości country.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getCountry() {
                    return country;
                }

                /**
                 * Ustawia wartość właściwości country.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setCountry(String value) {
                    this.country = value;
                }

                /**
                 * Pobiera wartość właściwości deliveryTerms.
                 * 
                 * @return possible object is
                 *         {@link DeliveryTerms }
                 * 
                 */
                public DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms getDeliveryTerms() {
                    return deliveryTerms;
                }

                /**
                 * Ustawia wartość właściwości deliveryTerms.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link DeliveryTerms }
                 * 
                 */
                public void setDeliveryTerms(DocumentInvoice.InvoiceLines.Line.LineDelivery.DeliveryTerms value) {
                    this.deliveryTerms = value;
                }


                /**
                 * <p>Klasa Java dla anonymous complex type.
                 * 
                 * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}DeliveryTermsCode" minOccurs="0"/>
                 *         &lt;element ref="{}PaymentMethod" minOccurs="0"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "deliveryTermsCode", "paymentMethod" })
                public static class DeliveryTerms {

                    // Both codes are plain Strings; no value list is enforced by this class.
                    @XmlElement(name = "DeliveryTermsCode", required = false)
                    protected String deliveryTermsCode;

                    @XmlElement(name = "PaymentMethod", required = false)
                    protected String paymentMethod;

                    /**
                     * Pobiera wartość właściwości deliveryTermsCode.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getDeliveryTermsCode() {
                        return deliveryTermsCode;
                    }

                    /**
                     * Ustawia wartość właściwości deliveryTermsCode.
                     * 
                     * @param value
                     *            allowed object is
                     *            {@link String }
                     * 
                     */
                    public void setDeliveryTermsCode(String value) {
                        this.deliveryTermsCode = value;
                    }

                    /**
                     * Pobiera wartość właściwości paymentMethod.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getPaymentMethod() {
                        return paymentMethod;
                    }

                    /**
                     * Ustawia wartość właściwości paymentMethod.
                     * 
                     * @param value
                     *            allowed object is
                     *            {@link String }
                     * 
                     */
                    public void setPaymentMethod(String value) {
                        this.paymentMethod = value;
                    }

                }

            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}BuyerOrderNumber" minOccurs="0"/>
             *         &lt;element ref="{}SupplierOrderNumber" minOccurs="0"/>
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
            @XmlType(name = "", propOrder = { "buyerOrderNumber", "supplierOrderNumber", "buyerOrderDate" })
            public static class LineOrder {

                // Same fields as InvoiceHeader.Order, but a separate type with no common
                // supertype, so code handling both needs two paths.
                @XmlElement(name = "BuyerOrderNumber", required = false)
                protected String buyerOrderNumber;

                @XmlElement(name = "SupplierOrderNumber", required = false)
                protected String supplierOrderNumber;

                // Mapped as xs:date: only the date part is written.
                @XmlElement(name = "BuyerOrderDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar buyerOrderDate;

                /**
                 * Pobiera wartość właściwości buyerOrderNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getBuyerOrderNumber() {
                    return buyerOrderNumber;
                }

                /**
                 * Ustawia wartość właściwości buyerOrderNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setBuyerOrderNumber(String value) {
                    this.buyerOrderNumber = value;
                }

                /**
                 * Pobiera wartość właściwości supplierOrderNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getSupplierOrderNumber() {
                    return supplierOrderNumber;
                }

                /**
                 * Ustawia wartość właściwości supplierOrderNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setSupplierOrderNumber(String value) {
                    this.supplierOrderNumber = value;
                }

                /**
                 * Pobiera wartość właściwości buyerOrderDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getBuyerOrderDate() {
                    return buyerOrderDate;
                }

                /**
                 * Ustawia wartość właściwości buyerOrderDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setBuyerOrderDate(XMLGregorianCalendar value) {
                    this.buyerOrderDate = value;
                }

            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}InvoiceReferenceNumber" minOccurs="0"/>
             *         &lt;element ref="{}InvoiceReferenceDate" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "invoiceReferenceNumber", "invoiceReferenceDate" })
            public static class LineReference {

                // Same shape as InvoiceHeader.Reference, but a separate type.
                @XmlElement(name = "InvoiceReferenceNumber", required = false)
                protected String invoiceReferenceNumber;

                @XmlElement(name = "InvoiceReferenceDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar invoiceReferenceDate;

                /**
                 * Pobiera wartość właściwości invoiceReferenceNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getInvoiceReferenceNumber() {
                    return invoiceReferenceNumber;
                }

                /**
                 * Ustawia wartość właściwości invoiceReferenceNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setInvoiceReferenceNumber(String value) {
                    this.invoiceReferenceNumber = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceReferenceDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getInvoiceReferenceDate() {
                    return invoiceReferenceDate;
                }

                /**
                 * Ustawia wartość właściwości invoiceReferenceDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setInvoiceReferenceDate(XMLGregorianCalendar value) {
                    this.invoiceReferenceDate = value;
                }

            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}ReturnsNoticeNumber" minOccurs="0"/>
             *         &lt;element ref="{}ReturnsNoticeDate" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "returnsNoticeNumber", "returnsNoticeDate" })
            public static class LineReturns {

                // Same shape as InvoiceHeader.Returns, but a separate type.
                @XmlElement(name = "ReturnsNoticeNumber", required = false)
                protected String returnsNoticeNumber;

                @XmlElement(name = "ReturnsNoticeDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar returnsNoticeDate;

                /**
                 * Pobiera wartość właściwości returnsNoticeNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getReturnsNoticeNumber() {
                    return returnsNoticeNumber;
                }

                /**
                 * Ustawia wartość właściwości returnsNoticeNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setReturnsNoticeNumber(String value) {
                    this.returnsNoticeNumber = value;
                }

                /**
                 * Pobiera wartość właściwości returnsNoticeDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getReturnsNoticeDate() {
                    return returnsNoticeDate;
                }

                /**
                 * Ustawia wartość właściwości returnsNoticeDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setReturnsNoticeDate(XMLGregorianCalendar value) {
                    this.returnsNoticeDate = value;
                }

            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}LineNumber"/>
             *         &lt;element ref="{}OrderLineNumber"/>
             *         &lt;element ref="{}EAN"/>
             *         &lt;element ref="{}BuyerItemCode" minOccurs="0"/>
             *         &lt;element ref="{}SupplierItemCode" minOccurs="0"/>
             *         &lt;element ref="{}ManufacturerItemCode"/>
             *         &lt;element ref="{}SerialNumber" minOccurs="0"/>
             *         &lt;element ref="{}ItemDescription" minOccurs="0"/>
             *         &lt;element ref="{}ItemType" minOccurs="0"/>
             *         &lt;element ref="{}InvoiceQuantity"/>
             *         &lt;element ref="{}UnitOfMeasure" minOccurs="0"/>
             *         &lt;element ref="{}InvoiceUnitPacksize"/>
             *         &lt;element ref="{}PackItemUnitOfMeasure" minOccurs="0"/>
             *         &lt;element ref="{}FreeGoodsQuantity"/>
             *         &lt;element ref="{}DeliveredQuantity"/>
             *         &lt;element ref="{}InvoiceUnitNetPrice"/>
             *         &lt;element ref="{}InvoiceUnitGrossPrice"/>
             *         &lt;element ref="{}InvoiceUnitRetailPrice"/>
             *         &lt;element ref="{}TaxRate"/>
             *         &lt;element ref="{}TaxCategoryCode" minOccurs="0"/>
             *         &lt;element ref="{}TaxReference" minOccurs="0"/>
             *         &lt;element ref="{}TaxAmount"/>
             *         &lt;element ref="{}NetAmount"/>
             *         &lt;element ref="{}DepositAmount"/>
             *         &lt;element ref="{}PreviousInvoiceQuantity"/>
             *         &lt;element ref="{}PreviousDeliveredQuantity"/>
             *         &lt;element ref="{}PreviousInvoiceUnitNetPrice"/>
             *         &lt;element ref="{}PreviousTaxRate"/>
             *         &lt;element ref="{}PreviousTaxCategoryCode" minOccurs="0"/>
             *         &lt;element ref="{}PreviousTaxAmount"/>
             *         &lt;element ref="{}PreviousNetAmount"/>
             *         &lt;element ref="{}PreviousDepositAmount"/>
             *         &lt;element ref="{}CorrectionInvoiceQuantity"/>
             *         &lt;element ref="{}CorrectionDeliveredQuantity"/>
             *         &lt;element ref="{}CorrectionInvoiceUnitNetPrice"/>
             *         &lt;element ref="{}CorrectionTaxAmount"/>
             *         &lt;element ref="{}CorrectionNetAmount"/>
             *         &lt;element ref="{}CorrectionDepositAmount" minOccurs="0"/>
             *         &lt;element ref="{}ExpirationDate" minOccurs="0"/>
             *         &lt;element ref="{}ProductionDate" minOccurs="0"/>
             *         &lt;element ref="{}CorrectionReason" minOccurs="0"/>
             *         &lt;element ref="{}UtilizationFee" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "lineNumber", "orderLineNumber", "ean", "buyerItemCode", "supplierItemCode", "manufacturerItemCode", "serialNumber", "itemDescription", "itemType", "invoiceQuantity", "unitOfMeasure", "invoiceUnitPacksize", "packItemUnitOfMeasure", "freeGoodsQuantity", "deliveredQuantity", "invoiceUnitNetPrice", "invoiceUnitGrossPrice", "invoiceUnitRetailPrice", "taxRate", "taxCategoryCode", "taxReference", "taxAmount", "netAmount", "depositAmount", "previousInvoiceQuantity", "previousDeliveredQuantity", "previousInvoiceUnitNetPrice", "previousTaxRate", "previousTaxCategoryCode", "previousTaxAmount", "previousNetAmount", "previousDepositAmount", "correctionInvoiceQuantity", "correctionDeliveredQuantity", "correctionInvoiceUnitNetPrice", "correctionTaxAmount", "correctionNetAmount", "correctionDepositAmount", "expirationDate", "productionDate", "correctionReason", "utilizationFee" })
            public static class LineItem {

                // The int, byte, long, float and double fields of this class are primitives. When
                // their element is missing JAXB leaves the Java default 0, so callers cannot tell a
                // missing value from an explicit 0. JAXB needs the implicit no-argument
                // constructor, which adding any other constructor would remove.
                @XmlElement(name = "LineNumber")
                protected int lineNumber;

                // Also an int, and only whole numbers.
                @XmlElement(name = "OrderLineNumber")
                protected int orderLineNumber;

                // A long keeps only the numeric value. Leading zeros in the XML text are lost, so
                // 0012 is read as 12 and written back as 12. A 13-digit value fits, since a long
                // goes up to 9223372036854775807.
                @XmlElement(name = "EAN")
                protected long ean;

                @XmlElement(name = "BuyerItemCode", required = false)
                protected String buyerItemCode;

                @XmlElement(name = "SupplierItemCode", required = false)
                protected String supplierItemCode;

                // Bound as a byte despite the code-like name. Only whole numbers from -128 to 127
                // fit, and leading zeros are lost as with other numeric fields.
                @XmlElement(name = "ManufacturerItemCode")
                protected byte manufacturerItemCode;

                @XmlElement(name = "SerialNumber", required = false)
                protected String serialNumber;

                @XmlElement(name = "ItemDescription", required = false)
                protected String itemDescription;

                @XmlElement(name = "ItemType", required = false)
                protected String itemType;

                // A float keeps about 7 significant decimal digits. 12345.67 reads back as
                // 12345.67, but 1234567.89 is stored as 1234567.875. This holds for every float
                // field in this class.
                @XmlElement(name = "InvoiceQuantity")
                protected float invoiceQuantity;

                @XmlElement(name = "UnitOfMeasure", required = false)
                protected String unitOfMeasure;

                // A byte, so a pack size above 127 does not fit.
                @XmlElement(name = "InvoiceUnitPacksize")
                protected byte invoiceUnitPacksize;

                @XmlElement(name = "PackItemUnitOfMeasure", required = false)
                protected String packItemUnitOfMeasure;

                @XmlElement(name = "FreeGoodsQuantity")
                protected float freeGoodsQuantity;

                @XmlElement(name = "DeliveredQuantity")
                protected float deliveredQuantity;

                // Double, like the gross price and the line's tax and net amounts that the import
                // reads, so BigDecimal.valueOf gives back the decimal sent, such as 1234567.89.
                @XmlElement(name = "InvoiceUnitNetPrice")
                protected double invoiceUnitNetPrice;

                @XmlElement(name = "InvoiceUnitGrossPrice")
                protected double invoiceUnitGrossPrice;

                @XmlElement(name = "InvoiceUnitRetailPrice")
                protected float invoiceUnitRetailPrice;

                @XmlElement(name = "TaxRate")
                protected float taxRate;

                @XmlElement(name = "TaxCategoryCode", required = false)
                protected String taxCategoryCode;

                // Null when the line has no TaxReference element.
                @XmlElement(name = "TaxReference", required = false)
                protected DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference taxReference;

                @XmlElement(name = "TaxAmount")
                protected double taxAmount;

                @XmlElement(name = "NetAmount")
                protected double netAmount;

                @XmlElement(name = "DepositAmount")
                protected float depositAmount;

                // The Previous* and Correction* values are independent fields. Nothing in this
                // class derives one from another, so each must be set on its own.
                @XmlElement(name = "PreviousInvoiceQuantity")
                protected float previousInvoiceQuantity;

                @XmlElement(name = "PreviousDeliveredQuantity")
                protected float previousDeliveredQuantity;

                @XmlElement(name = "PreviousInvoiceUnitNetPrice")
                protected float previousInvoiceUnitNetPrice;

                @XmlElement(name = "PreviousTaxRate")
                protected float previousTaxRate;

                @XmlElement(name = "PreviousTaxCategoryCode", required = false)
                protected String previousTaxCategoryCode;

                @XmlElement(name = "PreviousTaxAmount")
                protected float previousTaxAmount;

                @XmlElement(name = "PreviousNetAmount")
                protected float previousNetAmount;

                @XmlElement(name = "PreviousDepositAmount")
                protected float previousDepositAmount;

                @XmlElement(name = "CorrectionInvoiceQuantity")
                protected float correctionInvoiceQuantity;

                @XmlElement(name = "CorrectionDeliveredQuantity")
                protected float correctionDeliveredQuantity;

                @XmlElement(name = "CorrectionInvoiceUnitNetPrice")
                protected float correctionInvoiceUnitNetPrice;

                @XmlElement(name = "CorrectionTaxAmount")
                protected float correctionTaxAmount;

                @XmlElement(name = "CorrectionNetAmount")
                protected float correctionNetAmount;

                // A String, unlike the neighbouring float amounts. The text is kept exactly as
                // received and is never parsed, so any arithmetic on it needs its own parsing
                // where it is used.
                @XmlElement(name = "CorrectionDepositAmount", required = false)
                protected String correctionDepositAmount;

                // Mapped as xs:date, so only the date part is written. A missing element leaves
                // null.
                @XmlElement(name = "ExpirationDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar expirationDate;

                @XmlElement(name = "ProductionDate", required = false)
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar productionDate;

                // Independent of InvoiceHeader.correctionReason. Neither value is copied to or
                // checked against the other in this class.
                @XmlElement(name = "CorrectionReason", required = false)
                protected String correctionReason;

                // Also kept as raw text rather than a number.
                @XmlElement(name = "UtilizationFee", required = false)
                protected String utilizationFee;

                /**
                 * Pobiera wartość właściwości lineNumber.
                 * 
                 */
                public int getLineNumber() {
                    return lineNumber;
                }

                /**
                 * Ustawia wartość właściwości lineNumber.
                 * 
                 */
                public void setLineNumber(int value) {
                    // No range or sign check: any int, including negatives, is stored and
                    // marshalled as given.
                    this.lineNumber = value;
                }

                /**
                 * Pobiera wartość właściwości orderLineNumber.
                 * 
                 */
                public int getOrderLineNumber() {
                    return orderLineNumber;
                }

                /**
                 * Ustawia wartość właściwości orderLineNumber.
                 * 
                 */
                public void setOrderLineNumber(int value) {
                    this.orderLineNumber = value;
                }

                /**
                 * Pobiera wartość właściwości ean.
                 * 
                 */
                public long getEAN() {
                    // The accessor uses the spelling EAN while the field is ean. With FIELD access
                    // the binding goes by the field and its @XmlElement name, so the accessor name
                    // has no effect on the XML.
                    return ean;
                }

                /**
                 * Ustawia wartość właściwości ean.
                 * 
                 */
                public void setEAN(long value) {
                    this.ean = value;
                }

                /**
                 * Pobiera wartość właściwości buyerItemCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getBuyerItemCode() {
                    return buyerItemCode;
                }

                /**
                 * Ustawia wartość właściwości buyerItemCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setBuyerItemCode(String value) {
                    this.buyerItemCode = value;
                }

                /**
                 * Pobiera wartość właściwości supplierItemCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getSupplierItemCode() {
                    return supplierItemCode;
                }

                /**
                 * Ustawia wartość właściwości supplierItemCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setSupplierItemCode(String value) {
                    this.supplierItemCode = value;
                }

                /**
                 * Pobiera wartość właściwości manufacturerItemCode.
                 * 
                 */
                public byte getManufacturerItemCode() {
                    return manufacturerItemCode;
                }

                /**
                 * Ustawia wartość właściwości manufacturerItemCode.
                 * 
                 */
                public void setManufacturerItemCode(byte value) {
                    this.manufacturerItemCode = value;
                }

                /**
                 * Pobiera wartość właściwości serialNumber.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getSerialNumber() {
                    return serialNumber;
                }

                /**
                 * Ustawia wartość właściwości serialNumber.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setSerialNumber(String value) {
                    this.serialNumber = value;
                }

                /**
                 * Pobiera wartość właściwości itemDescription.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getItemDescription() {
                    return itemDescription;
                }

                /**
                 * Ustawia wartość właściwości itemDescription.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setItemDescription(String value) {
                    this.itemDescription = value;
                }

                /**
                 * Pobiera wartość właściwości itemType.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getItemType() {
                    return itemType;
                }

                /**
                 * Ustawia wartość właściwości itemType.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setItemType(String value) {
                    this.itemType = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceQuantity.
                 * 
                 */
                public float getInvoiceQuantity() {
                    return invoiceQuantity;
                }

                /**
                 * Ustawia wartość właściwości invoiceQuantity.
                 * 
                 */
                public void setInvoiceQuantity(float value) {
                    this.invoiceQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości unitOfMeasure.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getUnitOfMeasure() {
                    return unitOfMeasure;
                }

                /**
                 * Ustawia wartość właściwości unitOfMeasure.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setUnitOfMeasure(String value) {
                    this.unitOfMeasure = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceUnitPacksize.
                 * 
                 */
                public byte getInvoiceUnitPacksize() {
                    return invoiceUnitPacksize;
                }

                /**
                 * Ustawia wartość właściwości invoiceUnitPacksize.
                 * 
                 */
                public void setInvoiceUnitPacksize(byte value) {
                    this.invoiceUnitPacksize = value;
                }

                /**
                 * Pobiera wartość właściwości packItemUnitOfMeasure.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getPackItemUnitOfMeasure() {
                    return packItemUnitOfMeasure;
                }

                /**
                 * Ustawia wartość właściwości packItemUnitOfMeasure.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setPackItemUnitOfMeasure(String value) {
                    this.packItemUnitOfMeasure = value;
                }

                /**
                 * Pobiera wartość właściwości freeGoodsQuantity.
                 * 
                 */
                public float getFreeGoodsQuantity() {
                    return freeGoodsQuantity;
                }

                /**
                 * Ustawia wartość właściwości freeGoodsQuantity.
                 * 
                 */
                public void setFreeGoodsQuantity(float value) {
                    this.freeGoodsQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości deliveredQuantity.
                 * 
                 */
                public float getDeliveredQuantity() {
                    return deliveredQuantity;
                }

                /**
                 * Ustawia wartość właściwości deliveredQuantity.
                 * 
                 */
                public void setDeliveredQuantity(float value) {
                    this.deliveredQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceUnitNetPrice.
                 * 
                 */
                public double getInvoiceUnitNetPrice() {
                    return invoiceUnitNetPrice;
                }

                /**
                 * Ustawia wartość właściwości invoiceUnitNetPrice.
                 * 
                 */
                public void setInvoiceUnitNetPrice(double value) {
                    this.invoiceUnitNetPrice = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceUnitGrossPrice.
                 * 
                 */
                public double getInvoiceUnitGrossPrice() {
                    return invoiceUnitGrossPrice;
                }

                /**
                 * Ustawia wartość właściwości invoiceUnitGrossPrice.
                 * 
                 */
                public void setInvoiceUnitGrossPrice(double value) {
                    this.invoiceUnitGrossPrice = value;
                }

                /**
                 * Pobiera wartość właściwości invoiceUnitRetailPrice.
                 * 
                 */
                public float getInvoiceUnitRetailPrice() {
                    return invoiceUnitRetailPrice;
                }

                /**
                 * Ustawia wartość właściwości invoiceUnitRetailPrice.
                 * 
                 */
                public void setInvoiceUnitRetailPrice(float value) {
                    this.invoiceUnitRetailPrice = value;
                }

                /**
                 * Pobiera wartość właściwości taxRate.
                 * 
                 */
                public float getTaxRate() {
                    return taxRate;
                }

                /**
                 * Ustawia wartość właściwości taxRate.
                 * 
                 */
                public void setTaxRate(float value) {
                    this.taxRate = value;
                }

                /**
                 * Pobiera wartość właściwości taxCategoryCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getTaxCategoryCode() {
                    return taxCategoryCode;
                }

                /**
                 * Ustawia wartość właściwości taxCategoryCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setTaxCategoryCode(String value) {
                    this.taxCategoryCode = value;
                }

                /**
                 * Pobiera wartość właściwości taxReference.
                 * 
                 * @return possible object is
                 *         {@link TaxReference }
                 * 
                 */
                public DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference getTaxReference() {
                    return taxReference;
                }

                /**
                 * Ustawia wartość właściwości taxReference.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link TaxReference }
                 * 
                 */
                public void setTaxReference(DocumentInvoice.InvoiceLines.Line.LineItem.TaxReference value) {
                    this.taxReference = value;
                }

                /**
                 * Pobiera wartość właściwości taxAmount.
                 * 
                 */
                public double getTaxAmount() {
                    return taxAmount;
                }

                /**
                 * Ustawia wartość właściwości taxAmount.
                 * 
                 */
                public void setTaxAmount(double value) {
                    this.taxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości netAmount.
                 * 
                 */
                public double getNetAmount() {
                    return netAmount;
                }

                /**
                 * Ustawia wartość właściwości netAmount.
                 * 
                 */
                public void setNetAmount(double value) {
                    this.netAmount = value;
                }

                /**
                 * Pobiera wartość właściwości depositAmount.
                 * 
                 */
                public float getDepositAmount() {
                    return depositAmount;
                }

                /**
                 * Ustawia wartość właściwości depositAmount.
                 * 
                 */
                public void setDepositAmount(float value) {
                    this.depositAmount = value;
                }

                /**
                 * Pobiera wartość właściwości previousInvoiceQuantity.
                 * 
                 */
                public float getPreviousInvoiceQuantity() {
                    return previousInvoiceQuantity;
                }

                /**
                 * Ustawia wartość właściwości previousInvoiceQuantity.
                 * 
                 */
                public void setPreviousInvoiceQuantity(float value) {
                    this.previousInvoiceQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości previousDeliveredQuantity.
                 * 
                 */
                public float getPreviousDeliveredQuantity() {
                    return previousDeliveredQuantity;
                }

                /**
                 * Ustawia wartość właściwości previousDeliveredQuantity.
                 * 
                 */
                public void setPreviousDeliveredQuantity(float value) {
                    this.previousDeliveredQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości previousInvoiceUnitNetPrice.
                 * 
                 */
                public float getPreviousInvoiceUnitNetPrice() {
                    return previousInvoiceUnitNetPrice;
                }

                /**
                 * Ustawia wartość właściwości previousInvoiceUnitNetPrice.
                 * 
                 */
                public void setPreviousInvoiceUnitNetPrice(float value) {
                    this.previousInvoiceUnitNetPrice = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxRate.
                 * 
                 */
                public float getPreviousTaxRate() {
                    return previousTaxRate;
                }

                /**
                 * Ustawia wartość właściwości previousTaxRate.
                 * 
                 */
                public void setPreviousTaxRate(float value) {
                    this.previousTaxRate = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxCategoryCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getPreviousTaxCategoryCode() {
                    return previousTaxCategoryCode;
                }

                /**
                 * Ustawia wartość właściwości previousTaxCategoryCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setPreviousTaxCategoryCode(String value) {
                    this.previousTaxCategoryCode = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxAmount.
                 * 
                 */
                public float getPreviousTaxAmount() {
                    return previousTaxAmount;
                }

                /**
                 * Ustawia wartość właściwości previousTaxAmount.
                 * 
                 */
                public void setPreviousTaxAmount(float value) {
                    this.previousTaxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości previousNetAmount.
                 * 
                 */
                public float getPreviousNetAmount() {
                    return previousNetAmount;
                }

                /**
                 * Ustawia wartość właściwości previousNetAmount.
                 * 
                 */
                public void setPreviousNetAmount(float value) {
                    this.previousNetAmount = value;
                }

                /**
                 * Pobiera wartość właściwości previousDepositAmount.
                 * 
                 */
                public float getPreviousDepositAmount() {
                    return previousDepositAmount;
                }

                /**
                 * Ustawia wartość właściwości previousDepositAmount.
                 * 
                 */
                public void setPreviousDepositAmount(float value) {
                    this.previousDepositAmount = value;
                }

                /**
                 * Pobiera wartość właściwości correctionInvoiceQuantity.
                 * 
                 */
                public float getCorrectionInvoiceQuantity() {
                    return correctionInvoiceQuantity;
                }

                /**
                 * Ustawia wartość właściwości correctionInvoiceQuantity.
                 * 
                 */
                public void setCorrectionInvoiceQuantity(float value) {
                    this.correctionInvoiceQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości correctionDeliveredQuantity.
                 * 
                 */
                public float getCorrectionDeliveredQuantity() {
                    return correctionDeliveredQuantity;
                }

                /**
                 * Ustawia wartość właściwości correctionDeliveredQuantity.
                 * 
                 */
                public void setCorrectionDeliveredQuantity(float value) {
                    this.correctionDeliveredQuantity = value;
                }

                /**
                 * Pobiera wartość właściwości correctionInvoiceUnitNetPrice.
                 * 
                 */
                public float getCorrectionInvoiceUnitNetPrice() {
                    return correctionInvoiceUnitNetPrice;
                }

                /**
                 * Ustawia wartość właściwości correctionInvoiceUnitNetPrice.
                 * 
                 */
                public void setCorrectionInvoiceUnitNetPrice(float value) {
                    this.correctionInvoiceUnitNetPrice = value;
                }

                /**
                 * Pobiera wartość właściwości correctionTaxAmount.
                 * 
                 */
                public float getCorrectionTaxAmount() {
                    return correctionTaxAmount;
                }

                /**
                 * Ustawia wartość właściwości correctionTaxAmount.
                 * 
                 */
                public void setCorrectionTaxAmount(float value) {
                    this.correctionTaxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości correctionNetAmount.
                 * 
                 */
                public float getCorrectionNetAmount() {
                    return correctionNetAmount;
                }

                /**
                 * Ustawia wartość właściwości correctionNetAmount.
                 * 
                 */
                public void setCorrectionNetAmount(float value) {
                    this.correctionNetAmount = value;
                }

                /**
                 * Pobiera wartość właściwości correctionDepositAmount.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getCorrectionDepositAmount() {
                    return correctionDepositAmount;
                }

                /**
                 * Ustawia wartość właściwości correctionDepositAmount.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setCorrectionDepositAmount(String value) {
                    this.correctionDepositAmount = value;
                }

                /**
                 * Pobiera wartość właściwości expirationDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getExpirationDate() {
                    return expirationDate;
                }

                /**
                 * Ustawia wartość właściwości expirationDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setExpirationDate(XMLGregorianCalendar value) {
                    this.expirationDate = value;
                }

                /**
                 * Pobiera wartość właściwości productionDate.
                 * 
                 * @return possible object is
                 *         {@link XMLGregorianCalendar }
                 * 
                 */
                public XMLGregorianCalendar getProductionDate() {
                    return productionDate;
                }

                /**
                 * Ustawia wartość właściwości productionDate.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link XMLGregorianCalendar }
                 * 
                 */
                public void setProductionDate(XMLGregorianCalendar value) {
                    this.productionDate = value;
                }

                /**
                 * Pobiera wartość właściwości correctionReason.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getCorrectionReason() {
                    return correctionReason;
                }

                /**
                 * Ustawia wartość właściwości correctionReason.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setCorrectionReason(String value) {
                    this.correctionReason = value;
                }

                /**
                 * Pobiera wartość właściwości utilizationFee.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getUtilizationFee() {
                    return utilizationFee;
                }

                /**
                 * Ustawia wartość właściwości utilizationFee.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setUtilizationFee(String value) {
                    this.utilizationFee = value;
                }


                /**
                 * <p>Klasa Java dla anonymous complex type.
                 * 
                 * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}ReferenceType" minOccurs="0"/>
                 *         &lt;element ref="{}ReferenceNumber" minOccurs="0"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = { "referenceType", "referenceNumber" })
                public static class TaxReference {

                    // Both parts are optional and independent, so either one may be null while the
                    // other is set.
                    @XmlElement(name = "ReferenceType", required = false)
                    protected String referenceType;

                    @XmlElement(name = "ReferenceNumber", required = false)
                    protected String referenceNumber;

                    /**
                     * Pobiera wartość właściwości referenceType.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getReferenceType() {
                        return referenceType;
                    }

                    /**
                     * Ustawia wartość właściwości referenceType.
                     * 
                     * @param value
                     *            allowed object is
                     *            {@link String }
                     * 
                     */
                    public void setReferenceType(String value) {
                        this.referenceType = value;
                    }

                    /**
                     * Pobiera wartość właściwości referenceNumber.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getReferenceNumber() {
                        return referenceNumber;
                    }

                    /**
                     * Ustawia wartość właściwości referenceNumber.
                     * 
                     * @param value
                     *            allowed object is
                     *            {@link String }
                     * 
                     */
                    public void setReferenceNumber(String value) {
                        this.referenceNumber = value;
                    }

                }

            }

        }

    }


    /**
     * <p>Klasa Java dla anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Buyer" minOccurs="0"/>
     *         &lt;element ref="{}Payer" minOccurs="0"/>
     *         &lt;element ref="{}Invoicee" minOccurs="0"/>
     *         &lt;element ref="{}Seller" minOccurs="0"/>
     *         &lt;element ref="{}Payee" minOccurs="0"/>
     *         &lt;element ref="{}SellerHeadquarters" minOccurs="0"/>
     *         &lt;element ref="{}OrderedBy" minOccurs="0"/>
     *         &lt;element ref="{}Sender" minOccurs="0"/>
     *         &lt;element ref="{}Receiver" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "buyer", "payer", "invoicee", "seller", "payee", "sellerHeadquarters", "orderedBy", "sender", "receiver" })
    public static class InvoiceParties {

        // Each party is optional and has its own class even where the fields match. Buyer, Payer,
        // Invoicee, OrderedBy and Payee share the same eight fields. Sender and Receiver lack
        // AccountNumber. SellerHeadquarters lacks TaxID. Seller adds CodeByBuyer,
        // UtilizationRegisterNumber and CourtAndCapitalInformation. There is no common supertype,
        // so code reading party addresses must handle each class separately.
        @XmlElement(name = "Buyer", required = false)
        protected DocumentInvoice.InvoiceParties.Buyer buyer;

        @XmlElement(name = "Payer", required = false)
        protected DocumentInvoice.InvoiceParties.Payer payer;

        @XmlElement(name = "Invoicee", required = false)
        protected DocumentInvoice.InvoiceParties.Invoicee invoicee;

        @XmlElement(name = "Seller", required = false)
        protected DocumentInvoice.InvoiceParties.Seller seller;

        @XmlElement(name = "Payee", required = false)
        protected DocumentInvoice.InvoiceParties.Payee payee;

        @XmlElement(name = "SellerHeadquarters", required = false)
        protected DocumentInvoice.InvoiceParties.SellerHeadquarters sellerHeadquarters;

        @XmlElement(name = "OrderedBy", required = false)
        protected DocumentInvoice.InvoiceParties.OrderedBy orderedBy;

        @XmlElement(name = "Sender", required = false)
        protected DocumentInvoice.InvoiceParties.Sender sender;

        @XmlElement(name = "Receiver", required = false)
        protected DocumentInvoice.InvoiceParties.Receiver receiver;

        /**
         * Pobiera wartość właściwości buyer.
         * 
         * @return possible object is
         *         {@link Buyer }
         * 
         */
        public DocumentInvoice.InvoiceParties.Buyer getBuyer() {
            return buyer;
        }

        /**
         * Ustawia wartość właściwości buyer.
         * 
         * @param value
         *            allowed object is
         *            {@link Buyer }
         * 
         */
        public void setBuyer(DocumentInvoice.InvoiceParties.Buyer value) {
            // Stores the reference; null removes the Buyer element on marshalling.
            this.buyer = value;
        }

        /**
         * Pobiera wartość właściwości payer.
         * 
         * @return possible object is
         *         {@link Payer }
         * 
         */
        public DocumentInvoice.InvoiceParties.Payer getPayer() {
            return payer;
        }

        /**
         * Ustawia wartość właściwości payer.
         * 
         * @param value
         *            allowed object is
         *            {@link Payer }
         * 
         */
        public void setPayer(DocumentInvoice.InvoiceParties.Payer value) {
            this.payer = value;
        }

        /**
         * Pobiera wartość właściwości invoicee.
         * 
         * @return possible object is
         *         {@link Invoicee }
         * 
         */
        public DocumentInvoice.InvoiceParties.Invoicee getInvoicee() {
            return invoicee;
        }

        /**
         * Ustawia wartość właściwości invoicee.
         * 
         * @param value
         *            allowed object is
         *            {@link Invoicee }
         * 
         */
        public void setInvoicee(DocumentInvoice.InvoiceParties.Invoicee value) {
            this.invoicee = value;
        }

        /**
         * Pobiera wartość właściwości seller.
         * 
         * @return possible object is
         *         {@link Seller }
         * 
         */
        public DocumentInvoice.InvoiceParties.Seller getSeller() {
            return seller;
        }

        /**
         * Ustawia wartość właściwości seller.
         * 
         * @param value
         *            allowed object is
         *            {@link Seller }
         * 
         */
        public void setSeller(DocumentInvoice.InvoiceParties.Seller value) {
            this.seller = value;
        }

        /**
         * Pobiera wartość właściwości payee.
         * 
         * @return possible object is
         *         {@link Payee }
         * 
         */
        public DocumentInvoice.InvoiceParties.Payee getPayee() {
            return payee;
        }

        /**
         * Ustawia wartość właściwości payee.
         * 
         * @param value
         *            allowed object is
         *            {@link Payee }
         * 
         */
        public void setPayee(DocumentInvoice.InvoiceParties.Payee value) {
            this.payee = value;
        }

        /**
         * Pobiera wartość właściwości sellerHeadquarters.
         * 
         * @return possible object is
         *         {@link SellerHeadquarters }
         * 
         */
        public DocumentInvoice.InvoiceParties.SellerHeadquarters getSellerHeadquarters() {
            return sellerHeadquarters;
        }

        /**
         * Ustawia wartość właściwości sellerHeadquarters.
         * 
         * @param value
         *            allowed object is
         *            {@link SellerHeadquarters }
         * 
         */
        public void setSellerHeadquarters(DocumentInvoice.InvoiceParties.SellerHeadquarters value) {
            this.sellerHeadquarters = value;
        }

        /**
         * Pobiera wartość właściwości orderedBy.
         * 
         * @return possible object is
         *         {@link OrderedBy }
         * 
         */
        public DocumentInvoice.InvoiceParties.OrderedBy getOrderedBy() {
            return orderedBy;
        }

        /**
         * Ustawia wartość właściwości orderedBy.
         * 
         * @param value
         *            allowed object is
         *            {@link OrderedBy }
         * 
         */
        public void setOrderedBy(DocumentInvoice.InvoiceParties.OrderedBy value) {
            this.orderedBy = value;
        }

        /**
         * Pobiera wartość właściwości sender.
         * 
         * @return possible object is
         *         {@link Sender }
         * 
         */
        public DocumentInvoice.InvoiceParties.Sender getSender() {
            return sender;
        }

        /**
         * Ustawia wartość właściwości sender.
         * 
         * @param value
         *            allowed object is
         *            {@link Sender }
         * 
         */
        public void setSender(DocumentInvoice.InvoiceParties.Sender value) {
            this.sender = value;
        }

        /**
         * Pobiera wartość właściwości receiver.
         * 
         * @return possible object is
         *         {@link Receiver }
         * 
         */
        public DocumentInvoice.InvoiceParties.Receiver getReceiver() {
            return receiver;
        }

        /**
         * Ustawia wartość właściwości receiver.
         * 
         * @param value
         *            allowed object is
         *            {@link Receiver }
         * 
         */
        public void setReceiver(DocumentInvoice.InvoiceParties.Receiver value) {
            this.receiver = value;
        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Buyer {

            // ILN and TaxID are longs. A missing element reads as 0, only an optional sign and
            // digits parse, and leading zeros are dropped, so 0123 is written back as 123. The
            // same rules apply to the ILN and TaxID fields of every party class below.
            @XmlElement(name = "ILN")
            protected long iln;

            // Only a plain run of digits fits a long. Text with separators or letters is not a
            // valid long value.
            @XmlElement(name = "TaxID")
            protected long taxID;

            // Kept as a String, so leading zeros and any separators survive as received.
            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                // No check is made on the value; 0 is stored and marshalled like any other number.
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Invoicee {

            // Same eight fields and rules as Buyer, but a separate type.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class OrderedBy {

            // Same eight fields and rules as Buyer, but a separate type.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Payee {

            // Same eight fields and rules as Buyer, but a separate type.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Payer {

            // Same eight fields and rules as Buyer, but a separate type.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Receiver {

            // Same as Buyer without AccountNumber, so the XML for this party never carries one.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}AccountNumber" minOccurs="0"/>
         *         &lt;element ref="{}CodeByBuyer"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}UtilizationRegisterNumber"/>
         *         &lt;element ref="{}CourtAndCapitalInformation" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "iln", "taxID", "accountNumber", "codeByBuyer", "name", "streetAndNumber", "cityName", "postalCode", "country", "utilizationRegisterNumber", "courtAndCapitalInformation" })
        public static class Seller {

            // The widest party type: besides the common fields it adds codeByBuyer,
            // utilizationRegisterNumber and courtAndCapitalInformation.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "AccountNumber", required = false)
            protected String accountNumber;

            // A long, so a missing element reads as 0 and leading zeros are dropped.
            @XmlElement(name = "CodeByBuyer")
            protected long codeByBuyer;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            // A short: only whole numbers from -32768 to 32767. A missing element reads as 0.
            @XmlElement(name = "UtilizationRegisterNumber")
            protected short utilizationRegisterNumber;

            // Free text, optional; null when absent.
            @XmlElement(name = "CourtAndCapitalInformation", required = false)
            protected String courtAndCapitalInformation;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości accountNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAccountNumber() {
                return accountNumber;
            }

            /**
             * Ustawia wartość właściwości accountNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setAccountNumber(String value) {
                this.accountNumber = value;
            }

            /**
             * Pobiera wartość właściwości codeByBuyer.
             * 
             */
            public long getCodeByBuyer() {
                return codeByBuyer;
            }

            /**
             * Ustawia wartość właściwości codeByBuyer.
             * 
             */
            public void setCodeByBuyer(long value) {
                this.codeByBuyer = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Pobiera wartość właściwości utilizationRegisterNumber.
             * 
             */
            public short getUtilizationRegisterNumber() {
                return utilizationRegisterNumber;
            }

            /**
             * Ustawia wartość właściwości utilizationRegisterNumber.
             * 
             */
            public void setUtilizationRegisterNumber(short value) {
                this.utilizationRegisterNumber = value;
            }

            /**
             * Pobiera wartość właściwości courtAndCapitalInformation.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCourtAndCapitalInformation() {
                return courtAndCapitalInformation;
            }

            /**
             * Ustawia wartość właściwości courtAndCapitalInformation.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCourtAndCapitalInformation(String value) {
                this.courtAndCapitalInformation = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class SellerHeadquarters {

            // Has an ILN but no TaxID, unlike the other party types.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ILN"/>
         *         &lt;element ref="{}TaxID"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "iln", "taxID", "name", "streetAndNumber", "cityName", "postalCode", "country" })
        public static class Sender {

            // Same as Buyer without AccountNumber.
            @XmlElement(name = "ILN")
            protected long iln;

            @XmlElement(name = "TaxID")
            protected long taxID;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            /**
             * Pobiera wartość właściwości iln.
             * 
             */
            public long getILN() {
                return iln;
            }

            /**
             * Ustawia wartość właściwości iln.
             * 
             */
            public void setILN(long value) {
                this.iln = value;
            }

            /**
             * Pobiera wartość właściwości taxID.
             * 
             */
            public long getTaxID() {
                return taxID;
            }

            /**
             * Ustawia wartość właściwości taxID.
             * 
             */
            public void setTaxID(long value) {
                this.taxID = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

        }

    }


    /**
     * <p>Klasa Java dla anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}InvoiceNumber" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceDate" minOccurs="0"/>
     *         &lt;element ref="{}SalesDate" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceDuplicateDate" minOccurs="0"/>
     *         &lt;element ref="{}InvoiceCurrency" minOccurs="0"/>
     *         &lt;element ref="{}InvoicePaymentDueDate" minOccurs="0"/>
     *         &lt;element ref="{}InvoicePaymentTerms"/>
     *         &lt;element ref="{}InvoicePaymentMeans"/>
     *         &lt;element ref="{}InvoicePostDate" minOccurs="0"/>
     *         &lt;element ref="{}DocumentFunctionCode" minOccurs="0"/>
     *         &lt;element ref="{}CorrectionReason" minOccurs="0"/>
     *         &lt;element ref="{}Remarks" minOccurs="0"/>
     *         &lt;element ref="{}Order" minOccurs="0"/>
     *         &lt;element ref="{}Reference" minOccurs="0"/>
     *         &lt;element ref="{}Delivery" minOccurs="0"/>
     *         &lt;element ref="{}Returns" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "invoiceNumber", "invoiceDate", "salesDate", "invoiceDuplicateDate", "invoiceCurrency", "invoicePaymentDueDate", "invoicePaymentTerms", "invoicePaymentMeans", "invoicePostDate", "documentFunctionCode", "correctionReason", "remarks", "order", "reference", "delivery", "returns" })
    public static class InvoiceHeader {

        // Header section. Most fields are optional objects that stay null when absent.
        // invoicePaymentTerms and invoicePaymentMeans are numbers and read as 0 when missing.
        @XmlElement(name = "InvoiceNumber", required = false)
        protected String invoiceNumber;

        // Mapped as xs:date, so only the date part is written and any time set on the calendar is
        // not output. The other header dates follow the same rule.
        @XmlElement(name = "InvoiceDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoiceDate;

        @XmlElement(name = "SalesDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar salesDate;

        @XmlElement(name = "InvoiceDuplicateDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoiceDuplicateDate;

        // A plain String; no currency code check is made here.
        @XmlElement(name = "InvoiceCurrency", required = false)
        protected String invoiceCurrency;

        @XmlElement(name = "InvoicePaymentDueDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoicePaymentDueDate;

        // Whole days only, and a missing element reads as 0.
        @XmlElement(name = "InvoicePaymentTerms")
        protected int invoicePaymentTerms;

        // A byte code: whole numbers from -128 to 127 only, and a missing element reads as 0.
        @XmlElement(name = "InvoicePaymentMeans")
        protected byte invoicePaymentMeans;

        @XmlElement(name = "InvoicePostDate", required = false)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar invoicePostDate;

        @XmlElement(name = "DocumentFunctionCode", required = false)
        protected String documentFunctionCode;

        @XmlElement(name = "CorrectionReason", required = false)
        protected String correctionReason;

        @XmlElement(name = "Remarks", required = false)
        protected String remarks;

        // Null when the header has no Order element. The type differs from the line-level
        // LineOrder.
        @XmlElement(name = "Order", required = false)
        protected DocumentInvoice.InvoiceHeader.Order order;

        @XmlElement(name = "Reference", required = false)
        protected DocumentInvoice.InvoiceHeader.Reference reference;

        @XmlElement(name = "Delivery", required = false)
        protected DocumentInvoice.InvoiceHeader.Delivery delivery;

        @XmlElement(name = "Returns", required = false)
        protected DocumentInvoice.InvoiceHeader.Returns returns;

        /**
         * Pobiera wartość właściwości invoiceNumber.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        /**
         * Ustawia wartość właściwości invoiceNumber.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setInvoiceNumber(String value) {
            this.invoiceNumber = value;
        }

        /**
         * Pobiera wartość właściwości invoiceDate.
         * 
         * @return possible object is
         *         {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoiceDate() {
            return invoiceDate;
        }

        /**
         * Ustawia wartość właściwości invoiceDate.
         * 
         * @param value
         *            allowed object is
         *            {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoiceDate(XMLGregorianCalendar value) {
            // The calendar is stored by reference, not copied. Since XMLGregorianCalendar is
            // mutable, later changes by the caller show up here.
            this.invoiceDate = value;
        }

        /**
         * Pobiera wartość właściwości salesDate.
         * 
         * @return possible object is
         *         {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getSalesDate() {
            return salesDate;
        }

        /**
         * Ustawia wartość właściwości salesDate.
         * 
         * @param value
         *            allowed object is
         *            {@link XMLGregorianCalendar }
         * 
         */
        public void setSalesDate(XMLGregorianCalendar value) {
            this.salesDate = value;
        }

        /**
         * Pobiera wartość właściwości invoiceDuplicateDate.
         * 
         * @return possible object is
         *         {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoiceDuplicateDate() {
            return invoiceDuplicateDate;
        }

        /**
         * Ustawia wartość właściwości invoiceDuplicateDate.
         * 
         * @param value
         *            allowed object is
         *            {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoiceDuplicateDate(XMLGregorianCalendar value) {
            this.invoiceDuplicateDate = value;
        }

        /**
         * Pobiera wartość właściwości invoiceCurrency.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getInvoiceCurrency() {
            return invoiceCurrency;
        }

        /**
         * Ustawia wartość właściwości invoiceCurrency.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setInvoiceCurrency(String value) {
            this.invoiceCurrency = value;
        }

        /**
         * Pobiera wartość właściwości invoicePaymentDueDate.
         * 
         * @return possible object is
         *         {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoicePaymentDueDate() {
            return invoicePaymentDueDate;
        }

        /**
         * Ustawia wartość właściwości invoicePaymentDueDate.
         * 
         * @param value
         *            allowed object is
         *            {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoicePaymentDueDate(XMLGregorianCalendar value) {
            this.invoicePaymentDueDate = value;
        }

        /**
         * Pobiera wartość właściwości invoicePaymentTerms.
         * 
         */
        public int getInvoicePaymentTerms() {
            return invoicePaymentTerms;
        }

        /**
         * Ustawia wartość właściwości invoicePaymentTerms.
         * 
         */
        public void setInvoicePaymentTerms(int value) {
            this.invoicePaymentTerms = value;
        }

        /**
         * Pobiera wartość właściwości invoicePaymentMeans.
         * 
         */
        public byte getInvoicePaymentMeans() {
            return invoicePaymentMeans;
        }

        /**
         * Ustawia wartość właściwości invoicePaymentMeans.
         * 
         */
        public void setInvoicePaymentMeans(byte value) {
            this.invoicePaymentMeans = value;
        }

        /**
         * Pobiera wartość właściwości invoicePostDate.
         * 
         * @return possible object is
         *         {@link XMLGregorianCalendar }
         * 
         */
        public XMLGregorianCalendar getInvoicePostDate() {
            return invoicePostDate;
        }

        /**
         * Ustawia wartość właściwości invoicePostDate.
         * 
         * @param value
         *            allowed object is
         *            {@link XMLGregorianCalendar }
         * 
         */
        public void setInvoicePostDate(XMLGregorianCalendar value) {
            this.invoicePostDate = value;
        }

        /**
         * Pobiera wartość właściwości documentFunctionCode.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getDocumentFunctionCode() {
            return documentFunctionCode;
        }

        /**
         * Ustawia wartość właściwości documentFunctionCode.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setDocumentFunctionCode(String value) {
            this.documentFunctionCode = value;
        }

        /**
         * Pobiera wartość właściwości correctionReason.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCorrectionReason() {
            return correctionReason;
        }

        /**
         * Ustawia wartość właściwości correctionReason.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setCorrectionReason(String value) {
            this.correctionReason = value;
        }

        /**
         * Pobiera wartość właściwości remarks.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getRemarks() {
            return remarks;
        }

        /**
         * Ustawia wartość właściwości remarks.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setRemarks(String value) {
            this.remarks = value;
        }

        /**
         * Pobiera wartość właściwości order.
         * 
         * @return possible object is
         *         {@link Order }
         * 
         */
        public DocumentInvoice.InvoiceHeader.Order getOrder() {
            return order;
        }

        /**
         * Ustawia wartość właściwości order.
         * 
         * @param value
         *            allowed object is
         *            {@link Order }
         * 
         */
        public void setOrder(DocumentInvoice.InvoiceHeader.Order value) {
            this.order = value;
        }

        /**
         * Pobiera wartość właściwości reference.
         * 
         * @return possible object is
         *         {@link Reference }
         * 
         */
        public DocumentInvoice.InvoiceHeader.Reference getReference() {
            return reference;
        }

        /**
         * Ustawia wartość właściwości reference.
         * 
         * @param value
         *            allowed object is
         *            {@link Reference }
         * 
         */
        public void setReference(DocumentInvoice.InvoiceHeader.Reference value) {
            this.reference = value;
        }

        /**
         * Pobiera wartość właściwości delivery.
         * 
         * @return possible object is
         *         {@link Delivery }
         * 
         */
        public DocumentInvoice.InvoiceHeader.Delivery getDelivery() {
            return delivery;
        }

        /**
         * Ustawia wartość właściwości delivery.
         * 
         * @param value
         *            allowed object is
         *            {@link Delivery }
         * 
         */
        public void setDelivery(DocumentInvoice.InvoiceHeader.Delivery value) {
            this.delivery = value;
        }

        /**
         * Pobiera wartość właściwości returns.
         * 
         * @return possible object is
         *         {@link Returns }
         * 
         */
        public DocumentInvoice.InvoiceHeader.Returns getReturns() {
            return returns;
        }

        /**
         * Ustawia wartość właściwości returns.
         * 
         * @param value
         *            allowed object is
         *            {@link Returns }
         * 
         */
        public void setReturns(DocumentInvoice.InvoiceHeader.Returns value) {
            this.returns = value;
        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}DeliveryLocationNumber" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryDate" minOccurs="0"/>
         *         &lt;element ref="{}DespatchNumber" minOccurs="0"/>
         *         &lt;element ref="{}DespatchDate" minOccurs="0"/>
         *         &lt;element ref="{}DespatchAdviceNumber"/>
         *         &lt;element ref="{}Name" minOccurs="0"/>
         *         &lt;element ref="{}StreetAndNumber" minOccurs="0"/>
         *         &lt;element ref="{}CityName" minOccurs="0"/>
         *         &lt;element ref="{}PostalCode" minOccurs="0"/>
         *         &lt;element ref="{}Country" minOccurs="0"/>
         *         &lt;element ref="{}DeliveryTerms" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "deliveryLocationNumber", "deliveryDate", "despatchNumber", "despatchDate", "despatchAdviceNumber", "name", "streetAndNumber", "cityName", "postalCode", "country", "deliveryTerms" })
        public static class Delivery {

            // Header-level delivery. Unlike LineDelivery it has no ShipFromLocationNumber, and it
            // is a separate type.
            @XmlElement(name = "DeliveryLocationNumber", required = false)
            protected String deliveryLocationNumber;

            // Mapped as xs:date; null when absent.
            @XmlElement(name = "DeliveryDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar deliveryDate;

            @XmlElement(name = "DespatchNumber", required = false)
            protected String despatchNumber;

            @XmlElement(name = "DespatchDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar despatchDate;

            // An int: a missing element reads as 0 and leading zeros are lost.
            @XmlElement(name = "DespatchAdviceNumber")
            protected int despatchAdviceNumber;

            @XmlElement(name = "Name", required = false)
            protected String name;

            @XmlElement(name = "StreetAndNumber", required = false)
            protected String streetAndNumber;

            @XmlElement(name = "CityName", required = false)
            protected String cityName;

            @XmlElement(name = "PostalCode", required = false)
            protected String postalCode;

            @XmlElement(name = "Country", required = false)
            protected String country;

            @XmlElement(name = "DeliveryTerms", required = false)
            protected DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms deliveryTerms;

            /**
             * Pobiera wartość właściwości deliveryLocationNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getDeliveryLocationNumber() {
                return deliveryLocationNumber;
            }

            /**
             * Ustawia wartość właściwości deliveryLocationNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setDeliveryLocationNumber(String value) {
                this.deliveryLocationNumber = value;
            }

            /**
             * Pobiera wartość właściwości deliveryDate.
             * 
             * @return possible object is
             *         {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getDeliveryDate() {
                return deliveryDate;
            }

            /**
             * Ustawia wartość właściwości deliveryDate.
             * 
             * @param value
             *            allowed object is
             *            {@link XMLGregorianCalendar }
             * 
             */
            public void setDeliveryDate(XMLGregorianCalendar value) {
                this.deliveryDate = value;
            }

            /**
             * Pobiera wartość właściwości despatchNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getDespatchNumber() {
                return despatchNumber;
            }

            /**
             * Ustawia wartość właściwości despatchNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setDespatchNumber(String value) {
                this.despatchNumber = value;
            }

            /**
             * Pobiera wartość właściwości despatchDate.
             * 
             * @return possible object is
             *         {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getDespatchDate() {
                return despatchDate;
            }

            /**
             * Ustawia wartość właściwości despatchDate.
             * 
             * @param value
             *            allowed object is
             *            {@link XMLGregorianCalendar }
             * 
             */
            public void setDespatchDate(XMLGregorianCalendar value) {
                this.despatchDate = value;
            }

            /**
             * Pobiera wartość właściwości despatchAdviceNumber.
             * 
             */
            public int getDespatchAdviceNumber() {
                return despatchAdviceNumber;
            }

            /**
             * Ustawia wartość właściwości despatchAdviceNumber.
             * 
             */
            public void setDespatchAdviceNumber(int value) {
                this.despatchAdviceNumber = value;
            }

            /**
             * Pobiera wartość właściwości name.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Ustawia wartość właściwości name.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Pobiera wartość właściwości streetAndNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getStreetAndNumber() {
                return streetAndNumber;
            }

            /**
             * Ustawia wartość właściwości streetAndNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setStreetAndNumber(String value) {
                this.streetAndNumber = value;
            }

            /**
             * Pobiera wartość właściwości cityName.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCityName() {
                return cityName;
            }

            /**
             * Ustawia wartość właściwości cityName.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCityName(String value) {
                this.cityName = value;
            }

            /**
             * Pobiera wartość właściwości postalCode.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPostalCode() {
                return postalCode;
            }

            /**
             * Ustawia wartość właściwości postalCode.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setPostalCode(String value) {
                this.postalCode = value;
            }

            /**
             * Pobiera wartość właściwości country.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCountry() {
                return country;
            }

            /**
             * Ustawia wartość właściwości country.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setCountry(String value) {
                this.country = value;
            }

            /**
             * Pobiera wartość właściwości deliveryTerms.
             * 
             * @return possible object is
             *         {@link DeliveryTerms }
             * 
             */
            public DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms getDeliveryTerms() {
                return deliveryTerms;
            }

            /**
             * Ustawia wartość właściwości deliveryTerms.
             * 
             * @param value
             *            allowed object is
             *            {@link DeliveryTerms }
             * 
             */
            public void setDeliveryTerms(DocumentInvoice.InvoiceHeader.Delivery.DeliveryTerms value) {
                this.deliveryTerms = value;
            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}DeliveryTermsCode" minOccurs="0"/>
             *         &lt;element ref="{}PaymentMethod" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "deliveryTermsCode", "paymentMethod" })
            public static class DeliveryTerms {

                // A separate class from LineDelivery.DeliveryTerms with the same two String
                // fields.
                @XmlElement(name = "DeliveryTermsCode", required = false)
                protected String deliveryTermsCode;

                @XmlElement(name = "PaymentMethod", required = false)
                protected String paymentMethod;

                /**
                 * Pobiera wartość właściwości deliveryTermsCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getDeliveryTermsCode() {
                    return deliveryTermsCode;
                }

                /**
                 * Ustawia wartość właściwości deliveryTermsCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setDeliveryTermsCode(String value) {
                    this.deliveryTermsCode = value;
                }

                /**
                 * Pobiera wartość właściwości paymentMethod.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getPaymentMethod() {
                    return paymentMethod;
                }

                /**
                 * Ustawia wartość właściwości paymentMethod.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setPaymentMethod(String value) {
                    this.paymentMethod = value;
                }

            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}BuyerOrderNumber" minOccurs="0"/>
         *         &lt;element ref="{}SupplierOrderNumber" minOccurs="0"/>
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
        @XmlType(name = "", propOrder = { "buyerOrderNumber", "supplierOrderNumber", "buyerOrderDate" })
        public static class Order {

            // Same fields as LineOrder, but a separate type.
            @XmlElement(name = "BuyerOrderNumber", required = false)
            protected String buyerOrderNumber;

            @XmlElement(name = "SupplierOrderNumber", required = false)
            protected String supplierOrderNumber;

            @XmlElement(name = "BuyerOrderDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar buyerOrderDate;

            /**
             * Pobiera wartość właściwości buyerOrderNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getBuyerOrderNumber() {
                return buyerOrderNumber;
            }

            /**
             * Ustawia wartość właściwości buyerOrderNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setBuyerOrderNumber(String value) {
                this.buyerOrderNumber = value;
            }

            /**
             * Pobiera wartość właściwości supplierOrderNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getSupplierOrderNumber() {
                return supplierOrderNumber;
            }

            /**
             * Ustawia wartość właściwości supplierOrderNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setSupplierOrderNumber(String value) {
                this.supplierOrderNumber = value;
            }

            /**
             * Pobiera wartość właściwości buyerOrderDate.
             * 
             * @return possible object is
             *         {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getBuyerOrderDate() {
                return buyerOrderDate;
            }

            /**
             * Ustawia wartość właściwości buyerOrderDate.
             * 
             * @param value
             *            allowed object is
             *            {@link XMLGregorianCalendar }
             * 
             */
            public void setBuyerOrderDate(XMLGregorianCalendar value) {
                this.buyerOrderDate = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}InvoiceReferenceNumber" minOccurs="0"/>
         *         &lt;element ref="{}InvoiceReferenceDate" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "invoiceReferenceNumber", "invoiceReferenceDate" })
        public static class Reference {

            // Same fields as LineReference, but a separate type.
            @XmlElement(name = "InvoiceReferenceNumber", required = false)
            protected String invoiceReferenceNumber;

            @XmlElement(name = "InvoiceReferenceDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar invoiceReferenceDate;

            /**
             * Pobiera wartość właściwości invoiceReferenceNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getInvoiceReferenceNumber() {
                return invoiceReferenceNumber;
            }

            /**
             * Ustawia wartość właściwości invoiceReferenceNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setInvoiceReferenceNumber(String value) {
                this.invoiceReferenceNumber = value;
            }

            /**
             * Pobiera wartość właściwości invoiceReferenceDate.
             * 
             * @return possible object is
             *         {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getInvoiceReferenceDate() {
                return invoiceReferenceDate;
            }

            /**
             * Ustawia wartość właściwości invoiceReferenceDate.
             * 
             * @param value
             *            allowed object is
             *            {@link XMLGregorianCalendar }
             * 
             */
            public void setInvoiceReferenceDate(XMLGregorianCalendar value) {
                this.invoiceReferenceDate = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ReturnsNoticeNumber" minOccurs="0"/>
         *         &lt;element ref="{}ReturnsNoticeDate" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "returnsNoticeNumber", "returnsNoticeDate" })
        public static class Returns {

            // Same fields as LineReturns, but a separate type.
            @XmlElement(name = "ReturnsNoticeNumber", required = false)
            protected String returnsNoticeNumber;

            @XmlElement(name = "ReturnsNoticeDate", required = false)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar returnsNoticeDate;

            /**
             * Pobiera wartość właściwości returnsNoticeNumber.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getReturnsNoticeNumber() {
                return returnsNoticeNumber;
            }

            /**
             * Ustawia wartość właściwości returnsNoticeNumber.
             * 
             * @param value
             *            allowed object is
             *            {@link String }
             * 
             */
            public void setReturnsNoticeNumber(String value) {
                this.returnsNoticeNumber = value;
            }

            /**
             * Pobiera wartość właściwości returnsNoticeDate.
             * 
             * @return possible object is
             *         {@link XMLGregorianCalendar }
             * 
             */
            public XMLGregorianCalendar getReturnsNoticeDate() {
                return returnsNoticeDate;
            }

            /**
             * Ustawia wartość właściwości returnsNoticeDate.
             * 
             * @param value
             *            allowed object is
             *            {@link XMLGregorianCalendar }
             * 
             */
            public void setReturnsNoticeDate(XMLGregorianCalendar value) {
                this.returnsNoticeDate = value;
            }

        }

    }


    /**
     * <p>Klasa Java dla anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}TotalLines"/>
     *         &lt;element ref="{}TotalNetAmount"/>
     *         &lt;element ref="{}TotalTaxableBasis"/>
     *         &lt;element ref="{}TotalTaxAmount"/>
     *         &lt;element ref="{}TotalGrossAmount"/>
     *         &lt;element ref="{}TotalDepositAmount"/>
     *         &lt;element ref="{}TotalDiscountAmount"/>
     *         &lt;element ref="{}PreviousTotalNetAmount"/>
     *         &lt;element ref="{}PreviousTotalTaxableBasis"/>
     *         &lt;element ref="{}PreviousTotalTaxAmount"/>
     *         &lt;element ref="{}PreviousTotalGrossAmount"/>
     *         &lt;element ref="{}PreviousTotalDepositAmount"/>
     *         &lt;element ref="{}CorrectionTotalNetAmount"/>
     *         &lt;element ref="{}CorrectionTotalTaxableBasis"/>
     *         &lt;element ref="{}CorrectionTotalTaxAmount"/>
     *         &lt;element ref="{}CorrectionTotalGrossAmount"/>
     *         &lt;element ref="{}CorrectionTotalDepositAmount"/>
     *         &lt;element ref="{}GrossAmountInWords" minOccurs="0"/>
     *         &lt;element ref="{}Tax-Summary" minOccurs="0"/>
     *         &lt;element ref="{}Deposit-Summary" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "totalLines", "totalNetAmount", "totalTaxableBasis", "totalTaxAmount", "totalGrossAmount", "totalDepositAmount", "totalDiscountAmount", "previousTotalNetAmount", "previousTotalTaxableBasis", "previousTotalTaxAmount", "previousTotalGrossAmount", "previousTotalDepositAmount", "correctionTotalNetAmount", "correctionTotalTaxableBasis", "correctionTotalTaxAmount", "correctionTotalGrossAmount", "correctionTotalDepositAmount", "grossAmountInWords", "taxSummary", "depositSummary" })
    public static class InvoiceSummary {

        // Nothing in this class compares totalLines with the number of entries in
        // InvoiceLines.getLine(). The float fields read as 0 when their element is missing.
        @XmlElement(name = "TotalLines")
        protected int totalLines;

        // A float keeps about 7 significant digits: 12345.67 reads back as 12345.67, while
        // 1234567.89 is stored as 1234567.875. The same limit applies to every total in this
        // class.
        @XmlElement(name = "TotalNetAmount")
        protected float totalNetAmount;

        @XmlElement(name = "TotalTaxableBasis")
        protected float totalTaxableBasis;

        @XmlElement(name = "TotalTaxAmount")
        protected float totalTaxAmount;

        @XmlElement(name = "TotalGrossAmount")
        protected float totalGrossAmount;

        @XmlElement(name = "TotalDepositAmount")
        protected float totalDepositAmount;

        @XmlElement(name = "TotalDiscountAmount")
        protected float totalDiscountAmount;

        // Previous* and Correction* totals are stored as given. Nothing here derives one from the
        // other or from the line values.
        @XmlElement(name = "PreviousTotalNetAmount")
        protected float previousTotalNetAmount;

        @XmlElement(name = "PreviousTotalTaxableBasis")
        protected float previousTotalTaxableBasis;

        @XmlElement(name = "PreviousTotalTaxAmount")
        protected float previousTotalTaxAmount;

        @XmlElement(name = "PreviousTotalGrossAmount")
        protected float previousTotalGrossAmount;

        @XmlElement(name = "PreviousTotalDepositAmount")
        protected float previousTotalDepositAmount;

        @XmlElement(name = "CorrectionTotalNetAmount")
        protected float correctionTotalNetAmount;

        @XmlElement(name = "CorrectionTotalTaxableBasis")
        protected float correctionTotalTaxableBasis;

        @XmlElement(name = "CorrectionTotalTaxAmount")
        protected float correctionTotalTaxAmount;

        @XmlElement(name = "CorrectionTotalGrossAmount")
        protected float correctionTotalGrossAmount;

        @XmlElement(name = "CorrectionTotalDepositAmount")
        protected float correctionTotalDepositAmount;

        // Optional text kept as received; not derived from totalGrossAmount.
        @XmlElement(name = "GrossAmountInWords", required = false)
        protected String grossAmountInWords;

        // Null when there is no Tax-Summary element. Once set, the element is written even if its
        // line list is empty.
        @XmlElement(name = "Tax-Summary", required = false)
        protected DocumentInvoice.InvoiceSummary.TaxSummary taxSummary;

        // Null when there is no Deposit-Summary element.
        @XmlElement(name = "Deposit-Summary", required = false)
        protected DocumentInvoice.InvoiceSummary.DepositSummary depositSummary;

        /**
         * Pobiera wartość właściwości totalLines.
         * 
         */
        public int getTotalLines() {
            return totalLines;
        }

        /**
         * Ustawia wartość właściwości totalLines.
         * 
         */
        public void setTotalLines(int value) {
            this.totalLines = value;
        }

        /**
         * Pobiera wartość właściwości totalNetAmount.
         * 
         */
        public float getTotalNetAmount() {
            return totalNetAmount;
        }

        /**
         * Ustawia wartość właściwości totalNetAmount.
         * 
         */
        public void setTotalNetAmount(float value) {
            this.totalNetAmount = value;
        }

        /**
         * Pobiera wartość właściwości totalTaxableBasis.
         * 
         */
        public float getTotalTaxableBasis() {
            return totalTaxableBasis;
        }

        /**
         * Ustawia wartość właściwości totalTaxableBasis.
         * 
         */
        public void setTotalTaxableBasis(float value) {
            this.totalTaxableBasis = value;
        }

        /**
         * Pobiera wartość właściwości totalTaxAmount.
         * 
         */
        public float getTotalTaxAmount() {
            return totalTaxAmount;
        }

        /**
         * Ustawia wartość właściwości totalTaxAmount.
         * 
         */
        public void setTotalTaxAmount(float value) {
            this.totalTaxAmount = value;
        }

        /**
         * Pobiera wartość właściwości totalGrossAmount.
         * 
         */
        public float getTotalGrossAmount() {
            return totalGrossAmount;
        }

        /**
         * Ustawia wartość właściwości totalGrossAmount.
         * 
         */
        public void setTotalGrossAmount(float value) {
            this.totalGrossAmount = value;
        }

        /**
         * Pobiera wartość właściwości totalDepositAmount.
         * 
         */
        public float getTotalDepositAmount() {
            return totalDepositAmount;
        }

        /**
         * Ustawia wartość właściwości totalDepositAmount.
         * 
         */
        public void setTotalDepositAmount(float value) {
            this.totalDepositAmount = value;
        }

        /**
         * Pobiera wartość właściwości totalDiscountAmount.
         * 
         */
        public float getTotalDiscountAmount() {
            return totalDiscountAmount;
        }

        /**
         * Ustawia wartość właściwości totalDiscountAmount.
         * 
         */
        public void setTotalDiscountAmount(float value) {
            this.totalDiscountAmount = value;
        }

        /**
         * Pobiera wartość właściwości previousTotalNetAmount.
         * 
         */
        public float getPreviousTotalNetAmount() {
            return previousTotalNetAmount;
        }

        /**
         * Ustawia wartość właściwości previousTotalNetAmount.
         * 
         */
        public void setPreviousTotalNetAmount(float value) {
            this.previousTotalNetAmount = value;
        }

        /**
         * Pobiera wartość właściwości previousTotalTaxableBasis.
         * 
         */
        public float getPreviousTotalTaxableBasis() {
            return previousTotalTaxableBasis;
        }

        /**
         * Ustawia wartość właściwości previousTotalTaxableBasis.
         * 
         */
        public void setPreviousTotalTaxableBasis(float value) {
            this.previousTotalTaxableBasis = value;
        }

        /**
         * Pobiera wartość właściwości previousTotalTaxAmount.
         * 
         */
        public float getPreviousTotalTaxAmount() {
            return previousTotalTaxAmount;
        }

        /**
         * Ustawia wartość właściwości previousTotalTaxAmount.
         * 
         */
        public void setPreviousTotalTaxAmount(float value) {
            this.previousTotalTaxAmount = value;
        }

        /**
         * Pobiera wartość właściwości previousTotalGrossAmount.
         * 
         */
        public float getPreviousTotalGrossAmount() {
            return previousTotalGrossAmount;
        }

        /**
         * Ustawia wartość właściwości previousTotalGrossAmount.
         * 
         */
        public void setPreviousTotalGrossAmount(float value) {
            this.previousTotalGrossAmount = value;
        }

        /**
         * Pobiera wartość właściwości previousTotalDepositAmount.
         * 
         */
        public float getPreviousTotalDepositAmount() {
            return previousTotalDepositAmount;
        }

        /**
         * Ustawia wartość właściwości previousTotalDepositAmount.
         * 
         */
        public void setPreviousTotalDepositAmount(float value) {
            this.previousTotalDepositAmount = value;
        }

        /**
         * Pobiera wartość właściwości correctionTotalNetAmount.
         * 
         */
        public float getCorrectionTotalNetAmount() {
            return correctionTotalNetAmount;
        }

        /**
         * Ustawia wartość właściwości correctionTotalNetAmount.
         * 
         */
        public void setCorrectionTotalNetAmount(float value) {
            this.correctionTotalNetAmount = value;
        }

        /**
         * Pobiera wartość właściwości correctionTotalTaxableBasis.
         * 
         */
        public float getCorrectionTotalTaxableBasis() {
            return correctionTotalTaxableBasis;
        }

        /**
         * Ustawia wartość właściwości correctionTotalTaxableBasis.
         * 
         */
        public void setCorrectionTotalTaxableBasis(float value) {
            this.correctionTotalTaxableBasis = value;
        }

        /**
         * Pobiera wartość właściwości correctionTotalTaxAmount.
         * 
         */
        public float getCorrectionTotalTaxAmount() {
            return correctionTotalTaxAmount;
        }

        /**
         * Ustawia wartość właściwości correctionTotalTaxAmount.
         * 
         */
        public void setCorrectionTotalTaxAmount(float value) {
            this.correctionTotalTaxAmount = value;
        }

        /**
         * Pobiera wartość właściwości correctionTotalGrossAmount.
         * 
         */
        public float getCorrectionTotalGrossAmount() {
            return correctionTotalGrossAmount;
        }

        /**
         * Ustawia wartość właściwości correctionTotalGrossAmount.
         * 
         */
        public void setCorrectionTotalGrossAmount(float value) {
            this.correctionTotalGrossAmount = value;
        }

        /**
         * Pobiera wartość właściwości correctionTotalDepositAmount.
         * 
         */
        public float getCorrectionTotalDepositAmount() {
            return correctionTotalDepositAmount;
        }

        /**
         * Ustawia wartość właściwości correctionTotalDepositAmount.
         * 
         */
        public void setCorrectionTotalDepositAmount(float value) {
            this.correctionTotalDepositAmount = value;
        }

        /**
         * Pobiera wartość właściwości grossAmountInWords.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getGrossAmountInWords() {
            return grossAmountInWords;
        }

        /**
         * Ustawia wartość właściwości grossAmountInWords.
         * 
         * @param value
         *            allowed object is
         *            {@link String }
         * 
         */
        public void setGrossAmountInWords(String value) {
            this.grossAmountInWords = value;
        }

        /**
         * Pobiera wartość właściwości taxSummary.
         * 
         * @return possible object is
         *         {@link TaxSummary }
         * 
         */
        public DocumentInvoice.InvoiceSummary.TaxSummary getTaxSummary() {
            return taxSummary;
        }

        /**
         * Ustawia wartość właściwości taxSummary.
         * 
         * @param value
         *            allowed object is
         *            {@link TaxSummary }
         * 
         */
        public void setTaxSummary(DocumentInvoice.InvoiceSummary.TaxSummary value) {
            this.taxSummary = value;
        }

        /**
         * Pobiera wartość właściwości depositSummary.
         * 
         * @return possible object is
         *         {@link DepositSummary }
         * 
         */
        public DocumentInvoice.InvoiceSummary.DepositSummary getDepositSummary() {
            return depositSummary;
        }

        /**
         * Ustawia wartość właściwości depositSummary.
         * 
         * @param value
         *            allowed object is
         *            {@link DepositSummary }
         * 
         */
        public void setDepositSummary(DocumentInvoice.InvoiceSummary.DepositSummary value) {
            this.depositSummary = value;
        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}TotalNetAmount"/>
         *         &lt;element ref="{}TotalGrossAmount"/>
         *         &lt;element ref="{}PreviousTotalNetAmount"/>
         *         &lt;element ref="{}PreviousTotalGrossAmount"/>
         *         &lt;element ref="{}CorrectionTotalNetAmount"/>
         *         &lt;element ref="{}CorrectionTotalGrossAmount"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "totalNetAmount", "totalGrossAmount", "previousTotalNetAmount", "previousTotalGrossAmount", "correctionTotalNetAmount", "correctionTotalGrossAmount" })
        public static class DepositSummary {

            // The element names repeat those of InvoiceSummary, but these are separate fields of a
            // nested type, and neither set of totals is computed from the other. All six are
            // floats that read as 0 when missing.
            @XmlElement(name = "TotalNetAmount")
            protected float totalNetAmount;

            @XmlElement(name = "TotalGrossAmount")
            protected float totalGrossAmount;

            @XmlElement(name = "PreviousTotalNetAmount")
            protected float previousTotalNetAmount;

            @XmlElement(name = "PreviousTotalGrossAmount")
            protected float previousTotalGrossAmount;

            @XmlElement(name = "CorrectionTotalNetAmount")
            protected float correctionTotalNetAmount;

            @XmlElement(name = "CorrectionTotalGrossAmount")
            protected float correctionTotalGrossAmount;

            /**
             * Pobiera wartość właściwości totalNetAmount.
             * 
             */
            public float getTotalNetAmount() {
                return totalNetAmount;
            }

            /**
             * Ustawia wartość właściwości totalNetAmount.
             * 
             */
            public void setTotalNetAmount(float value) {
                this.totalNetAmount = value;
            }

            /**
             * Pobiera wartość właściwości totalGrossAmount.
             * 
             */
            public float getTotalGrossAmount() {
                return totalGrossAmount;
            }

            /**
             * Ustawia wartość właściwości totalGrossAmount.
             * 
             */
            public void setTotalGrossAmount(float value) {
                this.totalGrossAmount = value;
            }

            /**
             * Pobiera wartość właściwości previousTotalNetAmount.
             * 
             */
            public float getPreviousTotalNetAmount() {
                return previousTotalNetAmount;
            }

            /**
             * Ustawia wartość właściwości previousTotalNetAmount.
             * 
             */
            public void setPreviousTotalNetAmount(float value) {
                this.previousTotalNetAmount = value;
            }

            /**
             * Pobiera wartość właściwości previousTotalGrossAmount.
             * 
             */
            public float getPreviousTotalGrossAmount() {
                return previousTotalGrossAmount;
            }

            /**
             * Ustawia wartość właściwości previousTotalGrossAmount.
             * 
             */
            public void setPreviousTotalGrossAmount(float value) {
                this.previousTotalGrossAmount = value;
            }

            /**
             * Pobiera wartość właściwości correctionTotalNetAmount.
             * 
             */
            public float getCorrectionTotalNetAmount() {
                return correctionTotalNetAmount;
            }

            /**
             * Ustawia wartość właściwości correctionTotalNetAmount.
             * 
             */
            public void setCorrectionTotalNetAmount(float value) {
                this.correctionTotalNetAmount = value;
            }

            /**
             * Pobiera wartość właściwości correctionTotalGrossAmount.
             * 
             */
            public float getCorrectionTotalGrossAmount() {
                return correctionTotalGrossAmount;
            }

            /**
             * Ustawia wartość właściwości correctionTotalGrossAmount.
             * 
             */
            public void setCorrectionTotalGrossAmount(float value) {
                this.correctionTotalGrossAmount = value;
            }

        }


        /**
         * <p>Klasa Java dla anonymous complex type.
         * 
         * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
         *         &lt;element ref="{}Tax-Summary-Line"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "taxSummaryLine" })
        public static class TaxSummary {

            // Each Tax-Summary-Line element becomes one entry, in document order.
            @XmlElement(name = "Tax-Summary-Line")
            protected List<DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine> taxSummaryLine;

            /**
             * Gets the value of the taxSummaryLine property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the taxSummaryLine property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getTaxSummaryLine().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TaxSummary.TaxSummaryLine }
             * 
             * 
             */
            public List<DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine> getTaxSummaryLine() {
                // Never returns null. An empty list writes no Tax-Summary-Line elements, but the
                // enclosing Tax-Summary element is still written as long as this object is set on
                // InvoiceSummary.
                if (taxSummaryLine == null) {
                    taxSummaryLine = new ArrayList<DocumentInvoice.InvoiceSummary.TaxSummary.TaxSummaryLine>();
                }
                // Live list shared with every caller; there is no setter, so replacing the content
                // means clearing and refilling this list.
                return this.taxSummaryLine;
            }


            /**
             * <p>Klasa Java dla anonymous complex type.
             * 
             * <p>Poniższy fragment schematu określa, jaka zawartość jest oczekiwana w tej klasie.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}TaxRate"/>
             *         &lt;element ref="{}TaxCategoryCode" minOccurs="0"/>
             *         &lt;element ref="{}TaxAmount"/>
             *         &lt;element ref="{}TaxableBasis"/>
             *         &lt;element ref="{}TaxableAmount"/>
             *         &lt;element ref="{}GrossAmount"/>
             *         &lt;element ref="{}PreviousTaxRate"/>
             *         &lt;element ref="{}PreviousTaxCategoryCode" minOccurs="0"/>
             *         &lt;element ref="{}PreviousTaxAmount"/>
             *         &lt;element ref="{}PreviousTaxableAmount"/>
             *         &lt;element ref="{}CorrectionTaxAmount"/>
             *         &lt;element ref="{}CorrectionTaxableAmount"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "taxRate", "taxCategoryCode", "taxAmount", "taxableBasis", "taxableAmount", "grossAmount", "previousTaxRate", "previousTaxCategoryCode", "previousTaxAmount", "previousTaxableAmount", "correctionTaxAmount", "correctionTaxableAmount" })
            public static class TaxSummaryLine {

                // Numbers read as 0 when their element is missing. Only the two category codes are
                // Strings and can be null. The tax, taxable basis and gross amounts, which the
                // import reads, are doubles and keep the decimal sent.
                @XmlElement(name = "TaxRate")
                protected float taxRate;

                // Optional; null when absent, unlike the numeric fields beside it.
                @XmlElement(name = "TaxCategoryCode", required = false)
                protected String taxCategoryCode;

                @XmlElement(name = "TaxAmount")
                protected double taxAmount;

                @XmlElement(name = "TaxableBasis")
                protected double taxableBasis;

                @XmlElement(name = "TaxableAmount")
                protected float taxableAmount;

                @XmlElement(name = "GrossAmount")
                protected double grossAmount;

                @XmlElement(name = "PreviousTaxRate")
                protected float previousTaxRate;

                // Optional; null when absent.
                @XmlElement(name = "PreviousTaxCategoryCode", required = false)
                protected String previousTaxCategoryCode;

                @XmlElement(name = "PreviousTaxAmount")
                protected float previousTaxAmount;

                @XmlElement(name = "PreviousTaxableAmount")
                protected float previousTaxableAmount;

                @XmlElement(name = "CorrectionTaxAmount")
                protected float correctionTaxAmount;

                @XmlElement(name = "CorrectionTaxableAmount")
                protected float correctionTaxableAmount;

                /**
                 * Pobiera wartość właściwości taxRate.
                 * 
                 */
                public float getTaxRate() {
                    return taxRate;
                }

                /**
                 * Ustawia wartość właściwości taxRate.
                 * 
                 */
                public void setTaxRate(float value) {
                    this.taxRate = value;
                }

                /**
                 * Pobiera wartość właściwości taxCategoryCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getTaxCategoryCode() {
                    return taxCategoryCode;
                }

                /**
                 * Ustawia wartość właściwości taxCategoryCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setTaxCategoryCode(String value) {
                    this.taxCategoryCode = value;
                }

                /**
                 * Pobiera wartość właściwości taxAmount.
                 * 
                 */
                public double getTaxAmount() {
                    return taxAmount;
                }

                /**
                 * Ustawia wartość właściwości taxAmount.
                 * 
                 */
                public void setTaxAmount(double value) {
                    this.taxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości taxableBasis.
                 * 
                 */
                public double getTaxableBasis() {
                    return taxableBasis;
                }

                /**
                 * Ustawia wartość właściwości taxableBasis.
                 * 
                 */
                public void setTaxableBasis(double value) {
                    this.taxableBasis = value;
                }

                /**
                 * Pobiera wartość właściwości taxableAmount.
                 * 
                 */
                public float getTaxableAmount() {
                    return taxableAmount;
                }

                /**
                 * Ustawia wartość właściwości taxableAmount.
                 * 
                 */
                public void setTaxableAmount(float value) {
                    this.taxableAmount = value;
                }

                /**
                 * Pobiera wartość właściwości grossAmount.
                 * 
                 */
                public double getGrossAmount() {
                    return grossAmount;
                }

                /**
                 * Ustawia wartość właściwości grossAmount.
                 * 
                 */
                public void setGrossAmount(double value) {
                    this.grossAmount = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxRate.
                 * 
                 */
                public float getPreviousTaxRate() {
                    return previousTaxRate;
                }

                /**
                 * Ustawia wartość właściwości previousTaxRate.
                 * 
                 */
                public void setPreviousTaxRate(float value) {
                    this.previousTaxRate = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxCategoryCode.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getPreviousTaxCategoryCode() {
                    return previousTaxCategoryCode;
                }

                /**
                 * Ustawia wartość właściwości previousTaxCategoryCode.
                 * 
                 * @param value
                 *            allowed object is
                 *            {@link String }
                 * 
                 */
                public void setPreviousTaxCategoryCode(String value) {
                    this.previousTaxCategoryCode = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxAmount.
                 * 
                 */
                public float getPreviousTaxAmount() {
                    return previousTaxAmount;
                }

                /**
                 * Ustawia wartość właściwości previousTaxAmount.
                 * 
                 */
                public void setPreviousTaxAmount(float value) {
                    this.previousTaxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości previousTaxableAmount.
                 * 
                 */
                public float getPreviousTaxableAmount() {
                    return previousTaxableAmount;
                }

                /**
                 * Ustawia wartość właściwości previousTaxableAmount.
                 * 
                 */
                public void setPreviousTaxableAmount(float value) {
                    this.previousTaxableAmount = value;
                }

                /**
                 * Pobiera wartość właściwości correctionTaxAmount.
                 * 
                 */
                public float getCorrectionTaxAmount() {
                    return correctionTaxAmount;
                }

                /**
                 * Ustawia wartość właściwości correctionTaxAmount.
                 * 
                 */
                public void setCorrectionTaxAmount(float value) {
                    this.correctionTaxAmount = value;
                }

                /**
                 * Pobiera wartość właściwości correctionTaxableAmount.
                 * 
                 */
                public float getCorrectionTaxableAmount() {
                    return correctionTaxableAmount;
                }

                /**
                 * Ustawia wartość właściwości correctionTaxableAmount.
                 * 
                 */
                public void setCorrectionTaxableAmount(float value) {
                    this.correctionTaxableAmount = value;
                }

            }

        }

    }

}
