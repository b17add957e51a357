/*
 * Holds sender, recipient and carrier key strings for XML type RegisteredSenderKeys. All three are
 * marked required and are written as SenderKey, RecipientKey, CarrierKey.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredSenderKeys", propOrder = {
    "senderKey",
    "recipientKey",
    "carrierKey"
})
public class RegisteredSenderKeys {

    // The three keys are independent strings. The class neither creates them nor checks that they
    // differ, so duplicate values pass through unchanged.
    @XmlElement(name = "SenderKey", required = true)
    protected String senderKey;
    @XmlElement(name = "RecipientKey", required = true)
    protected String recipientKey;
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

    public String getSenderKey() {
        return senderKey;
    }

    public void setSenderKey(String value) {
        this.senderKey = value;
    }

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
