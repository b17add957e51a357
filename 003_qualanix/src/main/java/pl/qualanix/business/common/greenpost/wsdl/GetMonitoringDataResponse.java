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
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}GetMonitoringDataResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getMonitoringDataResult"})
@XmlRootElement(name = "GetMonitoringDataResponse")
public class GetMonitoringDataResponse {

    // The monitoring data arrives as one String. An absent result leaves this field null, and an
    // explicit nil yields a JAXBElement whose isNil() is true.
    @XmlElementRef(name = "GetMonitoringDataResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getMonitoringDataResult;

    /**
     * Gets the value of the getMonitoringDataResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGetMonitoringDataResult() {
        // Check for null and isNil() before reading. The schema allows the result to be missing.
        return getMonitoringDataResult;
    }

    /**
     * Sets the value of the getMonitoringDataResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGetMonitoringDataResult(JAXBElement<String> value) {
        // Null leaves the element out if this object is marshalled.
        this.getMonitoringDataResult = value;
    }

}
