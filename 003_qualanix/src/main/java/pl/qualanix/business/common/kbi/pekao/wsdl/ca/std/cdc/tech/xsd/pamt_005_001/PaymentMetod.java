package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentMetod.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="PaymentMetod"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="TRF"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "PaymentMetod")
@XmlEnum
public enum PaymentMetod {

	TRF;

	public String value() {
		return name();
	}

	/**
	 * valueOf throws IllegalArgumentException for anything but "TRF" and NullPointerException for
	 * null.
	 */
	public static PaymentMetod fromValue(String v) {
		return valueOf(v);
	}

}
