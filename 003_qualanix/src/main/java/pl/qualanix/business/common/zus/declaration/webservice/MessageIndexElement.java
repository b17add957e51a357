/*
 * JAXB binding for one index entry, whose fields are marshalled in the order listed in propOrder;
 * each field has a plain getter and setter with no validation.
 */
package pl.qualanix.business.common.zus.declaration.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * One entry of the confirmation index: the shipment it belongs to, the confirmation identifier,
 * its type, size, Base64 SHA-1 digest and the time it was recorded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageIndexElement", propOrder = { "strIdZadania", "strIdentyfikator", "dataWpisu", "strTyp",
        "uiWielkoscPrzesylki", "strB64Hash" })
public class MessageIndexElement
{

    protected String strIdZadania;
    protected String strIdentyfikator;
    // DataWpisu is the only element declared required and the only one whose XML name differs from
    // its field name; it maps to xsd:dateTime through XMLGregorianCalendar.
    @XmlElement(name = "DataWpisu", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataWpisu;
    protected String strTyp;
    // Declared as xsd:unsignedInt in the schema; the boxed Integer stays null when the element is
    // absent from the response.
    @XmlSchemaType(name = "unsignedInt")
    protected Integer uiWielkoscPrzesylki;
    // Holds the digest as Base64 text; a 20-byte SHA-1 digest, like the one BinaryUtils produces,
    // encodes to 28 characters.
    protected String strB64Hash;

    public String getStrIdZadania()
    {
        return strIdZadania;
    }

    public void setStrIdZadania(String value)
    {
        this.strIdZadania = value;
    }

    public String getStrIdentyfikator()
    {
        return strIdentyfikator;
    }

    public void setStrIdentyfikator(String value)
    {
        this.strIdentyfikator = value;
    }

    public XMLGregorianCalendar getDataWpisu()
    {
        return dataWpisu;
    }

    public void setDataWpisu(XMLGregorianCalendar value)
    {
        this.dataWpisu = value;
    }

    public String getStrTyp()
    {
        return strTyp;
    }

    public void setStrTyp(String value)
    {
        this.strTyp = value;
    }

    public Integer getUiWielkoscPrzesylki()
    {
        return uiWielkoscPrzesylki;
    }

    public void setUiWielkoscPrzesylki(Integer value)
    {
        this.uiWielkoscPrzesylki = value;
    }

    public String getStrB64Hash()
    {
        return strB64Hash;
    }

    public void setStrB64Hash(String value)
    {
        this.strB64Hash = value;
    }

}
