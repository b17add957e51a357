package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the category code so it is written as a Cd child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CategoryPurpose1Choice", propOrder = {
    "cd"
})
public class CategoryPurpose1Choice {

    // Written as a plain string holding the enum constant's name.
    @XmlElement(name = "Cd", required = true)
    @XmlSchemaType(name = "string")
    protected Category cd;

    /**
     * Gets the value of the cd property.
     * 
     * @return
     *     possible object is
     *     {@link Category }
     *     
     */
    public Category getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     * 
     * @param value
     *     allowed object is
     *     {@link Category }
     *     
     */
    public void setCd(Category value) {
        this.cd = value;
    }

}
