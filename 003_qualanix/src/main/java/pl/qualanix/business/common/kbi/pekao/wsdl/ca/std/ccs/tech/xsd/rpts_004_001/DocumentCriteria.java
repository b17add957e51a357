package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NewCrit" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}NewCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentCriteria", propOrder = {
    "newCrit"
})
public class DocumentCriteria {

    // This class only holds this one required child, adding a single nesting level between RptCrit
    // and SchCrit.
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
        // A null value leaves the required NewCrit unset, and nothing here checks for it.
        this.newCrit = value;
    }

}
