package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CategoryPurpose1Choice complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CategoryPurpose1Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cd" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Category"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CategoryPurpose1Choice", propOrder = {
    "cd"
})
public class CategoryPurpose1Choice {

    // Required. Despite the Choice name, the type holds a single element. @XmlSchemaType string
    // makes the enum travel as its constant name, so INTC is the only value that can be written or
    // read.
    @XmlElement(name = "Cd", required = true)
    @XmlSchemaType(name = "string")
    protected Category cd;

    /**
     * Gets the value of the cd property.
     *
     * @return possible object is
     * {@link Category }
     */
    public Category getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     *
     * @param value allowed object is
     * {@link Category }
     */
    public void setCd(Category value) {
        this.cd = value;
    }

}
