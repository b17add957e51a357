/*
 * Lists the target systems a document may name; only SENT exists, and value and fromValue map
 * through the constant name itself.
 */
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for systemType.
 * 
 * <p>A target system of a document. The XML literal is the constant name.
 * 
 */
@XmlType(name = "systemType")
@XmlEnum
public enum SystemType {

    SENT;

    public String value() {
        return name();
    }

    // Throws IllegalArgumentException for a name that is not a constant here.
    public static SystemType fromValue(String v) {
        return valueOf(v);
    }

}
