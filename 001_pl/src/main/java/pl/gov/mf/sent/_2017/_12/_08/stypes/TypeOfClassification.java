package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypeOfClassification.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TypeOfClassification">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CN"/>
 *     &lt;enumeration value="PKWiU"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TypeOfClassification")
@XmlEnum
public enum TypeOfClassification {

    CN("CN"),
    /**
     * The constant name differs from the XML text, so XmlEnumValue is needed to map "PKWiU". CN
     * maps without it because its name equals its value.
     */
    @XmlEnumValue("PKWiU")
    PK_WI_U("PKWiU");
    private final String value;

    TypeOfClassification(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is an exact, case-sensitive match against the XML text. For example, "PKWiU" returns
     * PK_WI_U, while "PK_WI_U" or "pkwiu" throws.
     */
    public static TypeOfClassification fromValue(String v) {
        for (TypeOfClassification c: TypeOfClassification.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text, including null, ends here with the input as the exception message.
        throw new IllegalArgumentException(v);
    }

}
