package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClearingSystemIdentification complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ClearingSystemIdentification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cd" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}ClearingSystemMemberIdentification" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClearingSystemIdentification", propOrder = {
    "cd"
})
public class ClearingSystemIdentification {

    // Optional, and the nested MmbId is optional too, so both getCd() and getCd().getMmbId() may
    // return null on unmarshalled data. A null field writes no Cd element.
    @XmlElement(name = "Cd")
    protected ClearingSystemMemberIdentification cd;

    /**
     * Gets the value of the cd property.
     *
     * @return possible object is
     * {@link ClearingSystemMemberIdentification }
     */
    public ClearingSystemMemberIdentification getCd() {
        return cd;
    }

    /**
     * Sets the value of the cd property.
     *
     * @param value allowed object is
     * {@link ClearingSystemMemberIdentification }
     */
    public void setCd(ClearingSystemMemberIdentification value) {
        this.cd = value;
    }

}
