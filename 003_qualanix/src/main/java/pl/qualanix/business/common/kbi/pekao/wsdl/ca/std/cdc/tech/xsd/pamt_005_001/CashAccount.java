package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CashAccount complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CashAccount">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CashAccountId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccount", propOrder = {
    "id"
})
public class CashAccount {

    // The account is identified only through the nested CashAccountId, so reaching the identifier
    // takes getId().getOthr(). Either step can be null on objects built or unmarshalled without
    // it.
    @XmlElement(name = "Id", required = true)
    protected CashAccountId id;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link CashAccountId }
     */
    public CashAccountId getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     * {@link CashAccountId }
     */
    public void setId(CashAccountId value) {
        this.id = value;
    }

}
