package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about the export of the package.
 *
 * <p>Java class for ExpInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ExpInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ExpFileNm" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ExpFileSize" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="ExpFile" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpInfo",
         propOrder = {
             "expFileNm",
             "expFileSize",
             "expFile"
         })
public class ExpInfo {

    /**
     * Name of the exported file.
     */
    @XmlElement(name = "ExpFileNm", required = true)
    protected String expFileNm;
    /**
     * Size of the exported file.
     */
    @XmlElement(name = "ExpFileSize")
    protected BigInteger expFileSize;
    /**
     * Exported file.
     */
    @XmlElement(name = "ExpFile", required = true)
    protected byte[] expFile;

    /**
     * Gets the value of the expFileNm property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getExpFileNm() {
        // Returns null until set or unmarshalled, even though ExpFileNm is required.
        return expFileNm;
    }

    /**
     * Sets the value of the expFileNm property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setExpFileNm(String value) {
        // The name is written as given. Null omits the required ExpFileNm element.
        this.expFileNm = value;
    }

    /**
     * Gets the value of the expFileSize property.
     *
     * @return
     * possible object is
     * {@link BigInteger }
     *
     */
    public BigInteger getExpFileSize() {
        // May be null, because ExpFileSize is optional.
        return expFileSize;
    }

    /**
     * Sets the value of the expFileSize property.
     *
     * @param value
     * allowed object is
     * {@link BigInteger }
     *
     */
    public void setExpFileSize(BigInteger value) {
        // This is set on its own. Nothing in this class keeps it equal to the length of expFile.
        this.expFileSize = value;
    }

    /**
     * Gets the value of the expFile property.
     *
     * @return
     * possible object is
     * byte[]
     */
    public byte[] getExpFile() {
        // Returns the stored array itself, not a copy, so writing into it changes the marshalled
        // payload.
        return expFile;
    }

    /**
     * Sets the value of the expFile property.
     *
     * @param value
     * allowed object is
     * byte[]
     */
    public void setExpFile(byte[] value) {
        // The array is kept by reference and base64-encoded on marshal, so 3 bytes become 4
        // characters. Null omits the required ExpFile.
        this.expFile = value;
    }

}
