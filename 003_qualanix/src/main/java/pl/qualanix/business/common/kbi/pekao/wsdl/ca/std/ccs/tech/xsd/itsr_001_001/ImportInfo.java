package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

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
 *         &lt;element name="ImpFileNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ImpFile" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="ImpValidData" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ExpWrongDataFile" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
             "impFileNm",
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
     * Name of the imported file.
     */
    @XmlElement(name = "ImpFileNm", required = true)
    protected String impFileNm;
    /**
     * Imported file.
     */
    @XmlElement(name = "ImpFile", required = true)
    protected byte[] impFile;
    /**
     * Indicates whether only the valid transactions below the limit are to be imported, or the file is to be discarded as improperly filled.
     */
    @XmlElement(name = "ImpValidData", required = true)
    protected String impValidData;
    /**
     * Exported file defining transactions that were not accepted.
     */
    @XmlElement(name = "ExpWrongDataFile", required = true)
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
        // A null value omits the required ImpTmpNm element.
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
        // Required. Null leaves ImpPackageName out, which the schema rejects.
        this.impPackageName = value;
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
        // This ImportInfo has no ImpPackageType or ImpFileEncoding, unlike the one in the itin
        // package.
        this.impFileNm = value;
    }

    /**
     * Gets the value of the impFile property.
     *
     * @return
     * possible object is
     * byte[]
     */
    public byte[] getImpFile() {
        // Returns the stored array itself, not a copy.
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
        // The array is kept by reference and base64-encoded on marshal. An empty array gives an
        // empty element, and null omits it.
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
        // Returns null until set or unmarshalled, even though ImpValidData is required here.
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
        // Required in this ImportInfo, though optional in the itin one. The string is written as
        // given.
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
        // Returns null until set or unmarshalled, even though ExpWrongDataFile is required here.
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
        // Required here and mapped to xs:string, so the content goes out as text rather than
        // base64.
        this.expWrongDataFile = value;
    }

}
