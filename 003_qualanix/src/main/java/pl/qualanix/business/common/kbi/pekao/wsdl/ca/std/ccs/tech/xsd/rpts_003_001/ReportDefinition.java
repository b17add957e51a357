package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReportDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RptNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FltrNm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DtSch" type="{urn:ca:std:ccs:tech:xsd:rpts.003.001.02}DatePeriodDetails"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportDefinition", propOrder = {
    "rptNm",
    "fltrNm",
    "dtSch"
})
public class ReportDefinition {

    // Elements are written in the order RptNm, FltrNm, DtSch given by propOrder. Moving an entry
    // changes the element order and breaks the schema sequence.
    @XmlElement(name = "RptNm", required = true)
    protected String rptNm;
    // This is the only optional element here. Leaving it null drops FltrNm from the output rather
    // than writing an empty element.
    @XmlElement(name = "FltrNm")
    protected String fltrNm;
    // Required like RptNm, but nothing in this class enforces it, so a null DtSch is not caught
    // before marshalling.
    @XmlElement(name = "DtSch", required = true)
    protected DatePeriodDetails dtSch;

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
     * Gets the value of the fltrNm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFltrNm() {
        // May return null, since FltrNm may be absent from a received message.
        return fltrNm;
    }

    /**
     * Sets the value of the fltrNm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFltrNm(String value) {
        this.fltrNm = value;
    }

    /**
     * Gets the value of the dtSch property.
     * 
     * @return
     *     possible object is
     *     {@link DatePeriodDetails }
     *     
     */
    public DatePeriodDetails getDtSch() {
        return dtSch;
    }

    /**
     * Sets the value of the dtSch property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatePeriodDetails }
     *     
     */
    public void setDtSch(DatePeriodDetails value) {
        this.dtSch = value;
    }

}
