package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Document complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FileTraInit" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}FileTransferInitiation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = { "fileTraInit" })
public class Document {

    // This class has the same simple name as the report Document class, and only package and
    // namespace tell the two apart, so imports must pick the right one. It has no XmlRootElement,
    // so marshal it through ObjectFactory.createDocument(Document).
    @XmlElement(name = "FileTraInit", required = true)
    protected FileTransferInitiation fileTraInit;

    /**
     * Gets the value of the fileTraInit property.
     * 
     * @return possible object is {@link FileTransferInitiation }
     * 
     */
    public FileTransferInitiation getFileTraInit() {
        return fileTraInit;
    }

    /**
     * Sets the value of the fileTraInit property.
     * 
     * @param value
     *            allowed object is {@link FileTransferInitiation }
     * 
     */
    public void setFileTraInit(FileTransferInitiation value) {
        this.fileTraInit = value;
    }

}
