package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonIdentification complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="PersonIdentification">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Othr" type="{urn:ca:std:cdc:tech:xsd:pamt.007.001.01}GenericPersonIdentification"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonIdentification", propOrder = { "othr" })
public class PersonIdentification {

    // Field access means JAXB reads and writes this field directly, so logic added to getOthr or
    // setOthr is skipped during marshalling and unmarshalling. required only affects schema
    // generation: a null here is left out of the output unless a schema is attached for
    // validation.
    @XmlElement(name = "Othr", required = true)
    protected GenericPersonIdentification othr;

    /**
     * Gets the value of the othr property.
     *
     * @return possible object is
     *         {@link GenericPersonIdentification }
     */
    public GenericPersonIdentification getOthr() {
        // Returns null when the input had no Othr element and no schema validation was applied.
        return othr;
    }

    /**
     * Sets the value of the othr property.
     *
     * @param value allowed object is {@link GenericPersonIdentification }
     */
    public void setOthr(GenericPersonIdentification value) {
        this.othr = value;
    }

}
