package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
 *         &lt;element name="strIdentyfikator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strNazwaProducenta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strNazwaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strWersjaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strIdZadania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DataWpisu" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="strTyp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="uiWielkoscPrzesylki" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *         &lt;element name="byPrzesylka" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="strB64Skrot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "strIdentyfikator", "strNazwaProducenta", "strNazwaOprogramowania",
        "strWersjaOprogramowania", "strIdZadania", "dataWpisu", "strTyp", "uiWielkoscPrzesylki", "byPrzesylka", "strB64Skrot" })
@XmlRootElement(name = "PobierzPotwierdzenie")
public class PobierzPotwierdzenie
{

    // The order here follows propOrder. In this type strIdZadania comes after the software fields,
    // unlike in PobierzIndexPrzesylek, so edit both lists together.
    protected String strIdentyfikator;
    protected String strNazwaProducenta;
    protected String strNazwaOprogramowania;
    protected String strWersjaOprogramowania;
    protected String strIdZadania;
    // DataWpisu is the only required element and the only one whose XML name differs from its
    // field (capital D). The explicit name keeps the wire name. Because the schema marks it
    // mandatory, callers should set it before sending.
    @XmlElement(name = "DataWpisu", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataWpisu;
    protected String strTyp;
    // unsignedInt spans 0 to 4294967295, which exceeds int, hence long. Values outside that range
    // do not fit the schema type, and no check stops them. As a primitive, it is always written,
    // so an unset value goes out as 0. On reading, an absent element also leaves 0.
    @XmlSchemaType(name = "unsignedInt")
    protected long uiWielkoscPrzesylki;
    // Encoded to Base64 when marshalled and decoded when unmarshalled. The setter keeps the
    // caller's array and the getter returns that same array, so edits on either side are shared.
    protected byte[] byPrzesylka;
    // Passed through as given; nothing in this class derives it from byPrzesylka or checks it
    // against byPrzesylka.
    protected String strB64Skrot;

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
     * Gets the value of the strIdZadania property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrIdZadania()
    {
        return strIdZadania;
    }

    /**
     * Sets the value of the strIdZadania property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrIdZadania(String value)
    {
        this.strIdZadania = value;
    }

    /**
     * Gets the value of the dataWpisu property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDataWpisu()
    {
        // Returns the held calendar instance, which is mutable, so changing it changes this
        // object's value.
        return dataWpisu;
    }

    /**
     * Sets the value of the dataWpisu property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDataWpisu(XMLGregorianCalendar value)
    {
        this.dataWpisu = value;
    }

    /**
     * Gets the value of the strTyp property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrTyp()
    {
        return strTyp;
    }

    /**
     * Sets the value of the strTyp property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrTyp(String value)
    {
        this.strTyp = value;
    }

    /**
     * Gets the value of the uiWielkoscPrzesylki property.
     * 
     */
    public long getUiWielkoscPrzesylki()
    {
        // Returns 0 both when the value was never set and when the element was absent; the two
        // cases cannot be told apart.
        return uiWielkoscPrzesylki;
    }

    /**
     * Sets the value of the uiWielkoscPrzesylki property.
     * 
     */
    public void setUiWielkoscPrzesylki(long value)
    {
        // Accepts any long, including negatives and values above 4294967295.
        this.uiWielkoscPrzesylki = value;
    }

    /**
     * Gets the value of the byPrzesylka property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getByPrzesylka()
    {
        return byPrzesylka;
    }

    /**
     * Sets the value of the byPrzesylka property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setByPrzesylka(byte[] value)
    {
        this.byPrzesylka = value;
    }

    /**
     * Gets the value of the strB64Skrot property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrB64Skrot()
    {
        return strB64Skrot;
    }

    /**
     * Sets the value of the strB64Skrot property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStrB64Skrot(String value)
    {
        this.strB64Skrot = value;
    }

}
