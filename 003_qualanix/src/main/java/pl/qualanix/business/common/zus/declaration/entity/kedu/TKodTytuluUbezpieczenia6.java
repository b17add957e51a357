/*
 * Binds a code made of three required text elements, p1, p2 and p3, written in that order. JAXB
 * fills the fields directly, and the accessors simply expose them.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_KodTytuluUbezpieczenia_6", propOrder = {
    "p1",
    "p2",
    "p3"
})
public class TKodTytuluUbezpieczenia6 {

    // Each part is held as a String, so no format or length rule is checked in this class. A null
    // part is still omitted on output, despite the required flag.
    @XmlElement(required = true)
    protected String p1;
    @XmlElement(required = true)
    protected String p2;
    @XmlElement(required = true)
    protected String p3;

    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
        this.p2 = value;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String value) {
        this.p3 = value;
    }
}
