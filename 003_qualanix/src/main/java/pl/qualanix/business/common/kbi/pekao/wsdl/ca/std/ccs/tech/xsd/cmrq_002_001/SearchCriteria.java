package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="AcctId" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}AccountIdentification"/>
 *         &lt;element name="StmtValDt" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}StatementValueSearch"/>
 *         &lt;element name="StmtId" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}StatementId" minOccurs="0"/>
 *         &lt;element name="StmtFrmt" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}StatementFormat" minOccurs="0"/>
 *         &lt;element name="ConfOpInd" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "stmtValDt",
    "stmtId",
    "stmtFrmt",
    "confOpInd"
})
public class SearchCriteria {

    // propOrder fixes the written order AcctId, StmtValDt, StmtId, StmtFrmt, ConfOpInd. It must
    // list every bound field by its exact Java name, or JAXB refuses to build the context.
    @XmlElement(name = "AcctId", required = true)
    protected AccountIdentification acctId;
    // Unlike AcctRptValDt in the cmrq_001_001 SearchCriteria, the date filter here is required. A
    // null is still omitted on marshal rather than rejected.
    @XmlElement(name = "StmtValDt", required = true)
    protected StatementValueSearch stmtValDt;
    // StmtId is optional; null writes no element.
    @XmlElement(name = "StmtId")
    protected StatementId stmtId;
    // The enum is written as its constant name, PDF or XML; null writes no StmtFrmt element.
    @XmlElement(name = "StmtFrmt")
    @XmlSchemaType(name = "string")
    protected StatementFormat stmtFrmt;
    // A boxed Boolean, so absent, true and false are three distinct states; null leaves the
    // element out instead of sending false.
    @XmlElement(name = "ConfOpInd")
    protected Boolean confOpInd;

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
     * Gets the value of the stmtValDt property.
     * 
     * @return
     *     possible object is
     *     {@link StatementValueSearch }
     *     
     */
    public StatementValueSearch getStmtValDt() {
        return stmtValDt;
    }

    /**
     * Sets the value of the stmtValDt property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatementValueSearch }
     *     
     */
    public void setStmtValDt(StatementValueSearch value) {
        this.stmtValDt = value;
    }

    /**
     * Gets the value of the stmtId property.
     * 
     * @return
     *     possible object is
     *     {@link StatementId }
     *     
     */
    public StatementId getStmtId() {
        return stmtId;
    }

    /**
     * Sets the value of the stmtId property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatementId }
     *     
     */
    public void setStmtId(StatementId value) {
        this.stmtId = value;
    }

    /**
     * Gets the value of the stmtFrmt property.
     * 
     * @return
     *     possible object is
     *     {@link StatementFormat }
     *     
     */
    public StatementFormat getStmtFrmt() {
        return stmtFrmt;
    }

    /**
     * Sets the value of the stmtFrmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatementFormat }
     *     
     */
    public void setStmtFrmt(StatementFormat value) {
        this.stmtFrmt = value;
    }

    /**
     * Gets the value of the confOpInd property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isConfOpInd() {
        // Named isConfOpInd but returns Boolean, which may be null. Unboxing it into boolean
        // throws NullPointerException when the element was absent. Binding uses the field, so the
        // getter name does not matter to JAXB.
        return confOpInd;
    }

    /**
     * Sets the value of the confOpInd property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setConfOpInd(Boolean value) {
        this.confOpInd = value;
    }

}
