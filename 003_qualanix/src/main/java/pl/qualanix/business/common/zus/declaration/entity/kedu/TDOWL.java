/*
 * Binds the t_DOWL schema type: a string p1, then a date p2, marshalled by JAXB in that order
 * straight from the fields. Both stay null until set.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOWL", propOrder = {"p1", "p2"})
public class TDOWL {

    protected String p1;
    // The xs:date mapping writes this calendar as a date value with no time of day. A null leaves
    // the element out.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p2;

    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public XMLGregorianCalendar getP2() {
        return p2;
    }

    public void setP2(XMLGregorianCalendar value) {
        this.p2 = value;
    }

}
