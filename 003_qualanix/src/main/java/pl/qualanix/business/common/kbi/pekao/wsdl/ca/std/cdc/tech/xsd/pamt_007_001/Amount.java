package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Thin wrapper whose only job is to nest InstdAmt inside an Amt element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Amount", propOrder = {
    "instdAmt"
})
public class Amount {

    // Required by the schema. A null here is not caught unless the marshaller validates.
    @XmlElement(name = "InstdAmt", required = true)
    protected InstdAmount instdAmt;

    /**
     * Gets the value of the instdAmt property.
     * 
     * @return
     *     possible object is
     *     {@link InstdAmount }
     *     
     */
    public InstdAmount getInstdAmt() {
        return instdAmt;
    }

    /**
     * Sets the value of the instdAmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstdAmount }
     *     
     */
    public void setInstdAmt(InstdAmount value) {
        this.instdAmt = value;
    }

}
