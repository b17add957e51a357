package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeOfOperation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TypeOfOperation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="rejestracja"/>
 *     &lt;enumeration value="aktualizacja"/>
 *     &lt;enumeration value="anulowanie"/>
 *     &lt;enumeration value="zamkniecie"/>
 *     &lt;enumeration value="odrzucenie"/>
 *     &lt;enumeration value="odczyt"/>
 *     &lt;enumeration value="inna"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TypeOfOperation")
@XmlEnum
public enum TypeOfOperation {

    /**
     * Each constant carries its lowercase XML text. The upper-case Java names are never written to
     * XML.
     */
    @XmlEnumValue("rejestracja")
    REJESTRACJA("rejestracja"),
    @XmlEnumValue("aktualizacja")
    AKTUALIZACJA("aktualizacja"),
    @XmlEnumValue("anulowanie")
    ANULOWANIE("anulowanie"),
    @XmlEnumValue("zamkniecie")
    ZAMKNIECIE("zamkniecie"),
    @XmlEnumValue("odrzucenie")
    ODRZUCENIE("odrzucenie"),
    @XmlEnumValue("odczyt")
    ODCZYT("odczyt"),
    @XmlEnumValue("inna")
    INNA("inna");
    /**
     * This holds the exact schema string, and value() returns it unchanged.
     */
    private final String value;

    TypeOfOperation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This scans all seven constants in order and matches case-sensitively, so "Rejestracja"
     * throws rather than matching REJESTRACJA.
     */
    public static TypeOfOperation fromValue(String v) {
        for (TypeOfOperation c: TypeOfOperation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null or unlisted value throws IllegalArgumentException. Callers parsing external text
        // must handle it.
        throw new IllegalArgumentException(v);
    }

}
