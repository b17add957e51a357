/*
 * Binds the description of one part of a split file to XML: its ordinal number, name, byte length
 * and hash, written as elements in the propOrder sequence. Field access reads and writes the
 * annotated fields directly, so the accessors add no logic. The nested HashValue puts the hash in
 * the element body and the algorithm and encoding in attributes, in the same way as the
 * document-level hash.
 */
package pl.qualanix.business.common.jpk.sender.initupload;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;


/**
 * Opis jednej części pliku: numer, nazwa, długość i skrót.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileSignatureType", propOrder = {
    "ordinalNumber",
    "fileName",
    "contentLength",
    "hashValue"
})
public class FileSignatureType {

    // This is a primitive int, so a number that is never set is written as 0. Nothing here checks
    // that numbers are unique or consecutive across the parts of one list.
    @XmlElement(name = "OrdinalNumber", required = true)
    protected int ordinalNumber;
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    // This is an int, unlike the long ContentLength of DocumentType, so a part length here can be
    // at most 2147483647 bytes. An unset length is written as 0.
    @XmlElement(name = "ContentLength", required = true)
    protected int contentLength;
    @XmlElement(name = "HashValue", required = true)
    protected FileSignatureType.HashValue hashValue;

    /**
     * Gets the value of the ordinalNumber property.
     */
    public int getOrdinalNumber() {
        return ordinalNumber;
    }

    /**
     * Sets the value of the ordinalNumber property.
     */
    public void setOrdinalNumber(int value) {
        this.ordinalNumber = value;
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
    public int getContentLength() {
        return contentLength;
    }

    /**
     * Sets the value of the contentLength property.
     */
    public void setContentLength(int value) {
        this.contentLength = value;
    }

    /**
     * Gets the value of the hashValue property.
     */
    public FileSignatureType.HashValue getHashValue() {
        return hashValue;
    }

    /**
     * Sets the value of the hashValue property.
     */
    public void setHashValue(FileSignatureType.HashValue value) {
        this.hashValue = value;
    }

    /**
     * Skrót zaszyfrowanej części pliku.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class HashValue {

        // This class is separate from DocumentType.HashValue even though it has the same shape, so
        // an instance of one cannot be assigned to the other's field. The empty XmlType name keeps
        // the type anonymous.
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
}
