package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportListCriteria complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="ReportListCriteria"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="NewCrit" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}NewCriteria"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListCriteria", propOrder = {
        "newCrit"
})
public class ReportListCriteria {

    // Holds one NewCriteria. The schema requires it, but an unset field is just omitted when
    // marshalling, leaving ReportListCriteria empty and the document invalid against the schema.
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
        // Null when unset or when the input had no NewCrit.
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
        this.newCrit = value;
    }

}
