package pl.gov.mf.sent._2017._12._08.sent_310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.InformationAboutControl;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredCarrierKeys;
import pl.gov.mf.sent._2017._12._08.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIDNull;
import pl.gov.mf.sent._2017._12._08.stypes.TransportCarrier;

/**
 * FIELD access binds the fields directly, so unmarshalling bypasses the setters. propOrder sets
 * the output order and differs from SENT311 only by KeyNumber after SentNumber. Renaming or adding
 * a field needs this list updated too, or creating the JAXBContext fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationAboutControl",
    "sentNumber",
    "keyNumber",
    "registeredSentInfo",
    "carrier",
    "goodsSender",
    "goodsRecipient",
    "meansOfTransport",
    "goodsInformation",
    "goodsTransportDocuments",
    "transport",
    "comments"
})
@XmlRootElement(name = "SENT_310")
public class SENT310 {

    // InformationAboutControl and Comments are the only optional elements here; a null value
    // leaves them out of the output.
    @XmlElement(name = "InformationAboutControl")
    protected InformationAboutControl informationAboutControl;
    // required = true is not enforced when marshalling unless a schema is set on the marshaller. A
    // null required field yields a document that lacks that element.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // KeyNumber is a RegisteredCarrierKeys object, not a plain String like CarrierKey in SENT304.
    @XmlElement(name = "KeyNumber", required = true)
    protected RegisteredCarrierKeys keyNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    // The carrier is a Trader, while sender and recipient below are TraderIDNull. The setters take
    // only their own type.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "GoodsSender", required = true)
    protected TraderIDNull goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected TraderIDNull goodsRecipient;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Each list item becomes one GoodsInformation element, in list order. An empty list writes
    // none, although the element is marked required.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    @XmlElement(name = "Transport", required = true)
    protected TransportCarrier transport;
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
        this.sentNumber = value;
    }

    /**
     * Gets the value of the keyNumber property.
     * 
     * @return
     *     possible object is
     *     {@link RegisteredCarrierKeys }
     *     
     */
    public RegisteredCarrierKeys getKeyNumber() {
        return keyNumber;
    }

    /**
     * Sets the value of the keyNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisteredCarrierKeys }
     *     
     */
    public void setKeyNumber(RegisteredCarrierKeys value) {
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
     * @return
     *     The value of the goodsInformation property.
     */
    public List<GoodsInformation> getGoodsInformation() {
        // Created on first access so callers can add to it directly; this getter never returns
        // null. Even a read leaves an empty list in place of null.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformation>();
        }
        // The same live list is returned on every call. With no setter, replacing the contents
        // means clearing it and adding again.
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
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link TransportCarrier }
     *     
     */
    public TransportCarrier getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportCarrier }
     *     
     */
    public void setTransport(TransportCarrier value) {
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

}
