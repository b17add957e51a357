/*
 * Maps the standing-order details element of the camt.004 schema to a plain JAXB bean. JAXB reads
 * and writes the six protected fields directly and emits them in the propOrder sequence. The
 * getters and setters only pass values through, with no checks.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means binding is driven by the annotations on the fields, not by the accessors.
 * Reordering propOrder changes the element order in the XML produced.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StandingOrderDetails3", propOrder = {"amt", "cdtDbtInd", "ref", "frqcy", "vldtyPrd", "assoctdPoolAcct"})
public class StandingOrderDetails3 {

    // Amt and CdtDbtInd are flagged required, yet their setters accept null and nothing here
    // checks them.
    @XmlElement(name = "Amt", required = true)
    protected AmountChoice amt;
    // The string schema type makes these enum fields appear as plain text values in XML.
    @XmlElement(name = "CdtDbtInd", required = true)
    @XmlSchemaType(name = "string")
    protected CreditDebitCode cdtDbtInd;
    @XmlElement(name = "Ref")
    protected String ref;
    @XmlElement(name = "Frqcy")
    @XmlSchemaType(name = "string")
    protected Frequency2Code frqcy;
    @XmlElement(name = "VldtyPrd")
    protected DatePeriodDetails1 vldtyPrd;
    @XmlElement(name = "AssoctdPoolAcct")
    protected AccountIdentification1Choice assoctdPoolAcct;

    public AmountChoice getAmt() {
        return amt;
    }

    public void setAmt(AmountChoice value) {
        this.amt = value;
    }

    public CreditDebitCode getCdtDbtInd() {
        return cdtDbtInd;
    }

    public void setCdtDbtInd(CreditDebitCode value) {
        this.cdtDbtInd = value;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String value) {
        this.ref = value;
    }

    public Frequency2Code getFrqcy() {
        return frqcy;
    }

    public void setFrqcy(Frequency2Code value) {
        this.frqcy = value;
    }

    public DatePeriodDetails1 getVldtyPrd() {
        return vldtyPrd;
    }

    public void setVldtyPrd(DatePeriodDetails1 value) {
        this.vldtyPrd = value;
    }

    public AccountIdentification1Choice getAssoctdPoolAcct() {
        return assoctdPoolAcct;
    }

    public void setAssoctdPoolAcct(AccountIdentification1Choice value) {
        this.assoctdPoolAcct = value;
    }

}
