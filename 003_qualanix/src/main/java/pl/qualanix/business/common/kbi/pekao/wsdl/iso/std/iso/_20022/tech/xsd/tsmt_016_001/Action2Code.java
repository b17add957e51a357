/*
 * Maps the XML Action2Code strings to enum constants and back; value and fromValue both convert by
 * the exact constant name.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Action2Code simple type.
 *
 * <p>Each constant is bound to the code of the same name.
 */
@XmlType(name = "Action2Code")
@XmlEnum
public enum Action2Code {

    SBTW,
    RSTW,
    RSBS,
    ARDM,
    ARCS,
    ARES,
    WAFL,
    UPDT,
    CANC,
    ACMR,
    SBDS,
    ARBA,
    ARRO,
    CINR;

    public String value() {
        return name();
    }

    /**
     * Uses Enum.valueOf, so matching is case-sensitive: an unknown code throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static Action2Code fromValue(String v) {
        return valueOf(v);
    }

}
