package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DCRAP_B complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DCRAP_B", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4",
        "p5",
        "p6",
        "p7",
        "p8"
})
public class TDCRAPB
{

    // All eight elements are optional plain strings with no length or pattern declared here, so
    // any limits come only from a schema the marshaller may be given. A null field is omitted,
    // while an empty string produces an empty element, and a consumer may treat the two
    // differently. Elements are written p1 through p8 in propOrder sequence, whatever order the
    // setters were called in.
    protected String p1;
    protected String p2;
    protected String p3;
    protected String p4;
    protected String p5;
    protected String p6;
    protected String p7;
    protected String p8;

    /**
     * Gets the value of the p1 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP1()
    {
        // Returns null when the element was absent from unmarshalled input.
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
        // Stores the reference as given, with no trimming or checking.
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP2()
    {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP2(String value)
    {
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getP3()
    {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP3(String value)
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

}
