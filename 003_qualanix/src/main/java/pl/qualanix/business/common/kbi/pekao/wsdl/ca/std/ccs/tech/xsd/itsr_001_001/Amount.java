package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Amount of money to be moved between the debtor and creditor.
 *
 * <p>Java class for Amount complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Amount">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="InstdAmt" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}InstdAmount"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Amount",
         propOrder = {
             "instdAmt"
         })
public class Amount {

    /**
     * Amount of money to be transferred to the creditor before any deduction of charges.
     */
    @XmlElement(name = "InstdAmt", required = true)
    protected InstdAmount instdAmt;

    /**
     * Gets the value of the instdAmt property.
     *
     * @return
     * possible object is
     * {@link InstdAmount }
     *
     */
    public InstdAmount getInstdAmt() {
        // Returns the stored amount object itself, so changes made through it show in the next
        // marshal.
        return instdAmt;
    }

    /**
     * Sets the value of the instdAmt property.
     *
     * @param value
     * allowed object is
     * {@link InstdAmount }
     *
     */
    public void setInstdAmt(InstdAmount value) {
        // JAXB bypasses this setter on unmarshal. A null value omits the required InstdAmt
        // element.
        this.instdAmt = value;
    }

}
