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
    "attachment",
    "document"
})
@XmlRootElement(name = "sendDocumentWithAttachment")
public class SendDocumentWithAttachment {

    // Optional and placed before document by propOrder; a null attachment is left out of the
    // request.
    protected byte[] attachment;
    // Both arrays go out as base64 text inside the wrapper element.
    @XmlElement(required = true)
    protected byte[] document;

    /**
     * Gets the value of the attachment property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getAttachment() {
        return attachment;
    }

    /**
     * Sets the value of the attachment property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setAttachment(byte[] value) {
        // Stores the caller's array by reference, not a copy.
        this.attachment = ((byte[]) value);
    }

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
        // Same reference rule as the attachment: later changes to the array reach the request.
        this.document = ((byte[]) value);
    }

}
