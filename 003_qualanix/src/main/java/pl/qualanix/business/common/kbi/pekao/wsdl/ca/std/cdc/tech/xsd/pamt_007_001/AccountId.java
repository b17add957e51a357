package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields directly. Logic added to a getter or
 * setter is skipped during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountId", propOrder = {
    "othr"
})
public class AccountId {

    // required=true only shapes the schema. The marshaller does not reject a null Othr unless a
    // schema is set on it for validation.
    @XmlElement(name = "Othr", required = true)
    protected AccountIdentification othr;

    /**
     * Gets the value of the othr property.
     * 
     * @return
     *     possible object is
     *     {@link AccountIdentification }
     *     
     */
    public AccountIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountIdentification }
     *     
     */
    public void setOthr(AccountIdentification value) {
        this.othr = value;
    }

}
