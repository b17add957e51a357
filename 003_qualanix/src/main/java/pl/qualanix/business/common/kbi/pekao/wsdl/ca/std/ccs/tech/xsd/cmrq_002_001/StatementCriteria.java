package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatementCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StatementCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NewCrit" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}NewCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatementCriteria", propOrder = {
    "newCrit"
})
public class StatementCriteria {

    // Wraps NewCrit, the same single-child pattern as AccountReportCriteria in cmrq_001_001, but
    // bound to this package's NewCriteria and namespace.
    @XmlElement(name = "NewCrit", required = true)
    protected NewCriteria newCrit;

    /**
     * Gets the value of the newCrit property.
     * 
     * @return
     *     possible object is
     *     {@link NewCriteria }
     *     
     */
    public NewCriteria getNewCrit() {
        return newCrit;
    }

    /**
     * Sets the value of the newCrit property.
     * 
     * @param value
     *     allowed object is
     *     {@link NewCriteria }
     *     
     */
    public void setNewCrit(NewCriteria value) {
        // No null check; a null newCrit is left out of the output.
        this.newCrit = value;
    }

}
