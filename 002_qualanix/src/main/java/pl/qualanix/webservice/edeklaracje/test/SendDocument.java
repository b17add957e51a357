package pl.qualanix.webservice.edeklaracje.test;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "document"
})
@XmlRootElement(name = "sendDocument")
public class SendDocument {

    // Marshalled as base64 text. A null document is omitted from the request even though the
    // mapping marks it required.
    @XmlElement(required = true)
    protected byte[] document;

    /**
     * Gets the value of the document property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDocument() {
        return document;
    }

    /**
     * Sets the value of the document property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDocument(byte[] value) {
        // Keeps the caller's array as is, not a copy, so a later change alters what is sent.
        this.document = ((byte[]) value);
    }

}
