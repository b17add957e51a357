/*
 * Lists the two identity document kinds bound to XML type PersonIdentityType.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PersonIdentityType")
@XmlEnum
public enum PersonIdentityType {

    PASZPORT,
    INNY;

    /**
     * Looks up the constant by exact, case-sensitive name via valueOf, so any other text throws
     * IllegalArgumentException.
     */
    public static PersonIdentityType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
