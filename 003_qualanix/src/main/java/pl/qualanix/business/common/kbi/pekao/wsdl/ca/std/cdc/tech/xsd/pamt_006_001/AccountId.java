package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes the fields directly, so any logic added to these accessors
 * does not run during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountId", propOrder = {"othr"})
public class AccountId {

    @XmlElement(name = "Othr", required = true)
    protected AccountIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is {@link AccountIdentification }
     */
    public AccountIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is {@link AccountIdentification }
     */
    public void setOthr(AccountIdentification value) {
        this.othr = value;
    }

}
