package pl.gov.mf.sent._2017._12._08.sent_234;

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
    "recipientKey",
    "cancelOfTransport",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_234")
public class SENT234 {

    // With field access, JAXB fills these fields directly and the setters are not called during
    // unmarshalling. propOrder, not the order of these lines, fixes the output order. Each
    // propOrder entry must match a field name, or the JAXB context fails to build.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // required = true is not enforced by JAXB unless a schema is attached for validation. A null
    // value is simply not written.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // The setter stores this reference as given, so later changes to the object appear in the
    // message.
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // DocumentId and ResponseAddress may be absent. When absent they stay null, and null omits
    // them from the output.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required, yet propOrder places it last, after the optional elements.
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
        this.multipleSentNumber = value;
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
        // No check is made here. Passing null drops RecipientKey from the output.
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
