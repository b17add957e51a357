/*
 * Maps the SENT_106 root element to a field-bound JAXB bean keyed by a MultipleSentNumber and
 * SenderKey. It carries one sender, one recipient, the transport to that recipient and a single
 * goods information block. Unlike the list-based goods field of SENT_105, goods data here is one
 * object set through a plain setter. JAXB writes children in propOrder sequence and drops null
 * fields, so only populated elements appear in the output.
 */
package pl.gov.mf.sent._2017._12._08.sent_106;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.SingleGoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToSingleRecipient;

/**
 * Marshalling follows this order exactly, so it must stay aligned with the schema sequence; each
 * name must match a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "senderKey",
    "goodsSender",
    "goodsRecipient",
    "transportToRecipient",
    "goodsInformation",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_106")
public class SENT106 {

    // This class does not enforce required elements; a null value is marshalled as an absent
    // element rather than raising an error.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "TransportToRecipient", required = true)
    protected TransportToSingleRecipient transportToRecipient;
    // Single element, not a list: setting it again replaces the previous value instead of adding a
    // second GoodsInformation element.
    @XmlElement(name = "GoodsInformation", required = true)
    protected SingleGoodsInformation goodsInformation;
    // Comments, DocumentId and ResponseAddress are optional and may stay null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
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

    public TransportToSingleRecipient getTransportToRecipient() {
        return transportToRecipient;
    }

    public void setTransportToRecipient(TransportToSingleRecipient value) {
        this.transportToRecipient = value;
    }

    public SingleGoodsInformation getGoodsInformation() {
        return goodsInformation;
    }

    // Stores the reference as given, so later changes to that object show up when this root is
    // marshalled.
    public void setGoodsInformation(SingleGoodsInformation value) {
        this.goodsInformation = value;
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
