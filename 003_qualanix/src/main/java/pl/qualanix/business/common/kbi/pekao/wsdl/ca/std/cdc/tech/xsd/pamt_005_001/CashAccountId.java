package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CashAccountId complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CashAccountId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CashAccountIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccountId", propOrder = {
    "othr"
})
public class CashAccountId {

    // Required Othr wrapper. Field access binds this field by name, so its name must stay equal to
    // the propOrder entry. A null value is accepted and simply left out of the XML.
    @XmlElement(name = "Othr", required = true)
    protected CashAccountIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is
     * {@link CashAccountIdentification }
     */
    public CashAccountIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is
     * {@link CashAccountIdentification }
     */
    public void setOthr(CashAccountIdentification value) {
        this.othr = value;
    }

}
