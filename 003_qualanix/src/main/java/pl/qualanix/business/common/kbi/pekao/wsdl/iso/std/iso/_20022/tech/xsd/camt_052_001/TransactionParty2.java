/*
 * Binds the debtor and creditor of a transaction in a camt.052 message, each as a
 * PartyIdentification32 for name and address paired with a CashAccount16 for the account. All four
 * elements are optional, so each field can be null on its own; a creditor may be present with no
 * creditor account, or the reverse. JAXB sets the fields directly through field access. On marshal
 * it writes them in propOrder order (Dbtr, DbtrAcct, Cdtr, CdtrAcct) and omits null fields.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TransactionParty2 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TransactionParty2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Dbtr" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}PartyIdentification32" minOccurs="0"/>
 *         &lt;element name="DbtrAcct" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}CashAccount16" minOccurs="0"/>
 *         &lt;element name="Cdtr" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}PartyIdentification32" minOccurs="0"/>
 *         &lt;element name="CdtrAcct" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}CashAccount16" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionParty2", propOrder = { "dbtr", "dbtrAcct", "cdtr", "cdtrAcct" })
public class TransactionParty2 {

    // Debtor and creditor with their accounts are bound, in schema order; the other parties are
    // skipped.
    @XmlElement(name = "Dbtr")
    protected PartyIdentification32 dbtr;
    // The debtor's account is kept apart from dbtr, so the party and its account are read with two
    // getters and each needs its own null check.
    @XmlElement(name = "DbtrAcct")
    protected CashAccount16 dbtrAcct;
    // This has the same type as dbtr, and which side a party is on is known only from the field
    // that holds it. Swapping dbtr and cdtr swaps their roles in the output.
    @XmlElement(name = "Cdtr")
    protected PartyIdentification32 cdtr;
    @XmlElement(name = "CdtrAcct")
    protected CashAccount16 cdtrAcct;

    /**
     * Gets the value of the dbtr property.
     *
     * @return possible object is
     *         {@link PartyIdentification32 }
     */
    public PartyIdentification32 getDbtr() {
        return dbtr;
    }

    /**
     * Sets the value of the dbtr property.
     *
     * @param value allowed object is {@link PartyIdentification32 }
     */
    public void setDbtr(PartyIdentification32 value) {
        // Assigns without validation. This class never links the two fields, so pairing the debtor
        // with the matching debtor account is up to the caller.
        this.dbtr = value;
    }

    /**
     * Gets the value of the dbtrAcct property.
     *
     * @return possible object is
     *         {@link CashAccount16 }
     */
    public CashAccount16 getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Sets the value of the dbtrAcct property.
     *
     * @param value allowed object is {@link CashAccount16 }
     */
    public void setDbtrAcct(CashAccount16 value) {
        this.dbtrAcct = value;
    }

    /**
     * Gets the value of the cdtr property.
     *
     * @return possible object is
     *         {@link PartyIdentification32 }
     */
    public PartyIdentification32 getCdtr() {
        return cdtr;
    }

    /**
     * Sets the value of the cdtr property.
     *
     * @param value allowed object is {@link PartyIdentification32 }
     */
    public void setCdtr(PartyIdentification32 value) {
        this.cdtr = value;
    }

    /**
     * Gets the value of the cdtrAcct property.
     *
     * @return possible object is
     *         {@link CashAccount16 }
     */
    public CashAccount16 getCdtrAcct() {
        return cdtrAcct;
    }

    /**
     * Sets the value of the cdtrAcct property.
     *
     * @param value allowed object is {@link CashAccount16 }
     */
    public void setCdtrAcct(CashAccount16 value) {
        // Passing null drops CdtrAcct from the next marshal without touching cdtr.
        this.cdtrAcct = value;
    }

}
