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
@XmlType(name = "", propOrder = { "strB64SkrotPrzesylkiOut", "strIdentyfikator" })
@XmlRootElement(name = "WyslijPrzesylkeResponse")
public class WyslijPrzesylkeResponse
{

    // Both elements are optional, so either getter may return null when the reply leaves the
    // element out. Field access lets JAXB fill these fields without calling the setters.
    protected String strB64SkrotPrzesylkiOut;
    protected String strIdentyfikator;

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
