package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClearingSystemIdentification", propOrder = {"cd"})
public class ClearingSystemIdentification {

    // Optional, unlike the links above it in the DebtorAgt chain. When cd is null no Cd element is
    // written, so the agent carries no member identifier.
    @XmlElement(name = "Cd")
    protected ClearingSystemMemberIdentification cd;

    /**
     * Gets the value of the cd property.
     *
     * @return possible object is {@link ClearingSystemMemberIdentification }
     */
    public ClearingSystemMemberIdentification getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     *
     * @param value allowed object is {@link ClearingSystemMemberIdentification }
     */
    public void setCd(ClearingSystemMemberIdentification value) {
        this.cd = value;
    }

}
