package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RegisteredMultipleSentSenderKeys complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredMultipleSentSenderKeys", propOrder = { "senderKey", "carrierKey" })
public class RegisteredMultipleSentSenderKeys {

    // SenderKey always comes before CarrierKey, as propOrder fixes. Only SenderKey is required.
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    // CarrierKey may be absent, so null is a normal state here. In RegisteredSenderKeys and
    // RegisteredRecipientKeys the same element is required.
    @XmlElement(name = "CarrierKey")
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
