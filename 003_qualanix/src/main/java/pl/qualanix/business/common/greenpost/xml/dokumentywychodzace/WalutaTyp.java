/*
 * JAXB enum of document currencies. value and fromValue map by constant name, so fromValue throws
 * IllegalArgumentException for any code not listed.
 */
package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for WalutaTyp: ISO 4217 code of the document currency. The constant name is the
 * code written to the XML.
 * 
 */
@XmlType(name = "WalutaTyp")
@XmlEnum
public enum WalutaTyp {

    PLN,
    EUR,
    USD,
    GBP,
    CHF,
    CZK,
    DKK,
    NOK,
    SEK,
    HUF,
    JPY,
    CAD,
    AUD,
    CNY,
    RUB,
    UAH;

    public String value() {
        return name();
    }

    public static WalutaTyp fromValue(String v) {
        // valueOf is case-sensitive, so a lower-case code such as pln is rejected.
        return valueOf(v);
    }

}
