package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GenerateRpt" type="{urn:ca:std:ccs:tech:xsd:rpts.003.001.02}PrepareReport"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "generateRpt"
})
public class Document {

    // Bound through the field, not the getter, because of FIELD access, so this field name must
    // stay equal to the propOrder entry or creating the JAXB context fails. The requirement comes
    // from the schema only, since nothing here rejects null.
    @XmlElement(name = "GenerateRpt", required = true)
    protected PrepareReport generateRpt;

    /**
     * Gets the value of the generateRpt property.
     * 
     * @return
     *     possible object is
     *     {@link PrepareReport }
     *     
     */
    public PrepareReport getGenerateRpt() {
        return generateRpt;
    }

    /**
     * Sets the value of the generateRpt property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrepareReport }
     *     
     */
    public void setGenerateRpt(PrepareReport value) {
        // Stores the value with no null check, so a Document can lack GenerateRpt even though the
        // schema requires it.
        this.generateRpt = value;
    }

}
