/*
 * Maps the SENT_104 XML root element to a plain bean that JAXB marshals and unmarshals directly
 * through its fields, so the getters and setters serve only application code. The propOrder list
 * fixes the order of child elements on output, SentNumber first and Statements last, whatever
 * order the setters are called in. Fields left null are left out of the XML, including those
 * flagged required.
 */
package pl.gov.mf.sent._2017._12._08.sent_104;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Field access means JAXB reads and writes these protected fields itself and never calls the
 * accessors below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "senderKey",
    "cancelOfTransport",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_104")
public class SENT104 {

    // required=true marks the element as mandatory in the mapping only; nothing here rejects a
    // null value, so callers must fill it before marshalling.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    public String getSenderKey() {
        return senderKey;
    }

    public void setSenderKey(String value) {
        this.senderKey = value;
    }

    public CancelOfTransport getCancelOfTransport() {
        return cancelOfTransport;
    }

    public void setCancelOfTransport(CancelOfTransport value) {
        this.cancelOfTransport = value;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String value) {
        this.documentId = value;
    }

    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    public Statements getStatements() {
        return statements;
    }

    public void setStatements(Statements value) {
        this.statements = value;
    }
}
