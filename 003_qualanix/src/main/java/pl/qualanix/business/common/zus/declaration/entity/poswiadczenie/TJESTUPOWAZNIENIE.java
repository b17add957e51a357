/*
 * Restricts T_JEST_UPOWAZNIENIE to four lowercase strings, which JAXB maps through XmlEnumValue.
 * The methods value() and fromValue convert between these strings and the constants.
 */
package pl.qualanix.business.common.zus.declaration.entity.poswiadczenie;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "T_JEST_UPOWAZNIENIE")
@XmlEnum
public enum TJESTUPOWAZNIENIE {

    @XmlEnumValue("true")
    TRUE("true"),
    @XmlEnumValue("false")
    FALSE("false"),
    @XmlEnumValue("same")
    SAME("same"),
    @XmlEnumValue("omit")
    OMIT("omit");
    private final String value;

    TJESTUPOWAZNIENIE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants with a case-sensitive match. Any other string throws
     * IllegalArgumentException, and so does null, because equals(null) is false.
     */
    public static TJESTUPOWAZNIENIE fromValue(String v) {
        for (TJESTUPOWAZNIENIE c: TJESTUPOWAZNIENIE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
