/*
 * Binds the SENT_401 root element to a Java object. It has the same fields as SENT_400, plus an
 * optional GenerateNewKeys part placed directly after the key number. JAXB reads and writes the
 * fields directly, in propOrder order, so element order follows that list rather than the field
 * declarations. Each accessor only reads or replaces one field reference, with no checks.
 */
package pl.gov.mf.sent._2017._12._08.sent_401;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GenerateNewKeys;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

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
    // Optional. When it is null, no GenerateNewKeys element is written, and the body has the same
    // child sequence as a SENT_400 body.
    @XmlElement(name = "GenerateNewKeys")
    protected GenerateNewKeys generateNewKeys;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Marked required, but nothing in this class prevents it from being null.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;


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
