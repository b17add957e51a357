package pl.gov.mf.sent._2017._01._18.sent_203;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.TransportClose;

/**
 * JAXB binds the fields directly, so it never calls the getters and setters below when marshalling
 * or unmarshalling. Each propOrder entry must match a field name exactly, or building the
 * JAXBContext fails. The list order is the order the child elements are written in and expected
 * in. The empty type name makes the type anonymous, so it exists only inside the SENT_203 root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "recipientKey",
    "transportClose",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_203")
public class SENT203 {

    // The required flag is a schema rule only. JAXB does not check it when marshalling unless a
    // schema is set on the Marshaller, so a null field here is silently left out of the output.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;
    // DocumentId and ResponseAddress are optional and are omitted from the output when null. A
    // null Statements is also omitted, even though that element is required.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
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
     * Gets the value of the recipientKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecipientKey() {
        return recipientKey;
    }

    /**
     * Sets the value of the recipientKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecipientKey(String value) {
        this.recipientKey = value;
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
