package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Compliance complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Compliance", propOrder = {
    "isCompliance",
    "typeOfNonCompliance",
    "complianceComments"
})
public class Compliance {

    // A primitive boolean is always written, so IsCompliance can never be absent in the output.
    // When the element is missing on input, the field stays false.
    @XmlElement(name = "IsCompliance")
    protected boolean isCompliance;
    // TypeOfNonCompliance and ComplianceComments are optional. Nothing here ties them to
    // IsCompliance being false.
    @XmlElement(name = "TypeOfNonCompliance")
    protected String typeOfNonCompliance;
    @XmlElement(name = "ComplianceComments")
    protected String complianceComments;

    /**
     * Gets the value of the isCompliance property.
     * 
     */
    public boolean isIsCompliance() {
        // The doubled "isIs" follows the JavaBeans naming rule for a boolean property whose own
        // name already starts with "is".
        return isCompliance;
    }

    /**
     * Sets the value of the isCompliance property.
     * 
     */
    public void setIsCompliance(boolean value) {
        this.isCompliance = value;
    }

    /**
     * Gets the value of the typeOfNonCompliance property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOfNonCompliance() {
        return typeOfNonCompliance;
    }

    /**
     * Sets the value of the typeOfNonCompliance property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOfNonCompliance(String value) {
        this.typeOfNonCompliance = value;
    }

    /**
     * Gets the value of the complianceComments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComplianceComments() {
        return complianceComments;
    }

    /**
     * Sets the value of the complianceComments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComplianceComments(String value) {
        this.complianceComments = value;
    }

}
