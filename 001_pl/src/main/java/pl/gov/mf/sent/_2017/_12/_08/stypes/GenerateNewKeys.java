/*
 * Carries three optional flags, for sender, recipient and carrier keys, which JAXB maps by field
 * to the GenerateNewKeys XML type in that order.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerateNewKeys", propOrder = {
    "newSenderKey",
    "newRecipientKey",
    "newCarrierKey"
})
public class GenerateNewKeys {

    // These are Boolean wrappers rather than boolean, so null can stand for an absent element, and
    // JAXB leaves null fields out when marshalling.
    @XmlElement(name = "NewSenderKey")
    protected Boolean newSenderKey;
    @XmlElement(name = "NewRecipientKey")
    protected Boolean newRecipientKey;
    @XmlElement(name = "NewCarrierKey")
    protected Boolean newCarrierKey;

    // Returns null when unset, so a direct test such as if (isNewSenderKey()) throws
    // NullPointerException on unboxing; comparing with Boolean.TRUE avoids that.
    public Boolean isNewSenderKey() {
        return newSenderKey;
    }

    public void setNewSenderKey(Boolean value) {
        this.newSenderKey = value;
    }

    public Boolean isNewRecipientKey() {
        return newRecipientKey;
    }

    public void setNewRecipientKey(Boolean value) {
        this.newRecipientKey = value;
    }

    public Boolean isNewCarrierKey() {
        return newCarrierKey;
    }

    public void setNewCarrierKey(Boolean value) {
        this.newCarrierKey = value;
    }

}
