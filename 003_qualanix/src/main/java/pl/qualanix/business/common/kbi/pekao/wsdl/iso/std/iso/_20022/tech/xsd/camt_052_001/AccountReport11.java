/*
 * Holds the entries of one account report: JAXB appends each Ntry element to the ntry list in
 * document order, and callers walk them through getNtry.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountReport11 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AccountReport11">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Ntry" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}ReportEntry2" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountReport11", propOrder = { "ntry" })
public class AccountReport11 {

    // Only the entries are bound; identification, balances and summaries are skipped.
    @XmlElement(name = "Ntry")
    protected List<ReportEntry2> ntry;

    /**
     * Gets the value of the ntry property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link ReportEntry2 }
     */
    public List<ReportEntry2> getNtry() {
        // Creating the list on first use means a report with no Ntry elements still yields an
        // empty list, never null, so callers can loop without a null check.
        if (ntry == null) {
            ntry = new ArrayList<ReportEntry2>();
        }
        // The same instance is kept and returned on every later call, and an empty list writes no
        // Ntry element when marshalled.
        return this.ntry;
    }

}
