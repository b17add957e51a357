/*
 * Fixed set of relation kinds, each tied through @XmlEnumValue to the exact string JAXB reads and
 * writes, with value() and fromValue converting by hand.
 */
package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RodzajRelacjiTyp")
@XmlEnum
public enum RodzajRelacjiTyp {

	 @XmlEnumValue("maFormat")
	 MA_FORMAT("maFormat"),
	 @XmlEnumValue("jestFormatem") 
	 JEST_FORMATEM("jestFormatem"),
     @XmlEnumValue("maWersje") 
     MA_WERSJE("maWersje"),
     @XmlEnumValue("jestWersja") 
     JEST_WERSJA("jestWersja"),
     @XmlEnumValue("maCzesc") 
     MA_CZESC("maCzesc"),
     @XmlEnumValue("jestCzescia") 
     JEST_CZESCIA("jestCzescia"),
     @XmlEnumValue("maOdniesienie") 
     MA_ODNIESIENIE("maOdniesienie"),
     @XmlEnumValue("odnosiSieDo") 
     ODNOSI_SIE_DO("odnosiSieDo"),
     @XmlEnumValue("maZrodlo") 
     MA_ZRODLO("maZrodlo"),
     @XmlEnumValue("wymaga") 
     WYMAGA("wymaga"),
     @XmlEnumValue("jestWymagany") 
     JEST_WYMAGANY("jestWymagany"),
     @XmlEnumValue("maDekretacje") 
     MA_DEKRETACJE("maDekretacje"),
     @XmlEnumValue("jestDekretacja") 
     JEST_DEKRETACJA("jestDekretacja"),
     @XmlEnumValue("inna") 
     INNA("inna");
	
	/**
	 * Holds the same token as the annotation, e.g. MA_FORMAT keeps "maFormat"; the two must stay
	 * equal.
	 */
	private final String value;

	RodzajRelacjiTyp(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive linear scan: "maFormat" returns MA_FORMAT, while "MaFormat" or null matches
	 * nothing and throws IllegalArgumentException carrying the input.
	 */
	public static RodzajRelacjiTyp fromValue(String v) {
		for (RodzajRelacjiTyp c: RodzajRelacjiTyp.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
