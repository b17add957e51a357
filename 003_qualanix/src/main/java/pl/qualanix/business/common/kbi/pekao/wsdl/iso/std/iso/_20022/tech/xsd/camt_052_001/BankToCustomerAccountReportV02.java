/*
 * Top of the report chain: getRpt gives each AccountReport11, and each of those gives its
 * ReportEntry2 entries through getNtry.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BankToCustomerAccountReportV02 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="BankToCustomerAccountReportV02">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Rpt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}AccountReport11" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankToCustomerAccountReportV02", propOrder = { "rpt" })
public class BankToCustomerAccountReportV02 {

    // Only the reports are bound; the group header is skipped.
    @XmlElement(name = "Rpt", required = true)
    protected List<AccountReport11> rpt;

    /**
     * Gets the value of the rpt property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link AccountReport11 }
     */
    public List<AccountReport11> getRpt() {
        // The schema asks for at least one Rpt, but nothing here checks it: a document without Rpt
        // yields an empty list, not null, and marshalling an empty list writes no Rpt element.
        if (rpt == null) {
            rpt = new ArrayList<AccountReport11>();
        }
        // The same live list is returned on every call, so adding to it is how reports are
        // attached.
        return this.rpt;
    }

}
