package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "cstmrPmtStsRpt"
})
public class Document {

    // JAXB binds this field directly; a null report is silently left out of the output rather than
    // rejected. Keep it in propOrder.
    @XmlElement(name = "CstmrPmtStsRpt", required = true)
    protected CustomerPaymentStatusReportV03 cstmrPmtStsRpt;

    /**
     * Pobiera wartość właściwości cstmrPmtStsRpt.
     *
     * @return possible object is
     * {@link CustomerPaymentStatusReportV03 }
     *
     */
    public CustomerPaymentStatusReportV03 getCstmrPmtStsRpt() {
        return cstmrPmtStsRpt;
    }

    /**
     * Ustawia wartość właściwości cstmrPmtStsRpt.
     *
     * @param value allowed object is
     * {@link CustomerPaymentStatusReportV03 }
     *
     */
    public void setCstmrPmtStsRpt(CustomerPaymentStatusReportV03 value) {
        this.cstmrPmtStsRpt = value;
    }

}
