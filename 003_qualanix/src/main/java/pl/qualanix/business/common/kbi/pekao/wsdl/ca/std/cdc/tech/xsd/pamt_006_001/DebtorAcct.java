package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAcct", propOrder = {"id"})
public class DebtorAcct {

    // Required. The account data sits two levels down, under Id then Othr, so both this AccountId
    // and its othr must be set for it to appear.
    @XmlElement(name = "Id", required = true)
    protected AccountId id;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link AccountId }
     */
    public AccountId getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link AccountId }
     */
    public void setId(AccountId value) {
        this.id = value;
    }

}
