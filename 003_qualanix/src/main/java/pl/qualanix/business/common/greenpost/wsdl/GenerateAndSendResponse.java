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
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}GenerateAndSendResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"generateAndSendResult"})
@XmlRootElement(name = "GenerateAndSendResponse")
public class GenerateAndSendResponse {

    // Wrapped so a reply can tell an absent result apart from an explicit nil. If the element is
    // absent, the field stays null after unmarshalling; if it is nil, the field holds a
    // JAXBElement whose isNil() is true.
    @XmlElementRef(name = "GenerateAndSendResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> generateAndSendResult;

    /**
     * Gets the value of the generateAndSendResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGenerateAndSendResult() {
        // Check for null before calling getValue(). minOccurs="0" lets the service omit the result
        // entirely.
        return generateAndSendResult;
    }

    /**
     * Sets the value of the generateAndSendResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGenerateAndSendResult(JAXBElement<String> value) {
        // Null leaves the element out if this object is marshalled.
        this.generateAndSendResult = value;
    }

}
