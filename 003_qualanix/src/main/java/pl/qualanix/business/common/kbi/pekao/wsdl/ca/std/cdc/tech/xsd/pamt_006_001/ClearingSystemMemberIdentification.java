package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClearingSystemMemberIdentification", propOrder = {"mmbId"})
public class ClearingSystemMemberIdentification {

    // Plain string with no length or pattern check here. Whatever is set is written as escaped
    // text inside MmbId, and null omits the element.
    @XmlElement(name = "MmbId")
    protected String mmbId;

    /**
     * Gets the value of the mmbId property.
     *
     * @return possible object is {@link String }
     */
    public String getMmbId() {
        return mmbId;
    }

    /**
     * Sets the value of the mmbId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMmbId(String value) {
        this.mmbId = value;
    }

}
