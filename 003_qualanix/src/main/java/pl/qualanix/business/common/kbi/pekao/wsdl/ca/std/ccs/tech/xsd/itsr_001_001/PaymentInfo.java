/*
 * Binds one payment entry in this package's namespace: a TxSts element, then the optional
 * ErrorDtls, CdtTrfTxInf, ReqdExctnDt, DbtrAcct and ExpInf elements, in the order fixed by
 * propOrder. Fields are bound directly, so JAXB never calls the accessors, and each setter stores
 * the nested object by reference.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInfo", propOrder = {
        "txSts",
        "errorDtls",
        "cdtTrfTxInf",
        "reqdExctnDt",
        "dbtrAcct",
        "expInf"
})
public class PaymentInfo {

    // Only TxSts is required, and even then a document lacking it still unmarshals unless schema
    // validation is on, leaving the field null.
    @XmlElement(name = "TxSts", required = true)
    protected BigInteger txSts;
    @XmlElement(name = "ErrorDtls")
    protected String errorDtls;
    @XmlElement(name = "CdtTrfTxInf")
    protected CreditorTrfTxInfo cdtTrfTxInf;
    // The date schema type makes JAXB write this calendar in xs:date form, as year-month-day with
    // an optional zone.
    @XmlElement(name = "ReqdExctnDt")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar reqdExctnDt;
    @XmlElement(name = "DbtrAcct")
    protected DebtorAcct dbtrAcct;
    @XmlElement(name = "ExpInf")
    protected ExpInfo expInf;

    public BigInteger getTxSts() {
        return txSts;
    }

    public void setTxSts(BigInteger value) {
        this.txSts = value;
    }

    public String getErrorDtls() {
        return errorDtls;
    }

    public void setErrorDtls(String value) {
        this.errorDtls = value;
    }

    public CreditorTrfTxInfo getCdtTrfTxInf() {
        return cdtTrfTxInf;
    }

    public void setCdtTrfTxInf(CreditorTrfTxInfo value) {
        this.cdtTrfTxInf = value;
    }

    public XMLGregorianCalendar getReqdExctnDt() {
        return reqdExctnDt;
    }

    public void setReqdExctnDt(XMLGregorianCalendar value) {
        this.reqdExctnDt = value;
    }

    public DebtorAcct getDbtrAcct() {
        return dbtrAcct;
    }

    public void setDbtrAcct(DebtorAcct value) {
        this.dbtrAcct = value;
    }

    public ExpInfo getExpInf() {
        return expInf;
    }

    public void setExpInf(ExpInfo value) {
        this.expInf = value;
    }

}
