/*
 * Carries one required CarrierKey string for XML type RegisteredCarrierKeys.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredCarrierKeys", propOrder = {
    "carrierKey"
})
public class RegisteredCarrierKeys {

    // Stored as given with no adapter, so surrounding whitespace is kept on both read and write.
    @XmlElement(name = "CarrierKey", required = true)
    protected String carrierKey;

    public String getCarrierKey() {
        return carrierKey;
    }

    public void setCarrierKey(String value) {
        this.carrierKey = value;
    }
}
