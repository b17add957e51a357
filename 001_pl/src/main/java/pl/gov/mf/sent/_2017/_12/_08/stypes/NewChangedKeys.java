package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for NewChangedKeys complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NewChangedKeys">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SenderKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RecipientKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CarrierKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewChangedKeys", propOrder = {
    "senderKey",
    "recipientKey",
    "carrierKey"
})
public class NewChangedKeys {

    // All three keys are optional, so an instance with every key null is a valid value and
    // marshals with no child elements. A null key means the element is left out.
    @XmlElement(name = "SenderKey")
    protected String senderKey;
    // Each key is independent. Setting one leaves the others untouched, and nothing here requires
    // at least one to be present.
    @XmlElement(name = "RecipientKey")
    protected String recipientKey;
    // This is optional here, unlike RegisteredCarrierKeys, where CarrierKey is required. Code
    // moving a value between the two must handle null.
    @XmlElement(name = "CarrierKey")
    protected String carrierKey;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the senderKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setSenderKey(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the senderKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getSenderKey()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the recipientKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setRecipientKey(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getRecipientKey() {
        return recipientKey;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the recipientKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getRecipientKey()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setRecipientKey(String value) {
        this.recipientKey = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the carrierKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setCarrierKey(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String} 
     *     
     */
    public String getCarrierKey() {
        return carrierKey;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the carrierKey property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getCarrierKey()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String} 
     *     
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

}
