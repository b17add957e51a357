package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Content of the GetIntrRate element. propOrder puts GrpHdr before PmtInf. Each is a single
 * object, not a list, so a request carries exactly one payment information block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetIntrestRate", propOrder = {"grpHdr", "pmtInf"})
public class GetIntrestRate {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader grpHdr;
    @XmlElement(name = "PmtInf", required = true)
    protected PaymentInformation pmtInf;

    /**
     * Gets the value of the grpHdr property.
     *
     * @return possible object is {@link GroupHeader }
     */
    public GroupHeader getGrpHdr() {
        return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     *
     * @param value allowed object is {@link GroupHeader }
     */
    public void setGrpHdr(GroupHeader value) {
        this.grpHdr = value;
    }

    /**
     * Gets the value of the pmtInf property.
     *
     * @return possible object is {@link PaymentInformation }
     */
    public PaymentInformation getPmtInf() {
        return pmtInf;
    }

    /**
     * Sets the value of the pmtInf property.
     *
     * @param value allowed object is {@link PaymentInformation }
     */
    public void setPmtInf(PaymentInformation value) {
        this.pmtInf = value;
    }

}
