package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportValDate complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="ReportValDate"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DtSch" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}DatePeriodDetails"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportValDate", propOrder = {
        "dtSch"
})
public class ReportValDate {

    // Wraps the date-period search used by SearchCriteria.RptValDt. DtSch is required by the
    // schema, yet nothing is written and no error is raised when it is null.
    @XmlElement(name = "DtSch", required = true)
    protected DatePeriodDetails dtSch;

    /**
     * Gets the value of the dtSch property.
     *
     * @return
     *     possible object is
     *     {@link DatePeriodDetails }
     *
     */
    public DatePeriodDetails getDtSch() {
        // Null until set or until read from input that contains DtSch.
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
