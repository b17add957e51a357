package pl.gov.mf.sent._2017._12._08.sent_134;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "senderKey",
    "cancelOfTransport",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_134")
public class SENT134 {

    // With field access, JAXB uses these fields directly and ignores the accessors. Each propOrder
    // entry must match a field name exactly, or context creation fails. The order there is the
    // element order written, with Statements last after the optional DocumentId and
    // ResponseAddress.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // The required flag is not enforced by the marshaller on its own. A null SenderKey is simply
    // omitted unless a schema validates the output.
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // CancelOfTransport binds to a type in another package, which must be known to the same JAXB
    // context.
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // DocumentId and ResponseAddress are optional. When null they are not written, and when absent
    // they unmarshal to null.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the multipleSentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMultipleSentNumber() {
        // No default is supplied. This is null until set or filled by unmarshalling.
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMultipleSentNumber(String value) {
        // The value is stored as given, and null leaves the element out of the next marshalled
        // document.
        this.multipleSentNumber = value;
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
     * Gets the value of the cancelOfTransport property.
     * 
     * @return
     *     possible object is
     *     {@link CancelOfTransport }
     *     
     */
    public CancelOfTransport getCancelOfTransport() {
        return cancelOfTransport;
    }

    /**
     * Sets the value of the cancelOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link CancelOfTransport }
     *     
     */
    public void setCancelOfTransport(CancelOfTransport value) {
        this.cancelOfTransport = value;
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
