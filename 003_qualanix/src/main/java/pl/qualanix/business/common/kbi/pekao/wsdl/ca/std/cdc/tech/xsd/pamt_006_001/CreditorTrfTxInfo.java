package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder sequence: PmtTpInf, Amt, DepInfo. A new field must also be
 * named in propOrder, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorTrfTxInfo", propOrder = {"pmtTpInf", "amt", "depInfo"})
public class CreditorTrfTxInfo {

    // The only optional child. Leaving it null drops the whole PmtTpInf block, and with it the
    // category purpose code.
    @XmlElement(name = "PmtTpInf")
    protected PaymentTypeInformation pmtTpInf;
    @XmlElement(name = "Amt", required = true)
    protected Amount amt;
    @XmlElement(name = "DepInfo", required = true)
    protected DepositInfo depInfo;

    /**
     * Gets the value of the pmtTpInf property.
     *
     * @return possible object is {@link PaymentTypeInformation }
     */
    public PaymentTypeInformation getPmtTpInf() {
        return pmtTpInf;
    }

    /**
     * Sets the value of the pmtTpInf property.
     *
     * @param value allowed object is {@link PaymentTypeInformation }
     */
    public void setPmtTpInf(PaymentTypeInformation value) {
        this.pmtTpInf = value;
    }

    /**
     * Gets the value of the amt property.
     *
     * @return possible object is {@link Amount }
     */
    public Amount getAmt() {
        return amt;
    }

    /**
     * Sets the value of the amt property.
     *
     * @param value allowed object is {@link Amount }
     */
    public void setAmt(Amount value) {
        this.amt = value;
    }

    /**
     * Gets the value of the depInfo property.
     *
     * @return possible object is {@link DepositInfo }
     */
    public DepositInfo getDepInfo() {
        return depInfo;
    }

    /**
     * Sets the value of the depInfo property.
     *
     * @param value allowed object is {@link DepositInfo }
     */
    public void setDepInfo(DepositInfo value) {
        this.depInfo = value;
    }

}
