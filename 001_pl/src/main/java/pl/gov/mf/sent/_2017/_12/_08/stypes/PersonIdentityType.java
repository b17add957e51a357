package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for PersonIdentityType.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="PersonIdentityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PASZPORT"/>
 *     &lt;enumeration value="INNY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PersonIdentityType")
@XmlEnum
public enum PersonIdentityType {


    /**
     * <p style="font-family: Verdana; font-size: small;">Passport
     * 
     */
    PASZPORT,

    /**
     * <p style="font-family: Verdana; font-size: small;">Any other identity document
     * 
     */
    INNY;

    /**
     * The XML literal is the constant name, so renaming a constant changes what is written and
     * what is accepted on read.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. It throws IllegalArgumentException for any string other than the
     * two names, and NullPointerException for null.
     */
    public static PersonIdentityType fromValue(String v) {
        return valueOf(v);
    }

}
