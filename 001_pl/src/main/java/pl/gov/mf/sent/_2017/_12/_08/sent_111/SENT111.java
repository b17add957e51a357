package pl.gov.mf.sent._2017._12._08.sent_111;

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
import pl.gov.mf.sent._2017._12._08.stypes.TransportFromSender;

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
@XmlRootElement(name = "SENT_111")
public class SENT111 {

    // Field access binds these fields directly, so JAXB ignores the getters and setters. Every
    // field must stay listed in propOrder, which fixes the order of the twelve child elements. The
    // optional InformationAboutControl is written first and left out while null.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // SentNumber is a plain String. No format or length is checked here.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // Carrier uses the same Trader type as the sender and recipient. A single instance can be set
    // on all three and is then written once for each.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Transport here is TransportFromSender, not the TransportSender type used in SENT_107 and
    // SENT_110. Values cannot be moved across without conversion.
    @XmlElement(name = "Transport", required = true)
    protected TransportFromSender transport;
    // The list holds GoodsInformationAll items. Nothing here checks its size, and an empty list
    // writes no GoodsInformation element.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformationAll> goodsInformation;
    // GoodsTransportDocuments is a single element, not a list. It is written after the goods list.
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Comments is the only optional element after the goods, and it is omitted while null. The
    // required TransportClose still follows it.
    @XmlElement(name = "Comments")
    protected String comments;
    // TransportClose is required and written last. Like every required field, it is only omitted,
    // not rejected, while null.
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
     *     {@link TransportFromSender }
     *
     */
    public TransportFromSender getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value
     *     allowed object is
     *     {@link TransportFromSender }
     *
     */
    public void setTransport(TransportFromSender value) {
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
        // The list is created on first access, so this getter never returns null, though the field
        // stays null until then. Items added to the returned list go straight into this object.
        // With no setter, replacing the contents means clearing and refilling this list.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformationAll>();
        }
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
