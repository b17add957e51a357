package pl.gov.mf.sent._2017._12._08.sent_122;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * As in the other messages, JAXB binds fields directly and writes child elements in propOrder.
 * This message has no goods, sender or carrier elements, only cancellation data.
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
@XmlRootElement(name = "SENT_122")
public class SENT122 {

    // MultipleSentNumber and SenderKey are plain strings; this class does not validate their
    // format.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // CancelOfTransport is the only payload element, and it is required.
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // DocumentId and ResponseAddress are optional, so null here means the element is left out.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the multipleSentNumber property.
     *
     * @return possible object is {@link String }
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * Gets the value of the senderKey property.
     *
     * @return possible object is {@link String }
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * Sets the value of the senderKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
    }

    /**
     * Gets the value of the cancelOfTransport property.
     *
     * @return possible object is {@link CancelOfTransport }
     */
    public CancelOfTransport getCancelOfTransport() {
        return cancelOfTransport;
    }

    /**
     * Sets the value of the cancelOfTransport property.
     *
     * @param value allowed object is {@link CancelOfTransport }
     */
    public void setCancelOfTransport(CancelOfTransport value) {
        this.cancelOfTransport = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is {@link ResponseAddress }
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value allowed object is {@link ResponseAddress }
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is {@link Statements }
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value allowed object is {@link Statements }
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
