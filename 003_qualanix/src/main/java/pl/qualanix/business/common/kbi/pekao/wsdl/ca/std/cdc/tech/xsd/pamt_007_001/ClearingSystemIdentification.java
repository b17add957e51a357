package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds at most one Cd element, which may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClearingSystemIdentification", propOrder = {
    "cd"
})
public class ClearingSystemIdentification {

    // Optional. A null cd leaves the Cd element out entirely.
    @XmlElement(name = "Cd")
    protected ClearingSystemMemberIdentification cd;

    /**
     * Gets the value of the cd property.
     * 
     * @return
     *     possible object is
     *     {@link ClearingSystemMemberIdentification }
     *     
     */
    public ClearingSystemMemberIdentification getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClearingSystemMemberIdentification }
     *     
     */
    public void setCd(ClearingSystemMemberIdentification value) {
        this.cd = value;
    }

}
