package pl.gov.mf.sent._2017._12._08.sent_335;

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
import pl.gov.mf.sent._2017._12._08.stypes.ExitFromPoland;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredCarrierKeys;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIDNull;
import pl.gov.mf.sent._2017._12._08.stypes.WagonNumberAndAmountOfGoodsAndSentNumber;

/**
 * Fields are bound directly, so the accessors are bypassed during marshalling. The thirteen
 * propOrder entries fix the element order and must match the field names exactly, or building the
 * JAXB context fails. Renaming a field means updating this list too.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name="", propOrder = {"informationAboutControl", "multipleSentNumber", "keysNumbers", "registeredSentInfo", "carrier", "goodsSender", "goodsRecipient", "commonGoodsInformation", "meansOfTransport", "goodsTransportDocuments", "transport", "comments", "documentId"})
@XmlRootElement(name = "SENT_335")
public class SENT335 {

    // Optional and first in the order. When it is null, the message starts with
    // MultipleSentNumber.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // This uses the same element name as in SENT_334. The namespace set in package-info is what
    // tells the two roots apart.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // "required" only affects the schema JAXB derives. Null is accepted here unless a Schema is
    // attached to the marshaller or unmarshaller.
    @XmlElement(name = "KeysNumbers", required = true)
    protected RegisteredCarrierKeys keysNumbers;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // The carrier is a Trader, but the sender and recipient are TraderIDNull. The two types are
    // not interchangeable across these three fields.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    // The element is declared with a nested anonymous type. It has no separate global schema type.
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected SENT335.CommonGoodsInformation commonGoodsInformation;
    // Optional. When it is null, nothing under MeansOfTransport is written, including its required
    // wagon list.
    @XmlElement(name = "MeansOfTransport")
    protected SENT335.MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Required. It holds the start and end dates and both border crossings.
    @XmlElement(name = "Transport", required = true)
    protected SENT335.Transport transport;
    // Comments and DocumentId are optional and come last. A null value omits each element.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;

    /**
     * Gets the value of the informationAboutControl property.
     * 
     * @return
     *     possible object is
     *     {@link InformationAboutControl }
     *     
     */
    public InformationAboutControl getInformationAboutControl() {
        return informationAboutControl;
    }

    /**
     * Sets the value of the informationAboutControl property.
     * 
     * @param value
     *     allowed object is
     *     {@link InformationAboutControl }
     *     
     */
    public void setInformationAboutControl(InformationAboutControl value) {
        this.informationAboutControl = value;
    }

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
        this.multipleSentNumber = value;
    }

    /**
     * Gets the value of the keysNumbers property.
     * 
     * @return
     *     possible object is
     *     {@link RegisteredCarrierKeys }
     *     
     */
    public RegisteredCarrierKeys getKeysNumbers() {
        return keysNumbers;
    }

    /**
     * Sets the value of the keysNumbers property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredCarrierKeys }
     *     
     */
    public void setKeysNumbers(RegisteredCarrierKeys value) {
        this.keysNumbers = value;
    }

    /**
     * Gets the value of the registeredSentInfo property.
     * 
     * @return
     *     possible object is
     *     {@link RegisteredMultipleSentInfo }
     *     
     */
    public RegisteredMultipleSentInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    /**
     * Sets the value of the registeredSentInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredMultipleSentInfo }
     *     
     */
    public void setRegisteredSentInfo(RegisteredMultipleSentInfo value) {
        this.registeredSentInfo = value;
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
     * Gets the value of the goodsSender property.
     * 
     * @return
     *     possible object is
     *     {@link TraderIDNull }
     *     
     */
    public TraderIDNull getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     * 
     * @param value
     *     allowed object is
     *     {@link TraderIDNull }
     *     
     */
    public void setGoodsSender(TraderIDNull value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the goodsRecipient property.
     * 
     * @return
     *     possible object is
     *     {@link TraderIDNull }
     *     
     */
    public TraderIDNull getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Sets the value of the goodsRecipient property.
     * 
     * @param value
     *     allowed object is
     *     {@link TraderIDNull }
     *     
     */
    public void setGoodsRecipient(TraderIDNull value) {
        this.goodsRecipient = value;
    }

    /**
     * Gets the value of the commonGoodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link SENT335.CommonGoodsInformation }
     *     
     */
    public SENT335.CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Sets the value of the commonGoodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT335.CommonGoodsInformation }
     *     
     */
    public void setCommonGoodsInformation(SENT335.CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     * 
     * @return
     *     possible object is
     *     {@link SENT335.MeansOfTransport }
     *     
     */
    public SENT335.MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT335.MeansOfTransport }
     *     
     */
    public void setMeansOfTransport(SENT335.MeansOfTransport value) {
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
     *     {@link SENT335.Transport }
     *     
     */
    public SENT335.Transport getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT335.Transport }
     *     
     */
    public void setTransport(SENT335.Transport value) {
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

    // This type is static so JAXB can create it without an enclosing SENT335 instance. Its three
    // elements are all required and written in this order.
    @XmlAccessorType(value = XmlAccessType.FIELD)
    @XmlType(name="", propOrder = {"codeCnClassification", "totalAmountOfGoods", "unitOfMeasure"})
    public static class CommonGoodsInformation {

        @XmlElement(name = "CodeCnClassification", required = true)
        protected String codeCnClassification;
        // BigDecimal keeps the digits exactly as written. For example, 1234.567 reads in and
        // writes back as 1234.567, without the binary rounding a double would add.
        @XmlElement(name = "TotalAmountOfGoods", required = true)
        protected BigDecimal totalAmountOfGoods;
        @XmlElement(name = "UnitOfMeasure", required = true)
        protected String unitOfMeasure;

        /**
         * Gets the value of the codeCnClassification property.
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
         * Sets the value of the codeCnClassification property.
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
         * Gets the value of the totalAmountOfGoods property.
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
         * Sets the value of the totalAmountOfGoods property.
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

    }

    // Static nested type for MeansOfTransport. TrainNumber is optional. The wagon entries follow
    // it as repeated elements.
    @XmlAccessorType(value = XmlAccessType.FIELD)
    @XmlType(name="", propOrder = {"trainNumber", "wagonNumberAndAmountOfGoods"})
    public static class MeansOfTransport {

        @XmlElement(name = "TrainNumber")
        protected String trainNumber;
        // There is no setter. JAXB fills this field directly on unmarshal. An empty or null list
        // writes no WagonNumberAndAmountOfGoods element, even though the element is marked
        // required.
        @XmlElement(name = "WagonNumberAndAmountOfGoods", required = true)
        protected List<WagonNumberAndAmountOfGoodsAndSentNumber> wagonNumberAndAmountOfGoods;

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
         * {@link WagonNumberAndAmountOfGoodsAndSentNumber }
         * 
         * 
         */
        public List<WagonNumberAndAmountOfGoodsAndSentNumber> getWagonNumberAndAmountOfGoods() {
            // The list is created on first access, so callers never get null and can add entries
            // at once. Three added entries marshal as three repeated elements in list order.
            if (wagonNumberAndAmountOfGoods == null) {
                wagonNumberAndAmountOfGoods = new ArrayList<WagonNumberAndAmountOfGoodsAndSentNumber>();
            }
            return this.wagonNumberAndAmountOfGoods;
        }

    }

    // Static nested type for Transport. All four elements are required and keep this order: the
    // two dates, then the entry point, then the exit point.
    @XmlAccessorType(value = XmlAccessType.FIELD)
    @XmlType(name="", propOrder = {"startTransportDate", "endTransportDate", "entranceToPoland", "exitFromPoland"})
    public static class Transport {

        // The value is declared as xs:date. The calendar is meant to carry a day with no time of
        // day.
        @XmlElement(name = "StartTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startTransportDate;
        @XmlElement(name = "EndTransportDate", required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endTransportDate;
        // Entry and exit are both required. Each is written once, entry before exit.
        @XmlElement(name = "EntranceToPoland", required = true)
        protected EntranceToPoland entranceToPoland;
        @XmlElement(name = "ExitFromPoland", required = true)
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
