/*
 * Holds a single TIdentyfikatorDeklRap8 as the only p1 element of the t_DORSA schema type, mapped
 * by JAXB field access.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DORSA", propOrder = {"p1"})
public class TDORSA {

    // Mandatory only in the schema mapping: nothing in the setter rejects null, and a null p1 is
    // simply not written.
    @XmlElement(required = true)
    protected TIdentyfikatorDeklRap8 p1;

    public TIdentyfikatorDeklRap8 getP1() {
        return p1;
    }

    public void setP1(TIdentyfikatorDeklRap8 value) {
        this.p1 = value;
    }

}
