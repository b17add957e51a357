package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Output order is PmtMtd, ReqdExctnDt, Dbtr, DbtrAcct, DbtrAgt, CdtTrfTxInf. All six are required
 * by the schema, and none of them is checked by its setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInformation", propOrder = {
    "pmtMtd",
    "reqdExctnDt",
    "dbtr",
    "dbtrAcct",
    "dbtrAgt",
    "cdtTrfTxInf"
})
public class PaymentInformation {

    // Written as the enum constant's name. Only TRF exists.
    @XmlElement(name = "PmtMtd", required = true)
    @XmlSchemaType(name = "string")
    protected PaymentMetod pmtMtd;
    // Written as xsd:dateTime from the fields set on the calendar. A timezone appears in the
    // output only if one was set.
    @XmlElement(name = "ReqdExctnDt", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar reqdExctnDt;
    // The debtor name and address sit in a separate Debtor type, not inline here.
    @XmlElement(name = "Dbtr", required = true)
    protected Debtor dbtr;
    @XmlElement(name = "DbtrAcct", required = true)
    protected DebtorAcct dbtrAcct;
    @XmlElement(name = "DbtrAgt", required = true)
    protected DebtorAgt dbtrAgt;
    // A single transaction per payment block, not a list.
    @XmlElement(name = "CdtTrfTxInf", required = true)
    protected CreditorTrfTxInfo cdtTrfTxInf;

    /**
     * Gets the value of the pmtMtd property.
     * 
     * @return
     *     possible object is
     *     {@link PaymentMetod }
     *     
     */
    public PaymentMetod getPmtMtd() {
        return pmtMtd;
    }

    /**
     * Sets the value of the pmtMtd property.
     * 
     * @param value
     *     allowed object is
     *     {@link PaymentMetod }
     *     
     */
    public void setPmtMtd(PaymentMetod value) {
        this.pmtMtd = value;
    }

    /**
     * Gets the value of the reqdExctnDt property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getReqdExctnDt() {
        return reqdExctnDt;
    }

    /**
     * Sets the value of the reqdExctnDt property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setReqdExctnDt(XMLGregorianCalendar value) {
        this.reqdExctnDt = value;
    }

    /**
     * Gets the value of the dbtr property.
     * 
     * @return
     *     possible object is
     *     {@link Debtor }
     *     
     */
    public Debtor getDbtr() {
        return dbtr;
    }

    /**
     * Sets the value of the dbtr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Debtor }
     *     
     */
    public void setDbtr(Debtor value) {
        this.dbtr = value;
    }

    /**
     * Gets the value of the dbtrAcct property.
     * 
     * @return
     *     possible object is
     *     {@link DebtorAcct }
     *     
     */
    public DebtorAcct getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Sets the value of the dbtrAcct property.
     * 
     * @param value
     *     allowed object is
     *     {@link DebtorAcct }
     *     
     */
    public void setDbtrAcct(DebtorAcct value) {
        this.dbtrAcct = value;
    }

    /**
     * Gets the value of the dbtrAgt property.
     * 
     * @return
     *     possible object is
     *     {@link DebtorAgt }
     *     
     */
    public DebtorAgt getDbtrAgt() {
        return dbtrAgt;
    }

    /**
     * Sets the value of the dbtrAgt property.
     * 
     * @param value
     *     allowed object is
     *     {@link DebtorAgt }
     *     
     */
    public void setDbtrAgt(DebtorAgt value) {
        this.dbtrAgt = value;
    }

    /**
     * Gets the value of the cdtTrfTxInf property.
     * 
     * @return
     *     possible object is
     *     {@link CreditorTrfTxInfo }
     *     
     */
    public CreditorTrfTxInfo getCdtTrfTxInf() {
        return cdtTrfTxInf;
    }

    /**
     * Sets the value of the cdtTrfTxInf property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreditorTrfTxInfo }
     *     
     */
    public void setCdtTrfTxInf(CreditorTrfTxInfo value) {
        this.cdtTrfTxInf = value;
    }

}
