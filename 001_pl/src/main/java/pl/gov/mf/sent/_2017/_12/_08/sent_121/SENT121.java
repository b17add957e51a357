package pl.gov.mf.sent._2017._12._08.sent_121;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportToManyRecipients;

/**
 * Field access and propOrder work as in SENT120. JAXB bypasses the accessors, and the listed order
 * fixes element order on output. Every entry must name an existing field, or building the context
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "multipleSentNumber",
        "senderKey",
        "goodsSender",
        "carrier",
        "meansOfTransport",
        "transport",
        "comments",
        "documentId",
        "responseAddress",
        "statements"
})
@XmlRootElement(name = "SENT_121")
public class SENT121 {

    // MultipleSentNumber and SenderKey are kept as plain strings. This class checks neither their
    // format nor their length.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // The goods sender and the carrier share the Trader type and differ only by element name.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    // This message carries shipment-wide transport only; it has no per-recipient entries.
    @XmlElement(name = "Transport", required = true)
    protected TransportToManyRecipients transport;
    // Comments, DocumentId and ResponseAddress are optional. A null field is omitted on output,
    // and an absent element reads back as null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // required marks Statements as mandatory in the schema only. A null value is not rejected at
    // marshal time unless a schema is set.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the multipleSentNumber property.
     *
     * @return possible object is {@link String }
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * Gets the value of the senderKey property.
     *
     * @return possible object is {@link String }
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * Sets the value of the senderKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
    }

    /**
     * Gets the value of the goodsSender property.
     *
     * @return possible object is {@link Trader }
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     *
     * @param value allowed object is {@link Trader }
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the carrier property.
     *
     * @return possible object is {@link Trader }
     */
    public Trader getCarrier() {
        return carrier;
    }

    /**
     * Sets the value of the carrier property.
     *
     * @param value allowed object is {@link Trader }
     */
    public void setCarrier(Trader value) {
        this.carrier = value;
    }

    /**
     * Gets the value of the meansOfTransport property.
     *
     * @return possible object is {@link MeansOfTransport }
     */
    public MeansOfTransport getMeansOfTransport() {
        return meansOfTransport;
    }

    /**
     * Sets the value of the meansOfTransport property.
     *
     * @param value allowed object is {@link MeansOfTransport }
     */
    public void setMeansOfTransport(MeansOfTransport value) {
        this.meansOfTransport = value;
    }

    /**
     * Gets the value of the transport property.
     *
     * @return possible object is {@link TransportToManyRecipients }
     */
    public TransportToManyRecipients getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value allowed object is {@link TransportToManyRecipients }
     */
    public void setTransport(TransportToManyRecipients value) {
        this.transport = value;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return possible object is {@link String }
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value allowed object is {@link String }
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return possible object is {@link String }
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return possible object is {@link ResponseAddress }
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value allowed object is {@link ResponseAddress }
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return possible object is {@link Statements }
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value allowed object is {@link Statements }
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
