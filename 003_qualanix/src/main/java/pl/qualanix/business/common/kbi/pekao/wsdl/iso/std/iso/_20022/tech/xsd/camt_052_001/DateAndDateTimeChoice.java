/*
 * JAXB binding for a date choice that keeps only its date-time form. The DtTm element is read into
 * dtTm as an XMLGregorianCalendar through field access, and it is written back in the xs:dateTime
 * lexical form.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for DateAndDateTimeChoice complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="DateAndDateTimeChoice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DtTm" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}ISODateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateAndDateTimeChoice", propOrder = { "dtTm" })
public class DateAndDateTimeChoice {

    // Only the date-time branch of the choice is bound; a plain Dt is skipped.
    @XmlElement(name = "DtTm")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtTm;

    /**
     * Gets the value of the dtTm property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDtTm() {
        // Returns null when the message held no DtTm element, which the optional element allows,
        // so callers must check before reading any calendar field.
        return dtTm;
    }

    /**
     * Sets the value of the dtTm property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setDtTm(XMLGregorianCalendar value) {
        // Keeps the given calendar reference rather than a copy; a null value leaves DtTm out when
        // the object is marshalled.
        this.dtTm = value;
    }

}
