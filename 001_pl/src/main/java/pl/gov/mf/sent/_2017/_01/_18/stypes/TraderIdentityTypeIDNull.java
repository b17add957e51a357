package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderIdentityTypeIDNull.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TraderIdentityTypeIDNull">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BRAK"/>
 *     &lt;enumeration value="NIP"/>
 *     &lt;enumeration value="VAT UE"/>
 *     &lt;enumeration value="INNY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TraderIdentityTypeIDNull")
@XmlEnum
public enum TraderIdentityTypeIDNull {

	BRAK("BRAK"), NIP("NIP"), @XmlEnumValue("VAT UE")
	VAT_UE("VAT UE"), INNY("INNY");
	private final String value;

	TraderIdentityTypeIDNull(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static TraderIdentityTypeIDNull fromValue(String v) {
		for (TraderIdentityTypeIDNull c : TraderIdentityTypeIDNull.values()) {
			// Null matches no constant, since equals(null) is false, and ends in
			// IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
