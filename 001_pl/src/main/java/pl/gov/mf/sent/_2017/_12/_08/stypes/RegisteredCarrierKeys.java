package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for RegisteredCarrierKeys complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegisteredCarrierKeys">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CarrierKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredCarrierKeys", propOrder = {
    "carrierKey"
})
public class RegisteredCarrierKeys {

    // This is required here, unlike the optional CarrierKey in NewChangedKeys. The setter still
    // accepts null, so callers must set it before sending. As a plain string it keeps whitespace
    // exactly as read.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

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
        // Returns the stored value unchanged.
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
