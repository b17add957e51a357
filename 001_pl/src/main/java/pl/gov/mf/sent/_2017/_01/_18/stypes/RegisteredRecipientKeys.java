/*
 * Holds the recipient key and carrier key strings for XML type RegisteredRecipientKeys, written as
 * RecipientKey then CarrierKey.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredRecipientKeys", propOrder = {
    "recipientKey",
    "carrierKey"
})
public class RegisteredRecipientKeys {

    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    // Has the same element name and type as RegisteredCarrierKeys.carrierKey, so a value can be
    // copied between the two directly.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

    public String getRecipientKey() {
        return recipientKey;
    }

    public void setRecipientKey(String value) {
        this.recipientKey = value;
    }

    public String getCarrierKey() {
        return carrierKey;
    }

    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }
}
