package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountCriteriaDefinition4Choice complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountCriteriaDefinition4Choice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="QryNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="NewCrit" type="{urn:swift:xsd:camt.003.001.04}AccountCriteria4"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountCriteriaDefinition4Choice", propOrder = {
    "qryNm",
    "newCrit"
})
public class AccountCriteriaDefinition4Choice {

    // QryNm and NewCrit form a schema choice, so exactly one should be set. No setter clears the
    // other field. Setting both marshals both elements, which breaks the choice.
    @XmlElement(name = "QryNm")
    protected String qryNm;
    @XmlElement(name = "NewCrit")
    protected AccountCriteria4 newCrit;

    /**
     * Gets the value of the qryNm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQryNm() {
        return qryNm;
    }

    /**
     * Sets the value of the qryNm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQryNm(String value) {
        // This leaves newCrit untouched. Call setNewCrit(null) when switching from new criteria to
        // a named query.
        this.qryNm = value;
    }

    /**
     * Gets the value of the newCrit property.
     * 
     * @return
     *     possible object is
     *     {@link AccountCriteria4 }
     *     
     */
    public AccountCriteria4 getNewCrit() {
        return newCrit;
    }

    /**
     * Sets the value of the newCrit property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountCriteria4 }
     *     
     */
    public void setNewCrit(AccountCriteria4 value) {
        // This leaves qryNm untouched. Call setQryNm(null) when switching from a named query to
        // new criteria.
        this.newCrit = value;
    }

}
