package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AdresTyp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AdresTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AdresTekst" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Adres" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="KodPocztowy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Miejscowosc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdresTyp", propOrder = {
    "adresTekst",
    "adres",
    "kodPocztowy",
    "miejscowosc"
})
public class AdresTyp {

    // Every element here is optional, so any field may be null, and a null field is left out of
    // the output rather than written empty. JAXB reads and writes the fields directly (FIELD
    // access), so each field name must match its propOrder entry.
    @XmlElement(name = "AdresTekst")
    protected String adresTekst;
    // This "Adres" is a plain string. The Adres elements in Nadawca and Odbiorca are different:
    // they hold this whole AdresTyp structure.
    @XmlElement(name = "Adres")
    protected String adres;
    @XmlElement(name = "KodPocztowy")
    protected String kodPocztowy;
    @XmlElement(name = "Miejscowosc")
    protected String miejscowosc;

    /**
     * Gets the value of the adresTekst property.
     *
     * @return possible object is {@link String }
     */
    public String getAdresTekst() {
        return adresTekst;
    }

    /**
     * Sets the value of the adresTekst property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAdresTekst(String value) {
        // No setter here validates its value, so a postal code or place name in any form is stored
        // and written exactly as given.
        this.adresTekst = value;
    }

    /**
     * Gets the value of the adres property.
     *
     * @return possible object is {@link String }
     */
    public String getAdres() {
        return adres;
    }

    /**
     * Sets the value of the adres property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAdres(String value) {
        this.adres = value;
    }

    /**
     * Gets the value of the kodPocztowy property.
     *
     * @return possible object is {@link String }
     */
    public String getKodPocztowy() {
        return kodPocztowy;
    }

    /**
     * Sets the value of the kodPocztowy property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKodPocztowy(String value) {
        this.kodPocztowy = value;
    }

    /**
     * Gets the value of the miejscowosc property.
     *
     * @return possible object is {@link String }
     */
    public String getMiejscowosc() {
        return miejscowosc;
    }

    /**
     * Sets the value of the miejscowosc property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMiejscowosc(String value) {
        this.miejscowosc = value;
    }

}
