package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root payload: one GrpHdr followed by one or more PmtInf entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DepositTransfer", propOrder = {
    "grpHdr",
    "pmtInf"
})
public class DepositTransfer {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader grpHdr;
    // Required repeating element. Each list item becomes one PmtInf element, in list order.
    @XmlElement(name = "PmtInf", required = true)
    protected List<PaymentInformation> pmtInf;

    /**
     * Gets the value of the grpHdr property.
     * 
     * @return
     *     possible object is
     *     {@link GroupHeader }
     *     
     */
    public GroupHeader getGrpHdr() {
        return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link GroupHeader }
     *     
     */
    public void setGrpHdr(GroupHeader value) {
        this.grpHdr = value;
    }

    /**
     * Gets the value of the pmtInf property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pmtInf property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPmtInf().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PaymentInformation }
     * 
     * 
     */
    public List<PaymentInformation> getPmtInf() {
        // The list is created on first access, so this getter never returns null. If the list
        // stays empty, no PmtInf element is written.
        if (pmtInf == null) {
            pmtInf = new ArrayList<PaymentInformation>();
        }
        return this.pmtInf;
    }

}
