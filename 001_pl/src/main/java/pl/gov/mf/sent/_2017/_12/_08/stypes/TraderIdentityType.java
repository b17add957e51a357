package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TraderIdentityType.
 * </p>
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * </p>
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TraderIdentityType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="NIP"/&gt;
 *     &lt;enumeration value="VAT UE"/&gt;
 *     &lt;enumeration value="INNY"/&gt;
 *   &lt;/restriction>
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "TraderIdentityType")
@XmlEnum
public enum TraderIdentityType {

    /**
     * VAT_UE needs the explicit XmlEnumValue because its XML text "VAT UE" holds a space and
     * cannot be a Java name. The other constants use their own names as XML text.
     */
    NIP("NIP"), @XmlEnumValue("VAT UE") VAT_UE("VAT UE"), INNY("INNY");
    private final String value;

    TraderIdentityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TraderIdentityType fromValue(String v) {
        for (TraderIdentityType c : TraderIdentityType.values()) {
            // Matching is exact and case-sensitive, so "vat ue" or "VAT_UE" falls through. A null
            // argument matches nothing and also ends in the exception.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
