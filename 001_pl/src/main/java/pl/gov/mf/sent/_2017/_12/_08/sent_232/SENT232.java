package pl.gov.mf.sent._2017._12._08.sent_232;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.EntranceToPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoods;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "carrierKey",
    "carrier",
    "meansOfTransport",
    "goodsTransportDocuments",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_232")
public class SENT232 {

    // Field access means JAXB reads and writes these fields directly, so the setters below never
    // run during unmarshalling. Output order follows the class propOrder, not the order of these
    // fields. Each propOrder entry must name a field here, or the JAXB context cannot be built.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // JAXB does not enforce required = true unless a schema is set for validation. A null here is
    // simply left out of the output.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // This nested type has an anonymous XML type, so it is used only inside this message.
    @XmlElement(name = "MeansOfTransport", required = true)
    protected SENT232 .MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Transport", required = true)
    protected SENT232 .Transport transport;
    // Comments, DocumentId and ResponseAddress have no required flag. If they are absent from the
    // input they stay null, and null leaves them out of the output.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required but is written last, after the optional elements, because propOrder
    // puts it there.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the multipleSentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMultipleSentNumber(String value) {
        // No check is made here. Passing null removes MultipleSentNumber from the output.
        this.multipleSentNumber = value;
    }

    /**
     * Gets the value of the carrierKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCarrierKey() {
        return carrierKey;
    }

    /**
     * Sets the value of the carrierKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

    /**
     * Gets the value of the carrier property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     * 
     * @return
     *     possible object is
     *     {@link SENT232 .MeansOfTransport }
     *     
     */
    public SENT232 .MeansOfTransport getMeansOfTransport() {
        // This returns the stored reference, so changes to the returned object show up in this
        // message.
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT232 .MeansOfTransport }
     *     
     */
    public void setMeansOfTransport(SENT232 .MeansOfTransport value) {
        // This replaces the whole nested object. A wagon list held by the old object is not
        // carried over.
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the goodsTransportDocuments property.
     * 
     * @return
     *     possible object is
     *     {@link GoodsTransportDocuments }
     *     
     */
    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    /**
     * Sets the value of the goodsTransportDocuments property.
     * 
     * @param value
     *     allowed object is
     *     {@link GoodsTransportDocuments }
     *     
     */
    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    /**
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link SENT232 .Transport }
     *     
     */
    public SENT232 .Transport getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT232 .Transport }
     *     
     */
    public void setTransport(SENT232 .Transport value) {
        // This replaces the whole nested object, including both dates and the entrance element.
        this.transport = value;
    }

    /**
     * Gets the value of the comments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseAddress }
     *     
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseAddress }
     *     
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     * 
     * @return
     *     possible object is
     *     {@link Statements }
     *     
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Statements }
     *     
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trainNumber",
        "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        // TrainNumber is required. The wagon element has no required flag and may repeat, so it
        // maps to a list.
        @XmlElement(name = "TrainNumber", required = true)
        protected String trainNumber;
        // There is no setter for this list. Unmarshalling fills the field directly because of
        // field access.
        @XmlElement(name = "WagonNumberAndAmountOfGoods")
        protected List<WagonNumberAndAmountOfGoods> wagonNumberAndAmountOfGoods;

        /**
         * Gets the value of the trainNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTrainNumber() {
            return trainNumber;
        }

        /**
         * Sets the value of the trainNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTrainNumber(String value) {
            this.trainNumber = value;
        }

        /**
         * Gets the value of the wagonNumberAndAmountOfGoods property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the wagonNumberAndAmountOfGoods property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getWagonNumberAndAmountOfGoods().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WagonNumberAndAmountOfGoods }
         * 
         * 
         */
        public List<WagonNumberAndAmountOfGoods> getWagonNumberAndAmountOfGoods() {
            // A message that was never unmarshalled has null here, so the list is created on first
            // use. Callers therefore always get a list, which is empty when the input had no wagon
            // elements.
            if (wagonNumberAndAmountOfGoods == null) {
                // ArrayList keeps insertion order, and that is the order in which the wagon
                // elements are written. An empty list writes no wagon elements, the same as null.
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoods>();
            }
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startTransportDate",
        "endTransportDate",
        "entranceToPoland"
    })
    public static class Transport {

        // This is declared as xsd:date, so callers should set only year, month, day and an
        // optional timezone on the calendar.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        // The two dates are independent fields, and nothing here compares them.
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        @XmlElement(name = "EntranceToPoland", required = true)
        protected EntranceToPoland entranceToPoland;

        /**
         * Gets the value of the startTransportDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getStartTransportDate() {
            return startTransportDate;
        }

        /**
         * Sets the value of the startTransportDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setStartTransportDate(XMLGregorianCalendar value) {
            // The caller's calendar object is stored as given. Later changes to it show up in this
            // message.
            this.startTransportDate = value;
        }

        /**
         * Gets the value of the endTransportDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getEndTransportDate() {
            return endTransportDate;
        }

        /**
         * Sets the value of the endTransportDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setEndTransportDate(XMLGregorianCalendar value) {
            this.endTransportDate = value;
        }

        /**
         * Gets the value of the entranceToPoland property.
         * 
         * @return
         *     possible object is
         *     {@link EntranceToPoland }
         *     
         */
        public EntranceToPoland getEntranceToPoland() {
            return entranceToPoland;
        }

        /**
         * Sets the value of the entranceToPoland property.
         * 
         * @param value
         *     allowed object is
         *     {@link EntranceToPoland }
         *     
         */
        public void setEntranceToPoland(EntranceToPoland value) {
            this.entranceToPoland = value;
        }

    }

}
