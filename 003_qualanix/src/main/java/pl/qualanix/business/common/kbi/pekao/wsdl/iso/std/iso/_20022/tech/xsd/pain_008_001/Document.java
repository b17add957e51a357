/*
 * Binds the pain.008 Document type, whose only content is the CstmrDrctDbtInitn element held in
 * one field. With field access, JAXB reads and writes that field directly, so the getter and
 * setter serve only Java callers. The child type binds no elements of its own, so its content is
 * dropped on unmarshal and the element is written empty.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_008_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CstmrDrctDbtInitn" type="{urn:iso:std:iso:20022:tech:xsd:pain.008.001.02}CustomerDirectDebitInitiationV02"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = { "cstmrDrctDbtInitn" })
public class Document {

    // Document has no XmlRootElement annotation. To marshal it as a root, wrap it with
    // ObjectFactory.createDocument(Document).
    @XmlElement(name = "CstmrDrctDbtInitn", required = true)
    protected CustomerDirectDebitInitiationV02 cstmrDrctDbtInitn;

    /**
     * Gets the value of the cstmrDrctDbtInitn property.
     *
     * @return possible object is
     *         {@link CustomerDirectDebitInitiationV02 }
     */
    public CustomerDirectDebitInitiationV02 getCstmrDrctDbtInitn() {
        // Returns null when the unmarshalled input had no CstmrDrctDbtInitn element, because
        // required=true is not checked here.
        return cstmrDrctDbtInitn;
    }

    /**
     * Sets the value of the cstmrDrctDbtInitn property.
     *
     * @param value allowed object is {@link CustomerDirectDebitInitiationV02 }
     */
    public void setCstmrDrctDbtInitn(CustomerDirectDebitInitiationV02 value) {
        // Passing null clears the element, so a later marshal writes no CstmrDrctDbtInitn despite
        // required=true.
        this.cstmrDrctDbtInitn = value;
    }

}
