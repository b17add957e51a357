package pl.gov.mf.sent._2017._12._08.sent_231;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * Field access: JAXB binds the fields and bypasses the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "recipientKey",
    "goodsRecipient",
    "goodsSender",
    "transport",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_231")
public class SENT231 {

    // Required, but JAXB does not enforce required without a schema, so null passes marshalling
    // unchecked.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // Kept as plain text and sent exactly as set. Required, like the number above.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // Uses the same Trader type as the SENT_230 parties. Recipient and sender differ only by
    // element name.
    @XmlElement(name = "GoodsRecipient", required = true)
    protected Trader goodsRecipient;
    @XmlElement(name = "GoodsSender", required = true)
    protected Trader goodsSender;
    // This Transport is the nested class of SENT231, not SENT230.Transport. The two share a simple
    // name but are unrelated types with different contents.
    @XmlElement(name = "Transport", required = true)
    protected Transport transport;
    // Comments, DocumentId and ResponseAddress are optional and are left out of the output when
    // null.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required last element. After unmarshalling an incomplete document it may still be null.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Pobiera wartość właściwości multipleSentNumber.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMultipleSentNumber() {
        // Returns null when the element was absent or never set.
        return multipleSentNumber;
    }

    /**
     * Ustawia wartość dla atrybutu multipleSentNumber.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * Pobiera wartość właściwości recipientKey.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRecipientKey() {
        return recipientKey;
    }

    /**
     * Ustawia wartość dla atrybutu recipientKey.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRecipientKey(String value) {
        this.recipientKey = value;
    }

    /**
     * Pobiera wartość właściwości goodsRecipient.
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
     * Ustawia wartość dla atrybutu goodsRecipient.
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
     * Pobiera wartość właściwości goodsSender.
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
     * Ustawia wartość dla atrybutu goodsSender.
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
     * Pobiera wartość właściwości transport.
     *
     * @return
     *     possible object is
     *     {@link Transport }
     *
     */
    public Transport getTransport() {
        return transport;
    }

    /**
     * Ustawia wartość dla atrybutu transport.
     *
     * @param value
     *     allowed object is
     *     {@link Transport }
     *
     */
    public void setTransport(Transport value) {
        this.transport = value;
    }

    /**
     * Pobiera wartość właściwości comments.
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
     * Ustawia wartość dla atrybutu comments.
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
     * Pobiera wartość właściwości documentId.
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
     * Ustawia wartość dla atrybutu documentId.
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
     * Pobiera wartość właściwości responseAddress.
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
     * Ustawia wartość dla atrybutu responseAddress.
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
     * Pobiera wartość właściwości statements.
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
     * Ustawia wartość dla atrybutu statements.
     *
     * @param value
     *     allowed object is
     *     {@link Statements }
     *
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }


    /**
     * Dane dotyczące transportu z group SENT 231
     *
     * <p>Klasa dla Transport complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "placeOfDelivery"
    })
    public static class Transport {

        // Required. A null value leaves the element out and breaks schema validity without any
        // error from JAXB itself.
        @XmlElement(name = "PlaceOfDelivery", required = true)
        protected GeoAddressPL placeOfDelivery;

        /**
         * Pobiera wartość właściwości placeOfDelivery.
         *
         * @return
         *     possible object is
         *     {@link GeoAddressPL }
         *
         */
        public GeoAddressPL getPlaceOfDelivery() {
            return placeOfDelivery;
        }

        /**
         * Ustawia wartość dla atrybutu placeOfDelivery.
         *
         * @param value
         *     allowed object is
         *     {@link GeoAddressPL }
         *
         */
        public void setPlaceOfDelivery(GeoAddressPL value) {
            this.placeOfDelivery = value;
        }

    }

}
