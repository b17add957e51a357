package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountCriteria4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountCriteria4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NewQryNm" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SchCrit" type="{urn:swift:xsd:camt.003.001.04}CashAccountSearchCriteria4" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="RtrCrit" type="{urn:swift:xsd:camt.003.001.04}CashAccountReturnCriteria2" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountCriteria4", propOrder = {
    "newQryNm",
    "schCrit",
    "rtrCrit"
})
public class AccountCriteria4 {

    // Access is by field, and propOrder lists these field names. Renaming a field without updating
    // propOrder makes JAXB context creation fail. propOrder also fixes the output order NewQryNm,
    // SchCrit, RtrCrit, which matches the schema sequence.
    @XmlElement(name = "NewQryNm")
    protected String newQryNm;
    // Optional and repeatable. An empty list writes no SchCrit elements, which the schema allows.
    @XmlElement(name = "SchCrit")
    protected List<CashAccountSearchCriteria4> schCrit;
    // Optional. A null value leaves RtrCrit out of the output.
    @XmlElement(name = "RtrCrit")
    protected CashAccountReturnCriteria2 rtrCrit;

    /**
     * Gets the value of the newQryNm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNewQryNm() {
        return newQryNm;
    }

    /**
     * Sets the value of the newQryNm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNewQryNm(String value) {
        // Null is accepted and simply omits NewQryNm, since the element is optional.
        this.newQryNm = value;
    }

    /**
     * Gets the value of the schCrit property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the schCrit property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSchCrit().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CashAccountSearchCriteria4 }
     * 
     * 
     */
    public List<CashAccountSearchCriteria4> getSchCrit() {
        // Created on first access, so this getter never returns null. The list is live and there
        // is no setter. Items added here are what gets marshalled, in list order.
        if (schCrit == null) {
            schCrit = new ArrayList<CashAccountSearchCriteria4>();
        }
        return this.schCrit;
    }

    /**
     * Gets the value of the rtrCrit property.
     * 
     * @return
     *     possible object is
     *     {@link CashAccountReturnCriteria2 }
     *     
     */
    public CashAccountReturnCriteria2 getRtrCrit() {
        return rtrCrit;
    }

    /**
     * Sets the value of the rtrCrit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CashAccountReturnCriteria2 }
     *     
     */
    public void setRtrCrit(CashAccountReturnCriteria2 value) {
        this.rtrCrit = value;
    }

}
