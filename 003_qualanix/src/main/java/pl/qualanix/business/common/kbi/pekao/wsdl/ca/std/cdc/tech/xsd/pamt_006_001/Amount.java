package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Amount", propOrder = {"instdAmt"})
public class Amount {

    // Marked required for the schema, but a null instdAmt is still simply left out on marshal
    // unless a validating schema is set on the marshaller.
    @XmlElement(name = "InstdAmt", required = true)
    protected InstdAmount instdAmt;

    /**
     * Gets the value of the instdAmt property.
     *
     * @return possible object is {@link InstdAmount }
     */
    public InstdAmount getInstdAmt() {
        return instdAmt;
    }

    /**
     * Sets the value of the instdAmt property.
     *
     * @param value allowed object is {@link InstdAmount }
     */
    public void setInstdAmt(InstdAmount value) {
        this.instdAmt = value;
    }

}
