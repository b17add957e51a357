package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonIdentification", propOrder = {
    "othr"
})
public class PersonIdentification {

    // Required, and the sole child. A Party's PrvtId holds identifiers only through this Othr
    // element, so a null othr leaves PrvtId empty.
    @XmlElement(name = "Othr", required = true)
    protected GenericPersonIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is {@link GenericPersonIdentification }
     */
    public GenericPersonIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is {@link GenericPersonIdentification }
     */
    public void setOthr(GenericPersonIdentification value) {
        this.othr = value;
    }

}
