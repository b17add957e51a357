/*
 * Binds the t_DOZWUA schema type for JAXB as two Booleans, an xs:date calendar and a string, p1 to
 * p4 in that order, each read and written through its field.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZWUA", propOrder = {"p1", "p2", "p3", "p4"})
public class TDOZWUA {

    // Null is a valid third state for p1 and p2 and leaves the element out. Callers must check
    // isP1 and isP2 for null before using the result as a primitive boolean.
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
