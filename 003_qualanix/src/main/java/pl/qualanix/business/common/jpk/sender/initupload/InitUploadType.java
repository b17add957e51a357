/*
 * Binds the top-level metadata of an upload to XML: a document type, a version, an encryption key
 * element and a document list, written in that propOrder sequence. Field access maps each
 * annotated field directly, and every setter stores whatever it receives without checks. The
 * nested EncryptionKey writes the key text as element content and four strings as attributes that
 * describe how the key was produced and encoded. Only already-prepared text is held here; no
 * encryption or encoding happens in these classes.
 */
package pl.qualanix.business.common.jpk.sender.initupload;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;


/**
 * Metadane przesyłki JPK (InitUpload): typ i wersja, klucz szyfrujący oraz lista dokumentów.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitUploadType", propOrder = {
    "documentType",
    "version",
    "encryptionKey",
    "documentList"
})
public class InitUploadType {

    // Both strings are written as given. Nothing validates them against the content of the
    // document list.
    @XmlElement(name = "DocumentType", required = true)
    protected String documentType;
    @XmlElement(name = "Version", required = true)
    protected String version;
    // Holds the finished key text and its describing attributes only, so the caller must encode
    // the key before setting it.
    @XmlElement(name = "EncryptionKey", required = true)
    protected InitUploadType.EncryptionKey encryptionKey;
    // The list wrapper is stored by reference, and the setter does not reject null.
    @XmlElement(name = "DocumentList", required = true)
    protected ArrayOfDocumentType documentList;

    /**
     * Gets the value of the documentType property.
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     * Sets the value of the documentType property.
     */
    public void setDocumentType(String value) {
        this.documentType = value;
    }

    /**
     * Gets the value of the version property.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the encryptionKey property.
     */
    public InitUploadType.EncryptionKey getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Sets the value of the encryptionKey property.
     */
    public void setEncryptionKey(InitUploadType.EncryptionKey value) {
        this.encryptionKey = value;
    }

    /**
     * Gets the value of the documentList property.
     */
    public ArrayOfDocumentType getDocumentList() {
        return documentList;
    }

    /**
     * Sets the value of the documentList property.
     */
    public void setDocumentList(ArrayOfDocumentType value) {
        this.documentList = value;
    }

    /**
     * Klucz sesyjny AES zaszyfrowany kluczem publicznym MF.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class EncryptionKey {

        // The key text becomes the body of EncryptionKey, and algorithm, mode, padding and
        // encoding each become an attribute, giving output like <EncryptionKey algorithm="X"
        // mode="Y" padding="Z" encoding="W">key text</EncryptionKey>.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "algorithm", required = true)
        protected String algorithm;
        @XmlAttribute(name = "mode", required = true)
        protected String mode;
        @XmlAttribute(name = "padding", required = true)
        protected String padding;
        // This attribute is stored independently of value, so the caller must keep the stated
        // encoding consistent with the text actually set.
        @XmlAttribute(name = "encoding", required = true)
        protected String encoding;

        /**
         * Gets the value of the value property.
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the algorithm property.
         */
        public String getAlgorithm() {
            return algorithm;
        }

        /**
         * Sets the value of the algorithm property.
         */
        public void setAlgorithm(String value) {
            this.algorithm = value;
        }

        /**
         * Gets the value of the mode property.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         */
        public void setMode(String value) {
            this.mode = value;
        }

        /**
         * Gets the value of the padding property.
         */
        public String getPadding() {
            return padding;
        }

        /**
         * Sets the value of the padding property.
         */
        public void setPadding(String value) {
            this.padding = value;
        }

        /**
         * Gets the value of the encoding property.
         */
        public String getEncoding() {
            return encoding;
        }

        /**
         * Sets the value of the encoding property.
         */
        public void setEncoding(String value) {
            this.encoding = value;
        }
    }
}
