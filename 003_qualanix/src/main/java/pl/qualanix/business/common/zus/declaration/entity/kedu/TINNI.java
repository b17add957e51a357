/*
 * Binds a three-element XML type: p1 as a BigInteger typed xs:nonNegativeInteger, p2 as text and
 * p3 as a BigDecimal, written in that order.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_INNI", propOrder = {
    "p1",
    "p2",
    "p3"
})
public class TINNI {

    // None of the three fields has an explicit name or the required flag, so each element takes
    // its field's name and a null field is left out on output.
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p1;
    protected String p2;
    protected BigDecimal p3;

    public BigInteger getP1() {
        return p1;
    }

    public void setP1(BigInteger value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
        this.p2 = value;
    }

    public BigDecimal getP3() {
        return p3;
    }

    public void setP3(BigDecimal value) {
        this.p3 = value;
    }
}
