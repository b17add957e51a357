package pl.gov.mf.sent._2017._12._08.sent_230;

import java.math.BigDecimal;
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
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoods;

/**
 * With field access, JAXB reads and writes the fields directly and skips the getters and setters.
 * Logic added to an accessor never runs during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfTransport",
    "typeOfDeclaration",
    "goodsRecipient",
    "goodsSender",
    "carrier",
    "commonGoodsInformation",
    "meansOfTransport",
    "goodsTransportDocuments",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_230")
public class SENT230 {

    // required only marks the element as mandatory in the schema. JAXB does not reject a null
    // value unless a schema is set on the marshaller, so a null here yields a document the schema
    // refuses.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    @XmlElement(name = "TypeOfDeclaration", required = true)
    protected String typeOfDeclaration;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected CommonGoodsInformation commonGoodsInformation;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Optional: when this field is null the element is left out of the output.
    @XmlElement(name = "GoodsTransportDocuments")
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Transport", required = true)
    protected Transport transport;
    // Comments, DocumentId and ResponseAddress are optional and are left out when null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required even though it comes last in the sequence. An unmarshalled object
    // from an incomplete document can still hold null here.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Pobiera wartość właściwości typeOfTransport.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link String }
     *
     */
    public String getTypeOfTransport() {
        // Returns null when the element was absent from the parsed document or was never set. No
        // default is supplied.
        return typeOfTransport;
    }

    /**
     * Ustawia wartość dla atrybutu typeOfTransport.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link String }
     *
     */
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
    }

    /**
     * Pobiera wartość właściwości typeOfDeclaration.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link String }
     *
     */
    public String getTypeOfDeclaration() {
        return typeOfDeclaration;
    }

    /**
     * Ustawia wartość dla atrybutu typeOfDeclaration.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link String }
     *
     */
    public void setTypeOfDeclaration(String value) {
        this.typeOfDeclaration = value;
    }

    /**
     * Podmiot dokonujący odbioru przesyłki (importer).
     *
     * @return
     *     możliwe obiekty to:
     *     {@link Trader }
     *
     */
    public Trader getGoodsRecipient() {
        // The same Trader type is used for recipient, sender and carrier. Only the element name
        // tells the three roles apart.
        return goodsRecipient;
    }

    /**
     * Ustawia wartość dla atrybutu goodsRecipient.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link Trader }
     *
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Podmiot wysyłający towar (eksporter).
     *
     * @return
     *     możliwe obiekty to:
     *     {@link Trader }
     *
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Ustawia wartość dla atrybutu goodsSender.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link Trader }
     *
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Pobiera wartość właściwości carrier.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link Trader }
     *
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Ustawia wartość dla atrybutu carrier.
     * @see SENT230#getCarrier
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link Trader }
     *
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Pobiera wartość właściwości commonGoodsInformation.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link SENT230 .CommonGoodsInformation }
     *
     */
    public CommonGoodsInformation getCommonGoodsInformation() {
        // A plain getter that returns the held object itself. Changes made to the result are
        // reflected in this declaration.
        return commonGoodsInformation;
    }

    /**
     * Ustawia wartość dla atrybutu commonGoodsInformation.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link SENT230 .CommonGoodsInformation }
     *
     */
    public void setCommonGoodsInformation(CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Pobiera wartość właściwości meansOfTransport.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link SENT230 .MeansOfTransport }
     *
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Ustawia wartość dla atrybutu meansOfTransport.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link MeansOfTransport }
     *
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Dokumenty transportowe.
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
     * Ustawia wartość dla atrybutu goodsTransportDocuments.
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
     * Dane transportu.
     *
     * @return
     *     possible object is
     *     {@link Transport }
     *
     */
    public Transport getTransport() {
        return transport;
    }

    /**
     * Ustawia wartość dla atrybutu transport.
     *
     * @param value
     *     allowed object is
     *     {@link Transport }
     *
     */
    public void setTransport(Transport value) {
        this.transport = value;
    }

    /**
     * Informacje dodatkowe.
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
     * Ustawia wartość dla atrybutu comments.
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
     * Pobiera wartość właściwości documentId.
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
     * Ustawia wartość dla atrybutu documentId.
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
     * Pobiera wartość właściwości responseAddress.
     *
     * @return
     *     możliwe obiekty to:
     *     {@link ResponseAddress }
     *
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Ustawia wartość dla atrybutu responseAddress.
     *
     * @param value
     *     dozwolone obiekty to:
     *     {@link ResponseAddress }
     *
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Pobiera wartość właściwości statements.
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
     * Ustawia wartość dla atrybutu statements.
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
     * Dane towarów (pozycja wspólna)
     *
     * <p>Klasa dla CommonGoodsInformation complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "codeCnClassification",
        "totalAmountOfGoods",
        "unitOfMeasure",
        "vatRate"
    })
    public static class CommonGoodsInformation {

        // Kept as text, so the characters are sent exactly as set, including any leading zeros.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the decimal scale of the parsed text, so 12.500 keeps scale 3. equals
        // treats 12.5 and 12.500 as different; compare amounts with compareTo.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;
        // Optional. The getter and setter are named VATRate, but with field access only the field
        // and this annotation decide the element name.
        @XmlElement(name = "VATRate")
        protected String vatRate;

        /**
         * Pobiera wartość właściwości codeCnClassification.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getCodeCnClassification() {
            return codeCnClassification;
        }

        /**
         * Ustawia wartość dla atrybutu codeCnClassification.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setCodeCnClassification(String value) {
            this.codeCnClassification = value;
        }

        /**
         * Pobiera wartość właściwości totalAmountOfGoods.
         *
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *
         */
        public BigDecimal getTotalAmountOfGoods() {
            return totalAmountOfGoods;
        }

        /**
         * Ustawia wartość dla atrybutu totalAmountOfGoods.
         *
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *
         */
        public void setTotalAmountOfGoods(BigDecimal value) {
            this.totalAmountOfGoods = value;
        }

        /**
         * Pobiera wartość właściwości unitOfMeasure.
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
         * Ustawia wartość dla atrybutu unitOfMeasure.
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
         * Pobiera wartość właściwości vatRate.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getVATRate() {
            // The method name does not follow the field name. Because access goes through the
            // field, renaming this method does not change the XML.
            return vatRate;
        }

        /**
         * Ustawia wartość dla atrybutu vatRate.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setVATRate(String value) {
            this.vatRate = value;
        }

    }


    /**
     * Środek transportu (pozycja wspólna)
     *
     * <p>Klasa dla MeansOfTransport complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "trainNumber",
        "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        // Optional: a null train number leaves the element out.
        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // The list has no setter and is created on first access. If it stays empty, no
        // WagonNumberAndAmountOfGoods element is written, even though the element is marked
        // required.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoods> wagonNumberAndAmountOfGoods;

        /**
         * Pobiera wartość właściwości trainNumber.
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
         * Ustawia wartość dla atrybutu trainNumber.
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
            // Creates the list lazily, so this getter never returns null. Callers add items
            // straight to the returned list; to replace the contents, clear it and add again.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<>();
            }
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    /**
     * Daty pierwszego i ostatniego dnia transportu oraz miejsce dostarczenia towarów z
     * group SENT 230
     *
     * <p>Klasa dla Transport complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "startTransportDate",
        "endTransportDate",
        "placeOfDelivery",
        "entranceToPoland"
    })
    public static class Transport {

        // Mapped as xs:date. Build the calendar from a year, month, day and optional timezone
        // only, so its text form matches that type.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        // Also an xs:date and also required. Nothing in this class relates it to the start date.
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // The delivery place uses the Polish address type, while entry into the country is
        // described separately below.
        @XmlElement(name = "PlaceOfDelivery", required = true)
        protected GeoAddressPL placeOfDelivery;
        @XmlElement(name = "EntranceToPoland", required = true)
        protected EntranceToPoland entranceToPoland;

        /**
         * Pobiera wartość właściwości startTransportDate.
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
         * Ustawia wartość dla atrybutu startTransportDate.
         *
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public void setStartTransportDate(XMLGregorianCalendar value) {
            this.startTransportDate = value;
        }

        /**
         * Pobiera wartość właściwości endTransportDate.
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
         * Ustawia wartość dla atrybutu endTransportDate.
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
         * Pobiera wartość właściwości placeOfDelivery.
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
         * Ustawia wartość dla atrybutu placeOfDelivery.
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
         * Pobiera wartość właściwości entranceToPoland.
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
         * Ustawia wartość dla atrybutu entranceToPoland.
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
