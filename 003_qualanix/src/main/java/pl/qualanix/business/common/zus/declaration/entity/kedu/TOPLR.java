/*
 * Wraps a single optional date element, p1, for the t_OPLR type; TRCA, TRSA and TRZA each hold one
 * in a trailing element.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_OPLR", propOrder = {"p1"})
public class TOPLR {

    // Bound as an xsd:date; a null field means no element is written.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p1;
    public XMLGregorianCalendar getP1() {
        return p1;
    }
    public void setP1(XMLGregorianCalendar value) {
        this.p1 = value;
    }
}
