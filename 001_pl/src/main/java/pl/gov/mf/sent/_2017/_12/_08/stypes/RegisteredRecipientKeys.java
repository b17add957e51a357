package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RegisteredRecipientKeys complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredRecipientKeys", propOrder = { "recipientKey", "carrierKey" })
public class RegisteredRecipientKeys {

    // Both keys are required, and the XML sequence is RecipientKey then CarrierKey as set by
    // propOrder. Swapping the list entries changes the order on the wire.
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // The setters do not check for null, so a caller must fill both keys before marshalling to
    // meet the required flags.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

    /**
     * Gets the value of the recipientKey property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRecipientKey() {
        return recipientKey;
    }

    /**
     * Sets the value of the recipientKey property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRecipientKey(String value) {
        this.recipientKey = value;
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
     * @param value allowed object is {@link String }
     *
     */
    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }

}
