/*
 * Enum of history sort attribute names, each bound to its exact XML string; there is one constant.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HistorySortAttributeName")
@XmlEnum
public enum HistorySortAttributeName {

    @XmlEnumValue("OperationDate")
    OPERATION_DATE("OperationDate");
    private final String value;

    HistorySortAttributeName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match. "OperationDate" gives
     * OPERATION_DATE, while "operationDate" or null throws IllegalArgumentException.
     */
    public static HistorySortAttributeName fromValue(String v) {
        for (HistorySortAttributeName c: HistorySortAttributeName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
