package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SearchCriteria complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="SearchCriteria"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="RptType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RptKind" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RptValDt" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}ReportValDate"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchCriteria", propOrder = {
        "rptType",
        "rptKind",
        "rptValDt"
})
public class SearchCriteria {

    // RptType and RptKind are optional (minOccurs 0), so leaving either null removes the element
    // from the output entirely.
    @XmlElement(name = "RptType")
    protected String rptType;
    @XmlElement(name = "RptKind")
    protected String rptKind;
    // Required date criterion. It is last in propOrder, so it is written after the optional
    // RptType and RptKind whatever the field order here.
    @XmlElement(name = "RptValDt", required = true)
    protected ReportValDate rptValDt;

    /**
     * Gets the value of the rptType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptType() {
        // Returns null when RptType was absent from the input.
        return rptType;
    }

    /**
     * Sets the value of the rptType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptType(String value) {
        this.rptType = value;
    }

    /**
     * Gets the value of the rptKind property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRptKind() {
        return rptKind;
    }

    /**
     * Sets the value of the rptKind property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRptKind(String value) {
        this.rptKind = value;
    }

    /**
     * Gets the value of the rptValDt property.
     *
     * @return
     *     possible object is
     *     {@link ReportValDate }
     *
     */
    public ReportValDate getRptValDt() {
        // Null if unset. Code reading an unmarshalled request should check it before descending
        // into DtSch.
        return rptValDt;
    }

    /**
     * Sets the value of the rptValDt property.
     *
     * @param value
     *     allowed object is
     *     {@link ReportValDate }
     *
     */
    public void setRptValDt(ReportValDate value) {
        this.rptValDt = value;
    }

}
