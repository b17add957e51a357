package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Java class for t_DADRA complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DADRA", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4",
        "p5"
})
public class TDADRA
{

    // Fields are bound directly through XmlAccessType.FIELD, so these accessors play no part in
    // reading or writing XML. Elements are written in propOrder sequence. required = true only
    // shapes a generated schema: a null p1 is left out on marshal unless schema validation is
    // switched on.
    @XmlElement(required = true)
    protected String p1;
    @XmlElement(required = true)
    protected TIdentyfikatorDeklRap8 p2;
    // Bound as xs:date, so any time of day held in the calendar is not written.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p3;
    // A null value leaves the element out, while an empty string still writes an empty element.
    protected String p4;
    protected String p5;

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
     *         {@link TIdentyfikatorDeklRap8 }
     */
    public TIdentyfikatorDeklRap8 getP2()
    {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     *
     * @param value allowed object is
     *              {@link TIdentyfikatorDeklRap8 }
     */
    public void setP2(TIdentyfikatorDeklRap8 value)
    {
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     *
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getP3()
    {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setP3(XMLGregorianCalendar value)
    {
        this.p3 = value;
    }

    /**
     * Gets the value of the p4 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP4()
    {
        return p4;
    }

    /**
     * Sets the value of the p4 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP4(String value)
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

}
