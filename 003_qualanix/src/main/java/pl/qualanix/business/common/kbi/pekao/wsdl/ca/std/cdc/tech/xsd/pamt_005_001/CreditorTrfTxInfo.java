package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreditorTrfTxInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CreditorTrfTxInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PmtTpInf" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}PaymentTypeInformation" minOccurs="0"/>
 *         &lt;element name="Amt" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Amount"/>
 *         &lt;element name="Cdtr" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Creditor"/>
 *         &lt;element name="CdtrAcct" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CreditorAccount"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorTrfTxInfo", propOrder = {
    "pmtTpInf",
    "amt",
    "cdtr",
    "cdtrAcct"
})
public class CreditorTrfTxInfo {

    // The only optional child. propOrder writes it first, before Amt, and null leaves it out.
    // Reordering propOrder changes the element order and breaks schema validation of the sequence.
    @XmlElement(name = "PmtTpInf")
    protected PaymentTypeInformation pmtTpInf;
    // The schema requires Amt, Cdtr and CdtrAcct, but their setters accept null. A missing one
    // yields a document that does not validate, so set all three before marshalling.
    @XmlElement(name = "Amt", required = true)
    protected Amount amt;
    @XmlElement(name = "Cdtr", required = true)
    protected Creditor cdtr;
    // The creditor account is identified by IBAN only, through CreditorAccount and
    // CreditorAccountIdentification.
    @XmlElement(name = "CdtrAcct", required = true)
    protected CreditorAccount cdtrAcct;

    /**
     * Gets the value of the pmtTpInf property.
     *
     * @return possible object is
     * {@link PaymentTypeInformation }
     */
    public PaymentTypeInformation getPmtTpInf() {
        return pmtTpInf;
    }

    /**
     * Sets the value of the pmtTpInf property.
     *
     * @param value allowed object is
     * {@link PaymentTypeInformation }
     */
    public void setPmtTpInf(PaymentTypeInformation value) {
        this.pmtTpInf = value;
    }

    /**
     * Gets the value of the amt property.
     *
     * @return possible object is
     * {@link Amount }
     */
    public Amount getAmt() {
        return amt;
    }

    /**
     * Sets the value of the amt property.
     *
     * @param value allowed object is
     * {@link Amount }
     */
    public void setAmt(Amount value) {
        this.amt = value;
    }

    /**
     * Gets the value of the cdtr property.
     *
     * @return possible object is
     * {@link Creditor }
     */
    public Creditor getCdtr() {
        return cdtr;
    }

    /**
     * Sets the value of the cdtr property.
     *
     * @param value allowed object is
     * {@link Creditor }
     */
    public void setCdtr(Creditor value) {
        this.cdtr = value;
    }

    /**
     * Gets the value of the cdtrAcct property.
     *
     * @return possible object is
     * {@link CreditorAccount }
     */
    public CreditorAccount getCdtrAcct() {
        return cdtrAcct;
    }

    /**
     * Sets the value of the cdtrAcct property.
     *
     * @param value allowed object is
     * {@link CreditorAccount }
     */
    public void setCdtrAcct(CreditorAccount value) {
        this.cdtrAcct = value;
    }

}
