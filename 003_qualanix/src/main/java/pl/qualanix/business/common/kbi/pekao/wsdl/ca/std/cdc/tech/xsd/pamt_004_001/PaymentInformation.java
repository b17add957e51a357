package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PaymentInformation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PaymentInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PmtMtd" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}PaymentMetod"/>
 *         &lt;element name="ReqdExctnDt" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="Dbtr" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}Debtor"/>
 *         &lt;element name="DbtrAcct" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}DebtorAcct"/>
 *         &lt;element name="DbtrAgt" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}DebtorAgt"/>
 *         &lt;element name="ChrgsAcct" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}CashAccount" minOccurs="0"/>
 *         &lt;element name="CdtTrfTxInf" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}CreditorTrfTxInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInformation", propOrder = {
    "pmtMtd",
    "reqdExctnDt",
    "dbtr",
    "dbtrAcct",
    "dbtrAgt",
    "chrgsAcct",
    "cdtTrfTxInf"
})
public class PaymentInformation {

    // Field access: JAXB reads and writes these fields directly and skips the getters and setters,
    // so logic added to an accessor is ignored during marshalling. Each field name must match its
    // entry in the propOrder list above, or creating the JAXB context fails.
    @XmlElement(name = "PmtMtd", required = true)
    @XmlSchemaType(name = "string")
    protected PaymentMetod pmtMtd;
    // Bound as xs:dateTime. The calendar is written with only the fields that were set, so a value
    // without a timezone is written with no offset. Build it with a zone if the receiver needs
    // one.
    @XmlElement(name = "ReqdExctnDt", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar reqdExctnDt;
    @XmlElement(name = "Dbtr", required = true)
    protected Debtor dbtr;
    @XmlElement(name = "DbtrAcct", required = true)
    protected DebtorAcct dbtrAcct;
    @XmlElement(name = "DbtrAgt", required = true)
    protected DebtorAgt dbtrAgt;
    // The only optional element in this sequence, so a null here just leaves out ChrgsAcct. The
    // setters do not check the required fields either, so a missing required value shows up only
    // as a missing element.
    @XmlElement(name = "ChrgsAcct")
    protected CashAccount chrgsAcct;
    // Holds exactly one transfer, because the schema allows a single CdtTrfTxInf and no list.
    @XmlElement(name = "CdtTrfTxInf", required = true)
    protected CreditorTrfTxInfo cdtTrfTxInf;

    /**
     * Gets the value of the pmtMtd property.
     *
     * @return possible object is
     * {@link PaymentMetod }
     */
    public PaymentMetod getPmtMtd() {
        return pmtMtd;
    }

    /**
     * Sets the value of the pmtMtd property.
     *
     * @param value allowed object is
     * {@link PaymentMetod }
     */
    public void setPmtMtd(PaymentMetod value) {
        this.pmtMtd = value;
    }

    /**
     * Gets the value of the reqdExctnDt property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getReqdExctnDt() {
        return reqdExctnDt;
    }

    /**
     * Sets the value of the reqdExctnDt property.
     *
     * @param value allowed object is
     * {@link XMLGregorianCalendar }
     */
    public void setReqdExctnDt(XMLGregorianCalendar value) {
        this.reqdExctnDt = value;
    }

    /**
     * Gets the value of the dbtr property.
     *
     * @return possible object is
     * {@link Debtor }
     */
    public Debtor getDbtr() {
        return dbtr;
    }

    /**
     * Sets the value of the dbtr property.
     *
     * @param value allowed object is
     * {@link Debtor }
     */
    public void setDbtr(Debtor value) {
        this.dbtr = value;
    }

    /**
     * Gets the value of the dbtrAcct property.
     *
     * @return possible object is
     * {@link DebtorAcct }
     */
    public DebtorAcct getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Sets the value of the dbtrAcct property.
     *
     * @param value allowed object is
     * {@link DebtorAcct }
     */
    public void setDbtrAcct(DebtorAcct value) {
        this.dbtrAcct = value;
    }

    /**
     * Gets the value of the dbtrAgt property.
     *
     * @return possible object is
     * {@link DebtorAgt }
     */
    public DebtorAgt getDbtrAgt() {
        return dbtrAgt;
    }

    /**
     * Sets the value of the dbtrAgt property.
     *
     * @param value allowed object is
     * {@link DebtorAgt }
     */
    public void setDbtrAgt(DebtorAgt value) {
        this.dbtrAgt = value;
    }

    /**
     * Gets the value of the chrgsAcct property.
     *
     * @return possible object is
     * {@link CashAccount }
     */
    public CashAccount getChrgsAcct() {
        return chrgsAcct;
    }

    /**
     * Sets the value of the chrgsAcct property.
     *
     * @param value allowed object is
     * {@link CashAccount }
     */
    public void setChrgsAcct(CashAccount value) {
        this.chrgsAcct = value;
    }

    /**
     * Gets the value of the cdtTrfTxInf property.
     *
     * @return possible object is
     * {@link CreditorTrfTxInfo }
     */
    public CreditorTrfTxInfo getCdtTrfTxInf() {
        return cdtTrfTxInf;
    }

    /**
     * Sets the value of the cdtTrfTxInf property.
     *
     * @param value allowed object is
     * {@link CreditorTrfTxInfo }
     */
    public void setCdtTrfTxInf(CreditorTrfTxInfo value) {
        this.cdtTrfTxInf = value;
    }

}
