package pl.gov.mf.sent._2017._01._18.sent_100;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GoodsInformationForTrader;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.Trader;
import pl.gov.mf.sent._2017._01._18.stypes.TransportSender;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "goodsSender",
    "goodsRecipient",
    "transport",
    "goodsInformation",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_100")
public class SENT100 {

    // Each name attribute gives the XML element name. The Java field names must match the
    // propOrder entries, which fix the order elements are written in. If a field is renamed
    // without updating propOrder, the JAXB context fails to build.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    // Same Trader type as GoodsSender, so only the element name tells sender and recipient apart.
    // Swapping the two setters compiles and marshals without complaint.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // required = true is checked only when a schema is set on the marshaller or unmarshaller.
    // Otherwise a null value just drops the element.
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    @XmlElement(name = "GoodsInformation", required = true)
    protected GoodsInformationForTrader goodsInformation;
    // Optional. A null value omits the element, and after unmarshalling null means the element was
    // absent.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional like Comments and DocumentId. All three sit between GoodsInformation and Statements
    // in the output.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required, but last in propOrder, so it is written after the optional elements.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the goodsSender property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getGoodsSender() {
        // Returns null until set or unmarshalled. This class supplies no defaults.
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
