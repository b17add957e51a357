package pl.gov.mf.sent._2017._12._08.sent_203;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "recipientKey",
        "transportClose", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_203")
public class SENT203 {

    // Element order follows propOrder, so SentNumber is written first and Statements last.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // RecipientKey takes the place of the CarrierKey used by SENT_202. Both are required plain
    // strings.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // Required: a null value is omitted on marshal, and the schema then rejects the document.
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;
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
     * Gets the value of the transportClose property.
     *
     * @return possible object is {@link TransportClose }
     *
     */
    public TransportClose getTransportClose() {
        // Returns the stored reference, so edits to the returned object change this message.
        return transportClose;
    }

    /**
     * Sets the value of the transportClose property.
     *
     * @param value
     *            allowed object is {@link TransportClose }
     *
     */
    public void setTransportClose(TransportClose value) {
        this.transportClose = value;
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
