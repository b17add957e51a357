/*
 * Lists the allowed mime attribute values of ContentType; only application/xml is accepted.
 */
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mimeType.
 * 
 * <p>The XML literal is the MIME type itself, e.g. application/xml, not the constant name.
 * 
 */
@XmlType(name = "mimeType")
@XmlEnum
public enum MimeType {

    @XmlEnumValue("application/xml")
    APPLICATION_XML("application/xml");
    private final String value;

    MimeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against the MIME literal, not the constant name, so "application/xml" gives
     * APPLICATION_XML. Any other text, or null, throws IllegalArgumentException.
     */
    public static MimeType fromValue(String v) {
        for (MimeType c: MimeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
