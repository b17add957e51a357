package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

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
 *         &lt;element name="RtrAcct" type="{urn:swift:xsd:camt.004.001.04}ReturnAccountV04"/>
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
    "rtrAcct"
})
public class Document {

    // RtrAcct is mandatory in the schema, but the field starts null and the setter accepts null.
    // Callers must set it before marshalling.
    @XmlElement(name = "RtrAcct", required = true)
    protected ReturnAccountV04 rtrAcct;

    /**
     * Gets the value of the rtrAcct property.
     * 
     * @return
     *     possible object is
     *     {@link ReturnAccountV04 }
     *     
     */
    public ReturnAccountV04 getRtrAcct() {
        return rtrAcct;
    }

    /**
     * Sets the value of the rtrAcct property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReturnAccountV04 }
     *     
     */
    public void setRtrAcct(ReturnAccountV04 value) {
        // Passing null leaves a Document without its only required child.
        this.rtrAcct = value;
    }

}
