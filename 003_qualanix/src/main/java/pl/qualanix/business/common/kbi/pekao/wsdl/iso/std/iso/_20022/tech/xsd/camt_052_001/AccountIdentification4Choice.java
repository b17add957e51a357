/*
 * Binds the account identification choice of a camt.052 report: JAXB fills iban from an IBAN
 * element or othr from an Othr element, and the methods below only read and write those two
 * fields. When marshalled, IBAN is written before Othr as propOrder lists them, and a null field
 * is left out, so a null getter result means that element was absent.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountIdentification4Choice complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AccountIdentification4Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IBAN" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}IBAN2007Identifier" minOccurs="0"/>
 *         &lt;element name="Othr" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}GenericAccountIdentification1" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountIdentification4Choice", propOrder = { "iban", "othr" })
public class AccountIdentification4Choice {

    // Either IBAN or Othr is present.
    @XmlElement(name = "IBAN")
    protected String iban;
    // With field access JAXB writes these fields directly, not through the setters, so logic added
    // to a setter does not run during unmarshalling.
    @XmlElement(name = "Othr")
    protected GenericAccountIdentification1 othr;

    /**
     * Gets the value of the iban property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getIBAN() {
        // The text is returned as read; this class does no check of its form or length.
        return iban;
    }

    /**
     * Sets the value of the iban property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIBAN(String value) {
        // Setting one field leaves the other unchanged, so a caller switching from Othr to IBAN
        // sets othr to null itself if only one element is to be written.
        this.iban = value;
    }

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is
     *         {@link GenericAccountIdentification1 }
     */
    public GenericAccountIdentification1 getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is {@link GenericAccountIdentification1 }
     */
    public void setOthr(GenericAccountIdentification1 value) {
        // Null clears the field, and Othr is then left out when marshalled.
        this.othr = value;
    }

}
