package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SortOrderHistory.
 * </p>
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * </p>
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="SortOrderHistory"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="ASC"/&gt;
 *     &lt;enumeration value="DESC"/&gt;
 *   &lt;/restriction>
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "SortOrderHistory")
@XmlEnum
public enum SortOrderHistory {

    /**
     * The constant names double as the XML text, so renaming one changes the wire value.
     */
    ASC, DESC;

    public String value() {
        return name();
    }

    public static SortOrderHistory fromValue(String v) {
        // valueOf is case-sensitive: "asc" throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
