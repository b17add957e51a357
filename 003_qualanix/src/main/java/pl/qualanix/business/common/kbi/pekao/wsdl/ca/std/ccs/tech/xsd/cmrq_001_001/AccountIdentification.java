package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountIdentification complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountIdentification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EQ" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountIdentification3Choice"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountIdentification", propOrder = {
    "eq"
})
public class AccountIdentification {

    // Bound by field, so the XML name comes from this annotation and the Java field name must
    // match its entry in propOrder. Required only marks the schema; a null value is not rejected
    // here, and the element is simply left out when marshalling.
    @XmlElement(name = "EQ", required = true)
    protected AccountIdentification3Choice eq;

    /**
     * Gets the value of the eq property.
     * 
     * @return
     *     possible object is
     *     {@link AccountIdentification3Choice }
     *     
     */
    public AccountIdentification3Choice getEQ() {
        return eq;
    }

    /**
     * Sets the value of the eq property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountIdentification3Choice }
     *     
     */
    public void setEQ(AccountIdentification3Choice value) {
        this.eq = value;
    }

}
