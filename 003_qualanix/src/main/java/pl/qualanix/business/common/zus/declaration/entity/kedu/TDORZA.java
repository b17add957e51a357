/*
 * Carries one TIdentyfikatorDeklRap8 as the single p1 element of the t_DORZA schema type,
 * marshalled by JAXB from the field.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DORZA", propOrder = {"p1"})
public class TDORZA {

    // required=true affects the schema mapping only. The accessor pair stores and returns whatever
    // it is given, null included.
    @XmlElement(required = true)
    protected TIdentyfikatorDeklRap8 p1;

    public TIdentyfikatorDeklRap8 getP1() {
        return p1;
    }

    public void setP1(TIdentyfikatorDeklRap8 value) {
        this.p1 = value;
    }

}
