package pl.gov.mf.sent._2017._12._08.sent_204;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "recipientKey",
        "cancelOfTransport", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_204")
public class SENT204 {

    // Element order follows propOrder, so SentNumber is written first and Statements last.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // RecipientKey matches SENT_203, not the CarrierKey of SENT_202. Both are required plain
    // strings.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // Required: a null value is omitted on marshal, and the schema then rejects the document.
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // Optional: null omits the element rather than writing it empty.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required and written last, after the optional elements.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the sentNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setSentNumber(String value) {
        // The setter stores whatever is passed, including null, without validation.
        this.sentNumber = value;
    }

    /**
     * Gets the value of the recipientKey property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRecipientKey() {
        return recipientKey;
    }

    /**
     * Sets the value of the recipientKey property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setRecipientKey(String value) {
        this.recipientKey = value;
    }

    /**
     * Gets the value of the cancelOfTransport property.
     *
     * @return possible object is {@link CancelOfTransport }
     *
     */
    public CancelOfTransport getCancelOfTransport() {
        // Returns the stored reference, so edits to the returned object change this message.
        return cancelOfTransport;
    }

    /**
     * Sets the value of the cancelOfTransport property.
     *
     * @param value
     *            allowed object is {@link CancelOfTransport }
     *
     */
    public void setCancelOfTransport(CancelOfTransport value) {
        this.cancelOfTransport = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is {@link ResponseAddress }
     *
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value
     *            allowed object is {@link ResponseAddress }
     *
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is {@link Statements }
     *
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value
     *            allowed object is {@link Statements }
     *
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
