package pl.gov.mf.sent._2017._12._08.sent_107;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformationWithEANCode;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;

/**
 * <p>Java class for anonymous complex type.
 *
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
@XmlRootElement(name = "SENT_107")
public class SENT107 {

    // Field access binds these fields directly, so JAXB ignores the getters and setters. Every
    // field must stay listed in propOrder, which fixes the order of the child elements; renaming a
    // field without updating propOrder makes the JAXB context fail to build.
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    // GoodsSender and GoodsRecipient share the Trader type, so one Trader instance can be set on
    // both. It is then written twice.
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "Transport", required = true)
    protected TransportSender transport;
    // Nothing here checks the list size. An empty list, or one never created, writes no
    // GoodsInformation element at all.
    @XmlElement(name = "GoodsInformation", required = true)
    protected List<GoodsInformationWithEANCode> goodsInformation;
    // Comments, DocumentId and ResponseAddress are optional. Each is left out of the XML while
    // null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required but comes last in propOrder, after the optional ResponseAddress.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfTransport property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * Sets the value of the typeOfTransport property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTypeOfTransport(String value) {
        // Null is accepted. A required element left null is omitted when marshalling and raises no
        // error unless the marshaller has a schema set.
        this.typeOfTransport = value;
    }

    /**
     * Gets the value of the goodsSender property.
     *
     * @return
     *     possible object is
     *     {@link Trader }
     *
     */
    public Trader getGoodsSender() {
        return goodsSender;
    }

    /**
     * Sets the value of the goodsSender property.
     *
     * @param value
     *     allowed object is
     *     {@link Trader }
     *
     */
    public void setGoodsSender(Trader value) {
        this.goodsSender = value;
    }

    /**
     * Gets the value of the goodsRecipient property.
     *
     * @return
     *     possible object is
     *     {@link Trader }
     *
     */
    public Trader getGoodsRecipient() {
        return goodsRecipient;
    }

    /**
     * Sets the value of the goodsRecipient property.
     *
     * @param value
     *     allowed object is
     *     {@link Trader }
     *
     */
    public void setGoodsRecipient(Trader value) {
        this.goodsRecipient = value;
    }

    /**
     * Gets the value of the transport property.
     *
     * @return
     *     possible object is
     *     {@link TransportSender }
     *
     */
    public TransportSender getTransport() {
        return transport;
    }

    /**
     * Sets the value of the transport property.
     *
     * @param value
     *     allowed object is
     *     {@link TransportSender }
     *
     */
    public void setTransport(TransportSender value) {
        this.transport = value;
    }

    /**
     * Gets the value of the goodsInformation property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the goodsInformation property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGoodsInformation().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GoodsInformationWithEANCode }
     *
     *
     */
    public List<GoodsInformationWithEANCode> getGoodsInformation() {
        // The list is created on first access, so this getter never returns null, though the field
        // stays null until then. Items added to the returned list go straight into this object.
        // With no setter, replacing the contents means clearing and refilling this list.
        if (goodsInformation == null) {
            goodsInformation = new ArrayList<GoodsInformationWithEANCode>();
        }
        return this.goodsInformation;
    }

    /**
     * Gets the value of the comments property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the documentId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     *
     * @return
     *     possible object is
     *     {@link ResponseAddress }
     *
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link ResponseAddress }
     *
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     *
     * @return
     *     possible object is
     *     {@link Statements }
     *
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     *
     * @param value
     *     allowed object is
     *     {@link Statements }
     *
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
