package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Accounts4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Accounts4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AcctRpt" type="{urn:swift:xsd:camt.004.001.04}AccountReport10" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Accounts4", propOrder = {
    "acctRpt"
})
public class Accounts4 {

    // The schema requires at least one AcctRpt. The list starts empty, and an empty list marshals
    // no AcctRpt at all, so callers must add one before marshalling.
    @XmlElement(name = "AcctRpt", required = true)
    protected List<AccountReport10> acctRpt;

    /**
     * Gets the value of the acctRpt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the acctRpt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAcctRpt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AccountReport10 }
     * 
     * 
     */
    public List<AccountReport10> getAcctRpt() {
        // Created on first access, so the getter never returns null. There is no setter, so fill
        // the returned live list. Its order is the output order.
        if (acctRpt == null) {
            acctRpt = new ArrayList<AccountReport10>();
        }
        return this.acctRpt;
    }

}
