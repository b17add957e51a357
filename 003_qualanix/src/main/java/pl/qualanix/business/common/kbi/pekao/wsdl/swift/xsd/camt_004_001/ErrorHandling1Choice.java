package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ErrorHandling1Choice complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ErrorHandling1Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="Cd" type="{urn:swift:xsd:camt.004.001.04}ErrorHandling1Code"/>
 *         &lt;element name="Prtry" type="{urn:swift:xsd:camt.004.001.04}ProprietaryReference"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorHandling1Choice", propOrder = {
    "cd",
    "prtry"
})
public class ErrorHandling1Choice {

    // The enum is written as its string value. Cd and Prtry are a schema choice, so set one and
    // leave the other null.
    @XmlElement(name = "Cd")
    @XmlSchemaType(name = "string")
    protected ErrorHandling1Code cd;
    // A free-text alternative to Cd. Nothing here stops both from being set.
    @XmlElement(name = "Prtry")
    protected String prtry;

    /**
     * Gets the value of the cd property.
     * 
     * @return
     *     possible object is
     *     {@link ErrorHandling1Code }
     *     
     */
    public ErrorHandling1Code getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorHandling1Code }
     *     
     */
    public void setCd(ErrorHandling1Code value) {
        // Does not clear prtry.
        this.cd = value;
    }

    /**
     * Gets the value of the prtry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrtry() {
        return prtry;
    }

    /**
     * Sets the value of the prtry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrtry(String value) {
        // Does not clear cd. Set cd to null when switching to a proprietary value.
        this.prtry = value;
    }

}
