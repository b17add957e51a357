/*
 * Lists the three allowed t_status_identyfikacji codes, each written to XML as its constant name.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "t_status_identyfikacji")
@XmlEnum
public enum TStatusIdentyfikacji {

    I,
    P,
    B;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so matching is exact and case-sensitive: "B" gives B, while "b" throws
     * IllegalArgumentException.
     */
    public static TStatusIdentyfikacji fromValue(String v) {
        return valueOf(v);
    }
}
