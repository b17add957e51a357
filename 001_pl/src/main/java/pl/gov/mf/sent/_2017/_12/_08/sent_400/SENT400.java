/*
 * Binds the SENT_400 root element to a Java object. The element holds a SENT number and a key
 * number, an optional document id and response address, and a required statements block. JAXB
 * reads and writes the fields directly, in propOrder order rather than declaration order. Each
 * accessor only reads or replaces one field reference, with no checks.
 */
package pl.gov.mf.sent._2017._12._08.sent_400;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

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
    // Kept as text, so its exact characters are written unchanged.
    @XmlElement(name = "KeyNumber", required = true)
    protected String keyNumber;
    // Optional; a null value means no DocumentId element is written.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Marked required in the schema, yet nothing here stops it from being null.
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
