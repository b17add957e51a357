/*
 * Binds the typDaty attribute values to constants, mapping each XML literal to a constant and back
 * through value and fromValue.
 */
package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypDaty.
 * 
 * <p>What the date of a DataTyp stands for (the typDaty attribute). A kind not listed here is
 * described in typDatyUzupelnienie instead.
 * 
 */
@XmlType(name = "TypDaty")
@XmlEnum
public enum TypDaty {

    @XmlEnumValue("dostepnyPo")
    DOSTEPNY_PO("dostepnyPo"),
    @XmlEnumValue("opublikowany")
    OPUBLIKOWANY("opublikowany"),
    @XmlEnumValue("stworzony")
    STWORZONY("stworzony"),
    @XmlEnumValue("uzyskany")
    UZYSKANY("uzyskany"),
    @XmlEnumValue("otrzymany")
    OTRZYMANY("otrzymany"),
    @XmlEnumValue("wyslany")
    WYSLANY("wyslany"),
    @XmlEnumValue("zaakceptowany")
    ZAAKCEPTOWANY("zaakceptowany"),
    @XmlEnumValue("zatwierdzony")
    ZATWIERDZONY("zatwierdzony"),
    @XmlEnumValue("zmodyfikowany")
    ZMODYFIKOWANY("zmodyfikowany"),
    /**
     * The literal holds a space, so it differs from the constant name; always convert through
     * value or fromValue, not name or valueOf.
     */
    @XmlEnumValue("daty skrajne")
    DATY_SKRAJNE("daty skrajne");
    private final String value;

    TypDaty(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks for a case-sensitive exact match over all constants, so "stworzony" returns STWORZONY
     * while "Stworzony" fails. Unknown text, and null, throw IllegalArgumentException carrying the
     * given value.
     */
    public static TypDaty fromValue(String v) {
        for (TypDaty c: TypDaty.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
