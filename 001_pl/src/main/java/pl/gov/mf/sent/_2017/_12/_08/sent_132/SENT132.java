package pl.gov.mf.sent._2017._12._08.sent_132;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.ExitFromPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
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
@XmlRootElement(name = "SENT_132")
public class SENT132 {

    // With field access, JAXB reads and writes these fields directly and never calls the accessors
    // below. Each propOrder entry must name one of these fields exactly, or building the JAXB
    // context fails. The listed order is the element order in the XML, so reordering fields alone
    // does not change the output.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // The required flag only marks the element as mandatory. The marshaller does not check it by
    // itself, so a null CarrierKey is left out of the output unless a schema is set for
    // validation.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // Only the nested MeansOfTransport type binds here. A value of another type cannot be
    // assigned, and unmarshalling builds a new instance.
    @XmlElement(name = "MeansOfTransport", required = true)
    protected SENT132 .MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Transport carries the start and end dates and the optional delivery and exit data.
    @XmlElement(name = "Transport", required = true)
    protected SENT132 .Transport transport;
    // Comments, DocumentId and ResponseAddress are optional. A null value leaves the element out,
    // and an absent element unmarshals to null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required but comes after the optional elements in propOrder, so it is always
    // written last.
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
        // No default is supplied. This is null until set or filled by unmarshalling.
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
        // The value is stored as given, and null removes the element from the next marshalled
        // document.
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
     *     {@link SENT132 .MeansOfTransport }
     *     
     */
    public SENT132 .MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT132 .MeansOfTransport }
     *     
     */
    public void setMeansOfTransport(SENT132 .MeansOfTransport value) {
        // The reference is stored, not copied, so later changes to the passed object show up when
        // marshalling.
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
     *     {@link SENT132 .Transport }
     *     
     */
    public SENT132 .Transport getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT132 .Transport }
     *     
     */
    public void setTransport(SENT132 .Transport value) {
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

        // The content is TrainNumber first, then zero or more WagonNumberAndAmountOfGoods entries,
        // in that order.
        @XmlElement(name = "TrainNumber", required = true)
        protected String trainNumber;
        // A repeated element maps to a list with no setter. Unmarshalling fills this field
        // directly through field access.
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
         * <p>
         * This accessor method returns a reference to the live list,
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
            // The list is created on first access, so callers never get null. An empty list writes
            // no WagonNumberAndAmountOfGoods elements.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoods>();
            }
            // The live list is returned. Adding or removing items changes what is marshalled, and
            // no copy guards it.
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
        "placeOfDelivery",
        "exitFromPoland"
    })
    public static class Transport {

        // Marked as xs:date, so the value is written and parsed in date form rather than as a full
        // dateTime. The date is required, but a null is still just omitted on output.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // PlaceOfDelivery and ExitFromPoland are both optional. Each is written only when
        // non-null, and they stay in this order after the two dates.
        @XmlElement(name = "PlaceOfDelivery")
        protected GeoAddressPL placeOfDelivery;
        @XmlElement(name = "ExitFromPoland")
        protected ExitFromPoland exitFromPoland;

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
            // XMLGregorianCalendar is mutable and the reference is kept, so changing the passed
            // object later changes the stored date.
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
         * Gets the value of the placeOfDelivery property.
         * 
         * @return
         *     possible object is
         *     {@link GeoAddressPL }
         *     
         */
        public GeoAddressPL getPlaceOfDelivery() {
            return placeOfDelivery;
        }

        /**
         * Sets the value of the placeOfDelivery property.
         * 
         * @param value
         *     allowed object is
         *     {@link GeoAddressPL }
         *     
         */
        public void setPlaceOfDelivery(GeoAddressPL value) {
            this.placeOfDelivery = value;
        }

        /**
         * Gets the value of the exitFromPoland property.
         * 
         * @return
         *     possible object is
         *     {@link ExitFromPoland }
         *     
         */
        public ExitFromPoland getExitFromPoland() {
            return exitFromPoland;
        }

        /**
         * Sets the value of the exitFromPoland property.
         * 
         * @param value
         *     allowed object is
         *     {@link ExitFromPoland }
         *     
         */
        public void setExitFromPoland(ExitFromPoland value) {
            this.exitFromPoland = value;
        }

    }

}
