package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RegisteredSenderKeys complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredSenderKeys", propOrder = { "senderKey", "recipientKey", "carrierKey" })
public class RegisteredSenderKeys {

    // Three required keys in the fixed order SenderKey, RecipientKey, CarrierKey. The element
    // names match those in the other key types, but each class is bound under its own type name,
    // so one cannot stand in for another.
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // CarrierKey is required here, unlike in RegisteredMultipleSentSenderKeys, where it may be
    // left null.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

    /**
     * Gets the value of the senderKey property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSenderKey() {
        return senderKey;
    }

    /**
     * Sets the value of the senderKey property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSenderKey(String value) {
        this.senderKey = value;
    }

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
