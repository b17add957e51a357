package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreditorAccount complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CreditorAccount">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}CreditorAccountIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorAccount", propOrder = {
    "id"
})
public class CreditorAccount {

    // The account number is reached through CdtrAcct, then Id, then IBAN. Id is required by the
    // schema, but a null id marshals to an empty CdtrAcct element and raises no error.
    @XmlElement(name = "Id", required = true)
    protected CreditorAccountIdentification id;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link CreditorAccountIdentification }
     *     
     */
    public CreditorAccountIdentification getId() {
        // With field access JAXB reads the field itself, not this getter.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreditorAccountIdentification }
     *     
     */
    public void setId(CreditorAccountIdentification value) {
        this.id = value;
    }

}
