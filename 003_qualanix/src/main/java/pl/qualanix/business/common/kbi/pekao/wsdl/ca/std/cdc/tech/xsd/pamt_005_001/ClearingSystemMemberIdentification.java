package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClearingSystemMemberIdentification complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ClearingSystemMemberIdentification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MmbId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClearingSystemMemberIdentification", propOrder = {
    "mmbId"
})
public class ClearingSystemMemberIdentification {

    // A plain optional string with no constraint on its content here, so any format check must
    // happen before it is set. Null leaves out MmbId, while an empty string still writes an empty
    // element.
    @XmlElement(name = "MmbId")
    protected String mmbId;

    /**
     * Gets the value of the mmbId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMmbId() {
        return mmbId;
    }

    /**
     * Sets the value of the mmbId property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setMmbId(String value) {
        this.mmbId = value;
    }

}
