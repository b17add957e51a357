/*
 * Binds the t_DOZUA schema type for JAXB: a Boolean p1, a string p2, a calendar p3 written as
 * xs:date and a string p4. They are marshalled in that order directly from the fields.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZUA", propOrder = {"p1", "p2", "p3", "p4"})
public class TDOZUA {

    // As a wrapper Boolean, p1 can be null, which leaves the element out. isP1 returns that null,
    // so unboxing it needs a check first.
    protected Boolean p1;
    protected String p2;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p3;
    protected String p4;

    public Boolean isP1() {
        return p1;
    }

    public void setP1(Boolean value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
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
