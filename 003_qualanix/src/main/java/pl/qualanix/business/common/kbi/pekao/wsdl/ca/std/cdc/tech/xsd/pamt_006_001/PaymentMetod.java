/*
 * Binds the XML PaymentMetod text to its only constant, TRF, converting both ways by constant
 * name.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PaymentMetod")
@XmlEnum
public enum PaymentMetod {

    TRF;

    public String value() {
        return name();
    }

    /**
     * Any text other than "TRF" makes valueOf throw IllegalArgumentException.
     */
    public static PaymentMetod fromValue(String v) {
        return valueOf(v);
    }

}
