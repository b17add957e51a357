package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatementFormat.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="StatementFormat">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PDF"/>
 *     &lt;enumeration value="XML"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "StatementFormat")
@XmlEnum
public enum StatementFormat {

    PDF,
    XML;

    /**
     * Returns the constant name, which is also the XML text.
     */
    public String value() {
        return name();
    }

    /**
     * Case-sensitive: only exactly PDF or XML map. Any other text throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static StatementFormat fromValue(String v) {
        return valueOf(v);
    }

}
