package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ListEntry complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="ListEntry"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="RptNm" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="CreDt" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="RptDtls" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}DocumentDetails" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListEntry", propOrder = {
        "rptNm",
        "creDt",
        "rptDtls"
})
public class ListEntry {

    // The schema requires RptNm and CreDt and makes RptDtls optional. Without validation, any of
    // them may be null after unmarshalling.
    @XmlElement(name = "RptNm", required = true)
    protected String rptNm;
    // Mapped to xs:date, so set only year, month, day and an optional timezone. Any time of day on
    // the calendar is not written out.
    @XmlElement(name = "CreDt", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar creDt;
    // Null when the entry came without details.
    @XmlElement(name = "RptDtls")
    protected DocumentDetails rptDtls;

    /**
     * Gets the value of the rptNm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptNm() {
        return rptNm;
    }

    /**
     * Sets the value of the rptNm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptNm(String value) {
        this.rptNm = value;
    }

    /**
     * Gets the value of the creDt property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCreDt() {
        // Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing the
        // result changes this entry.
        return creDt;
    }

    /**
     * Sets the value of the creDt property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setCreDt(XMLGregorianCalendar value) {
        this.creDt = value;
    }

    /**
     * Gets the value of the rptDtls property.
     *
     * @return
     *     possible object is
     *     {@link DocumentDetails }
     *
     */
    public DocumentDetails getRptDtls() {
        return rptDtls;
    }

    /**
     * Sets the value of the rptDtls property.
     *
     * @param value
     *     allowed object is
     *     {@link DocumentDetails }
     *
     */
    public void setRptDtls(DocumentDetails value) {
        this.rptDtls = value;
    }

}
