package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the six children in this sequence. All are marked required, yet JAXB writes
 * whatever is non-null, so a missing field drops its element instead of failing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInformation", propOrder = {"pmtMtd", "reqdExctnDt", "dbtr", "dbtrAcct", "dbtrAgt", "cdtTrfTxInf"})
public class PaymentInformation {

    // PaymentMetod defines only TRF, so this is either TRF or null.
    @XmlElement(name = "PmtMtd", required = true)
    @XmlSchemaType(name = "string")
    protected PaymentMetod pmtMtd;
    // Written in xsd:dateTime form. Fields left undefined in the XMLGregorianCalendar, such as the
    // timezone, are omitted from the text, so set them explicitly if the receiver needs them.
    @XmlElement(name = "ReqdExctnDt", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar reqdExctnDt;
    @XmlElement(name = "Dbtr", required = true)
    protected Debtor dbtr;
    @XmlElement(name = "DbtrAcct", required = true)
    protected DebtorAcct dbtrAcct;
    @XmlElement(name = "DbtrAgt", required = true)
    protected DebtorAgt dbtrAgt;
    // A single credit transfer. This type holds one CdtTrfTxInf, not a list, so more than one
    // transaction cannot be expressed in one PmtInf.
    @XmlElement(name = "CdtTrfTxInf", required = true)
    protected CreditorTrfTxInfo cdtTrfTxInf;

    /**
     * Gets the value of the pmtMtd property.
     *
     * @return possible object is {@link PaymentMetod }
     */
    public PaymentMetod getPmtMtd() {
        return pmtMtd;
    }

    /**
     * Sets the value of the pmtMtd property.
     *
     * @param value allowed object is {@link PaymentMetod }
     */
    public void setPmtMtd(PaymentMetod value) {
        this.pmtMtd = value;
    }

    /**
     * Gets the value of the reqdExctnDt property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getReqdExctnDt() {
        return reqdExctnDt;
    }

    /**
     * Sets the value of the reqdExctnDt property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setReqdExctnDt(XMLGregorianCalendar value) {
        this.reqdExctnDt = value;
    }

    /**
     * Gets the value of the dbtr property.
     *
     * @return possible object is {@link Debtor }
     */
    public Debtor getDbtr() {
        return dbtr;
    }

    /**
     * Sets the value of the dbtr property.
     *
     * @param value allowed object is {@link Debtor }
     */
    public void setDbtr(Debtor value) {
        this.dbtr = value;
    }

    /**
     * Gets the value of the dbtrAcct property.
     *
     * @return possible object is {@link DebtorAcct }
     */
    public DebtorAcct getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Sets the value of the dbtrAcct property.
     *
     * @param value allowed object is {@link DebtorAcct }
     */
    public void setDbtrAcct(DebtorAcct value) {
        this.dbtrAcct = value;
    }

    /**
     * Gets the value of the dbtrAgt property.
     *
     * @return possible object is {@link DebtorAgt }
     */
    public DebtorAgt getDbtrAgt() {
        return dbtrAgt;
    }

    /**
     * Sets the value of the dbtrAgt property.
     *
     * @param value allowed object is {@link DebtorAgt }
     */
    public void setDbtrAgt(DebtorAgt value) {
        this.dbtrAgt = value;
    }

    /**
     * Gets the value of the cdtTrfTxInf property.
     *
     * @return possible object is {@link CreditorTrfTxInfo }
     */
    public CreditorTrfTxInfo getCdtTrfTxInf() {
        return cdtTrfTxInf;
    }

    /**
     * Sets the value of the cdtTrfTxInf property.
     *
     * @param value allowed object is {@link CreditorTrfTxInfo }
     */
    public void setCdtTrfTxInf(CreditorTrfTxInfo value) {
        this.cdtTrfTxInf = value;
    }

}
