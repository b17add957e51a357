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
@XmlType(name = "", propOrder = { "strIdZadania", "dataWpisu", "strTyp", "uiWielkoscPrzesylki", "byPrzesylka", "strB64Skrot" })
@XmlRootElement(name = "PobierzPotwierdzenieResponse")
public class PobierzPotwierdzenieResponse
{

    // All elements except DataWpisu may be absent. An absent element leaves the string fields and
    // the array null and the size at 0.
    protected String strIdZadania;
    // Required by the schema, so a reply that follows it always carries this element. The explicit
    // name keeps the capital D that the field name lacks.
    @XmlElement(name = "DataWpisu", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataWpisu;
    protected String strTyp;
    // long covers the full unsignedInt range, 0 to 4294967295. An absent element leaves 0, the
    // same as a real zero.
    @XmlSchemaType(name = "unsignedInt")
    protected long uiWielkoscPrzesylki;
    // Decoded from Base64 during unmarshalling; null when the element is absent.
    protected byte[] byPrzesylka;
    protected String strB64Skrot;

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
        return uiWielkoscPrzesylki;
    }

    /**
     * Sets the value of the uiWielkoscPrzesylki property.
     * 
     */
    public void setUiWielkoscPrzesylki(long value)
    {
        this.uiWielkoscPrzesylki = value;
    }

    /**
     * Gets the value of the byPrzesylka property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getByPrzesylka()
    {
        // Returns the held array itself, not a copy, so changes by the caller alter this object.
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
