/*
 * JAXB binding for entry details reduced to a repeatable list of transaction details. Each TxDtls
 * element becomes one EntryTransaction2, kept in document order, and the list is created on first
 * access instead of at construction.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EntryDetails1 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="EntryDetails1">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TxDtls" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}EntryTransaction2" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryDetails1", propOrder = { "txDtls" })
public class EntryDetails1 {

    // Only the transaction details are bound; batch data is skipped.
    @XmlElement(name = "TxDtls")
    protected List<EntryTransaction2> txDtls;

    /**
     * Gets the value of the txDtls property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link EntryTransaction2 }
     */
    public List<EntryTransaction2> getTxDtls() {
        // The field stays null until the first call, and the list is created here only then. After
        // that, items added through the returned list stay in this object and are marshalled as
        // TxDtls elements in list order.
        if (txDtls == null) {
            txDtls = new ArrayList<EntryTransaction2>();
        }
        return this.txDtls;
    }

}
