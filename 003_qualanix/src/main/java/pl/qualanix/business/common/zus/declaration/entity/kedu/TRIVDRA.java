/*
 * Holds two optional decimal elements, p1 then p2, for the t_RIVDRA type, with setters that store
 * values unchanged.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_RIVDRA", propOrder = {"p1",
        "p2"})
public class TRIVDRA {

    // BigDecimal keeps the scale it is given, so 10.50 stays 10.50 rather than becoming 10.5.
    protected BigDecimal p1;
    protected BigDecimal p2;

    public BigDecimal getP1() {
        return p1;
    }

    public void setP1(BigDecimal value) {
        this.p1 = value;
    }

    public BigDecimal getP2() {
        return p2;
    }

    public void setP2(BigDecimal value) {
        this.p2 = value;
    }
}
