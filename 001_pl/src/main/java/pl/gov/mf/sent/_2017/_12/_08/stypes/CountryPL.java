/*
 * Enum with a single constant, PL, whose XML text equals its name. fromValue accepts only the
 * exact text "PL".
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CountryPL")
@XmlEnum
public enum CountryPL {
    PL;
    public String value() {
        return name();
    }
    public static CountryPL fromValue(String v) {
        return valueOf(v);
    }
}
