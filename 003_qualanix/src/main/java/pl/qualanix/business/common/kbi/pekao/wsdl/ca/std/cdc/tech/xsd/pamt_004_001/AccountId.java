package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountId complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}AccountIdentification"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountId", propOrder = {
    "othr"
})
public class AccountId {

    // The schema choice has only one option, so it maps to this single field. Required only shapes
    // the schema: nothing here rejects null, and a null field is simply left out when marshalled.
    @XmlElement(name = "Othr", required = true)
    protected AccountIdentification othr;

    /**
     * Gets the value of the othr property.
     * 
     * @return
     *     possible object is
     *     {@link AccountIdentification }
     *     
     */
    public AccountIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountIdentification }
     *     
     */
    public void setOthr(AccountIdentification value) {
        // Field access means unmarshalling writes the field directly and bypasses this setter, so
        // logic added here would not run then.
        this.othr = value;
    }

}
