/*
 * Holds the unstructured remittance text of an entry as an ordered list of strings, one per Ustrd
 * element, for JAXB binding of camt.052 messages. JAXB fills the list by field, and program code
 * reads and changes it only through getUstrd.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RemittanceInformation5 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="RemittanceInformation5">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Ustrd" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max140Text" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemittanceInformation5", propOrder = { "ustrd" })
public class RemittanceInformation5 {

    // Only the unstructured lines are bound; structured remittance data is skipped.
    @XmlElement(name = "Ustrd")
    protected List<String> ustrd;

    /**
     * Gets the value of the ustrd property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link String }
     */
    public List<String> getUstrd() {
        // Creating the list on demand lets callers iterate or add without a null check. For an
        // entry with no Ustrd, getUstrd() returns an empty list; after getUstrd().add("x"), a
        // second call returns the same list with size 1.
        if (ustrd == null) {
            ustrd = new ArrayList<String>();
        }
        return this.ustrd;
    }

}
