package pl.gov.mf.sent._2017._01._18.sent_204;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * This class has the same layout as SENT_203, except that CancelOfTransport replaces
 * TransportClose in third place. JAXB binds the fields directly and bypasses the accessors. Each
 * propOrder entry must name a field exactly, and the list order fixes the order of the elements on
 * output and input. Reordering the list changes the XML sequence that is produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "recipientKey",
    "cancelOfTransport",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_204")
public class SENT204 {

    // The required flag marks a schema rule that JAXB does not check by itself. A null value here
    // is simply not written unless a schema is set on the Marshaller.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // DocumentId and ResponseAddress are optional. They disappear from the output when their
    // fields are null.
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
