package pl.gov.mf.sent._2017._12._08.sent_205;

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
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllRecipient;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "typeOfTransport", "goodsRecipient",
        "carrier", "goodsSender", "meansOfTransport", "transport",
        "goodsInformation", "goodsTransportDocuments", "comments",
        "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_205")
public class SENT205 {

    // Unlike the other messages, this one has no SentNumber, and TypeOfTransport leads the
    // propOrder.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    // Three fields share the Trader type. Only the element name marks the recipient, carrier or
    // sender role, so mixing up their setters goes unnoticed by the type system.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // This is TransportAllRecipient, not the TransportCarrierToRecipient used by SENT_202.
    @XmlElement(name = "Transport", required = true)
    protected TransportAllRecipient transport;
    // This is a list because the element may repeat, and list order is kept on output. There is no
    // setter, so items are added through the getter.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformation> goodsInformation;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // Optional: a null comment leaves the element out.
    @XmlElement(name = "Comments")
    protected String comments;
    // Optional: null means no DocumentId element is written.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional: null leaves out ResponseAddress.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required and always written last.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfTransport property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * Sets the value of the typeOfTransport property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTypeOfTransport(String value) {
        // The value is stored as given, with no check against allowed transport types.
        this.typeOfTransport = value;
    }

    /**
     * Gets the value of the goodsRecipient property.
     *
     * @return possible object is {@link Trader }
     *
     */
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Sets the value of the goodsRecipient property.
     *
     * @param value
     *            allowed object is {@link Trader }
     *
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Gets the value of the carrier property.
     *
     * @return possible object is {@link Trader }
     *
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     *
     * @param value
     *            allowed object is {@link Trader }
     *
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the goodsSender property.
     *
     * @return possible object is {@link Trader }
     *
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     *
     * @param value
     *            allowed object is {@link Trader }
     *
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     *
     * @return possible object is {@link MeansOfTransport }
     *
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     *
     * @param value
     *            allowed object is {@link MeansOfTransport }
     *
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the transport property.
     *
     * @return possible object is {@link TransportAllRecipient }
     *
     */
    public TransportAllRecipient getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value
     *            allowed object is {@link TransportAllRecipient }
     *
     */
    public void setTransport(TransportAllRecipient value) {
        this.transport = value;
    }

    /**
     * Gets the value of the goodsInformation property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the goodsInformation property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getGoodsInformation().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GoodsInformation }
     *
     *
     */
    public List<GoodsInformation> getGoodsInformation() {
        // Because the list is created lazily, a message never read through this getter still holds
        // null. Null and an empty list both write no GoodsInformation element, which leaves the
        // required element missing.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformation>();
        }
        // Later calls return this same instance and never a fresh one.
        return this.goodsInformation;
    }

    /**
     * Gets the value of the goodsTransportDocuments property.
     *
     * @return possible object is {@link GoodsTransportDocuments }
     *
     */
    public GoodsTransportDocuments getGoodsTransportDocuments() {
        return goodsTransportDocuments;
    }

    /**
     * Sets the value of the goodsTransportDocuments property.
     *
     * @param value
     *            allowed object is {@link GoodsTransportDocuments }
     *
     */
    public void setGoodsTransportDocuments(GoodsTransportDocuments value) {
        this.goodsTransportDocuments = value;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is {@link ResponseAddress }
     *
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value
     *            allowed object is {@link ResponseAddress }
     *
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is {@link Statements }
     *
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value
     *            allowed object is {@link Statements }
     *
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
