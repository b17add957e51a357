/*
 * A JAXB enum with a single constant, whose XML text is its name, INTC.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Category")
@XmlEnum
public enum Category {

    INTC;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static Category fromValue(String v) {
        return valueOf(v);
    }

}
