package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NewChangedKeys complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewChangedKeys", propOrder = {
    "senderKey",
    "recipientKey",
    "carrierKey"
})
public class NewChangedKeys {

    // All three keys are optional and independent, so an instance may carry any subset. A null key
    // is simply absent from the XML.
    @XmlElement(name = "SenderKey")
    protected String senderKey;
    @XmlElement(name = "RecipientKey")
    protected String recipientKey;
    // The keys are held as plain strings and returned as given. Nothing in this class checks,
    // transforms or encodes them.
    @XmlElement(name = "CarrierKey")
    protected String carrierKey;

    /**
     * Gets the value of the senderKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * Sets the value of the senderKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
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
        this.recipientKey = value;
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

}
