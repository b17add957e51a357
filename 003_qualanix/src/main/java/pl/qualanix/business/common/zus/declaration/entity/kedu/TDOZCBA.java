/*
 * Binds the t_DOZCBA schema type: a date p1 comes first, then a string p2, and JAXB uses the
 * fields directly. Both stay null until set.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZCBA", propOrder = {"p1", "p2"})
public class TDOZCBA {

    // The xs:date mapping outputs only a date for p1. If p1 is null, its element is omitted.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p1;
    protected String p2;

    public XMLGregorianCalendar getP1() {
        return p1;
    }

    public void setP1(XMLGregorianCalendar value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
        this.p2 = value;
    }

}
