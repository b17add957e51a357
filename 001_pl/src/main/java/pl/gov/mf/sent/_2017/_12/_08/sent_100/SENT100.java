/*
 * Maps the SENT_100 XML root element onto Java fields through JAXB, so a marshaller writes these
 * fields as child elements and an unmarshaller fills them from a document. Field access is used,
 * so JAXB reads and writes the fields directly, and the getters and setters serve only Java
 * callers. Child elements come out in propOrder sequence, not in field declaration order. Nested
 * parts reuse the shared stypes classes. The goods list has no setter and is created on first
 * access.
 */
package pl.gov.mf.sent._2017._12._08.sent_100;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

/**
 * The empty type name makes this type anonymous and defined inline under the root element.
 * Reordering propOrder changes the element order in every document produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfTransport",
    "goodsSender",
    "goodsRecipient",
    "transport",
    "goodsInformation",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_100")
public class SENT100 {

    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Repeated element: each list entry becomes one GoodsInformation element, in list order.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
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

    
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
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

    
    // Creates the list on the first call and returns the live list, so callers add entries to it.
    // For example, two add calls produce two GoodsInformation elements in that order.
    public List<GoodsInformation> getGoodsInformation() {
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformation>();
        }
        return this.goodsInformation;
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
