/*
 * Converts the XML BalanceType10Code strings to enum constants and back; value returns the
 * constant name, and fromValue looks a string up by that exact name.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BalanceType10Code simple type.
 *
 * <p>Each constant is bound to the code of the same name.
 */
@XmlType(name = "BalanceType10Code")
@XmlEnum
public enum BalanceType10Code {

    OPNG,
    INTM,
    CLSG,
    BOOK,
    CRRT,
    PDNG,
    LRLD,
    AVLB,
    LTSF,
    CRDT,
    EAST,
    PYMT,
    BLCK,
    XPCD,
    DLOD,
    XCRD,
    XDBT,
    ADJT,
    PRAV,
    DBIT,
    THRE,
    NOTE,
    FSET,
    BLOC,
    OTHB,
    CUST,
    FORC,
    COLC,
    FUND,
    PIPO,
    XCHG,
    CCPS,
    TOHB,
    COHB,
    DOHB,
    TPBL,
    CPBL;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive: "OPNG" returns OPNG, "opng" throws IllegalArgumentException, and
     * null throws NullPointerException.
     */
    public static BalanceType10Code fromValue(String v) {
        return valueOf(v);
    }

}
