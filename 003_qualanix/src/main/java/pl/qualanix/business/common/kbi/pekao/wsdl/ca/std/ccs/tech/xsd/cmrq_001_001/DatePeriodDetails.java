/*
 * Binds a date period with a required start date and an optional end date, written in that order
 * as xs:date values from XMLGregorianCalendar objects.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for DatePeriodDetails complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="DatePeriodDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FrDt" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="ToDt" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatePeriodDetails", propOrder = { "frDt", "toDt" })
public class DatePeriodDetails {

    // The report period, written as xs:date values.
    @XmlElement(name = "FrDt", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar frDt;
    // This element has no required flag, so a null end date is simply not written. Nothing checks
    // that FrDt is on or before ToDt, so a reversed period passes through unchanged.
    @XmlElement(name = "ToDt")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar toDt;

    /**
     * Gets the value of the frDt property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getFrDt() {
        return frDt;
    }

    /**
     * Sets the value of the frDt property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setFrDt(XMLGregorianCalendar value) {
        // XMLGregorianCalendar is mutable and only the reference is stored, so changing the passed
        // calendar afterwards changes what is marshalled.
        this.frDt = value;
    }

    /**
     * Gets the value of the toDt property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getToDt() {
        return toDt;
    }

    /**
     * Sets the value of the toDt property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setToDt(XMLGregorianCalendar value) {
        // The same reference rule applies to the end date. Passing null drops ToDt from the
        // output.
        this.toDt = value;
    }

}
