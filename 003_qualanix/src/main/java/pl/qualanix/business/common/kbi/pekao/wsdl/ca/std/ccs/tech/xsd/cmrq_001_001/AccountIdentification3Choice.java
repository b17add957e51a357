/*
 * Binds an account identification that consists of one required IBAN element, held as a plain
 * string.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountIdentification3Choice complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AccountIdentification3Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IBAN" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}IBAN"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountIdentification3Choice", propOrder = { "iban" })
public class AccountIdentification3Choice {

    // The account is identified by its IBAN.
    @XmlElement(name = "IBAN", required = true)
    protected String iban;

    /**
     * Gets the value of the iban property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getIBAN() {
        // With FIELD access, JAXB binds the iban field itself, so the getIBAN and setIBAN names do
        // not affect the element name, which comes from the annotation.
        return iban;
    }

    /**
     * Sets the value of the iban property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIBAN(String value) {
        // The string is stored and written unchanged. No format, length or checksum check is
        // applied, so any text that is set, including null, reaches the output path as it is.
        this.iban = value;
    }

}
