package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Account that is debited by the bank for the amount of money transferred to the creditor.
 *
 * <p>Java class for DebtorAcct complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DebtorAcct">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAcct",
         propOrder = {
             "id"
         })
public class DebtorAcct {

    /**
     * Unique and unambiguous identification for an account at the owner debtor.
     */
    @XmlElement(name = "Id", required = true)
    protected BigInteger id;

    /**
     * Gets the value of the id property.
     *
     * @return
     * possible object is
     * {@link BigInteger }
     *
     */
    public BigInteger getId() {
        // The xs:integer value drops leading zeros, so 0042 is read back as 42.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     * allowed object is
     * {@link BigInteger }
     *
     */
    public void setId(BigInteger value) {
        // JAXB fills the field directly on unmarshal. A null value omits the required Id element.
        this.id = value;
    }

}
