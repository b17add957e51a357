/*
 * Binds the two-element t_DOOU schema type for JAXB: p1 is a calendar written as xs:date and p2 is
 * a free string, read and written straight from the fields. Each stays null, and is left out of
 * the output, until it is set.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOOU", propOrder = {"p1", "p2"})
public class TDOOU {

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
