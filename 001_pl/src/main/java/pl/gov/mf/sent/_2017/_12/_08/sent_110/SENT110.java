package pl.gov.mf.sent._2017._12._08.sent_110;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredSenderKeys;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

/**
 * <p>Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "goodsSender",
    "goodsRecipient",
    "transport",
    "goodsInformation",
    "comments"
})
@XmlRootElement(name = "SENT_110")
public class SENT110 {

    // Field access binds these fields directly, so JAXB ignores the getters and setters. Every
    // field must stay listed in propOrder, which fixes element order. The optional
    // InformationAboutControl is written first and left out while null.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // SentNumber is a plain String. No format or length is checked here, and null is left out when
    // marshalling.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredSenderKeys keyNumber;
    // SentNumber, KeyNumber and RegisteredSentInfo are all required. None of them is checked
    // before marshalling.
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // Transport uses the same TransportSender type as SENT_107, while the goods list below uses
    // GoodsInformation rather than GoodsInformationWithEANCode.
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Nothing here checks the list size. An empty list, or one never created, writes no
    // GoodsInformation element.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
    // Comments is optional, is written last, and is omitted while null.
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
        // Null is accepted. A required element left null is omitted when marshalling and raises no
        // error unless the marshaller has a schema set.
        this.sentNumber = value;
    }

    /**
     * Gets the value of the keyNumber property.
     *
     * @return
     *     possible object is
     *     {@link RegisteredSenderKeys }
     *
     */
    public RegisteredSenderKeys getKeyNumber() {
        return keyNumber;
    }

    /**
     * Sets the value of the keyNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link RegisteredSenderKeys }
     *
     */
    public void setKeyNumber(RegisteredSenderKeys value) {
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
     * Gets the value of the transport property.
     *
     * @return
     *     possible object is
     *     {@link TransportSender }
     *
     */
    public TransportSender getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value
     *     allowed object is
     *     {@link TransportSender }
     *
     */
    public void setTransport(TransportSender value) {
        this.transport = value;
    }

    /**
     * Gets the value of the goodsInformation property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the goodsInformation property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGoodsInformation().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GoodsInformation }
     *
     *
     */
    public List<GoodsInformation> getGoodsInformation() {
        // The list is created on first access, so this getter never returns null, though the field
        // stays null until then. Items added to the returned list go straight into this object.
        // With no setter, replacing the contents means clearing and refilling this list.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformation>();
        }
        return this.goodsInformation;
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
