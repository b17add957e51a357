package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NewCriteria complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="NewCriteria"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SchCrit" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}SearchCriteria"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewCriteria", propOrder = {
        "schCrit"
})
public class NewCriteria {

    // Only wraps SearchCriteria. The schema requires SchCrit, so an unset field yields an empty
    // NewCrit element, which is invalid against the schema.
    @XmlElement(name = "SchCrit", required = true)
    protected SearchCriteria schCrit;

    /**
     * Gets the value of the schCrit property.
     *
     * @return
     *     possible object is
     *     {@link SearchCriteria }
     *
     */
    public SearchCriteria getSchCrit() {
        // Null until set or until read from input that contains SchCrit.
        return schCrit;
    }

    /**
     * Sets the value of the schCrit property.
     *
     * @param value
     *     allowed object is
     *     {@link SearchCriteria }
     *
     */
    public void setSchCrit(SearchCriteria value) {
        this.schCrit = value;
    }

}
