package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentQueryDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentQueryDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RptCrit" type="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}DocumentCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentQueryDefinition", propOrder = {
    "rptCrit"
})
public class DocumentQueryDefinition {

    // The path to the search fields runs RptQryDef, RptCrit, NewCrit, SchCrit. Every step is
    // required, so each wrapper must be created even when only one criterion is set.
    @XmlElement(name = "RptCrit", required = true)
    protected DocumentCriteria rptCrit;

    /**
     * Gets the value of the rptCrit property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentCriteria }
     *     
     */
    public DocumentCriteria getRptCrit() {
        return rptCrit;
    }

    /**
     * Sets the value of the rptCrit property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentCriteria }
     *     
     */
    public void setRptCrit(DocumentCriteria value) {
        // There is no null check here, so a missing RptCrit leaves the query without criteria.
        this.rptCrit = value;
    }

}
