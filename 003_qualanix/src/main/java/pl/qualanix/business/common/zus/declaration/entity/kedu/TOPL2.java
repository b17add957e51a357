/*
 * Wraps a single optional date element, p1, for the t_OPL2 type.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_OPL2", propOrder = {"p1"})
public class TOPL2 {

    // Bound as an xsd:date; while the field is null, the element is omitted on marshalling.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p1;
    public XMLGregorianCalendar getP1() {
        return p1;
    }
    public void setP1(XMLGregorianCalendar value) {
        this.p1 = value;
    }
}
