package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FinInstanceId complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FinInstanceId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ClrSysId" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}ClearingSystemIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinInstanceId", propOrder = {
    "clrSysId"
})
public class FinInstanceId {

    // ClrSysId is the only content and is required, but the ClearingSystemIdentification it holds
    // may be empty. Setting a new empty instance writes an empty ClrSysId element. Leaving the
    // field null omits the element entirely, which violates the schema.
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
