package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "cstmrCdtTrfInitn"
})
public class Document {

    // This field must stay listed in propOrder. JAXB does not enforce required: a null value is
    // not rejected, and the element is simply left out when marshalling.
    @XmlElement(name = "CstmrCdtTrfInitn", required = true)
    protected CustomerCreditTransferInitiationV03 cstmrCdtTrfInitn;

    /**
     * Pobiera wartość właściwości cstmrCdtTrfInitn.
     *
     * @return possible object is
     * {@link CustomerCreditTransferInitiationV03 }
     *
     */
    public CustomerCreditTransferInitiationV03 getCstmrCdtTrfInitn() {
        return cstmrCdtTrfInitn;
    }

    /**
     * Ustawia wartość właściwości cstmrCdtTrfInitn.
     *
     * @param value allowed object is
     * {@link CustomerCreditTransferInitiationV03 }
     *
     */
    public void setCstmrCdtTrfInitn(CustomerCreditTransferInitiationV03 value) {
        this.cstmrCdtTrfInitn = value;
    }

}
