/*
 * A JAXB enum with a single constant, whose XML text equals its name, TRF.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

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
     * Matching is exact and case-sensitive, so any other string, including null, throws.
     */
    public static PaymentMetod fromValue(String v) {
        return valueOf(v);
    }

}
