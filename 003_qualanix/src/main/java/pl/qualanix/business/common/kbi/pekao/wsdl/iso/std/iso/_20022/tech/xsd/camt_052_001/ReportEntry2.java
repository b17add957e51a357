/*
 * Binds one report entry of a camt.052 message: its amount, its credit or debit direction, an
 * optional booking date and any number of entry details. JAXB reads and writes the fields directly
 * because access is by field, so the get and set methods serve program code only. On marshal the
 * elements are written in propOrder order (Amt, CdtDbtInd, BookgDt, NtryDtls), which is the
 * sequence the schema fragment requires. Reordering propOrder would change the output.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportEntry2 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ReportEntry2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Amt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}ActiveOrHistoricCurrencyAndAmount"/>
 *         &lt;element name="CdtDbtInd" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}CreditDebitCode"/>
 *         &lt;element name="BookgDt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}DateAndDateTimeChoice" minOccurs="0"/>
 *         &lt;element name="NtryDtls" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}EntryDetails1" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportEntry2", propOrder = { "amt", "cdtDbtInd", "bookgDt", "ntryDtls" })
public class ReportEntry2 {

    // Amount, direction, booking date and details are bound, in schema order; the other entry
    // elements are skipped.
    @XmlElement(name = "Amt", required = true)
    protected ActiveOrHistoricCurrencyAndAmount amt;
    // Amt carries no sign of its own; cdtDbtInd gives the direction, so the two must be read
    // together to tell a credit from a debit. Like amt it is marked required, but nothing in this
    // class checks it, so it can still be null.
    @XmlElement(name = "CdtDbtInd", required = true)
    protected CreditDebitCode cdtDbtInd;
    // This stays null when BookgDt is absent, so callers must check it before using the date.
    @XmlElement(name = "BookgDt")
    protected DateAndDateTimeChoice bookgDt;
    // Holds every NtryDtls element in document order. It stays null until JAXB fills it or
    // getNtryDtls creates it.
    @XmlElement(name = "NtryDtls")
    protected List<EntryDetails1> ntryDtls;

    /**
     * Gets the value of the amt property.
     *
     * @return possible object is
     *         {@link ActiveOrHistoricCurrencyAndAmount }
     */
    public ActiveOrHistoricCurrencyAndAmount getAmt() {
        return amt;
    }

    /**
     * Sets the value of the amt property.
     *
     * @param value allowed object is {@link ActiveOrHistoricCurrencyAndAmount }
     */
    public void setAmt(ActiveOrHistoricCurrencyAndAmount value) {
        this.amt = value;
    }

    /**
     * Gets the value of the cdtDbtInd property.
     *
     * @return possible object is
     *         {@link CreditDebitCode }
     */
    public CreditDebitCode getCdtDbtInd() {
        return cdtDbtInd;
    }

    /**
     * Sets the value of the cdtDbtInd property.
     *
     * @param value allowed object is {@link CreditDebitCode }
     */
    public void setCdtDbtInd(CreditDebitCode value) {
        this.cdtDbtInd = value;
    }

    /**
     * Gets the value of the bookgDt property.
     *
     * @return possible object is
     *         {@link DateAndDateTimeChoice }
     */
    public DateAndDateTimeChoice getBookgDt() {
        return bookgDt;
    }

    /**
     * Sets the value of the bookgDt property.
     *
     * @param value allowed object is {@link DateAndDateTimeChoice }
     */
    public void setBookgDt(DateAndDateTimeChoice value) {
        this.bookgDt = value;
    }

    /**
     * Gets the value of the ntryDtls property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link EntryDetails1 }
     */
    public List<EntryDetails1> getNtryDtls() {
        // An entry built in code starts with no list. getNtryDtls().add(d) creates the list and
        // appends d, so a later marshal writes one NtryDtls element.
        if (ntryDtls == null) {
            ntryDtls = new ArrayList<EntryDetails1>();
        }
        return this.ntryDtls;
    }

}
