/*
 * Maps each of the eight frequency codes to an enum constant by name, so fromValue throws
 * IllegalArgumentException for any other string and NullPointerException for null.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Frequency2Code simple type.
 *
 * <p>Each constant is bound to the code of the same name.
 */
@XmlType(name = "Frequency2Code")
@XmlEnum
public enum Frequency2Code {

    YEAR,
    MNTH,
    QURT,
    MIAN,
    WEEK,
    DAIL,
    ADHO,
    INDA;

    public String value() {
        return name();
    }

    public static Frequency2Code fromValue(String v) {
        return valueOf(v);
    }

}
