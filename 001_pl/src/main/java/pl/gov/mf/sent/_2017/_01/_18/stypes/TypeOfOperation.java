package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeOfOperation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TypeOfOperation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="rejestracja"/>
 *     &lt;enumeration value="aktualizacja"/>
 *     &lt;enumeration value="anulowanie"/>
 *     &lt;enumeration value="zamkniecie"/>
 *     &lt;enumeration value="odrzucenie"/>
 *     &lt;enumeration value="odczyt"/>
 *     &lt;enumeration value="inna"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TypeOfOperation")
@XmlEnum
public enum TypeOfOperation {

	@XmlEnumValue("rejestracja")
	REJESTRACJA("rejestracja"), @XmlEnumValue("aktualizacja")
	AKTUALIZACJA("aktualizacja"), @XmlEnumValue("anulowanie")
	ANULOWANIE("anulowanie"), @XmlEnumValue("zamkniecie")
	ZAMKNIECIE("zamkniecie"), @XmlEnumValue("odrzucenie")
	ODRZUCENIE("odrzucenie"), @XmlEnumValue("odczyt")
	ODCZYT("odczyt"), @XmlEnumValue("inna")
	INNA("inna");
	private final String value;

	TypeOfOperation(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static TypeOfOperation fromValue(String v) {
		for (TypeOfOperation c : TypeOfOperation.values()) {
			// Case-sensitive, so "REJESTRACJA" or null throws IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
