package pl.gov.mf.sent._2017._01._18.sent_210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForTrader;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredRecipientKeys;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportRecipient;

/**
 * JAXB binds the fields directly, so the accessors are bypassed. Each propOrder entry must equal a
 * field name, or creating the JAXBContext fails. The list order is the element order written and
 * expected. Comments is the only optional element, and it comes last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "goodsRecipient",
    "goodsSender",
    "transport",
    "goodsInformation",
    "comments"
})
@XmlRootElement(name = "SENT_210")
public class SENT210 {

    // Every required flag below is a schema rule. JAXB does not enforce it on marshal unless a
    // schema is set, so a null field just drops its element.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // KeyNumber is bound to RegisteredRecipientKeys here, not to a plain String like RecipientKey
    // in SENT_203 and SENT_204.
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredRecipientKeys keyNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    // GoodsRecipient and GoodsSender share the Trader type and differ only by element name and
    // position. Swapping their names or their propOrder entries swaps the two parties without any
    // error.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    // Transport is a TransportRecipient here, while SENT_211 uses TransportAll under the same
    // element name.
    @XmlElement(name = "Transport", required = true)
    protected TransportRecipient transport;
    @XmlElement(name = "GoodsInformation", required = true)
    protected GoodsInformationForTrader goodsInformation;
    // Comments is written only when this field is non-null.
    @XmlElement(name = "Comments")
    protected String comments;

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
     * Gets the value of the keyNumber property.
     * 
     * @return
     *     possible object is
     *     {@link RegisteredRecipientKeys }
     *     
     */
    public RegisteredRecipientKeys getKeyNumber() {
        return keyNumber;
    }

    /**
     * Sets the value of the keyNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredRecipientKeys }
     *     
     */
    public void setKeyNumber(RegisteredRecipientKeys value) {
        this.keyNumber = value;
    }

    /**
     * Gets the value of the registeredSentInfo property.
     * 
     * @return
     *     possible object is
     *     {@link RegisteredInfo }
     *     
     */
    public RegisteredInfo getRegisteredSentInfo() {
        return registeredSentInfo;
    }

    /**
     * Sets the value of the registeredSentInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredInfo }
     *     
     */
    public void setRegisteredSentInfo(RegisteredInfo value) {
        this.registeredSentInfo = value;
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
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link TransportRecipient }
     *     
     */
    public TransportRecipient getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportRecipient }
     *     
     */
    public void setTransport(TransportRecipient value) {
        this.transport = value;
    }

    /**
     * Gets the value of the goodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link GoodsInformationForTrader }
     *     
     */
    public GoodsInformationForTrader getGoodsInformation() {
        return goodsInformation;
    }

    /**
     * Sets the value of the goodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GoodsInformationForTrader }
     *     
     */
    public void setGoodsInformation(GoodsInformationForTrader value) {
        this.goodsInformation = value;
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

}
