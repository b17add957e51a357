package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DebtorAgt complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DebtorAgt">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FinInstnId" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}FinInstanceId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebtorAgt", propOrder = {
    "finInstnId"
})
public class DebtorAgt {

    // The chain runs FinInstnId, ClrSysId, Cd, MmbId. The first two are required and the last two
    // optional, so a bare ClrSysId with no member id still satisfies the schema. A null here is
    // omitted when marshalled.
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
