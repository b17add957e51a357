/*
 * JAXB binding of the part list in a JPK upload request, written in fixed element order. First
 * comes one Packaging element saying how the file was split into zip parts. Next comes one
 * Encryption element with the AES settings and the initialisation vector. Then comes one
 * FileSignature per part. Every nested type is anonymous (name ""), so it exists only inside this
 * element. The setters store values without checks. JAXB does not enforce required=true when
 * marshalling, so the XML contains exactly what the caller set.
 */
package pl.qualanix.business.common.jpk.sender.initupload;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;


/**
 * Części pliku: sposób podziału, szyfrowanie i opis każdej części.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFileSignatureType", propOrder = {
    "packaging",
    "encryption",
    "fileSignature"
})
public class ArrayOfFileSignatureType {

    // Required by the schema but not checked here; a null value simply leaves the Packaging
    // element out of the output.
    @XmlElement(name = "Packaging", required = true)
    protected ArrayOfFileSignatureType.Packaging packaging;
    @XmlElement(name = "Encryption", required = true)
    protected ArrayOfFileSignatureType.Encryption encryption;
    // Filled only through the list returned by getFileSignature, since there is no setter.
    @XmlElement(name = "FileSignature", required = true)
    protected List<FileSignatureType> fileSignature;

    /**
     * Gets the value of the packaging property.
     */
    public ArrayOfFileSignatureType.Packaging getPackaging() {
        return packaging;
    }

    /**
     * Sets the value of the packaging property.
     */
    public void setPackaging(ArrayOfFileSignatureType.Packaging value) {
        // Replaces the whole Packaging element, including its SplitZip.
        this.packaging = value;
    }

    /**
     * Gets the value of the encryption property.
     */
    public ArrayOfFileSignatureType.Encryption getEncryption() {
        return encryption;
    }

    /**
     * Sets the value of the encryption property.
     */
    public void setEncryption(ArrayOfFileSignatureType.Encryption value) {
        // Replaces the whole Encryption element, including its AES settings and vector.
        this.encryption = value;
    }

    /**
     * Gets the value of the fileSignature property; the live list, created on first call.
     */
    public List<FileSignatureType> getFileSignature() {
        // Created on first access, so callers can always add parts, and an object unmarshalled
        // without parts still yields an empty list.
        if (fileSignature == null) {
            fileSignature = new ArrayList<FileSignatureType>();
        }
        // The same list instance is returned on every call, so changes made through it go straight
        // into the marshalled XML.
        return this.fileSignature;
    }

    /**
     * Sposób podziału pliku na części.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "splitZip"
    })
    public static class Packaging {

        // SplitZip is the only packaging option bound in this class.
        @XmlElement(name = "SplitZip", required = true)
        protected ArrayOfFileSignatureType.Packaging.SplitZip splitZip;

        /**
         * Gets the value of the splitZip property.
         */
        public ArrayOfFileSignatureType.Packaging.SplitZip getSplitZip() {
            return splitZip;
        }

        /**
         * Sets the value of the splitZip property.
         */
        public void setSplitZip(ArrayOfFileSignatureType.Packaging.SplitZip value) {
            this.splitZip = value;
        }

        /**
         * Podział archiwum zip na części.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SplitZip {

            /**
             * type and mode are free text; the values the service accepts are not checked here.
             */
            @XmlAttribute(name = "type", required = true)
            protected String type;
            @XmlAttribute(name = "mode", required = true)
            protected String mode;

            /**
             * Gets the value of the type property.
             */
            public String getType() {
                return type;
            }

            /**
             * Sets the value of the type property.
             */
            public void setType(String value) {
                this.type = value;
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
        }
    }

    /**
     * Szyfrowanie części pliku.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "aES"
    })
    public static class Encryption {

        // AES is the only encryption option bound in this class.
        @XmlElement(name = "AES", required = true)
        protected ArrayOfFileSignatureType.Encryption.AES aES;

        /**
         * Gets the value of the aES property.
         */
        public ArrayOfFileSignatureType.Encryption.AES getAES() {
            return aES;
        }

        /**
         * Sets the value of the aES property.
         */
        public void setAES(ArrayOfFileSignatureType.Encryption.AES value) {
            this.aES = value;
        }

        /**
         * Parametry szyfru AES.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "iV"
        })
        public static class AES {

            // The vector is a child element, while the other four AES settings are attributes.
            @XmlElement(name = "IV", required = true)
            protected ArrayOfFileSignatureType.Encryption.AES.IV iV;
            // size and block are primitive ints, so an unset value is written as 0 rather than
            // left out.
            @XmlAttribute(name = "size", required = true)
            protected int size;
            @XmlAttribute(name = "block", required = true)
            protected int block;
            // mode and padding, like the SplitZip attributes, are passed through as text without
            // checks.
            @XmlAttribute(name = "mode", required = true)
            protected String mode;
            @XmlAttribute(name = "padding", required = true)
            protected String padding;

            /**
             * Gets the value of the iV property.
             */
            public ArrayOfFileSignatureType.Encryption.AES.IV getIV() {
                return iV;
            }

            /**
             * Sets the value of the iV property.
             */
            public void setIV(ArrayOfFileSignatureType.Encryption.AES.IV value) {
                this.iV = value;
            }

            /**
             * Gets the value of the size property.
             */
            public int getSize() {
                return size;
            }

            /**
             * Sets the value of the size property.
             */
            public void setSize(int value) {
                // No range check: any int set here becomes the size attribute.
                this.size = value;
            }

            /**
             * Gets the value of the block property.
             */
            public int getBlock() {
                return block;
            }

            /**
             * Sets the value of the block property.
             */
            public void setBlock(int value) {
                // No range check: any int set here becomes the block attribute.
                this.block = value;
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
             * Wektor inicjujący szyfru.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class IV {

                // The vector text is the element's content, and bytes and encoding describe it as
                // attributes.
                @XmlValue
                protected String value;
                // Kept as a String, so it is written exactly as set rather than as a parsed
                // number.
                @XmlAttribute(name = "bytes", required = true)
                protected String bytes;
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
                    // The vector is held as text, and producing that text from raw bytes is left
                    // to the caller.
                    this.value = value;
                }

                /**
                 * Gets the value of the bytes property.
                 */
                public String getBytes() {
                    return bytes;
                }

                /**
                 * Sets the value of the bytes property.
                 */
                public void setBytes(String value) {
                    // Stored as given; nothing ties it to the actual length of the vector text.
                    this.bytes = value;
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
                    // Not applied to the vector: this class neither encodes nor decodes the value.
                    this.encoding = value;
                }
            }
        }
    }
}
