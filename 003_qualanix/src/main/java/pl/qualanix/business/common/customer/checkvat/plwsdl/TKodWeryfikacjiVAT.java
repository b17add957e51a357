/*
 * JAXB enum for the result's Kod element, where each constant maps to an XML string equal to its
 * own name.
 */
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TKodWeryfikacjiVAT")
@XmlEnum
public enum TKodWeryfikacjiVAT {

    N,
    C,
    Z,
    I,
    D,
    X;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when no constant matches and
     * NullPointerException for null.
     */
    public static TKodWeryfikacjiVAT fromValue(String v) {
        return valueOf(v);
    }

}
