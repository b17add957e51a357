/*
 * Maps the SENT_105 root element to a field-bound JAXB bean that holds the sender, carrier and
 * recipient parties, the means of transport, the goods entries and their documents. JAXB fills and
 * reads the fields directly. Application code builds an instance through the setters and the live
 * goods list, then marshals it. Child elements are written in propOrder sequence, so
 * TypeOfTransport always comes first and Statements last, and null fields are left out.
 */
package pl.gov.mf.sent._2017._12._08.sent_105;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;

/**
 * Editing this list changes the order of the output elements; every entry must name an existing
 * field, or JAXB fails when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfTransport",
    "goodsSender",
    "carrier",
    "goodsRecipient",
    "meansOfTransport",
    "transport",
    "goodsInformation",
    "goodsTransportDocuments",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_105")
public class SENT105 {

    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    // GoodsSender, Carrier and GoodsRecipient share the Trader type and differ only in element
    // name, so swapping setters silently swaps roles in the XML.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    @XmlElement(name = "Transport", required = true)
    protected TransportAllSender transport;
    // Repeated element: each list entry becomes one GoodsInformation element, in list order,
    // placed after Transport and before GoodsTransportDocuments.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Optional elements: left null, they are simply absent from the output.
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

    public Trader getCarrier() {
        return carrier;
    }

    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    public TransportAllSender getTransport() {
        return transport;
    }

    public void setTransport(TransportAllSender value) {
        this.transport = value;
    }

    // Returns the live list and creates an empty one on the first call. There is no setter, so
    // callers add entries here; for example, two add calls yield two GoodsInformation elements. An
    // empty list marshals no elements even though the element is marked required.
    public List<GoodsInformation> getGoodsInformation() {
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<>();
        }
        return this.goodsInformation;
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
