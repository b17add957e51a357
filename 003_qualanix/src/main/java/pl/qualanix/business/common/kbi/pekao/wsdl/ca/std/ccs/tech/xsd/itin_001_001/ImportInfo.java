package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about the importing of the package.
 *
 * <p>Java class for ImportInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ImportInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ImpTmpNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ImpPackageName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ImpPackageType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ImpFileNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ImpFileEncoding" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ImpFile" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="ImpValidData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ExpWrongDataFile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportInfo",
         propOrder = {
             "impTmpNm",
             "impPackageName",
             "impPackageType",
             "impFileNm",
             "impFileEncoding",
             "impFile",
             "impValidData",
             "expWrongDataFile"
         })
public class ImportInfo {

    /**
     * Name of the template.
     */
    @XmlElement(name = "ImpTmpNm", required = true)
    protected String impTmpNm;
    /**
     * Name of the imported package.
     */
    @XmlElement(name = "ImpPackageName", required = true)
    protected String impPackageName;
    /**
     * Identifier of the type of imported package.
     */
    @XmlElement(name = "ImpPackageType")
    protected String impPackageType;
    /**
     * Name of the imported file.
     */
    @XmlElement(name = "ImpFileNm", required = true)
    protected String impFileNm;
    /**
     * Imported file encoding with the supported encoding method indicative.
     */
    @XmlElement(name = "ImpFileEncoding")
    protected String impFileEncoding;
    /**
     * Imported file.
     */
    @XmlElement(name = "ImpFile", required = true)
    protected byte[] impFile;
    /**
     * Indicates whether only the valid transactions below the limit are to be imported, or the file is to be discarded as improperly filled.
     */
    @XmlElement(name = "ImpValidData")
    protected String impValidData;
    /**
     * Exported file defining transactions that were not accepted.
     */
    @XmlElement(name = "ExpWrongDataFile")
    protected String expWrongDataFile;

    /**
     * Gets the value of the impTmpNm property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpTmpNm() {
        // Returns null until set or unmarshalled, even though ImpTmpNm is required.
        return impTmpNm;
    }

    /**
     * Sets the value of the impTmpNm property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpTmpNm(String value) {
        // No check is made on the value. An empty string writes an empty element, and null omits
        // the required element.
        this.impTmpNm = value;
    }

    /**
     * Gets the value of the impPackageName property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpPackageName() {
        return impPackageName;
    }

    /**
     * Sets the value of the impPackageName property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpPackageName(String value) {
        // Required element. Null leaves it out, which the schema rejects.
        this.impPackageName = value;
    }

    /**
     * Gets the value of the impPackageType property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpPackageType() {
        return impPackageType;
    }

    /**
     * Sets the value of the impPackageType property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpPackageType(String value) {
        // Optional in this request, so null omits ImpPackageType. The ImportInfo in the itsr
        // package has no such element.
        this.impPackageType = value;
    }

    /**
     * Gets the value of the impFileNm property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpFileNm() {
        return impFileNm;
    }

    /**
     * Sets the value of the impFileNm property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpFileNm(String value) {
        // Required element. The name is sent as given, with no check against the file content.
        this.impFileNm = value;
    }

    /**
     * Gets the value of the impFileEncoding property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpFileEncoding() {
        return impFileEncoding;
    }

    /**
     * Sets the value of the impFileEncoding property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpFileEncoding(String value) {
        // Optional, so null omits the element. The value is carried as plain text and nothing in
        // this class applies it to impFile.
        this.impFileEncoding = value;
    }

    /**
     * Gets the value of the impFile property.
     *
     * @return
     * possible object is
     * byte[]
     */
    public byte[] getImpFile() {
        // Returns the stored array itself, not a copy. Writing into it changes the payload that is
        // marshalled.
        return impFile;
    }

    /**
     * Sets the value of the impFile property.
     *
     * @param value
     * allowed object is
     * byte[]
     */
    public void setImpFile(byte[] value) {
        // The array is kept by reference. JAXB base64-encodes it on marshal, so every 3 bytes
        // become 4 characters; a 300-byte file becomes 400 characters. An empty array gives an
        // empty element, and null omits the required ImpFile.
        this.impFile = value;
    }

    /**
     * Gets the value of the impValidData property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getImpValidData() {
        // May be null, because ImpValidData is optional in this request.
        return impValidData;
    }

    /**
     * Sets the value of the impValidData property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setImpValidData(String value) {
        // Optional here, though the ImportInfo in the itsr package requires it. The string is
        // written as given and is not checked in this class.
        this.impValidData = value;
    }

    /**
     * Gets the value of the expWrongDataFile property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getExpWrongDataFile() {
        // May be null, because ExpWrongDataFile is optional in this request.
        return expWrongDataFile;
    }

    /**
     * Sets the value of the expWrongDataFile property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setExpWrongDataFile(String value) {
        // Mapped to xs:string, so the content is written as text without the base64 encoding used
        // for ImpFile.
        this.expWrongDataFile = value;
    }

}
