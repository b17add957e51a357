package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentListQueryDefinition complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="DocumentListQueryDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="RptLstCrit" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}ReportListCriteria"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentListQueryDefinition", propOrder = {
        "rptLstCrit"
})
public class DocumentListQueryDefinition {

    // One level in the request chain Document, GetDocumentList, DocumentListQueryDefinition,
    // ReportListCriteria, NewCriteria, SearchCriteria. Every level must be set for the search
    // criteria to reach the output. With field access, renaming this field also means changing
    // propOrder.
    @XmlElement(name = "RptLstCrit", required = true)
    protected ReportListCriteria rptLstCrit;

    /**
     * Gets the value of the rptLstCrit property.
     *
     * @return
     *     possible object is
     *     {@link ReportListCriteria }
     *
     */
    public ReportListCriteria getRptLstCrit() {
        // Returns null until set or until read from input that contains RptLstCrit.
        return rptLstCrit;
    }

    /**
     * Sets the value of the rptLstCrit property.
     *
     * @param value
     *     allowed object is
     *     {@link ReportListCriteria }
     *
     */
    public void setRptLstCrit(ReportListCriteria value) {
        this.rptLstCrit = value;
    }

}
