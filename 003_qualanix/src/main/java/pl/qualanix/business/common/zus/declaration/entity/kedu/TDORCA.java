/*
 * Wraps one TIdentyfikatorDeklRap8 as the sole p1 element of the t_DORCA schema type, bound by
 * JAXB through the field.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DORCA", propOrder = {"p1"})
public class TDORCA {

    // required=true marks p1 as mandatory in the schema mapping, but setP1 still accepts null
    // without a check.
    @XmlElement(required = true)
    protected TIdentyfikatorDeklRap8 p1;

    public TIdentyfikatorDeklRap8 getP1() {
        return p1;
    }

    public void setP1(TIdentyfikatorDeklRap8 value) {
        this.p1 = value;
    }

}
