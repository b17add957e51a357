package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CorporateAction1 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="CorporateAction1">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cd" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text" minOccurs="0"/>
 *         &lt;element name="Nb" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text" minOccurs="0"/>
 *         &lt;element name="Prtry" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CorporateAction1", propOrder = { "cd", "nb", "prtry" })
public class CorporateAction1 {

    // All three elements are optional, and any mix of them may be set, including none. A null
    // field is omitted. Present elements are written in the order Cd, Nb, Prtry.
    @XmlElement(name = "Cd")
    protected String cd;
    @XmlElement(name = "Nb")
    protected String nb;
    @XmlElement(name = "Prtry")
    protected String prtry;

    /**
     * Gets the value of the cd property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCd(String value) {
        this.cd = value;
    }

    /**
     * Gets the value of the nb property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getNb() {
        return nb;
    }

    /**
     * Sets the value of the nb property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNb(String value) {
        this.nb = value;
    }

    /**
     * Gets the value of the prtry property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPrtry() {
        return prtry;
    }

    /**
     * Sets the value of the prtry property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPrtry(String value) {
        // Nothing here clears cd or nb, so setting Prtry as well leaves all of them in the output.
        this.prtry = value;
    }

}
