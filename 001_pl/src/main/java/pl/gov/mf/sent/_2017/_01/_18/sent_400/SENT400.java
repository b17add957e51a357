/*
 * Maps the SENT_400 root element to a field-bound JAXB bean. It holds a SENT number, a text key
 * number, an optional DocumentId and ResponseAddress, and the required Statements. The accessors
 * only read and write the fields, which JAXB also reads and writes directly.
 */
package pl.gov.mf.sent._2017._01._18.sent_400;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * Output follows this element order. Each entry must match a field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "keyNumber",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_400")
public class SENT400 {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "KeyNumber", required = true)
    protected String keyNumber;
    // DocumentId and ResponseAddress are optional, and when null they are omitted from the
    // marshalled XML.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    // JAXB needs this no-argument constructor, and every field starts as null.
    public SENT400() {
    }

    public String getSentNumber() {
        return sentNumber;
    }

    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    public String getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(String value) {
        this.keyNumber = value;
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
