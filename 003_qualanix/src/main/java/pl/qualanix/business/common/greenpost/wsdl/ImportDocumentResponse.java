package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ImportDocumentResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "importDocumentResult" })
@XmlRootElement(name = "ImportDocumentResponse")
public class ImportDocumentResponse {

    // The wire name starts with a capital letter while the field does not. The name attribute
    // carries the wire name and propOrder carries the field name, so the two must stay as they
    // are. Because of minOccurs="0", a response may lack the element, which leaves this field
    // null.
    @XmlElementRef(name = "ImportDocumentResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class,
	    required = false)
    protected JAXBElement<String> importDocumentResult;

    /**
     * Gets the value of the importDocumentResult property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getImportDocumentResult() {
	return importDocumentResult;
    }

    /**
     * Sets the value of the importDocumentResult property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setImportDocumentResult(JAXBElement<String> value) {
	this.importDocumentResult = value;
    }

}
