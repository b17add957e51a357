package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Java class for t_DCRAP_A complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DCRAP_A", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4",
        "p5",
        "p6",
        "p7",
        "p8",
        "p9",
        "p10",
        "p11",
        "p12"
})
public class TDCRAPA
{

    // No field here is required, and every null field is left out of the XML, so an empty instance
    // marshals to an element with no children. propOrder must list every bound field by its Java
    // name, or creating the JAXBContext fails.
    protected String p1;
    // Date-only binding: the calendar is written as xs:date, so any time of day it holds is not
    // written.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p2;
    // p3 and p4 are declared nonNegativeInteger, but BigInteger accepts negatives, and only schema
    // validation catches them.
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p3;
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p4;
    protected String p5;
    protected String p6;
    protected String p7;
    protected String p8;
    // Same date-only binding as p2.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p9;
    protected String p10;
    // A wrapper Boolean, so null can mean the element is absent. Set values are written as true or
    // false.
    protected Boolean p11;
    protected String p12;

    /**
     * Gets the value of the p1 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP1()
    {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP1(String value)
    {
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getP2()
    {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setP2(XMLGregorianCalendar value)
    {
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getP3()
    {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setP3(BigInteger value)
    {
        this.p3 = value;
    }

    /**
     * Gets the value of the p4 property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getP4()
    {
        return p4;
    }

    /**
     * Sets the value of the p4 property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setP4(BigInteger value)
    {
        this.p4 = value;
    }

    /**
     * Gets the value of the p5 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP5()
    {
        return p5;
    }

    /**
     * Sets the value of the p5 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP5(String value)
    {
        this.p5 = value;
    }

    /**
     * Gets the value of the p6 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP6()
    {
        return p6;
    }

    /**
     * Sets the value of the p6 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP6(String value)
    {
        this.p6 = value;
    }

    /**
     * Gets the value of the p7 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP7()
    {
        return p7;
    }

    /**
     * Sets the value of the p7 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP7(String value)
    {
        this.p7 = value;
    }

    /**
     * Gets the value of the p8 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP8()
    {
        return p8;
    }

    /**
     * Sets the value of the p8 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP8(String value)
    {
        this.p8 = value;
    }

    /**
     * Gets the value of the p9 property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getP9()
    {
        return p9;
    }

    /**
     * Sets the value of the p9 property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setP9(XMLGregorianCalendar value)
    {
        this.p9 = value;
    }

    /**
     * Gets the value of the p10 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP10()
    {
        return p10;
    }

    /**
     * Sets the value of the p10 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP10(String value)
    {
        this.p10 = value;
    }

    /**
     * Gets the value of the p11 property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean isP11()
    {
        // Returns the wrapper and may return null. Unboxing it straight into a boolean throws
        // NullPointerException when the element was absent.
        return p11;
    }

    /**
     * Sets the value of the p11 property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setP11(Boolean value)
    {
        this.p11 = value;
    }

    /**
     * Gets the value of the p12 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP12()
    {
        return p12;
    }

    /**
     * Sets the value of the p12 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP12(String value)
    {
        this.p12 = value;
    }

}
