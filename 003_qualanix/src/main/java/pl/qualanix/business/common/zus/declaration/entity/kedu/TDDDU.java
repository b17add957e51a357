package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for t_DDDU complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDDU", propOrder =
{
        "p1",
        "p2",
        "p3",
        "p4",
        "p5",
        "p6"
})
public class TDDDU
{

    // p1 is optional here, though the same type is required as p1 of TDDDORCAB. A null value
    // leaves the element out.
    protected TKodTytuluUbezpieczenia6 p1;
    // Decimals are written with BigDecimal.toPlainString, which keeps scale and never uses
    // exponent notation. For example, new BigDecimal("1500.50") writes 1500.50 and 1E+3 writes
    // 1000.
    protected BigDecimal p2;
    protected BigDecimal p3;
    protected BigDecimal p4;
    protected BigDecimal p5;
    // A plain optional string, omitted when null.
    protected String p6;

    /**
     * Gets the value of the p1 property.
     *
     * @return possible object is
     *         {@link TKodTytuluUbezpieczenia6 }
     */
    public TKodTytuluUbezpieczenia6 getP1()
    {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     *
     * @param value allowed object is
     *              {@link TKodTytuluUbezpieczenia6 }
     */
    public void setP1(TKodTytuluUbezpieczenia6 value)
    {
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

}
