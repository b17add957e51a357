package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Party to which an amount of money is sent or credited in a transfer transaction.
 *
 * <p>Java class for Creditor complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Creditor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Nm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Creditor",
         propOrder = {
             "nm"
         })
public class Creditor {

    /**
     * Name by which a party is known and that is usually used to identify that party.
     */
    @XmlElement(name = "Nm", required = true)
    protected String nm;

    /**
     * Gets the value of the nm property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getNm() {
        // Returns null until set or unmarshalled, even though Nm is required.
        return nm;
    }

    /**
     * Sets the value of the nm property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setNm(String value) {
        // An empty string writes an empty Nm element, while null leaves the required element out.
        this.nm = value;
    }

}
