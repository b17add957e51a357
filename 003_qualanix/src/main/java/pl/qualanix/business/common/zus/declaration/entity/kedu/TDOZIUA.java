/*
 * Binds the t_DOZIUA schema type for JAXB: string p1, date p2 and string p3, emitted in that order
 * directly from the fields and skipped when null.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZIUA", propOrder = {"p1", "p2", "p3"})
public class TDOZIUA {

    protected String p1;
    // Mapped to xs:date, so only the date part of the calendar is written.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p2;
    protected String p3;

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

    public String getP3() {
        return p3;
    }

    public void setP3(String value) {
        this.p3 = value;
    }

}
