/*
 * Binds the six street-kind strings of the address schema to enum constants; value() gives each
 * constant's XML text and fromValue maps text back to a constant.
 */
package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for rodzajUlicyTyp.
 * 
 */
@XmlType(name = "rodzajUlicyTyp")
@XmlEnum
public enum RodzajUlicyTyp {

	@XmlEnumValue("ulica")
	ULICA("ulica"),
	@XmlEnumValue("plac")
	PLAC("plac"),
	@XmlEnumValue("rondo")
	RONDO("rondo"),
	@XmlEnumValue("aleja")
	ALEJA("aleja"),
	@XmlEnumValue("skwer")
	SKWER("skwer"),
	@XmlEnumValue("inna")
	INNA("inna");
	private final String value;

	RodzajUlicyTyp(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches case-sensitively in declaration order, so "Plac" or null finds nothing and throws
	 * IllegalArgumentException carrying the input.
	 */
	public static RodzajUlicyTyp fromValue(String v) {
		for (RodzajUlicyTyp c : RodzajUlicyTyp.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
