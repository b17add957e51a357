package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderIdentityType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TraderIdentityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NIP"/>
 *     &lt;enumeration value="VAT UE"/>
 *     &lt;enumeration value="INNY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TraderIdentityType")
@XmlEnum
public enum TraderIdentityType {

	NIP("NIP"), @XmlEnumValue("VAT UE")
	VAT_UE("VAT UE"), INNY("INNY");
	private final String value;

	TraderIdentityType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static TraderIdentityType fromValue(String v) {
		for (TraderIdentityType c : TraderIdentityType.values()) {
			// Exact, case-sensitive match; null or unknown text throws IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
