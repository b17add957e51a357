/*
 * Binds a two-element identifier: a required text p1 followed by a required p2 that holds a year
 * and month as an XMLGregorianCalendar.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_IdentyfikatorDeklRap_8", propOrder = {
    "p1",
    "p2"
})
public class TIdentyfikatorDeklRap8 {

    @XmlElement(required = true)
    protected String p1;
    // An XMLGregorianCalendar's lexical output depends on which of its fields are defined. A value
    // with only year and month set, and the rest left as DatatypeConstants.FIELD_UNDEFINED, prints
    // in the gYearMonth form.
    @XmlElement(required = true)
    @XmlSchemaType(name = "gYearMonth")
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
