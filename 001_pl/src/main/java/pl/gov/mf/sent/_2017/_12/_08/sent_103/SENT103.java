/*
 * Maps the SENT_103 root element onto fields through JAXB field access. It is the smallest of
 * these messages: a SentNumber and a RecipientKey, a TransportClose block, and then the optional
 * and closing fields. It has no Comments element. The accessors do no checking, and JAXB writes
 * the fields in propOrder sequence.
 */
package pl.gov.mf.sent._2017._12._08.sent_103;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "recipientKey",
    "transportClose",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_103")
public class SENT103 {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // The single TransportClose element takes the place of the trader and transport blocks found
    // in the other messages.
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;
    // DocumentId and ResponseAddress are optional and are omitted when null; Statements is
    // required.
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

    
    public String getRecipientKey() {
        return recipientKey;
    }

    
    public void setRecipientKey(String value) {
        this.recipientKey = value;
    }

    
    public TransportClose getTransportClose() {
        return transportClose;
    }

    
    public void setTransportClose(TransportClose value) {
        this.transportClose = value;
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
