/*
 * Maps the SENT_102 root element onto fields through JAXB field access. This document is keyed by
 * SentNumber and CarrierKey and describes the carrier rather than the sender and recipient. It
 * adds MeansOfTransport and GoodsTransportDocuments. The Transport element is bound to
 * TransportCarrierFromSender, not to TransportSender as in SENT_100 and SENT_101, so its inner
 * structure differs. The accessors only get and set the fields, and JAXB writes them in propOrder
 * sequence.
 */
package pl.gov.mf.sent._2017._12._08.sent_102;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportCarrierFromSender;

/**
 * propOrder fixes the output sequence: keys first, then carrier and transport details, then the
 * optional fields, and Statements last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "carrierKey",
    "carrier",
    "meansOfTransport",
    "transport",
    "goodsTransportDocuments",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_102")
public class SENT102 {

    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    // The carrier reuses the Trader type that the other messages use for sender and recipient.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // The element name matches the Transport field in SENT_100 and SENT_101, but the bound type
    // differs, so the two are not interchangeable.
    @XmlElement(name = "Transport", required = true)
    protected TransportCarrierFromSender transport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Comments, DocumentId and ResponseAddress are optional; a null field is left out when
    // marshalling.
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

    
    public String getCarrierKey() {
        return carrierKey;
    }

    
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

    
    public Trader getCarrier() {
        return carrier;
    }

    
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    
    public TransportCarrierFromSender getTransport() {
        return transport;
    }

    
    public void setTransport(TransportCarrierFromSender value) {
        this.transport = value;
    }

    
    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    
    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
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
