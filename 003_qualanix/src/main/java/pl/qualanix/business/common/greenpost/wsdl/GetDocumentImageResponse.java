package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}GetDocumentImageResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getDocumentImageResult"
})
@XmlRootElement(name = "GetDocumentImageResponse")
public class GetDocumentImageResponse {

    // A byte array travels as base64 text under JAXB's default binding. A missing element leaves
    // this field null, which is not the same as an empty array.
    @XmlElementRef(name = "GetDocumentImageResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> getDocumentImageResult;

    /**
     * Gets the value of the getDocumentImageResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getGetDocumentImageResult() {
        // Check for null and isNil() before reading the bytes. The service may omit the result.
        return getDocumentImageResult;
    }

    /**
     * Sets the value of the getDocumentImageResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setGetDocumentImageResult(JAXBElement<byte[]> value) {
        // Null leaves the element out if this object is marshalled.
        this.getDocumentImageResult = value;
    }

}
