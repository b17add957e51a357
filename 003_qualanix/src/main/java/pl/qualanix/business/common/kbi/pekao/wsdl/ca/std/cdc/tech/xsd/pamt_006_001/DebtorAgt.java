package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAgt", propOrder = {"finInstnId"})
public class DebtorAgt {

    // Start of the chain FinInstnId, ClrSysId, Cd, MmbId. The first two are required and the last
    // two optional, so the member id may be absent.
    @XmlElement(name = "FinInstnId", required = true)
    protected FinInstanceId finInstnId;

    /**
     * Gets the value of the finInstnId property.
     *
     * @return possible object is {@link FinInstanceId }
     */
    public FinInstanceId getFinInstnId() {
        return finInstnId;
    }

    /**
     * Sets the value of the finInstnId property.
     *
     * @param value allowed object is {@link FinInstanceId }
     */
    public void setFinInstnId(FinInstanceId value) {
        this.finInstnId = value;
    }

}
