package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Set of parameters related to the transaction specifically used for transaction to creditor.
 *
 * <p>Java class for CreditorTrfTxInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CreditorTrfTxInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Amt" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}Amount"/>
 *         &lt;element name="Cdtr" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}Creditor"/>
 *         &lt;element name="CdtrAcct" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreditorTrfTxInfo",
         propOrder = {
             "amt",
             "cdtr",
             "cdtrAcct"
         })
public class CreditorTrfTxInfo {

    /**
     * Amount of money.
     */
    @XmlElement(name = "Amt", required = true)
    protected Amount amt;
    /**
     * Party to which an amount of money is sent or credited in a transfer transaction.
     */
    @XmlElement(name = "Cdtr", required = true)
    protected Creditor cdtr;
    /**
     * Account to which a payment is sent or credited.
     */
    @XmlElement(name = "CdtrAcct", required = true)
    protected BigInteger cdtrAcct;

    /**
     * Gets the value of the amt property.
     *
     * @return
     * possible object is
     * {@link Amount }
     *
     */
    public Amount getAmt() {
        // Returns the stored Amount itself. It is null until set or unmarshalled.
        return amt;
    }

    /**
     * Sets the value of the amt property.
     *
     * @param value
     * allowed object is
     * {@link Amount }
     *
     */
    public void setAmt(Amount value) {
        // propOrder writes Amt first, then Cdtr, then CdtrAcct. A null value omits the required
        // Amt.
        this.amt = value;
    }

    /**
     * Gets the value of the cdtr property.
     *
     * @return
     * possible object is
     * {@link Creditor }
     *
     */
    public Creditor getCdtr() {
        // Returns the stored Creditor itself, so edits made through it reach the output.
        return cdtr;
    }

    /**
     * Sets the value of the cdtr property.
     *
     * @param value
     * allowed object is
     * {@link Creditor }
     *
     */
    public void setCdtr(Creditor value) {
        // A null value omits the required Cdtr element.
        this.cdtr = value;
    }

    /**
     * Gets the value of the cdtrAcct property.
     *
     * @return
     * possible object is
     * {@link BigInteger }
     *
     */
    public BigInteger getCdtrAcct() {
        // The account is an xs:integer, so leading zeros are not kept; text 00123 comes back as
        // 123.
        return cdtrAcct;
    }

    /**
     * Sets the value of the cdtrAcct property.
     *
     * @param value
     * allowed object is
     * {@link BigInteger }
     *
     */
    public void setCdtrAcct(BigInteger value) {
        // Only a signed run of digits fits xs:integer, so an account written with spaces or
        // letters cannot be held here. A null value omits the required element.
        this.cdtrAcct = value;
    }

}
