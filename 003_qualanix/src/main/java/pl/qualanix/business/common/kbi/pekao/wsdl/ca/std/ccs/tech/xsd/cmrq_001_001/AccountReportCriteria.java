package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountReportCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountReportCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NewCrit" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}NewCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountReportCriteria", propOrder = {
    "newCrit"
})
public class AccountReportCriteria {

    // NewCrit is the only child. The field name newCrit must stay in step with propOrder, because
    // a propOrder entry with no matching field makes JAXB reject the whole context.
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
        // No null check: passing null leaves NewCrit out of the marshalled XML despite required.
        this.newCrit = value;
    }

}
