/*
 * Binds the t_DORB schema type: a string p1, then a Boolean p2, read and written by JAXB through
 * the fields.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DORB", propOrder = {"p1", "p2"})
public class TDORB {

    protected String p1;
    // A null here leaves the element out, so unboxing the result of isP2 without a null check
    // throws.
    protected Boolean p2;

    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public Boolean isP2() {
        return p2;
    }

    public void setP2(Boolean value) {
        this.p2 = value;
    }

}
