package pl.gov.mf.sent._2017._12._08.sent_202;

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
import pl.gov.mf.sent._2017._12._08.stypes.TransportCarrierToRecipient;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "carrierKey", "carrier",
        "meansOfTransport", "goodsTransportDocuments", "transport",
        "comments", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_202")
public class SENT202 {

    // With field access, these field annotations drive the binding and the getters do not.
    // Elements are written in propOrder sequence, not field order. Renaming a field without
    // updating propOrder stops the JAXB context from building.
    @XmlElement(name = "SentNumber", required = true)
    protected String sentNumber;
    // CarrierKey is a plain string with no format check here, and any value set is written as
    // given.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    // Required elements left null are simply omitted on output, which produces a document the
    // schema rejects.
    @XmlElement(name = "Carrier", required = true)
    protected Trader carrier;
    @XmlElement(name = "MeansOfTransport", required = true)
    protected MeansOfTransport meansOfTransport;
    @XmlElement(name = "GoodsTransportDocuments", required = true)
    protected GoodsTransportDocuments goodsTransportDocuments;
    // This uses TransportCarrierToRecipient, while SENT_205 uses TransportAllRecipient under the
    // same Transport element name.
    @XmlElement(name = "Transport", required = true)
    protected TransportCarrierToRecipient transport;
    // Optional: a null comment leaves the element out entirely rather than writing an empty one.
    @XmlElement(name = "Comments")
    protected String comments;
    // Optional: null means no DocumentId element is written.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional: null leaves out ResponseAddress.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required and always comes last in propOrder, after the optional elements.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the sentNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setSentNumber(String value) {
        // No null or content check is made, so the value is stored as passed and replaces any
        // earlier one.
        this.sentNumber = value;
    }

    /**
     * Gets the value of the carrierKey property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCarrierKey() {
        return carrierKey;
    }

    /**
     * Sets the value of the carrierKey property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

    /**
     * Gets the value of the carrier property.
     *
     * @return possible object is {@link Trader }
     *
     */
    public Trader getCarrier() {
        // Returns the stored reference, so changes made to the returned Trader show up in this
        // message.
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
        // The same Trader type is used for the party fields of SENT_205, so only the element name
        // tells the role apart.
        this.carrier = value;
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
     * Gets the value of the transport property.
     *
     * @return possible object is {@link TransportCarrierToRecipient }
     *
     */
    public TransportCarrierToRecipient getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value
     *            allowed object is {@link TransportCarrierToRecipient }
     *
     */
    public void setTransport(TransportCarrierToRecipient value) {
        this.transport = value;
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
