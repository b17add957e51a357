package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonIdentification complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PersonIdentification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}GenericPersonIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonIdentification", propOrder = {
    "othr"
})
public class PersonIdentification {

    // The schema requires this, but nothing here enforces it. setOthr accepts null, and JAXB then
    // leaves Othr out, so the document fails the schema. Set it before marshalling.
    @XmlElement(name = "Othr", required = true)
    protected GenericPersonIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is
     * {@link GenericPersonIdentification }
     */
    public GenericPersonIdentification getOthr() {
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is
     * {@link GenericPersonIdentification }
     */
    public void setOthr(GenericPersonIdentification value) {
        this.othr = value;
    }

}
