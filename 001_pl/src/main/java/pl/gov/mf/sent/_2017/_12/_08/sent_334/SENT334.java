package pl.gov.mf.sent._2017._12._08.sent_334;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Fields are bound directly, so JAXB bypasses the accessors below when reading and writing XML.
 * Every propOrder entry must match a field name exactly, or creating the JAXB context fails.
 * Elements are written in this order. The empty type name keeps the type anonymous inside the root
 * element.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name="", propOrder = {"multipleSentNumber", "carrierKey", "cancelOfTransport", "documentId", "responseAddress", "statements"})
@XmlRootElement(name = "SENT_334")
public class SENT334 {

    // "required" only shapes the schema JAXB derives. A null value is not rejected unless a Schema
    // is set on the marshaller or unmarshaller.
    @XmlElement(name = "MultipleSentNumber", required = true)
    protected String multipleSentNumber;
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;
    // Also required. CancelOfTransport comes third in the element order, between the key and the
    // optional DocumentId.
    @XmlElement(name = "CancelOfTransport", required = true)
    protected CancelOfTransport cancelOfTransport;
    // Optional. When the field is null, no DocumentId element is written.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional like DocumentId. A null value leaves the ResponseAddress element out.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is always last in the order. It follows both optional elements, whether or not
    // they are present.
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
     * Gets the value of the carrierKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCarrierKey() {
        return carrierKey;
    }

    /**
     * Sets the value of the carrierKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

    /**
     * Gets the value of the cancelOfTransport property.
     * 
     * @return
     *     possible object is
     *     {@link CancelOfTransport }
     *     
     */
    public CancelOfTransport getCancelOfTransport() {
        return cancelOfTransport;
    }

    /**
     * Sets the value of the cancelOfTransport property.
     * 
     * @param value
     *     allowed object is
     *     {@link CancelOfTransport }
     *     
     */
    public void setCancelOfTransport(CancelOfTransport value) {
        this.cancelOfTransport = value;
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
