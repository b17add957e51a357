package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DDORSA_A complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDORSA_A", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4"
})
public class TDDORSAA
{

    // Same shape as TDDORCAA: four required strings in order p1 to p4. Nothing here checks that
    // they are present. A null field is dropped on marshal, and the document then no longer
    // matches the schema.
    @XmlElement(required = true)
    protected String p1;
    @XmlElement(required = true)
    protected String p2;
    @XmlElement(required = true)
    protected String p3;
    @XmlElement(required = true)
    protected String p4;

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
        // Empty strings are kept and written as empty elements, and only null drops the element.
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

}
