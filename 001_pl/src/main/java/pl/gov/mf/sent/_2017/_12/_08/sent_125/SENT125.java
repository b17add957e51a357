package pl.gov.mf.sent._2017._12._08.sent_125;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CommonGoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredMultipleSentSenderKeys;
import pl.gov.mf.sent._2017._12._08.stypes.SingleGoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToManyRecipients;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToSingleRecipient;

/**
 * <p>Java class for anonymous complex type</p>.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "multipleSentNumber",
    "keysNumbers",
    "registeredSentInfo",
    "goodsSender",
    "carrier",
    "meansOfTransport",
    "transport",
    "commonGoodsInformation",
    "particularRegistration",
    "comments"
})
@XmlRootElement(name = "SENT_125")
public class SENT125 {

    // Binds the SENT_125 root element. With FIELD access, JAXB reads and writes these fields
    // directly, so any logic added to a getter or setter is bypassed on marshal and unmarshal.
    // Elements are written in propOrder order, and moving a name in that list moves the element in
    // the output. A schema-validating reader of this sequence then rejects the document. This
    // field is optional and comes first in the sequence; null leaves the element out.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // required = true only shapes the schema. When marshalling, JAXB does not refuse a null here;
    // it simply omits the element, so the caller must set it.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // KeysNumbers sits between MultipleSentNumber and RegisteredSentInfo in the sequence and is
    // required like them.
    @XmlElement(name = "KeysNumbers", required = true)
    protected RegisteredMultipleSentSenderKeys keysNumbers;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredMultipleSentInfo registeredSentInfo;
    // GoodsSender and Carrier share the Trader type, and only the element name tells them apart.
    // Assigning one party's Trader to the other field swaps them in the XML.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // This transport covers the whole message. Each SingleElement carries its own
    // TransportToSingleRecipient.
    @XmlElement(name = "Transport", required = true)
    protected TransportToManyRecipients transport;
    @XmlElement(name = "CommonGoodsInformation", required = true)
    protected CommonGoodsInformation commonGoodsInformation;
    // Required wrapper for the SingleElement list. If it is null, no ParticularRegistration
    // element is written at all.
    @XmlElement(name = "ParticularRegistration", required = true)
    protected ParticularRegistration particularRegistration;
    // Optional and last in the sequence; null leaves it out.
    @XmlElement(name = "Comments")
    protected String comments;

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
     *     {@link RegisteredMultipleSentSenderKeys }
     *     
     */
    public RegisteredMultipleSentSenderKeys getKeysNumbers() {
        return keysNumbers;
    }

    /**
     * Sets the value of the keysNumbers property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredMultipleSentSenderKeys }
     *     
     */
    public void setKeysNumbers(RegisteredMultipleSentSenderKeys value) {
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
     * Gets the value of the goodsSender property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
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
     *     {@link MeansOfTransport }
     *     
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeansOfTransport }
     *     
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link TransportToManyRecipients }
     *     
     */
    public TransportToManyRecipients getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportToManyRecipients }
     *     
     */
    public void setTransport(TransportToManyRecipients value) {
        this.transport = value;
    }

    /**
     * Gets the value of the commonGoodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link CommonGoodsInformation }
     *     
     */
    public CommonGoodsInformation getCommonGoodsInformation() {
        return commonGoodsInformation;
    }

    /**
     * Sets the value of the commonGoodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link CommonGoodsInformation }
     *     
     */
    public void setCommonGoodsInformation(CommonGoodsInformation value) {
        this.commonGoodsInformation = value;
    }

    /**
     * Gets the value of the particularRegistration property.
     * 
     * @return
     *     possible object is
     *     {@link ParticularRegistration }
     *     
     */
    public ParticularRegistration getParticularRegistration() {
        return particularRegistration;
    }

    /**
     * Sets the value of the particularRegistration property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParticularRegistration }
     *     
     */
    public void setParticularRegistration(ParticularRegistration value) {
        this.particularRegistration = value;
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
     * <p>Java class for anonymous complex type</p>.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "singleElement"
    })
    public static class ParticularRegistration {

        // JAXB writes one SingleElement per list entry. An empty list therefore produces a
        // ParticularRegistration with no children, even though the element is marked required.
        // There is no setter, so entries are added through the list the getter returns.
        @XmlElement(name = "SingleElement", required = true)
        protected List<ParticularRegistration.SingleElement> singleElement;

        /**
         * Gets the value of the singleElement property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the singleElement property.</p>
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSingleElement().add(newItem);
         * </pre>
         * </p>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ParticularRegistration.SingleElement }</p>
         * 
         * @return value
         *     list of {@link ParticularRegistration.SingleElement }
         *     
         */
        public List<ParticularRegistration.SingleElement> getSingleElement() {
            // Lazy creation means the getter never returns null. The field itself can still be
            // null before the first call, so code reading the field directly must check for it.
            if (singleElement == null) {
                singleElement = new ArrayList<ParticularRegistration.SingleElement>();
            }
            // This is the live list, not a copy. Changes made to it after this call appear in the
            // next marshal.
            return this.singleElement;
        }


        /**
         * <p>Java class for anonymous complex type</p>.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "singleElementNumber",
            "goodsRecipient",
            "transportToRecipient",
            "goodsInformation",
            "sentNumber",
            "recipientKeyNumber",
            "singleSentStatus",
            "informationAboutControl"
        })
        public static class SingleElement {

            // Each SingleElement is one entry of the ParticularRegistration list, written in the
            // propOrder sequence above, starting with this number. BigInteger has no fixed range,
            // so a large value does not overflow. JAXB writes it as a plain decimal integer.
            @XmlElement(name = "SingleElementNumber", required = true)
            protected BigInteger singleElementNumber;
            @XmlElement(name = "GoodsRecipient", required = true)
            protected Trader goodsRecipient;
            // Per-recipient transport, separate from the TransportToManyRecipients on the root
            // element.
            @XmlElement(name = "TransportToRecipient", required = true)
            protected TransportToSingleRecipient transportToRecipient;
            @XmlElement(name = "GoodsInformation", required = true)
            protected SingleGoodsInformation goodsInformation;
            @XmlElement(name = "SentNumber", required = true)
            protected String sentNumber;
            // Required; it follows SentNumber and comes before SingleSentStatus in the sequence.
            @XmlElement(name = "RecipientKeyNumber", required = true)
            protected String recipientKeyNumber;
            @XmlElement(name = "SingleSentStatus", required = true)
            protected String singleSentStatus;
            // Optional and last in the element sequence. It is separate from the root element's
            // InformationAboutControl, even though both use the same element name.
            @XmlElement(name = "InformationAboutControl")
            protected InformationAboutControl informationAboutControl;

            /**
             * Gets the value of the singleElementNumber property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger }
             *     
             */
            public BigInteger getSingleElementNumber() {
                return singleElementNumber;
            }

            /**
             * Sets the value of the singleElementNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger }
             *     
             */
            public void setSingleElementNumber(BigInteger value) {
                this.singleElementNumber = value;
            }

            /**
             * Gets the value of the goodsRecipient property.
             * 
             * @return
             *     possible object is
             *     {@link Trader }
             *     
             */
            public Trader getGoodsRecipient() {
                return goodsRecipient;
            }

            /**
             * Sets the value of the goodsRecipient property.
             * 
             * @param value
             *     allowed object is
             *     {@link Trader }
             *     
             */
            public void setGoodsRecipient(Trader value) {
                this.goodsRecipient = value;
            }

            /**
             * Gets the value of the transportToRecipient property.
             * 
             * @return
             *     possible object is
             *     {@link TransportToSingleRecipient }
             *     
             */
            public TransportToSingleRecipient getTransportToRecipient() {
                return transportToRecipient;
            }

            /**
             * Sets the value of the transportToRecipient property.
             * 
             * @param value
             *     allowed object is
             *     {@link TransportToSingleRecipient }
             *     
             */
            public void setTransportToRecipient(TransportToSingleRecipient value) {
                this.transportToRecipient = value;
            }

            /**
             * Gets the value of the goodsInformation property.
             * 
             * @return
             *     possible object is
             *     {@link SingleGoodsInformation }
             *     
             */
            public SingleGoodsInformation getGoodsInformation() {
                return goodsInformation;
            }

            /**
             * Sets the value of the goodsInformation property.
             * 
             * @param value
             *     allowed object is
             *     {@link SingleGoodsInformation }
             *     
             */
            public void setGoodsInformation(SingleGoodsInformation value) {
                this.goodsInformation = value;
            }

            /**
             * Gets the value of the sentNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSentNumber() {
                return sentNumber;
            }

            /**
             * Sets the value of the sentNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSentNumber(String value) {
                this.sentNumber = value;
            }

            /**
             * Gets the value of the recipientKeyNumber property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getRecipientKeyNumber() {
                return recipientKeyNumber;
            }

            /**
             * Sets the value of the recipientKeyNumber property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setRecipientKeyNumber(String value) {
                this.recipientKeyNumber = value;
            }

            /**
             * Gets the value of the singleSentStatus property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSingleSentStatus() {
                return singleSentStatus;
            }

            /**
             * Sets the value of the singleSentStatus property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSingleSentStatus(String value) {
                this.singleSentStatus = value;
            }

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

        }

    }

}
