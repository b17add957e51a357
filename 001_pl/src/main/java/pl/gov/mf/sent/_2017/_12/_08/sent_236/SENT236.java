package pl.gov.mf.sent._2017._12._08.sent_236;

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
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoodsAndSentNumber;

/**
 * Same shape as SENT_235 minus KeysNumbers. propOrder holds field names, so a renamed field must
 * be renamed here too, or JAXBContext creation fails. The order written must follow the schema
 * sequence. The root is SENT_236 in the package namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "informationAboutControl",
        "multipleSentNumber",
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
@XmlRootElement(name = "SENT_236")
public class SENT236 {

    // Optional, and a null value omits the element.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // required only shapes the schema. A null value is written as no element and passes
    // marshalling unless a schema is attached to the marshaller.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // Directly follows MultipleSentNumber because this message has no KeysNumbers between them.
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // Sender, recipient and carrier share Trader, and only the element name tells them apart.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier")
    protected Trader carrier;
    // These nested classes are distinct from the SENT235 ones with the same fields, so values
    // cannot be moved between the two messages without copying.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT236.CommonGoodsInformation commonGoodsInformation;
    @XmlElement(name = "MeansOfTransport")
    protected SENT236.MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments")
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Required, but it may still hold no dates, since both date fields are optional.
    @XmlElement(name = "Transport", required = true)
    protected SENT236.Transport transport;
    @XmlElement(name = "Comments")
    protected String comments;
    // The last element written, after Comments.
    @XmlElement(name = "DocumentId")
    protected String documentId;

    /**
     * Pobiera wartość właściwości informationAboutControl.
     *
     * @return possible object is
     * {@link InformationAboutControl }
     */
    public InformationAboutControl getInformationAboutControl() {
        // Getters hand back the stored object, not a copy.
        return informationAboutControl;
    }

    /**
     * Ustawia wartość właściwości informationAboutControl.
     *
     * @param value allowed object is
     *              {@link InformationAboutControl }
     */
    public void setInformationAboutControl(InformationAboutControl value) {
        // Setters keep the passed reference. Mutating the object afterwards changes what gets
        // marshalled.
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
     * {@link SENT236.CommonGoodsInformation }
     */
    public SENT236.CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Ustawia wartość właściwości commonGoodsInformation.
     *
     * @param value allowed object is
     *              {@link SENT236.CommonGoodsInformation }
     */
    public void setCommonGoodsInformation(SENT236.CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Pobiera wartość właściwości meansOfTransport.
     *
     * @return possible object is
     * {@link SENT236.MeansOfTransport }
     */
    public SENT236.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Ustawia wartość właściwości meansOfTransport.
     *
     * @param value allowed object is
     *              {@link SENT236.MeansOfTransport }
     */
    public void setMeansOfTransport(SENT236.MeansOfTransport value) {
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
     * {@link SENT236.Transport }
     */
    public SENT236.Transport getTransport() {
        return transport;
    }

    /**
     * Ustawia wartość właściwości transport.
     *
     * @param value allowed object is
     *              {@link SENT236.Transport }
     */
    public void setTransport(SENT236.Transport value) {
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

        // Required free text. It is not validated on this side.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // An exact decimal, so a value such as 0.1 is written without floating-point error. A null
        // is omitted despite required.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;
        // Optional rate held as text, with no numeric parsing or bounds check here.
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

        // Optional. The wagon list is written after it in either case.
        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // An empty list marshals to no elements, which the schema does not allow although JAXB
        // raises no error. Items are written in list order, one element each.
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
            // Never returns null, because the first read creates an empty list that JAXB then
            // marshals as nothing.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoodsAndSentNumber>();
            }
            // This is the live list. Adding to it is the only way to set wagons.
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

        // xs:date, so only year, month, day and an optional timezone matter. No ordering is
        // enforced against the end date.
        @XmlElement(name = "StartTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        // Optional. A null value leaves the element out.
        @XmlElement(name = "EndTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // The one required element of Transport, still unchecked at marshalling time.
        @XmlElement(name = "PlaceOfDelivery", required = true)
        protected GeoAddressPL placeOfDelivery;
        // Optional, and written last in Transport.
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
