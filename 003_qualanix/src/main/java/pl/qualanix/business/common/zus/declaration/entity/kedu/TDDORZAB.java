package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for t_DDORZA_B complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDORZA_B", propOrder = {
    "p1",
    "p2",
    "p3",
    "p4",
    "p5",
    "p6"
})
public class TDDORZAB {

    // p1 is the only required element here. The five amounts below may be null, and a null amount
    // is left out of the XML.
    @XmlElement(required = true)
    protected TKodTytuluUbezpieczenia6 p1;
    // BigDecimal maps to xs:decimal and is written in plain notation with its scale kept. For
    // example, 12.50 is written as "12.50" and 1E+3 is written as "1000".
    protected BigDecimal p2;
    protected BigDecimal p3;
    protected BigDecimal p4;
    protected BigDecimal p5;
    // Output order is p1 to p6 as listed in propOrder, whatever order the fields are declared in.
    protected BigDecimal p6;

    /**
     * Gets the value of the p1 property.
     * 
     * @return
     *     possible object is
     *     {@link TKodTytuluUbezpieczenia6 }
     *     
     */
    public TKodTytuluUbezpieczenia6 getP1() {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link TKodTytuluUbezpieczenia6 }
     *     
     */
    public void setP1(TKodTytuluUbezpieczenia6 value) {
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getP2() {
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setP2(BigDecimal value) {
        // No scale, rounding or sign check is done here. A value such as -0.005 is stored and
        // written unchanged.
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getP3() {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setP3(BigDecimal value) {
        this.p3 = value;
    }

    /**
     * Gets the value of the p4 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getP4() {
        return p4;
    }

    /**
     * Sets the value of the p4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setP4(BigDecimal value) {
        this.p4 = value;
    }

    /**
     * Gets the value of the p5 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getP5() {
        return p5;
    }

    /**
     * Sets the value of the p5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setP5(BigDecimal value) {
        this.p5 = value;
    }

    /**
     * Gets the value of the p6 property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getP6() {
        return p6;
    }

    /**
     * Sets the value of the p6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setP6(BigDecimal value) {
        this.p6 = value;
    }

}
