/*
 * Lists the six allowed t_status_weryfikacji codes, each written to XML as its constant name.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "t_status_weryfikacji")
@XmlEnum
public enum TStatusWeryfikacji {

    P,
    O,
    R,
    Z,
    I,
    K;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so fromValue("K") returns K, while lower-case or unknown text throws
     * IllegalArgumentException.
     */
    public static TStatusWeryfikacji fromValue(String v) {
        return valueOf(v);
    }
}
