package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DDORCA_C complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDORCA_C", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4",
        "p5"
})
public class TDDORCAC
{

    // Five optional decimals. With every field null, the block still marshals as an empty C
    // element. That differs from leaving c null in TDDORCA, where C is omitted entirely.
    protected BigDecimal p1;
    // Written with toPlainString, so scale is kept: 12.00 stays 12.00.
    protected BigDecimal p2;
    protected BigDecimal p3;
    protected BigDecimal p4;
    protected BigDecimal p5;

    /**
     * Gets the value of the p1 property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getP1()
    {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setP1(BigDecimal value)
    {
        // Accepts null, which removes the element from the output.
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getP2()
    {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setP2(BigDecimal value)
    {
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getP3()
    {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setP3(BigDecimal value)
    {
        this.p3 = value;
    }

    /**
     * Gets the value of the p4 property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getP4()
    {
        return p4;
    }

    /**
     * Sets the value of the p4 property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setP4(BigDecimal value)
    {
        this.p4 = value;
    }

    /**
     * Gets the value of the p5 property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     */
    public BigDecimal getP5()
    {
        return p5;
    }

    /**
     * Sets the value of the p5 property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setP5(BigDecimal value)
    {
        this.p5 = value;
    }

}
