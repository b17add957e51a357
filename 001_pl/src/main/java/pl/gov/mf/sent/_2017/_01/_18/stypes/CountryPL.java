package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CountryPL.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CountryPL">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CountryPL")
@XmlEnum
public enum CountryPL {

    /**
     * PL is the only constant, matching the single enumeration value of the schema type.
     */
    PL;

    public String value() {
        return name();
    }

    public static CountryPL fromValue(String v) {
        // valueOf throws IllegalArgumentException for any other string and NullPointerException
        // for null.
        return valueOf(v);
    }

}
