/*
 * Maps the XML type t_ZDRAV to three optional BigDecimal elements written in order p1, p2, p3.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_ZDRAV", propOrder = {"p1", "p2", "p3"})
public class TZDRAV {

    // With no XmlElement annotation, the element name is the field name and the element is
    // optional. A null value is simply omitted when marshalled.
    protected BigDecimal p1;

    protected BigDecimal p2;

    protected BigDecimal p3;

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

    public BigDecimal getP3() {
        return p3;
    }

    public void setP3(BigDecimal value) {
        this.p3 = value;
    }

}
