package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SearchCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SearchCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AcctId" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountIdentification"/>
 *         &lt;element name="AcctRptValDt" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountReportValueSearch" minOccurs="0"/>
 *         &lt;element name="AcctRptTxNb" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}AccountReportTransactionNumberSearch" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchCriteria", propOrder = {
    "acctId",
    "acctRptValDt",
    "acctRptTxNb"
})
public class SearchCriteria {

    // propOrder fixes the written order AcctId, AcctRptValDt, AcctRptTxNb to match the schema
    // sequence. A new field not listed there makes JAXB fail when the context is built. Only
    // AcctId is required.
    @XmlElement(name = "AcctId", required = true)
    protected AccountIdentification acctId;
    // AcctRptValDt and AcctRptTxNb are independent: both, either or neither may be set, and
    // nothing here stops giving both. When left null, no element is written.
    @XmlElement(name = "AcctRptValDt")
    protected AccountReportValueSearch acctRptValDt;
    @XmlElement(name = "AcctRptTxNb")
    protected AccountReportTransactionNumberSearch acctRptTxNb;

    /**
     * Gets the value of the acctId property.
     * 
     * @return
     *     possible object is
     *     {@link AccountIdentification }
     *     
     */
    public AccountIdentification getAcctId() {
        return acctId;
    }

    /**
     * Sets the value of the acctId property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountIdentification }
     *     
     */
    public void setAcctId(AccountIdentification value) {
        this.acctId = value;
    }

    /**
     * Gets the value of the acctRptValDt property.
     * 
     * @return
     *     possible object is
     *     {@link AccountReportValueSearch }
     *     
     */
    public AccountReportValueSearch getAcctRptValDt() {
        return acctRptValDt;
    }

    /**
     * Sets the value of the acctRptValDt property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountReportValueSearch }
     *     
     */
    public void setAcctRptValDt(AccountReportValueSearch value) {
        // Setting null removes the value filter from the next marshalled message.
        this.acctRptValDt = value;
    }

    /**
     * Gets the value of the acctRptTxNb property.
     * 
     * @return
     *     possible object is
     *     {@link AccountReportTransactionNumberSearch }
     *     
     */
    public AccountReportTransactionNumberSearch getAcctRptTxNb() {
        return acctRptTxNb;
    }

    /**
     * Sets the value of the acctRptTxNb property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountReportTransactionNumberSearch }
     *     
     */
    public void setAcctRptTxNb(AccountReportTransactionNumberSearch value) {
        this.acctRptTxNb = value;
    }

}
