package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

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
 *         &lt;element name="Id" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CreditorAccountIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorAccount", propOrder = {
    "id"
})
public class CreditorAccount {

    // Required identification. The IBAN sits one level deeper, so getId().getIBAN() needs a null
    // check on getId() for objects built without it.
    @XmlElement(name = "Id", required = true)
    protected CreditorAccountIdentification id;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link CreditorAccountIdentification }
     */
    public CreditorAccountIdentification getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     * {@link CreditorAccountIdentification }
     */
    public void setId(CreditorAccountIdentification value) {
        this.id = value;
    }

}
