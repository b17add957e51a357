/*
 * Binds one document entry to XML through JAXB field access, so each annotated field maps straight
 * to an element or attribute, and the getters and setters only store and return values. The
 * propOrder list fixes the output order as FormCode, FileName, ContentLength, HashValue, then
 * FileSignatureList. The three nested classes share one pattern: the field marked XmlValue becomes
 * the element text, and the other fields become attributes of that element. The caller fills the
 * whole tree through the setters before marshalling, because nothing here computes a length, a
 * hash or a count.
 */
package pl.qualanix.business.common.jpk.sender.initupload;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;


/**
 * Opis jednego dokumentu: kod formularza, nazwa, długość i skrót pliku oraz jego części.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentType", propOrder = {
    "formCode",
    "fileName",
    "contentLength",
    "hashValue",
    "fileSignatureList"
})
public class DocumentType {

    // required=true marks the element as mandatory in the schema, but the setter accepts null and
    // nothing in this class checks the field before marshalling.
    @XmlElement(name = "FormCode", required = true)
    protected DocumentType.FormCode formCode;
    // The name is stored as given, and nothing ties it to the length and hash stored alongside it.
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    // This is a primitive long, so it can never be null and the element is always written. A value
    // that is never set goes out as 0. Unlike an int, it can hold sizes above 2147483647.
    @XmlElement(name = "ContentLength", required = true)
    protected long contentLength;
    // The whole-file hash text and its algorithm and encoding attributes are independent strings
    // from the caller, and nothing checks that they agree with one another.
    @XmlElement(name = "HashValue", required = true)
    protected DocumentType.HashValue hashValue;
    // Combines the part entries inherited from ArrayOfFileSignatureType with its own filesNumber
    // attribute.
    @XmlElement(name = "FileSignatureList", required = true)
    protected DocumentType.FileSignatureList fileSignatureList;

    /**
     * Gets the value of the formCode property.
     */
    public DocumentType.FormCode getFormCode() {
        return formCode;
    }

    /**
     * Sets the value of the formCode property.
     */
    public void setFormCode(DocumentType.FormCode value) {
        this.formCode = value;
    }

    /**
     * Gets the value of the fileName property.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the contentLength property.
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * Sets the value of the contentLength property.
     */
    public void setContentLength(long value) {
        this.contentLength = value;
    }

    /**
     * Gets the value of the hashValue property.
     */
    public DocumentType.HashValue getHashValue() {
        return hashValue;
    }

    /**
     * Sets the value of the hashValue property.
     */
    public void setHashValue(DocumentType.HashValue value) {
        this.hashValue = value;
    }

    /**
     * Gets the value of the fileSignatureList property.
     */
    public DocumentType.FileSignatureList getFileSignatureList() {
        return fileSignatureList;
    }

    /**
     * Sets the value of the fileSignatureList property.
     */
    public void setFileSignatureList(DocumentType.FileSignatureList value) {
        this.fileSignatureList = value;
    }

    /**
     * Kod formularza z kodem systemowym i wersją schemy w atrybutach.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class FormCode {

        // The empty XmlType name makes this an anonymous type used only inside DocumentType.
        // XmlValue puts this string in the element body, so value "C" with systemCode "A" and
        // schemaVersion "B" is written as <FormCode systemCode="A" schemaVersion="B">C</FormCode>.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "systemCode", required = true)
        protected String systemCode;
        @XmlAttribute(name = "schemaVersion", required = true)
        protected String schemaVersion;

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
         * Gets the value of the systemCode property.
         */
        public String getSystemCode() {
            return systemCode;
        }

        /**
         * Sets the value of the systemCode property.
         */
        public void setSystemCode(String value) {
            this.systemCode = value;
        }

        /**
         * Gets the value of the schemaVersion property.
         */
        public String getSchemaVersion() {
            return schemaVersion;
        }

        /**
         * Sets the value of the schemaVersion property.
         */
        public void setSchemaVersion(String value) {
            this.schemaVersion = value;
        }
    }

    /**
     * Skrót pliku źródłowego.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class HashValue {

        // The hash text goes in the element body, and algorithm and encoding become attributes.
        // All three are stored separately, so the caller must keep the text consistent with the
        // two attributes.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "algorithm", required = true)
        protected String algorithm;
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

    /**
     * Lista podpisanych części pliku z ich liczbą w atrybucie filesNumber.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FileSignatureList extends ArrayOfFileSignatureType {

        /**
         * filesNumber is its own int field and is not derived from the inherited list. A caller
         * that adds three signatures must also call setFilesNumber(3), or the attribute is written
         * as 0.
         */
        @XmlAttribute(name = "filesNumber", required = true)
        protected int filesNumber;

        /**
         * Gets the value of the filesNumber property.
         */
        public int getFilesNumber() {
            return filesNumber;
        }

        /**
         * Sets the value of the filesNumber property.
         */
        public void setFilesNumber(int value) {
            // The count is stored exactly as passed, so a negative value or one that does not
            // match the list is not rejected.
            this.filesNumber = value;
        }
    }
}
