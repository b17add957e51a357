/*
 * Carries one file in a document: the bytes as the element text, with optional mime and filename
 * attributes, all set and read through plain accessors.
 */
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for contentType complex type.
 * 
 * <p>Simple content: the file bytes are the element text, written as base64Binary. The MIME type
 * and the file name travel as attributes.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contentType", propOrder = {
    "value"
})
public class ContentType {

    @XmlValue
    protected byte[] value;
    // Attributes left null are not written when marshalling.
    @XmlAttribute(name = "mime")
    protected MimeType mime;
    @XmlAttribute(name = "filename")
    protected String filename;

    // Returns the held array itself, so changes made by the caller change this object's content.
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public MimeType getMime() {
        return mime;
    }

    public void setMime(MimeType value) {
        this.mime = value;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String value) {
        this.filename = value;
    }

}
