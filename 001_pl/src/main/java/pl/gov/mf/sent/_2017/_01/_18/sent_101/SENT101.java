package pl.gov.mf.sent._2017._01._18.sent_101;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
    "sentNumber",
    "senderKey",
    "goodsSender",
    "goodsRecipient",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_101")
public class SENT101 {

    // SentNumber and SenderKey come first in propOrder, so they are written before the parties.
    // Each field name must match its propOrder entry, or the JAXB context fails to build.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // Required and typed as plain String. No format or length is checked here.
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // GoodsSender and GoodsRecipient share the Trader type, so only the element name tells them
    // apart. Swapping the setters still compiles and marshals.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    // Unlike SENT_100, this message has no GoodsInformation, so Comments follows Transport
    // directly.
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Optional. A null value omits the element, and after unmarshalling null means the element was
    // absent.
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
     * Gets the value of the senderKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * Sets the value of the senderKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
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
