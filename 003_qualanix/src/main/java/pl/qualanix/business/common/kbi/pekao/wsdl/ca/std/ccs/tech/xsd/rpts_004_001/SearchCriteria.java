package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SearchCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SearchCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RptId" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}DocumentId" minOccurs="0"/>
 *         &lt;element name="RptType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RptKind" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RptNm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RptValDt" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}ReportDate" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchCriteria", propOrder = {
    "rptId",
    "rptType",
    "rptKind",
    "rptNm",
    "rptValDt"
})
public class SearchCriteria {

    // Every element here is optional, so a fresh instance with all fields null is valid and
    // marshals as an empty SchCrit. The order RptId, RptType, RptKind, RptNm, RptValDt comes from
    // propOrder and must follow the schema sequence.
    @XmlElement(name = "RptId")
    protected DocumentId rptId;
    // RptType, RptKind and RptNm are plain strings, and no format or allowed values are checked
    // here.
    @XmlElement(name = "RptType")
    protected String rptType;
    @XmlElement(name = "RptKind")
    protected String rptKind;
    @XmlElement(name = "RptNm")
    protected String rptNm;
    // This is a ReportDate wrapper whose own DtSch is also optional, so setting an empty one
    // writes an empty RptValDt element.
    @XmlElement(name = "RptValDt")
    protected ReportDate rptValDt;

    /**
     * Gets the value of the rptId property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentId }
     *     
     */
    public DocumentId getRptId() {
        // Every getter here may return null for an element missing from the message, so callers
        // must check each one.
        return rptId;
    }

    /**
     * Sets the value of the rptId property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentId }
     *     
     */
    public void setRptId(DocumentId value) {
        // Stores the reference as given, so later changes to that DocumentId show up in these
        // criteria.
        this.rptId = value;
    }

    /**
     * Gets the value of the rptType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRptType() {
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
     * Gets the value of the rptValDt property.
     * 
     * @return
     *     possible object is
     *     {@link ReportDate }
     *     
     */
    public ReportDate getRptValDt() {
        return rptValDt;
    }

    /**
     * Sets the value of the rptValDt property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportDate }
     *     
     */
    public void setRptValDt(ReportDate value) {
        this.rptValDt = value;
    }

}
