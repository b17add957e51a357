package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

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
 *       &lt;sequence>
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}AccountIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountId", propOrder = {
    "othr"
})
public class AccountId {

    // Required Othr child. With field access JAXB binds this field by name, so the name must match
    // propOrder. A null value is not rejected here; the element is simply dropped from the output.
    @XmlElement(name = "Othr", required = true)
    protected AccountIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is
     * {@link AccountIdentification }
     */
    public AccountIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is
     * {@link AccountIdentification }
     */
    public void setOthr(AccountIdentification value) {
        this.othr = value;
    }

}
