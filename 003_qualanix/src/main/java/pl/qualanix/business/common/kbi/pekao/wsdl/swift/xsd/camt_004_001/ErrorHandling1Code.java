/*
 * Maps each of the three error-handling codes to an enum constant by name, so fromValue throws
 * IllegalArgumentException for any other string and NullPointerException for null.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ErrorHandling1Code simple type.
 *
 * <p>Each constant is bound to the code of the same name.
 */
@XmlType(name = "ErrorHandling1Code")
@XmlEnum
public enum ErrorHandling1Code {

    X020,
    X030,
    X050;

    public String value() {
        return name();
    }

    public static ErrorHandling1Code fromValue(String v) {
        return valueOf(v);
    }

}
