/*
 * JAXB binding for one transaction inside an entry's details, holding three optional parts:
 * references, related parties and remittance information. Field access maps each element to its
 * field, and propOrder fixes the output order as Refs, RltdPties, RmtInf. An absent element leaves
 * its field null and is left out on output. The get and set methods only read and replace these
 * references, with no copying or checks.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EntryTransaction2 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="EntryTransaction2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Refs" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}TransactionReferences2" minOccurs="0"/>
 *         &lt;element name="RltdPties" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}TransactionParty2" minOccurs="0"/>
 *         &lt;element name="RmtInf" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}RemittanceInformation5" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryTransaction2", propOrder = { "refs", "rltdPties", "rmtInf" })
public class EntryTransaction2 {

    // References, related parties and remittance information are bound, in schema order.
    @XmlElement(name = "Refs")
    protected TransactionReferences2 refs;
    @XmlElement(name = "RltdPties")
    protected TransactionParty2 rltdPties;
    @XmlElement(name = "RmtInf")
    protected RemittanceInformation5 rmtInf;

    /**
     * Gets the value of the refs property.
     *
     * @return possible object is
     *         {@link TransactionReferences2 }
     */
    public TransactionReferences2 getRefs() {
        // Null when the transaction had no Refs element, so callers must check before reading
        // references from it.
        return refs;
    }

    /**
     * Sets the value of the refs property.
     *
     * @param value allowed object is {@link TransactionReferences2 }
     */
    public void setRefs(TransactionReferences2 value) {
        // Replaces only the references; the parties and remittance fields keep their values.
        this.refs = value;
    }

    /**
     * Gets the value of the rltdPties property.
     *
     * @return possible object is
     *         {@link TransactionParty2 }
     */
    public TransactionParty2 getRltdPties() {
        // Null when no RltdPties element was present; the schema allows a transaction without
        // related parties.
        return rltdPties;
    }

    /**
     * Sets the value of the rltdPties property.
     *
     * @param value allowed object is {@link TransactionParty2 }
     */
    public void setRltdPties(TransactionParty2 value) {
        this.rltdPties = value;
    }

    /**
     * Gets the value of the rmtInf property.
     *
     * @return possible object is
     *         {@link RemittanceInformation5 }
     */
    public RemittanceInformation5 getRmtInf() {
        // Null when the transaction carried no RmtInf element, so any code that reads remittance
        // text must handle that case first.
        return rmtInf;
    }

    /**
     * Sets the value of the rmtInf property.
     *
     * @param value allowed object is {@link RemittanceInformation5 }
     */
    public void setRmtInf(RemittanceInformation5 value) {
        // Setting null drops only the RmtInf element from marshalled output and leaves the other
        // two parts as they are.
        this.rmtInf = value;
    }

}
