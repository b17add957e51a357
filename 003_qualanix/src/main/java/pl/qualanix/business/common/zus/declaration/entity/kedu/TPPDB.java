/*
 * Carries five elements of the t_PPDB type, three strings followed by two dates, which propOrder
 * writes in the order p1 to p5. All of them are plain field bindings with unchecked setters.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_PPDB", propOrder = {"p1",
        "p2",
        "p3",
        "p4",
        "p5"})
public class TPPDB {

    // The three string elements are optional; any of them left null is skipped when marshalled.
    protected String p1;
    protected String p2;
    protected String p3;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p4;
    // p5 is the only element marked required, yet it also starts null and setP5 accepts null, so
    // callers must set it before marshalling if the output is to match the schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p5;
    public String getP1() {
        return p1;
    }
    public void setP1(String value) {
        this.p1 = value;
    }
    public String getP2() {
        return p2;
    }
    public void setP2(String value) {
        this.p2 = value;
    }
    public String getP3() {
        return p3;
    }
    public void setP3(String value) {
        this.p3 = value;
    }
    public XMLGregorianCalendar getP4() {
        return p4;
    }
    public void setP4(XMLGregorianCalendar value) {
        this.p4 = value;
    }
    public XMLGregorianCalendar getP5() {
        return p5;
    }
    public void setP5(XMLGregorianCalendar value) {
        this.p5 = value;
    }
}
