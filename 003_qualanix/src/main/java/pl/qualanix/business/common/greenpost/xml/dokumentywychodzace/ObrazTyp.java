package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObrazTyp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ObrazTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Tresc" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="Podpisany" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="OznakowanyCzasem" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="Zaszyfrowany" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="HasloNadawcy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="HasloOdbiorcy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObrazTyp", propOrder = {
    "tresc",
    "podpisany",
    "oznakowanyCzasem",
    "zaszyfrowany",
    "hasloNadawcy",
    "hasloOdbiorcy"
})
public class ObrazTyp {

    // The content is kept as raw bytes. JAXB base64-encodes it on marshal and decodes it on
    // unmarshal, so callers pass the actual bytes, not base64 text. It is required, and null
    // leaves Tresc out.
    @XmlElement(name = "Tresc", required = true)
    protected byte[] tresc;
    // Podpisany, OznakowanyCzasem and Zaszyfrowany are primitives. Each is always written, is
    // false unless set, and reads back as false when missing.
    @XmlElement(name = "Podpisany")
    protected boolean podpisany;
    @XmlElement(name = "OznakowanyCzasem")
    protected boolean oznakowanyCzasem;
    @XmlElement(name = "Zaszyfrowany")
    protected boolean zaszyfrowany;
    // Both Haslo strings are optional. When set they appear as plain text in the marshalled XML;
    // null omits them.
    @XmlElement(name = "HasloNadawcy")
    protected String hasloNadawcy;
    @XmlElement(name = "HasloOdbiorcy")
    protected String hasloOdbiorcy;

    /**
     * Gets the value of the tresc property.
     *
     * @return possible object is byte[]
     */
    public byte[] getTresc() {
        // Returns the stored array itself, not a copy, so changes made by the caller alter this
        // object.
        return tresc;
    }

    /**
     * Sets the value of the tresc property.
     *
     * @param value allowed object is byte[]
     */
    public void setTresc(byte[] value) {
        // Stores the reference it is given, so later changes to that array also show up in the
        // output.
        this.tresc = value;
    }

    /**
     * Gets the value of the podpisany property.
     */
    public boolean isPodpisany() {
        return podpisany;
    }

    /**
     * Sets the value of the podpisany property.
     */
    public void setPodpisany(boolean value) {
        this.podpisany = value;
    }

    /**
     * Gets the value of the oznakowanyCzasem property.
     */
    public boolean isOznakowanyCzasem() {
        return oznakowanyCzasem;
    }

    /**
     * Sets the value of the oznakowanyCzasem property.
     */
    public void setOznakowanyCzasem(boolean value) {
        this.oznakowanyCzasem = value;
    }

    /**
     * Gets the value of the zaszyfrowany property.
     */
    public boolean isZaszyfrowany() {
        return zaszyfrowany;
    }

    /**
     * Sets the value of the zaszyfrowany property.
     */
    public void setZaszyfrowany(boolean value) {
        this.zaszyfrowany = value;
    }

    /**
     * Gets the value of the hasloNadawcy property.
     *
     * @return possible object is {@link String }
     */
    public String getHasloNadawcy() {
        return hasloNadawcy;
    }

    /**
     * Sets the value of the hasloNadawcy property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHasloNadawcy(String value) {
        this.hasloNadawcy = value;
    }

    /**
     * Gets the value of the hasloOdbiorcy property.
     *
     * @return possible object is {@link String }
     */
    public String getHasloOdbiorcy() {
        return hasloOdbiorcy;
    }

    /**
     * Sets the value of the hasloOdbiorcy property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHasloOdbiorcy(String value) {
        this.hasloOdbiorcy = value;
    }

}
