/*
 * A JAXB-bound root element named Compressed. With field access, the annotations on the two fields
 * drive the mapping, and the getters and setters only read and write those fields.
 */
package pl.qualanix.business.common.zus.declaration.compress.xmlenvelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Koperta na dane skompresowane: tekst Base64 danych jako treść elementu, nazwa algorytmu
 * kompresji (zip, bzip2, lzma) w atrybucie algorithm.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "Compressed")
public class Compressed {

    // @XmlValue maps the field to the element's text, so the element carries no child elements.
    // The class neither encodes nor decodes Base64; it stores the text as given.
    @XmlValue
    protected String value;
    // JAXB leaves a null attribute out when writing, and reads a missing attribute as null.
    @XmlAttribute(name = "algorithm")
    protected String algorithm;

    /**
     * Gets the value of the value property.
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the algorithm property.
     * 
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
