package pl.gov.mf.sent._2017._01._18.sent_211;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.RegisteredInfo;
import pl.gov.mf.sent._2017._01._18.stypes.RouteToPoland;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportAll;
import pl.gov.mf.sent._2017._01._18.stypes.TransportClose;

/**
 * JAXB binds the fields directly and bypasses the accessors. Each propOrder entry must match a
 * field name exactly, or the JAXBContext cannot be built. The eleven entries fix the element order
 * on output and input. TransportClose comes last, after the optional Comments, whereas SENT_203
 * puts it third.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "registeredSentInfo",
    "goodsRecipient",
    "goodsSender",
    "carrier",
    "meansOfTransport",
    "transport",
    "goodsInformation",
    "route",
    "comments",
    "transportClose"
})
@XmlRootElement(name = "SENT_211")
public class SENT211 {

    // The required flags below are schema rules only. Without a schema set on the Marshaller, a
    // null field is left out and no error is raised.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RegisteredSentInfo", required = true)
    protected RegisteredInfo registeredSentInfo;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // GoodsRecipient, GoodsSender and Carrier all use Trader. Only the element name and position
    // tell them apart, so renaming or reordering one reassigns the role.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // Transport is a TransportAll here, while SENT_210 uses TransportRecipient under the same
    // element name.
    @XmlElement(name = "Transport", required = true)
    protected TransportAll transport;
    @XmlElement(name = "GoodsInformation", required = true)
    protected GoodsInformation goodsInformation;
    // Route is typed RouteToPoland and is required, unlike in the other messages here, which have
    // no route.
    @XmlElement(name = "Route", required = true)
    protected RouteToPoland route;
    // Comments is the only optional element and is omitted when null. Its position still sits
    // before TransportClose in the sequence.
    @XmlElement(name = "Comments")
    protected String comments;
    // TransportClose is the last element, so a reader of the XML meets it only after Comments.
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;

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
     *     {@link TransportAll }
     *     
     */
    public TransportAll getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportAll }
     *     
     */
    public void setTransport(TransportAll value) {
        this.transport = value;
    }

    /**
     * Gets the value of the goodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link GoodsInformation }
     *     
     */
    public GoodsInformation getGoodsInformation() {
        return goodsInformation;
    }

    /**
     * Sets the value of the goodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GoodsInformation }
     *     
     */
    public void setGoodsInformation(GoodsInformation value) {
        this.goodsInformation = value;
    }

    /**
     * Gets the value of the route property.
     * 
     * @return
     *     possible object is
     *     {@link RouteToPoland }
     *     
     */
    public RouteToPoland getRoute() {
        return route;
    }

    /**
     * Sets the value of the route property.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteToPoland }
     *     
     */
    public void setRoute(RouteToPoland value) {
        this.route = value;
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
