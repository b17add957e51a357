package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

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
 *         &lt;element name="GetAcct" type="{urn:swift:xsd:camt.003.001.04}GetAccountV04"/>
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
    "getAcct"
})
public class Document {

    // GetAcct is mandatory in the schema, but the field starts null and the setter accepts null.
    // Callers must set it before marshalling.
    @XmlElement(name = "GetAcct", required = true)
    protected GetAccountV04 getAcct;

    /**
     * Gets the value of the getAcct property.
     * 
     * @return
     *     possible object is
     *     {@link GetAccountV04 }
     *     
     */
    public GetAccountV04 getGetAcct() {
        return getAcct;
    }

    /**
     * Sets the value of the getAcct property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetAccountV04 }
     *     
     */
    public void setGetAcct(GetAccountV04 value) {
        // Passing null leaves a Document without its only required child, which the schema
        // rejects.
        this.getAcct = value;
    }

}
