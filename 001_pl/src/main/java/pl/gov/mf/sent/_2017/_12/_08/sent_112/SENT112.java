package pl.gov.mf.sent._2017._12._08.sent_112;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformationAll;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;
import pl.gov.mf.sent._2017._12._08.stypes.TransportRecipientFromSender;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "sentNumber",
    "registeredSentInfo",
    "goodsSender",
    "goodsRecipient",
    "carrier",
    "meansOfTransport",
    "transport",
    "goodsInformation",
    "goodsTransportDocuments",
    "comments",
    "transportClose"
})
@XmlRootElement(name = "SENT_112")
public class SENT112 {

    // With FIELD access JAXB reads and writes these fields directly and bypasses the accessors, so
    // logic added to a setter will not run during unmarshalling. The propOrder list fixes the
    // order of child elements on output and must follow the schema sequence.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // The setters never check required fields, so a message can be built with any of them left
    // null; only InformationAboutControl and Comments may be absent in the schema.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Unlike SENT_115 and SENT_117, the Transport element here holds a
    // TransportRecipientFromSender.
    @XmlElement(name = "Transport", required = true)
    protected TransportRecipientFromSender transport;
    // There is no setter for this list; callers change it through the getter. Unmarshalling fills
    // the field directly.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformationAll> goodsInformation;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Comments")
    protected String comments;
    // TransportClose comes last in propOrder, after Comments. Moving it changes the element order
    // in the XML that is written.
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;

    /**
     * Gets the value of the informationAboutControl property.
     * 
     * @return
     *     possible object is
     *     {@link InformationAboutControl }
     *     
     */
    public InformationAboutControl getInformationAboutControl() {
        // May return null, because this element is optional and nothing sets a default.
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
        this.sentNumber = value;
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
     *     {@link TransportRecipientFromSender }
     *     
     */
    public TransportRecipientFromSender getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportRecipientFromSender }
     *     
     */
    public void setTransport(TransportRecipientFromSender value) {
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
     * {@link GoodsInformationAll }
     * 
     * 
     */
    public List<GoodsInformationAll> getGoodsInformation() {
        // The list is created on first access, so this getter never returns null. An untouched
        // list therefore marshals as no GoodsInformation elements at all, even though the element
        // is required.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformationAll>();
        }
        // Returns the live list, not a copy, so items added here appear in the marshalled message.
        return this.goodsInformation;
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
     * Gets the value of the transportClose property.
     * 
     * @return
     *     possible object is
     *     {@link TransportClose }
     *     
     */
    public TransportClose getTransportClose() {
        return transportClose;
    }

    /**
     * Sets the value of the transportClose property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportClose }
     *     
     */
    public void setTransportClose(TransportClose value) {
        this.transportClose = value;
    }

}
