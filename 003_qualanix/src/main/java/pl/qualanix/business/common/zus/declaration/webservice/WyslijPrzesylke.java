package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pbyPrzesylka" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="uiPrzesylkaDlugosc" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *         &lt;element name="strNazwaProducenta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strNazwaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strWersjaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strB64SkrotPrzesylkiIn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strTypPrzesylki" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strB64SkrotPrzesylkiOut" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strIdentyfikator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pbyPrzesylka", "uiPrzesylkaDlugosc", "strNazwaProducenta", "strNazwaOprogramowania",
        "strWersjaOprogramowania", "strB64SkrotPrzesylkiIn", "strTypPrzesylki", "strB64SkrotPrzesylkiOut",
        "strIdentyfikator" })
@XmlRootElement(name = "WyslijPrzesylke")
public class WyslijPrzesylke
{

    // Sent Base64-encoded. The setter keeps the caller's array, so changes the caller makes after
    // setting it alter what is sent.
    protected byte[] pbyPrzesylka;
    // long carries the unsignedInt range 0 to 4294967295. As a primitive it is always written, so
    // an unset value goes out as 0. Nothing here derives it from pbyPrzesylka.
    @XmlSchemaType(name = "unsignedInt")
    protected long uiPrzesylkaDlugosc;
    // These strings are optional; any left null are omitted from the request.
    protected String strNazwaProducenta;
    protected String strNazwaOprogramowania;
    protected String strWersjaOprogramowania;
    protected String strB64SkrotPrzesylkiIn;
    protected String strTypPrzesylki;
    // These two names also appear in WyslijPrzesylkeResponse, but here they are part of the
    // request element. If left null they are omitted.
    protected String strB64SkrotPrzesylkiOut;
    protected String strIdentyfikator;

    /**
     * Gets the value of the pbyPrzesylka property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getPbyPrzesylka()
    {
        // Returns the held array itself, not a copy.
        return pbyPrzesylka;
    }

    /**
     * Sets the value of the pbyPrzesylka property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setPbyPrzesylka(byte[] value)
    {
        this.pbyPrzesylka = value;
    }

    /**
     * Gets the value of the uiPrzesylkaDlugosc property.
     * 
     */
    public long getUiPrzesylkaDlugosc()
    {
        // Returns 0 when never set.
        return uiPrzesylkaDlugosc;
    }

    /**
     * Sets the value of the uiPrzesylkaDlugosc property.
     * 
     */
    public void setUiPrzesylkaDlugosc(long value)
    {
        // No range check; negatives or values above 4294967295 fall outside unsignedInt and are
        // stored anyway.
        this.uiPrzesylkaDlugosc = value;
    }

    /**
     * Gets the value of the strNazwaProducenta property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrNazwaProducenta()
    {
        return strNazwaProducenta;
    }

    /**
     * Sets the value of the strNazwaProducenta property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrNazwaProducenta(String value)
    {
        this.strNazwaProducenta = value;
    }

    /**
     * Gets the value of the strNazwaOprogramowania property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrNazwaOprogramowania()
    {
        return strNazwaOprogramowania;
    }

    /**
     * Sets the value of the strNazwaOprogramowania property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrNazwaOprogramowania(String value)
    {
        this.strNazwaOprogramowania = value;
    }

    /**
     * Gets the value of the strWersjaOprogramowania property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrWersjaOprogramowania()
    {
        return strWersjaOprogramowania;
    }

    /**
     * Sets the value of the strWersjaOprogramowania property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrWersjaOprogramowania(String value)
    {
        this.strWersjaOprogramowania = value;
    }

    /**
     * Gets the value of the strB64SkrotPrzesylkiIn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrB64SkrotPrzesylkiIn()
    {
        return strB64SkrotPrzesylkiIn;
    }

    /**
     * Sets the value of the strB64SkrotPrzesylkiIn property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrB64SkrotPrzesylkiIn(String value)
    {
        this.strB64SkrotPrzesylkiIn = value;
    }

    /**
     * Gets the value of the strTypPrzesylki property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrTypPrzesylki()
    {
        return strTypPrzesylki;
    }

    /**
     * Sets the value of the strTypPrzesylki property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrTypPrzesylki(String value)
    {
        this.strTypPrzesylki = value;
    }

    /**
     * Gets the value of the strB64SkrotPrzesylkiOut property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrB64SkrotPrzesylkiOut()
    {
        return strB64SkrotPrzesylkiOut;
    }

    /**
     * Sets the value of the strB64SkrotPrzesylkiOut property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrB64SkrotPrzesylkiOut(String value)
    {
        this.strB64SkrotPrzesylkiOut = value;
    }

    /**
     * Gets the value of the strIdentyfikator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrIdentyfikator()
    {
        return strIdentyfikator;
    }

    /**
     * Sets the value of the strIdentyfikator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrIdentyfikator(String value)
    {
        this.strIdentyfikator = value;
    }

}
