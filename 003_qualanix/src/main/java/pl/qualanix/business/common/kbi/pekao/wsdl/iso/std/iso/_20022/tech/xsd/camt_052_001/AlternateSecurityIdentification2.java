package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AlternateSecurityIdentification2 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AlternateSecurityIdentification2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Tp" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text"/>
 *         &lt;element name="Id" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternateSecurityIdentification2", propOrder = { "tp", "id" })
public class AlternateSecurityIdentification2 {

    // propOrder fixes the output order as Tp, then Id. Renaming a field without updating propOrder
    // makes JAXBContext creation fail. The schema types both as Max35Text, but nothing on the Java
    // side limits the strings to 35 characters.
    @XmlElement(name = "Tp", required = true)
    protected String tp;
    @XmlElement(name = "Id", required = true)
    protected String id;

    /**
     * Gets the value of the tp property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTp() {
        // Returns null when Tp was absent from an unvalidated input.
        return tp;
    }

    /**
     * Sets the value of the tp property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTp(String value) {
        // No length check is made. A 40-character value marshals unchanged, and only schema
        // validation would reject it.
        this.tp = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        // Accepts null; the Id element is then omitted when marshalling even though it is
        // required.
        this.id = value;
    }

}
