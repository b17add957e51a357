/*
 * Binds the t_DOZD schema type for JAXB: a required TIdentyfikatorZgl7 in p1, a calendar in p2 and
 * a string in p3, written in that order from the fields.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOZD", propOrder = {"p1", "p2", "p3"})
public class TDOZD {

    // required=true marks p1 as mandatory in the schema mapping only. setP1 still takes null, and
    // a null p1 is left out of the output.
    @XmlElement(required = true)
    protected TIdentyfikatorZgl7 p1;
    // Marshalled as xs:date, so the output carries no time of day.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p2;
    protected String p3;

    public TIdentyfikatorZgl7 getP1() {
        return p1;
    }

    public void setP1(TIdentyfikatorZgl7 value) {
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
