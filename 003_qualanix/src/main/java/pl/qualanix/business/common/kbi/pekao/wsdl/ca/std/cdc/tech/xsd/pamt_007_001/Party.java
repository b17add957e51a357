package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a private-person identification under PrvtId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party", propOrder = {
    "prvtId"
})
public class Party {

    // Required by the schema. Not checked by the setter.
    @XmlElement(name = "PrvtId", required = true)
    protected PersonIdentification prvtId;

    /**
     * Gets the value of the prvtId property.
     * 
     * @return
     *     possible object is
     *     {@link PersonIdentification }
     *     
     */
    public PersonIdentification getPrvtId() {
        return prvtId;
    }

    /**
     * Sets the value of the prvtId property.
     * 
     * @param value
     *     allowed object is
     *     {@link PersonIdentification }
     *     
     */
    public void setPrvtId(PersonIdentification value) {
        this.prvtId = value;
    }

}
