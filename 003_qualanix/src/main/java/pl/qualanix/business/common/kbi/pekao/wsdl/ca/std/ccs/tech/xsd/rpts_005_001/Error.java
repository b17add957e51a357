package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Error complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Error">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Prtry" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max35Text"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Error", propOrder = { "prtry" })
public class Error {

    // This class name shadows java.lang.Error throughout the package, so code here that means the
    // JVM error type must write java.lang.Error in full. Prtry is required by the schema but is
    // not enforced without validation.
    @XmlElement(name = "Prtry", required = true)
    protected String prtry;

    /**
     * Gets the value of the prtry property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrtry() {
	return prtry;
    }

    /**
     * Sets the value of the prtry property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPrtry(String value) {
	this.prtry = value;
    }

}
