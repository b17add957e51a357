/*
 * Holds one optional transaction id taken from a camt.052 transaction-references block. Because
 * JAXB uses field access here, it reads and writes the txId field directly and never calls the
 * getter or setter, so those two methods serve only Java callers.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TransactionReferences2 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="TransactionReferences2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TxId" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max35Text" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionReferences2", propOrder = { "txId" })
public class TransactionReferences2 {

    // Only the transaction id is bound.
    @XmlElement(name = "TxId")
    protected String txId;

    /**
     * Gets the value of the txId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getTxId() {
        // Returns null when the message had no TxId element, since the schema allows it to be
        // absent (minOccurs 0). No default is put in its place.
        return txId;
    }

    /**
     * Sets the value of the txId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTxId(String value) {
        // Stores the value as given, with no check against the Max35Text length. Setting null
        // makes JAXB leave the TxId element out when marshalling.
        this.txId = value;
    }

}
