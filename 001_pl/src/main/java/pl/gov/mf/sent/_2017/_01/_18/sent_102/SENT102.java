package pl.gov.mf.sent._2017._01._18.sent_102;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._01._18.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.RouteFromPoland;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportCarrierFromSender;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "carrierKey",
    "carrier",
    "meansOfTransport",
    "goodsInformation",
    "transport",
    "route",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_102")
public class SENT102 {

    // SentNumber and CarrierKey come first in propOrder, so they are written before Carrier. Each
    // field name must match its propOrder entry, or the JAXB context fails to build.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // Required and typed as plain String. No format or length is checked here.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    // Carrier reuses the Trader type used for the parties in SENT_100 and SENT_101. Only the
    // element name marks it as the carrier.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    // Required. This element has no counterpart in SENT_100 or SENT_101.
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // The element name matches SENT_100, but the type is GoodsTransportDocuments, not
    // GoodsInformationForTrader. Content from one message cannot be copied into the other without
    // conversion.
    @XmlElement(name = "GoodsInformation", required = true)
    protected GoodsTransportDocuments goodsInformation;
    // Typed TransportCarrierFromSender rather than the TransportSender used in SENT_100 and
    // SENT_101.
    @XmlElement(name = "Transport", required = true)
    protected TransportCarrierFromSender transport;
    // The only optional element before Comments. A null value omits Route entirely, and after
    // unmarshalling null means it was absent.
    @XmlElement(name = "Route")
    protected RouteFromPoland route;
    // Optional. A null value omits the element.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional like Comments and DocumentId. All three sit before Statements.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required, but last in propOrder. It is enforced only when a schema is set for validation;
    // otherwise null drops the element.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the sentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSentNumber() {
        // Returns null until set or unmarshalled. This class supplies no defaults.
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
     * Gets the value of the carrierKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCarrierKey() {
        return carrierKey;
    }

    /**
     * Sets the value of the carrierKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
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
     * Gets the value of the goodsInformation property.
     * 
     * @return
     *     possible object is
     *     {@link GoodsTransportDocuments }
     *     
     */
    public GoodsTransportDocuments getGoodsInformation() {
        return goodsInformation;
    }

    /**
     * Sets the value of the goodsInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GoodsTransportDocuments }
     *     
     */
    public void setGoodsInformation(GoodsTransportDocuments value) {
        this.goodsInformation = value;
    }

    /**
     * Gets the value of the transport property.
     * 
     * @return
     *     possible object is
     *     {@link TransportCarrierFromSender }
     *     
     */
    public TransportCarrierFromSender getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportCarrierFromSender }
     *     
     */
    public void setTransport(TransportCarrierFromSender value) {
        this.transport = value;
    }

    /**
     * Gets the value of the route property.
     * 
     * @return
     *     possible object is
     *     {@link RouteFromPoland }
     *     
     */
    public RouteFromPoland getRoute() {
        return route;
    }

    /**
     * Sets the value of the route property.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteFromPoland }
     *     
     */
    public void setRoute(RouteFromPoland value) {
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

    /**
     * Gets the value of the responseAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseAddress }
     *     
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseAddress }
     *     
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     * 
     * @return
     *     possible object is
     *     {@link Statements }
     *     
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Statements }
     *     
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
