package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies the agent only through a clearing-system entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinInstanceId", propOrder = {
    "clrSysId"
})
public class FinInstanceId {

    // Required by the schema, but the nested Cd inside it is optional.
    @XmlElement(name = "ClrSysId", required = true)
    protected ClearingSystemIdentification clrSysId;

    /**
     * Gets the value of the clrSysId property.
     * 
     * @return
     *     possible object is
     *     {@link ClearingSystemIdentification }
     *     
     */
    public ClearingSystemIdentification getClrSysId() {
        return clrSysId;
    }

    /**
     * Sets the value of the clrSysId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClearingSystemIdentification }
     *     
     */
    public void setClrSysId(ClearingSystemIdentification value) {
        this.clrSysId = value;
    }

}
