package pl.gov.mf.sent._2017._12._08.sent_235;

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
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredRecipientKeys;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoodsAndSentNumber;

/**
 * FIELD access binds the annotated fields directly, so the getters and setters play no part in
 * marshalling. propOrder lists field names, not element names. Renaming a field without updating
 * this list makes JAXBContext creation fail. Reordering the list changes the element sequence
 * written, and that sequence must match the schema's. The empty type name marks an anonymous
 * schema type. SENT_235 is the only root element, in the namespace set on the package.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "informationAboutControl",
        "multipleSentNumber",
        "keysNumbers",
        "registeredSentInfo",
        "goodsRecipient",
        "goodsSender",
        "carrier",
        "commonGoodsInformation",
        "meansOfTransport",
        "goodsTransportDocuments",
        "transport",
        "comments",
        "documentId"
})
@XmlRootElement(name = "SENT_235")
public class SENT235 {

    // An optional element whose field is null is left out of the output entirely.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // required = true does not stop a null here. JAXB writes no element for a null field and
    // rejects nothing unless a schema is set on the marshaller, so such a message marshals but
    // fails validation against the schema.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // KeysNumbers appears only in this message. SENT_236 has the same layout without it, so code
    // shared between the two must not rely on this field.
    @XmlElement(name = "KeysNumbers", required = true)
    protected RegisteredRecipientKeys keysNumbers;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // Recipient, sender and carrier all use Trader, and their role comes only from the element
    // name. Passing one instance to two setters writes it twice.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    // Carrier is optional, unlike the sender and recipient around it.
    @XmlElement(name = "Carrier")
    protected Trader carrier;
    // The nested types are declared per message. SENT235.CommonGoodsInformation cannot be assigned
    // where the SENT236 one is expected, even though their fields match.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT235.CommonGoodsInformation commonGoodsInformation;
    @XmlElement(name = "MeansOfTransport")
    protected SENT235.MeansOfTransport meansOfTransport;
    // Optional, and shared with SENT_236 through the common types package.
    @XmlElement(name = "GoodsTransportDocuments")
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Transport is required even though both dates inside it are optional.
    @XmlElement(name = "Transport", required = true)
    protected SENT235.Transport transport;
    // Plain text. No length or content check happens on this side.
    @XmlElement(name = "Comments")
    protected String comments;
    // DocumentId is last in propOrder, so it is written after Comments.
    @XmlElement(name = "DocumentId")
    protected String documentId;

    /**
     * Pobiera wartość właściwości informationAboutControl.
     *
     * @return possible object is
     * {@link InformationAboutControl }
     */
    public InformationAboutControl getInformationAboutControl() {
        // Returns the held object itself, so changes made through it alter this message.
        return informationAboutControl;
    }

    /**
     * Ustawia wartość właściwości informationAboutControl.
     *
     * @param value allowed object is
     *              {@link InformationAboutControl }
     */
    public void setInformationAboutControl(InformationAboutControl value) {
        // Stores the reference as given. Later changes to the passed object show up when this
        // message is marshalled.
        this.informationAboutControl = value;
    }

    /**
     * Pobiera wartość właściwości multipleSentNumber.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Ustawia wartość właściwości multipleSentNumber.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * Pobiera wartość właściwości keysNumbers.
     *
     * @return possible object is
     * {@link RegisteredRecipientKeys }
     */
    public RegisteredRecipientKeys getKeysNumbers() {
        return keysNumbers;
    }

    /**
     * Ustawia wartość właściwości keysNumbers.
     *
     * @param value allowed object is
     *              {@link RegisteredRecipientKeys }
     */
    public void setKeysNumbers(RegisteredRecipientKeys value) {
        this.keysNumbers = value;
    }

    /**
     * Pobiera wartość właściwości registeredSentInfo.
     *
     * @return possible object is
     * {@link RegisteredMultipleSentInfo }
     */
    public RegisteredMultipleSentInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    /**
     * Ustawia wartość właściwości registeredSentInfo.
     *
     * @param value allowed object is
     *              {@link RegisteredMultipleSentInfo }
     */
    public void setRegisteredSentInfo(RegisteredMultipleSentInfo value) {
        this.registeredSentInfo = value;
    }

    /**
     * Pobiera wartość właściwości goodsRecipient.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Ustawia wartość właściwości goodsRecipient.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Pobiera wartość właściwości goodsSender.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Ustawia wartość właściwości goodsSender.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Pobiera wartość właściwości carrier.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Ustawia wartość właściwości carrier.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Pobiera wartość właściwości commonGoodsInformation.
     *
     * @return possible object is
     * {@link SENT235.CommonGoodsInformation }
     */
    public SENT235.CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Ustawia wartość właściwości commonGoodsInformation.
     *
     * @param value allowed object is
     *              {@link SENT235.CommonGoodsInformation }
     */
    public void setCommonGoodsInformation(SENT235.CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Pobiera wartość właściwości meansOfTransport.
     *
     * @return possible object is
     * {@link SENT235.MeansOfTransport }
     */
    public SENT235.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Ustawia wartość właściwości meansOfTransport.
     *
     * @param value allowed object is
     *              {@link SENT235.MeansOfTransport }
     */
    public void setMeansOfTransport(SENT235.MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Pobiera wartość właściwości goodsTransportDocuments.
     *
     * @return possible object is
     * {@link GoodsTransportDocuments }
     */
    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    /**
     * Ustawia wartość właściwości goodsTransportDocuments.
     *
     * @param value allowed object is
     *              {@link GoodsTransportDocuments }
     */
    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    /**
     * Pobiera wartość właściwości transport.
     *
     * @return possible object is
     * {@link SENT235.Transport }
     */
    public SENT235.Transport getTransport() {
        return transport;
    }

    /**
     * Ustawia wartość właściwości transport.
     *
     * @param value allowed object is
     *              {@link SENT235.Transport }
     */
    public void setTransport(SENT235.Transport value) {
        this.transport = value;
    }

    /**
     * Pobiera wartość właściwości comments.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComments() {
        return comments;
    }

    /**
     * Ustawia wartość właściwości comments.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Pobiera wartość właściwości documentId.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Ustawia wartość właściwości documentId.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }


    /**
     * <p>Klasa dla anonimowego typu złożonego.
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

        // Required, but held as free text. Nothing here checks its format.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the amount exact, so 12.345 is written as 12.345 with no binary
        // rounding. A null here is omitted on output even though the element is required.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        // The unit is free text and is not checked against the amount's value.
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;
        // The rate is held as text, not a number, so no arithmetic or range check happens here. It
        // is optional, and null omits it.
        @XmlElement(name = "VATRate")
        protected String vatRate;

        /**
         * Pobiera wartość właściwości codeCnClassification.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCodeCnClassification() {
            return codeCnClassification;
        }

        /**
         * Ustawia wartość właściwości codeCnClassification.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCodeCnClassification(String value) {
            this.codeCnClassification = value;
        }

        /**
         * Pobiera wartość właściwości totalAmountOfGoods.
         *
         * @return possible object is
         * {@link BigDecimal }
         */
        public BigDecimal getTotalAmountOfGoods() {
            // Returns the stored BigDecimal, and BigDecimal is immutable, so callers cannot alter
            // the amount through it.
            return totalAmountOfGoods;
        }

        /**
         * Ustawia wartość właściwości totalAmountOfGoods.
         *
         * @param value allowed object is
         *              {@link BigDecimal }
         */
        public void setTotalAmountOfGoods(BigDecimal value) {
            this.totalAmountOfGoods = value;
        }

        /**
         * Pobiera wartość właściwości unitOfMeasure.
         *
         * @return possible object is
         * {@link String }
         */
        public String getUnitOfMeasure() {
            return unitOfMeasure;
        }

        /**
         * Ustawia wartość właściwości unitOfMeasure.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setUnitOfMeasure(String value) {
            this.unitOfMeasure = value;
        }

        /**
         * Pobiera wartość właściwości vatRate.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVATRate() {
            return vatRate;
        }

        /**
         * Ustawia wartość właściwości vatRate.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVATRate(String value) {
            this.vatRate = value;
        }

    }


    /**
     * <p>Klasa dla anonimowego typu złożonego.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "trainNumber",
            "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        // Optional. A null train number leaves TrainNumber out, and the wagon list still follows
        // it in propOrder.
        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // required on a List does not guard against emptiness. Zero entries marshal to no
        // WagonNumberAndAmountOfGoods elements at all, which the schema rejects even though
        // marshalling succeeds. Each list item becomes one repeated element, written in list
        // order.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoodsAndSentNumber> wagonNumberAndAmountOfGoods;

        /**
         * Pobiera wartość właściwości trainNumber.
         *
         * @return possible object is
         * {@link String }
         */
        public String getTrainNumber() {
            return trainNumber;
        }

        /**
         * Ustawia wartość właściwości trainNumber.
         *
         * @param value allowed object is
         *              {@link String }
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
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getWagonNumberAndAmountOfGoods().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link WagonNumberAndAmountOfGoodsAndSentNumber }
         */
        public List<WagonNumberAndAmountOfGoodsAndSentNumber> getWagonNumberAndAmountOfGoods() {
            // Lazy creation means this getter never returns null. Merely reading it allocates an
            // empty list, and that list still marshals to nothing.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoodsAndSentNumber>();
            }
            // Returns the live list, so callers add wagons through it. There is no setter to
            // replace it.
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    /**
     * <p>Klasa dla anonimowego typu złożonego.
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

        // Bound as xs:date, so only the date and an optional timezone count. Both dates are
        // optional, and nothing here checks that the end is not before the start.
        @XmlElement(name = "StartTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        // Like the start date, null omits the element rather than writing an empty one.
        @XmlElement(name = "EndTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // PlaceOfDelivery is the only required element in Transport. A null here still marshals
        // without error.
        @XmlElement(name = "PlaceOfDelivery", required = true)
        protected GeoAddressPL placeOfDelivery;
        // Optional. A null value leaves EntranceToPoland out of the output.
        @XmlElement(name = "EntranceToPoland")
        protected EntranceToPoland entranceToPoland;

        /**
         * Pobiera wartość właściwości startTransportDate.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getStartTransportDate() {
            return startTransportDate;
        }

        /**
         * Ustawia wartość właściwości startTransportDate.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setStartTransportDate(XMLGregorianCalendar value) {
            this.startTransportDate = value;
        }

        /**
         * Pobiera wartość właściwości endTransportDate.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getEndTransportDate() {
            return endTransportDate;
        }

        /**
         * Ustawia wartość właściwości endTransportDate.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setEndTransportDate(XMLGregorianCalendar value) {
            this.endTransportDate = value;
        }

        /**
         * Pobiera wartość właściwości placeOfDelivery.
         *
         * @return possible object is
         * {@link GeoAddressPL }
         */
        public GeoAddressPL getPlaceOfDelivery() {
            return placeOfDelivery;
        }

        /**
         * Ustawia wartość właściwości placeOfDelivery.
         *
         * @param value allowed object is
         *              {@link GeoAddressPL }
         */
        public void setPlaceOfDelivery(GeoAddressPL value) {
            this.placeOfDelivery = value;
        }

        /**
         * Pobiera wartość właściwości entranceToPoland.
         *
         * @return possible object is
         * {@link EntranceToPoland }
         */
        public EntranceToPoland getEntranceToPoland() {
            return entranceToPoland;
        }

        /**
         * Ustawia wartość właściwości entranceToPoland.
         *
         * @param value allowed object is
         *              {@link EntranceToPoland }
         */
        public void setEntranceToPoland(EntranceToPoland value) {
            this.entranceToPoland = value;
        }

    }

}
