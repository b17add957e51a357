package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the output sequence PmtTpInf, Amt, DepInfo. Reordering this list changes the XML
 * shape the receiver sees.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorTrfTxInfo", propOrder = {
    "pmtTpInf",
    "amt",
    "depInfo"
})
public class CreditorTrfTxInfo {

    // Optional. It may stay null and is then omitted.
    @XmlElement(name = "PmtTpInf")
    protected PaymentTypeInformation pmtTpInf;
    // Amt and DepInfo are required by the schema. Leaving them null is only caught if the
    // marshaller validates.
    @XmlElement(name = "Amt", required = true)
    protected Amount amt;
    @XmlElement(name = "DepInfo", required = true)
    protected DepositInfo depInfo;

    /**
     * Gets the value of the pmtTpInf property.
     * 
     * @return
     *     possible object is
     *     {@link PaymentTypeInformation }
     *     
     */
    public PaymentTypeInformation getPmtTpInf() {
        return pmtTpInf;
    }

    /**
     * Sets the value of the pmtTpInf property.
     * 
     * @param value
     *     allowed object is
     *     {@link PaymentTypeInformation }
     *     
     */
    public void setPmtTpInf(PaymentTypeInformation value) {
        this.pmtTpInf = value;
    }

    /**
     * Gets the value of the amt property.
     * 
     * @return
     *     possible object is
     *     {@link Amount }
     *     
     */
    public Amount getAmt() {
        return amt;
    }

    /**
     * Sets the value of the amt property.
     * 
     * @param value
     *     allowed object is
     *     {@link Amount }
     *     
     */
    public void setAmt(Amount value) {
        this.amt = value;
    }

    /**
     * Gets the value of the depInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DepositInfo }
     *     
     */
    public DepositInfo getDepInfo() {
        return depInfo;
    }

    /**
     * Sets the value of the depInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DepositInfo }
     *     
     */
    public void setDepInfo(DepositInfo value) {
        this.depInfo = value;
    }

}
