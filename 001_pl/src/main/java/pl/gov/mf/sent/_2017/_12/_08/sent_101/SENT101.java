/*
 * Maps the SENT_101 root element onto fields through JAXB field access. It follows the shape of
 * SENT_100, but it opens with SentNumber and SenderKey and carries no goods list. Each field maps
 * to exactly one child element, and elements are written in propOrder sequence. The accessors are
 * plain gets and sets with no checks, so the required flags are not enforced here, and a required
 * field left null is simply missing from the output.
 */
package pl.gov.mf.sent._2017._12._08.sent_101;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "senderKey",
    "goodsSender",
    "goodsRecipient",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_101")
public class SENT101 {

    // SentNumber and SenderKey come first in every SENT_101 document because propOrder lists them
    // first.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // Sender and recipient share the Trader type, so the two elements have the same inner
    // structure.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Comments, DocumentId and ResponseAddress are optional and are left out when null.
    @XmlElement(name = "Comments")
    protected String comments;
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

    
    public Trader getGoodsSender() {
        return goodsSender;
    }

    
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    
    public TransportSender getTransport() {
        return transport;
    }

    
    public void setTransport(TransportSender value) {
        this.transport = value;
    }

    
    public String getComments() {
        return comments;
    }

    
    public void setComments(String value) {
        this.comments = value;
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
