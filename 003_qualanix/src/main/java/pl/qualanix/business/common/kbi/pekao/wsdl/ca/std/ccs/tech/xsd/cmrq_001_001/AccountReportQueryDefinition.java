package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountReportQueryDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountReportQueryDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AcctRptCrit" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountReportCriteria"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountReportQueryDefinition", propOrder = {
    "acctRptCrit"
})
public class AccountReportQueryDefinition {

    // One link of the chain GetAcctRpt, AcctRptQryDef, AcctRptCrit, NewCrit, SchCrit. Every link
    // is required, so a null anywhere drops the rest of the query from the output.
    @XmlElement(name = "AcctRptCrit", required = true)
    protected AccountReportCriteria acctRptCrit;

    /**
     * Gets the value of the acctRptCrit property.
     * 
     * @return
     *     possible object is
     *     {@link AccountReportCriteria }
     *     
     */
    public AccountReportCriteria getAcctRptCrit() {
        // Returns null on an instance built by new or by the factory until the setter is called.
        return acctRptCrit;
    }

    /**
     * Sets the value of the acctRptCrit property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountReportCriteria }
     *     
     */
    public void setAcctRptCrit(AccountReportCriteria value) {
        this.acctRptCrit = value;
    }

}
