/*
 * Maps the SENT_401 root element to a field-bound JAXB bean. Its shape is that of SENT_400 plus an
 * optional GenerateNewKeys element placed right after KeyNumber. The getters and setters only read
 * and write the protected fields, and JAXB accesses those fields directly, bypassing the
 * accessors.
 */
package pl.gov.mf.sent._2017._01._18.sent_401;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.GenerateNewKeys;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * Element order on output follows this list, so GenerateNewKeys always comes between KeyNumber and
 * DocumentId when present. Every entry must name a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "keyNumber",
    "generateNewKeys",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_401")
public class SENT401 {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "KeyNumber", required = true)
    protected String keyNumber;
    // This element is optional. A null field means the GenerateNewKeys element is not written.
    @XmlElement(name = "GenerateNewKeys")
    protected GenerateNewKeys generateNewKeys;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    // JAXB needs this no-argument constructor, and every field starts as null.
    public SENT401() {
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

    public GenerateNewKeys getGenerateNewKeys() {
        return generateNewKeys;
    }

    public void setGenerateNewKeys(GenerateNewKeys value) {
        this.generateNewKeys = value;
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
