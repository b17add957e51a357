package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetExchangeRate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetExchangeRate">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GrpHdr" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}GroupHeader"/>
 *         &lt;element name="PmtInf" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}PaymentInformation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetExchangeRate", propOrder = {
    "grpHdr",
    "pmtInf"
})
public class GetExchangeRate {

    // GrpHdr must come before PmtInf, and propOrder fixes that order. Both are required, and this
    // type is the only content of Document, so a request is Document, then GetExchRate, then these
    // two.
    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader grpHdr;
    // Both fields start null on a new instance, including one made by ObjectFactory. Nothing
    // checks them, so a missing part is silently left out unless a schema is set on the
    // marshaller.
    @XmlElement(name = "PmtInf", required = true)
    protected PaymentInformation pmtInf;

    /**
     * Gets the value of the grpHdr property.
     * 
     * @return
     *     possible object is
     *     {@link GroupHeader }
     *     
     */
    public GroupHeader getGrpHdr() {
        return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link GroupHeader }
     *     
     */
    public void setGrpHdr(GroupHeader value) {
        this.grpHdr = value;
    }

    /**
     * Gets the value of the pmtInf property.
     * 
     * @return
     *     possible object is
     *     {@link PaymentInformation }
     *     
     */
    public PaymentInformation getPmtInf() {
        return pmtInf;
    }

    /**
     * Sets the value of the pmtInf property.
     * 
     * @param value
     *     allowed object is
     *     {@link PaymentInformation }
     *     
     */
    public void setPmtInf(PaymentInformation value) {
        this.pmtInf = value;
    }

}
