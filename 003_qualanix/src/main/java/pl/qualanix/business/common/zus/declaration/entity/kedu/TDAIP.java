package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DAIP complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DAIP", propOrder =
{
        "p1",
        "p2",
        "p3"
})
public class TDAIP
{

    // The schema type is nonNegativeInteger, but BigInteger also holds negatives. A negative value
    // is written unchanged unless the marshaller validates against a schema. A null value omits
    // the element.
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p1;
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p2;
    // Like the other fields, p3 is omitted when null. Output order comes from propOrder, not from
    // the order of the field declarations.
    protected String p3;

    /**
     * Gets the value of the p1 property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getP1()
    {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setP1(BigInteger value)
    {
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     *
     * @return possible object is
     *         {@link BigInteger }
     */
    public BigInteger getP2()
    {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setP2(BigInteger value)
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

}
