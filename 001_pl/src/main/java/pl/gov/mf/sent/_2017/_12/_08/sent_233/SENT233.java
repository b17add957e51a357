package pl.gov.mf.sent._2017._12._08.sent_233;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "recipientKey",
    "transportClose",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_233")
public class SENT233 {

    // JAXB sets these fields directly on unmarshal and bypasses the setters. Output order follows
    // propOrder, not field order. Each propOrder entry must name a field, or the JAXB context
    // cannot be built.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    // JAXB checks required = true only when a schema is set for validation. A null here is left
    // out of the output.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // The setter stores this reference as given, so later changes to the object show in the
    // message.
    @XmlElement(name = "TransportClose", required = true)
    protected TransportClose transportClose;
    // DocumentId and ResponseAddress are optional. When null, they are omitted from the output.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is required but is written last, after the optional elements, because propOrder
    // puts it there.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the multipleSentNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * Sets the value of the multipleSentNumber property.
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
     * Gets the value of the recipientKey property.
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
     * Sets the value of the recipientKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecipientKey(String value) {
        // No check is made here. Passing null removes RecipientKey from the output.
        this.recipientKey = value;
    }

    /**
     * Gets the value of the transportClose property.
     * 
     * @return
     *     possible object is
     *     {@link TransportClose }
     *     
     */
    public TransportClose getTransportClose() {
        return transportClose;
    }

    /**
     * Sets the value of the transportClose property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransportClose }
     *     
     */
    public void setTransportClose(TransportClose value) {
        this.transportClose = value;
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
