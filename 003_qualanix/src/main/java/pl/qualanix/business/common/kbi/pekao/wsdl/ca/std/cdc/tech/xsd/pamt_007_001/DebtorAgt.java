package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Chain DbtrAgt → FinInstnId → ClrSysId → Cd → MmbId. Each level adds one nesting element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAgt", propOrder = {
    "finInstnId"
})
public class DebtorAgt {

    // Required by the schema but not enforced by this class.
    @XmlElement(name = "FinInstnId", required = true)
    protected FinInstanceId finInstnId;

    /**
     * Gets the value of the finInstnId property.
     * 
     * @return
     *     possible object is
     *     {@link FinInstanceId }
     *     
     */
    public FinInstanceId getFinInstnId() {
        return finInstnId;
    }

    /**
     * Sets the value of the finInstnId property.
     * 
     * @param value
     *     allowed object is
     *     {@link FinInstanceId }
     *     
     */
    public void setFinInstnId(FinInstanceId value) {
        this.finInstnId = value;
    }

}
