package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportDate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReportDate">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DtSch" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}Date" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportDate", propOrder = {
    "dtSch"
})
public class ReportDate {

    // This is this package's Date class. The element is optional, so when it is null DtSch is left
    // out and ReportDate marshals as an empty element.
    @XmlElement(name = "DtSch")
    protected Date dtSch;

    /**
     * Gets the value of the dtSch property.
     * 
     * @return
     *     possible object is
     *     {@link Date }
     *     
     */
    public Date getDtSch() {
        // Can return null, since DtSch may be absent.
        return dtSch;
    }

    /**
     * Sets the value of the dtSch property.
     * 
     * @param value
     *     allowed object is
     *     {@link Date }
     *     
     */
    public void setDtSch(Date value) {
        this.dtSch = value;
    }

}
