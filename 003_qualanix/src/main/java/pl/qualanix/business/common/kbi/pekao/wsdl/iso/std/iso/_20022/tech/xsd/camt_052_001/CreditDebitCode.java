/*
 * Binds the two credit/debit codes; value() and fromValue() convert using each constant's own
 * name.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreditDebitCode simple type.
 *
 * <p>Each constant is bound to the code of the same name.
 */
@XmlType(name = "CreditDebitCode")
@XmlEnum
public enum CreditDebitCode {

    CRDT,
    DBIT;

    public String value() {
        return name();
    }

    /**
     * Text matching no constant exactly, such as "crdt", throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static CreditDebitCode fromValue(String v) {
        return valueOf(v);
    }

}
