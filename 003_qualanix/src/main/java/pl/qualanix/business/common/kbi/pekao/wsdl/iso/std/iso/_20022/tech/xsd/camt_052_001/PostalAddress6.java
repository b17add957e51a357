/*
 * Carries a postal address as an ordered list of free-text lines for JAXB binding of camt.052
 * messages. JAXB reads and fills adrLine by field, while program code reaches the lines only
 * through getAdrLine, which serves for both reading and changing them.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PostalAddress6 complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="PostalAddress6">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AdrLine" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.02}Max70Text" minOccurs="0" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostalAddress6", propOrder = { "adrLine" })
public class PostalAddress6 {

    // Only the free address lines are bound; the structured address elements are skipped.
    @XmlElement(name = "AdrLine")
    protected List<String> adrLine;

    /**
     * Gets the value of the adrLine property.
     *
     * <p>The live list is returned, so a change to it changes this object; there is no set
     * method. A missing element gives an empty list.
     *
     * @return objects of type {@link String }
     */
    public List<String> getAdrLine() {
        // A null field means no list has been made yet. The first call creates one, and every
        // later call returns that same instance, so lines added through one call are seen by the
        // next.
        if (adrLine == null) {
            adrLine = new ArrayList<String>();
        }
        return this.adrLine;
    }

}
