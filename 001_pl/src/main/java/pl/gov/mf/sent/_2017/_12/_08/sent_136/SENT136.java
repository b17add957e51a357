package pl.gov.mf.sent._2017._12._08.sent_136;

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

import pl.gov.mf.sent._2017._12._08.stypes.ExitFromPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoodsAndSentNumber;

/**
 * <p>Java class for anonymous complex type.</p>
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="InformationAboutControl" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}InformationAboutControl" minOccurs="0"/>
 *         &lt;element name="MultipleSentNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}MultipleSentNumber"/>
 *         &lt;element name="RegisteredSentInfo" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}RegisteredMultipleSentInfo"/>
 *         &lt;element name="GoodsSender" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}Trader"/>
 *         &lt;element name="GoodsRecipient" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}Trader"/>
 *         &lt;element name="Carrier" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}Trader" minOccurs="0"/>
 *         &lt;element name="CommonGoodsInformation">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="CodeCnClassification" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}CodeCnClassification"/>
 *                   &lt;element name="TotalAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}BigDec"/>
 *                   &lt;element name="UnitOfMeasure" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}UnitOfMeasure"/>
 *                   &lt;element name="VATRate" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}VATRate" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="MeansOfTransport" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TrainNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}String" minOccurs="0"/>
 *                   &lt;element name="WagonNumberAndAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}WagonNumberAndAmountOfGoodsAndSentNumber" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="GoodsTransportDocuments" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}GoodsTransportDocuments" minOccurs="0"/>
 *         &lt;element name="Transport">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *                   &lt;element name="StartTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *                   &lt;element name="EndTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *                   &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}GeoAddressPL"/>
 *                   &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}GeoAddressPL" minOccurs="0"/>
 *                   &lt;element name="ExitFromPoland" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}ExitFromPoland" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Comments" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}CommentsType" minOccurs="0"/>
 *         &lt;element name="DocumentId" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}DocumentId" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "informationAboutControl",
        "multipleSentNumber",
        "registeredSentInfo",
        "goodsSender",
        "goodsRecipient",
        "carrier",
        "commonGoodsInformation",
        "meansOfTransport",
        "goodsTransportDocuments",
        "transport",
        "comments",
        "documentId"
})
@XmlRootElement(name = "SENT_136")
public class SENT136 {

    // Same layout as SENT_135 except that there is no KeysNumbers element. Field access means JAXB
    // binds these fields directly, so the accessors below are not used for binding. propOrder must
    // name every mapped field exactly once, or building the JAXBContext fails, and its order is
    // the element order on output. A null optional field such as this one leaves its element out.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // required=true mirrors minOccurs 1. JAXB checks it only when a Schema is set on the
    // marshaller or unmarshaller, so a null can reach the output unnoticed. MultipleSentNumber is
    // bound as a plain String, with no lexical check in Java.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // Without KeysNumbers, this element follows MultipleSentNumber directly in the sequence.
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // Sender, recipient and carrier share the Trader type. Only sender and recipient are required.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // Optional. Null drops the Carrier element entirely.
    @XmlElement(name = "Carrier")
    protected Trader carrier;
    // This is a required nested anonymous type. It is created through ObjectFactory or with new,
    // then set here.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected CommonGoodsInformation commonGoodsInformation;
    // MeansOfTransport is optional as a whole. When present, it must hold at least one wagon
    // entry.
    @XmlElement(name = "MeansOfTransport")
    protected MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments")
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Transport is required and carries the required planned start date and place of loading.
    @XmlElement(name = "Transport", required = true)
    protected Transport transport;
    // CommentsType is bound as a plain String, so schema limits on it are not checked here.
    @XmlElement(name = "Comments")
    protected String comments;
    // DocumentId is optional and is written last in the sequence.
    @XmlElement(name = "DocumentId")
    protected String documentId;

    /**
     * Gets the value of the informationAboutControl property.
     *
     * @return possible object is
     * {@link InformationAboutControl }
     */
    public InformationAboutControl getInformationAboutControl() {
        // Getters return the stored object itself, not a copy. Changes made through it alter this
        // message.
        return informationAboutControl;
    }

    /**
     * Sets the value of the informationAboutControl property.
     *
     * @param value allowed object is
     *              {@link InformationAboutControl }
     */
    public void setInformationAboutControl(InformationAboutControl value) {
        // Setters store the reference as given, with no copy and no check. Passing null removes
        // the element from the output.
        this.informationAboutControl = value;
    }

    /**
     * Gets the value of the multipleSentNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * Gets the value of the registeredSentInfo property.
     *
     * @return possible object is
     * {@link RegisteredMultipleSentInfo }
     */
    public RegisteredMultipleSentInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    /**
     * Sets the value of the registeredSentInfo property.
     *
     * @param value allowed object is
     *              {@link RegisteredMultipleSentInfo }
     */
    public void setRegisteredSentInfo(RegisteredMultipleSentInfo value) {
        this.registeredSentInfo = value;
    }

    /**
     * Gets the value of the goodsSender property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the goodsRecipient property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Sets the value of the goodsRecipient property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Gets the value of the carrier property.
     *
     * @return possible object is
     * {@link Trader }
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     *
     * @param value allowed object is
     *              {@link Trader }
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the commonGoodsInformation property.
     *
     * @return possible object is
     * {@link CommonGoodsInformation }
     */
    public CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Sets the value of the commonGoodsInformation property.
     *
     * @param value allowed object is
     *              {@link CommonGoodsInformation }
     */
    public void setCommonGoodsInformation(CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     *
     * @return possible object is
     * {@link MeansOfTransport }
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     *
     * @param value allowed object is
     *              {@link MeansOfTransport }
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the goodsTransportDocuments property.
     *
     * @return possible object is
     * {@link GoodsTransportDocuments }
     */
    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    /**
     * Sets the value of the goodsTransportDocuments property.
     *
     * @param value allowed object is
     *              {@link GoodsTransportDocuments }
     */
    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    /**
     * Gets the value of the transport property.
     *
     * @return possible object is
     * {@link Transport }
     */
    public Transport getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value allowed object is
     *              {@link Transport }
     */
    public void setTransport(Transport value) {
        this.transport = value;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }


    /**
     * <p>Java class for anonymous complex type.</p>
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.</p>
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="CodeCnClassification" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}CodeCnClassification"/>
     *         &lt;element name="TotalAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}BigDec"/>
     *         &lt;element name="UnitOfMeasure" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}UnitOfMeasure"/>
     *         &lt;element name="VATRate" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}VATRate" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "codeCnClassification",
            "totalAmountOfGoods",
            "unitOfMeasure",
            "vatRate"
    })
    public static class CommonGoodsInformation {

        // CN classification code, bound as a String. Its schema format is not checked in Java.
        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the exact digits and scale of the xs:decimal value. For example,
        // "12.500" is read with scale 3 and written back as 12.500, which double would not
        // preserve.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;
        // VATRate is optional, and null omits it. The accessor names differ from the field, which
        // does not matter under field access.
        @XmlElement(name = "VATRate")
        protected String vatRate;


        // JAXB needs this no-argument constructor. The class must stay static nested for JAXB to
        // instantiate it.
        public CommonGoodsInformation() {
        }


        /**
         * Gets the value of the codeCnClassification property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getCodeCnClassification() {
            return codeCnClassification;
        }

        /**
         * Sets the value of the codeCnClassification property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setCodeCnClassification(String value) {
            this.codeCnClassification = value;
        }

        /**
         * Gets the value of the totalAmountOfGoods property.
         *
         * @return possible object is
         * {@link BigDecimal }
         */
        public BigDecimal getTotalAmountOfGoods() {
            return totalAmountOfGoods;
        }

        /**
         * Sets the value of the totalAmountOfGoods property.
         *
         * @param value allowed object is
         *              {@link BigDecimal }
         */
        public void setTotalAmountOfGoods(BigDecimal value) {
            this.totalAmountOfGoods = value;
        }

        /**
         * Gets the value of the unitOfMeasure property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getUnitOfMeasure() {
            return unitOfMeasure;
        }

        /**
         * Sets the value of the unitOfMeasure property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setUnitOfMeasure(String value) {
            this.unitOfMeasure = value;
        }

        /**
         * Gets the value of the vatRate property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVATRate() {
            return vatRate;
        }

        /**
         * Sets the value of the vatRate property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVATRate(String value) {
            this.vatRate = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.</p>
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.</p>
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="TrainNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}String" minOccurs="0"/>
     *         &lt;element name="WagonNumberAndAmountOfGoods" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}WagonNumberAndAmountOfGoodsAndSentNumber" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "trainNumber",
            "wagonNumberAndAmountOfGoods"
    })
    public static class MeansOfTransport {

        // Optional train number. Null omits the element.
        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // Required, with maxOccurs unbounded and an implied minOccurs of 1. There is no setter, so
        // entries go through the getter's list.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoodsAndSentNumber> wagonNumberAndAmountOfGoods;


        public MeansOfTransport() {
        }


        /**
         * Gets the value of the trainNumber property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getTrainNumber() {
            return trainNumber;
        }

        /**
         * Sets the value of the trainNumber property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setTrainNumber(String value) {
            this.trainNumber = value;
        }

        /**
         * Gets the value of the wagonNumberAndAmountOfGoods property.
         * <p/>
         * <p/>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getWagonNumberAndAmountOfGoods().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p/>
         * Objects of the following type(s) are allowed in the list
         * {@link WagonNumberAndAmountOfGoodsAndSentNumber }
         */
        public List<WagonNumberAndAmountOfGoodsAndSentNumber> getWagonNumberAndAmountOfGoods() {
            // The list is created on first access, so this getter never returns null. The
            // unmarshaller fills entries through this same list.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoodsAndSentNumber>();
            }
            // Returns the live list, not a copy. An empty list writes no
            // WagonNumberAndAmountOfGoods element, which falls short of the schema minimum of one.
            return this.wagonNumberAndAmountOfGoods;
        }

    }


    /**
     * <p>Java class for anonymous complex type.</p>
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.</p>
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}date"/>
     *         &lt;element name="StartTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
     *         &lt;element name="EndTransportDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
     *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}GeoAddressPL"/>
     *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}GeoAddressPL" minOccurs="0"/>
     *         &lt;element name="ExitFromPoland" type="{http://www.mf.gov.pl/SENT/2017/12/08/SENTtypes.xsd}ExitFromPoland" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "plannedStartCarriageDate",
            "startTransportDate",
            "endTransportDate",
            "placeOfLoading",
            "placeOfDelivery",
            "exitFromPoland"
    })
    public static class Transport {

        // Bound to xs:date, so values should carry only year, month and day, plus an optional
        // timezone. The planned start date is required, and the start and end transport dates are
        // optional.
        @XmlElement(name = "PlannedStartCarriageDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar plannedStartCarriageDate;
        @XmlElement(name = "StartTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate")
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // Place of loading is required. Place of delivery and exit from Poland are optional, and
        // null omits them.
        @XmlElement(name = "PlaceOfLoading", required = true)
        protected GeoAddressPL placeOfLoading;
        @XmlElement(name = "PlaceOfDelivery")
        protected GeoAddressPL placeOfDelivery;
        @XmlElement(name = "ExitFromPoland")
        protected ExitFromPoland exitFromPoland;


        // No-argument constructor, needed by JAXB when it builds this nested type.
        public Transport() {
        }


        /**
         * Gets the value of the plannedStartCarriageDate property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getPlannedStartCarriageDate() {
            return plannedStartCarriageDate;
        }

        /**
         * Sets the value of the plannedStartCarriageDate property.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setPlannedStartCarriageDate(XMLGregorianCalendar value) {
            // Stores the caller's calendar itself. XMLGregorianCalendar is mutable, so later
            // changes to that object change this message.
            this.plannedStartCarriageDate = value;
        }

        /**
         * Gets the value of the startTransportDate property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getStartTransportDate() {
            return startTransportDate;
        }

        /**
         * Sets the value of the startTransportDate property.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setStartTransportDate(XMLGregorianCalendar value) {
            this.startTransportDate = value;
        }

        /**
         * Gets the value of the endTransportDate property.
         *
         * @return possible object is
         * {@link XMLGregorianCalendar }
         */
        public XMLGregorianCalendar getEndTransportDate() {
            return endTransportDate;
        }

        /**
         * Sets the value of the endTransportDate property.
         *
         * @param value allowed object is
         *              {@link XMLGregorianCalendar }
         */
        public void setEndTransportDate(XMLGregorianCalendar value) {
            this.endTransportDate = value;
        }

        /**
         * Gets the value of the placeOfLoading property.
         *
         * @return possible object is
         * {@link GeoAddressPL }
         */
        public GeoAddressPL getPlaceOfLoading() {
            return placeOfLoading;
        }

        /**
         * Sets the value of the placeOfLoading property.
         *
         * @param value allowed object is
         *              {@link GeoAddressPL }
         */
        public void setPlaceOfLoading(GeoAddressPL value) {
            this.placeOfLoading = value;
        }

        /**
         * Gets the value of the placeOfDelivery property.
         *
         * @return possible object is
         * {@link GeoAddressPL }
         */
        public GeoAddressPL getPlaceOfDelivery() {
            return placeOfDelivery;
        }

        /**
         * Sets the value of the placeOfDelivery property.
         *
         * @param value allowed object is
         *              {@link GeoAddressPL }
         */
        public void setPlaceOfDelivery(GeoAddressPL value) {
            this.placeOfDelivery = value;
        }

        /**
         * Gets the value of the exitFromPoland property.
         *
         * @return possible object is
         * {@link ExitFromPoland }
         */
        public ExitFromPoland getExitFromPoland() {
            return exitFromPoland;
        }

        /**
         * Sets the value of the exitFromPoland property.
         *
         * @param value allowed object is
         *              {@link ExitFromPoland }
         */
        public void setExitFromPoland(ExitFromPoland value) {
            this.exitFromPoland = value;
        }

    }

}
