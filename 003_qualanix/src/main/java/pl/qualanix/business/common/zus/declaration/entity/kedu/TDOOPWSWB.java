/*
 * Holds seventeen values bound by JAXB to the t_DOOPWSW_B schema type: one leading code, then four
 * groups with the same shape, each a string, two dates and a TWymiarCzasuPracy6. JAXB reads and
 * writes the fields directly and emits them in propOrder sequence as elements named after the
 * fields, p1 to p17. Application code fills or reads them through plain accessors that store and
 * return the field as it is, with no checks.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With field access JAXB ignores the getters and setters, so renaming a field renames its element.
 * propOrder must list each bound field exactly once, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DOOPWSW_B", propOrder = {"p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9", "p10", "p11", "p12", "p13", "p14", "p15", "p16", "p17"})
public class TDOOPWSWB {

    // The only value outside the repeating groups. A null here, as for every field in this class,
    // leaves the element out of the marshalled XML.
    protected TKodTytuluUbezpieczenia6 p1;
    // The first group runs from p2 to p5. The groups repeat every four fields, so group three
    // starts at p2 + 2*4 = p10 and group four at p14.
    protected String p2;
    // The xs:date mapping marshals this calendar as a date value with no time of day, and the same
    // holds for p4, p7, p8, p11, p12, p15 and p16.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p3;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p4;
    // Ends the first group. The same type ends the other groups at p9, p13 and p17.
    protected TWymiarCzasuPracy6 p5;
    protected String p6;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p7;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p8;
    protected TWymiarCzasuPracy6 p9;
    protected String p10;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p11;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p12;
    protected TWymiarCzasuPracy6 p13;
    protected String p14;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p15;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p16;
    protected TWymiarCzasuPracy6 p17;

    public TKodTytuluUbezpieczenia6 getP1() {
        return p1;
    }

    public void setP1(TKodTytuluUbezpieczenia6 value) {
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

    public XMLGregorianCalendar getP4() {
        return p4;
    }

    public void setP4(XMLGregorianCalendar value) {
        this.p4 = value;
    }

    public TWymiarCzasuPracy6 getP5() {
        return p5;
    }

    public void setP5(TWymiarCzasuPracy6 value) {
        this.p5 = value;
    }

    public String getP6() {
        return p6;
    }

    public void setP6(String value) {
        this.p6 = value;
    }

    public XMLGregorianCalendar getP7() {
        return p7;
    }

    public void setP7(XMLGregorianCalendar value) {
        this.p7 = value;
    }

    public XMLGregorianCalendar getP8() {
        return p8;
    }

    public void setP8(XMLGregorianCalendar value) {
        this.p8 = value;
    }

    public TWymiarCzasuPracy6 getP9() {
        return p9;
    }

    public void setP9(TWymiarCzasuPracy6 value) {
        this.p9 = value;
    }

    public String getP10() {
        return p10;
    }

    public void setP10(String value) {
        this.p10 = value;
    }

    public XMLGregorianCalendar getP11() {
        return p11;
    }

    public void setP11(XMLGregorianCalendar value) {
        this.p11 = value;
    }

    public XMLGregorianCalendar getP12() {
        return p12;
    }

    public void setP12(XMLGregorianCalendar value) {
        this.p12 = value;
    }

    public TWymiarCzasuPracy6 getP13() {
        return p13;
    }

    public void setP13(TWymiarCzasuPracy6 value) {
        this.p13 = value;
    }

    public String getP14() {
        return p14;
    }

    public void setP14(String value) {
        this.p14 = value;
    }

    public XMLGregorianCalendar getP15() {
        return p15;
    }

    public void setP15(XMLGregorianCalendar value) {
        this.p15 = value;
    }

    public XMLGregorianCalendar getP16() {
        return p16;
    }

    public void setP16(XMLGregorianCalendar value) {
        this.p16 = value;
    }

    public TWymiarCzasuPracy6 getP17() {
        return p17;
    }

    public void setP17(TWymiarCzasuPracy6 value) {
        this.p17 = value;
    }

}
