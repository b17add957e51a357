/*
 * Binds the XML Category text to its only constant, INTC, converting both ways by constant name.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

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
     * Any text other than "INTC" makes valueOf throw IllegalArgumentException.
     */
    public static Category fromValue(String v) {
        return valueOf(v);
    }

}
