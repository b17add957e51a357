package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TraderIdentityTypeIDNull.
 * </p>
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * </p>
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TraderIdentityTypeIDNull"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="BRAK"/&gt;
 *     &lt;enumeration value="NIP"/&gt;
 *     &lt;enumeration value="VAT UE"/&gt;
 *     &lt;enumeration value="INNY"/&gt;
 *   &lt;/restriction>
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TraderIdentityTypeIDNull")
@XmlEnum
public enum TraderIdentityTypeIDNull {

    /**
     * Same values as TraderIdentityType plus BRAK, declared first, so ordinal() differs between
     * the two enums: NIP is 0 there and 1 here.
     */
    BRAK("BRAK"), NIP("NIP"), @XmlEnumValue("VAT UE") VAT_UE("VAT UE"), INNY("INNY");
    private final String value;

    TraderIdentityTypeIDNull(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TraderIdentityTypeIDNull fromValue(String v) {
        for (TraderIdentityTypeIDNull c : TraderIdentityTypeIDNull.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any text other than BRAK, NIP, "VAT UE" and INNY reaches this line, null included. The
        // exception message is the rejected text.
        throw new IllegalArgumentException(v);
    }

}
