package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element name="strIdZadania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strNazwaProducenta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strNazwaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="strWersjaOprogramowania" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="msgIndex" type="{naws.zus.pl}MessageIndex" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "strIdZadania", "strNazwaProducenta", "strNazwaOprogramowania",
        "strWersjaOprogramowania", "msgIndex" })
@XmlRootElement(name = "PobierzIndexPrzesylek")
public class PobierzIndexPrzesylek
{

    // Field access means JAXB reads and writes these fields directly and does not call the
    // setters. Field names are the element names, and propOrder fixes their order in the XML, so
    // renaming or reordering a field changes the message.
    protected String strIdZadania;
    // All four strings are optional in the schema. A null field is left out of the XML rather than
    // sent as an empty element.
    protected String strNazwaProducenta;
    protected String strNazwaOprogramowania;
    protected String strWersjaOprogramowania;
    // Optional as well; when null, no msgIndex element is written.
    protected MessageIndex msgIndex;

    /**
     * Gets the value of the strIdZadania property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStrIdZadania()
    {
        // Returns the stored reference; null when the element was absent or never set.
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
        // Stores the value as given, with no trimming or length check.
        this.strIdZadania = value;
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
     * Gets the value of the msgIndex property.
     * 
     * @return possible object is {@link MessageIndex }
     * 
     */
    public MessageIndex getMsgIndex()
    {
        return msgIndex;
    }

    /**
     * Sets the value of the msgIndex property.
     * 
     * @param value
     *            allowed object is {@link MessageIndex }
     * 
     */
    public void setMsgIndex(MessageIndex value)
    {
        // Keeps the caller's MessageIndex instance itself, so later changes to it show up in what
        // is sent.
        this.msgIndex = value;
    }

}
