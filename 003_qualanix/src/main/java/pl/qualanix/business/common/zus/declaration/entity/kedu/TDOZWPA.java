/*
 * Binds the t_DOZWPA schema type for JAXB: two Booleans p1 and p2, a calendar p3 written as
 * xs:date and a string p4. They are emitted in that order straight from the fields.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZWPA", propOrder = {"p1", "p2", "p3", "p4"})
public class TDOZWPA {

    // p1 and p2 are wrapper Booleans, so null means the element is absent. Their is-getters can
    // return null, and unboxing them without a check throws.
    protected Boolean p1;
    protected Boolean p2;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p3;
    protected String p4;

    public Boolean isP1() {
        return p1;
    }

    public void setP1(Boolean value) {
        this.p1 = value;
    }

    public Boolean isP2() {
        return p2;
    }

    public void setP2(Boolean value) {
        this.p2 = value;
    }

    public XMLGregorianCalendar getP3() {
        return p3;
    }

    public void setP3(XMLGregorianCalendar value) {
        this.p3 = value;
    }

    public String getP4() {
        return p4;
    }

    public void setP4(String value) {
        this.p4 = value;
    }

}
