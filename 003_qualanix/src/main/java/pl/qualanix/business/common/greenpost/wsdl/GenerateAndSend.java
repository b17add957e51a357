package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}login" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}password" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}templateName" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}folderName" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}xml" minOccurs="0"/>
 *         &lt;element name="encrypt" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}deliveryMethodCode" minOccurs="0"/>
 *         &lt;element ref="{http://greenmail24.pl/GM24IntegrationService}sendingDate" minOccurs="0"/>
 *         &lt;element name="sendXml" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"login", "password", "templateName", "folderName", "xml", "encrypt", "deliveryMethodCode", "sendingDate", "sendXml"})
@XmlRootElement(name = "GenerateAndSend")
public class GenerateAndSend {

    // Field order here does not matter: propOrder on the class fixes the element sequence, and
    // every mapped field must be listed there or the JAXB context fails to build. The element name
    // and namespace come from a global element declaration registered with that context, not from
    // the field name.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    // Sent as ordinary element text in the request body, with the same null and nil rules as
    // login.
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "templateName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> templateName;
    @XmlElementRef(name = "folderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> folderName;
    // The payload travels as a String, so JAXB escapes markup characters in it; it arrives as text
    // content, not as nested elements.
    @XmlElementRef(name = "xml", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> xml;
    // Has no annotation, so under FIELD access it binds as a plain element named after the field.
    // It is a Boolean rather than a boolean so that null leaves the element out instead of sending
    // false.
    protected Boolean encrypt;
    @XmlElementRef(name = "deliveryMethodCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> deliveryMethodCode;
    // Null omits the element. A set calendar prints only the fields it has defined.
    @XmlElementRef(name = "sendingDate", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDate;
    // Same binding as encrypt: null omits it, and there is no nil form.
    protected Boolean sendXml;

    /**
     * Gets the value of the login property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLogin() {
        // Returns the held wrapper itself, not a copy, so calling setValue on it changes this
        // request.
        return login;
    }

    /**
     * Sets the value of the login property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLogin(JAXBElement<String> value) {
        // Null removes the element from the marshalled request. To send an explicit nil, pass a
        // JAXBElement with nil set.
        this.login = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    /**
     * Gets the value of the templateName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTemplateName() {
        return templateName;
    }

    /**
     * Sets the value of the templateName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTemplateName(JAXBElement<String> value) {
        this.templateName = value;
    }

    /**
     * Gets the value of the folderName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFolderName() {
        return folderName;
    }

    /**
     * Sets the value of the folderName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFolderName(JAXBElement<String> value) {
        this.folderName = value;
    }

    /**
     * Gets the value of the xml property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getXml() {
        return xml;
    }

    /**
     * Sets the value of the xml property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setXml(JAXBElement<String> value) {
        this.xml = value;
    }

    /**
     * Gets the value of the encrypt property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEncrypt() {
        // JAXB reads and writes the field directly, so this accessor's name has no effect on the
        // XML. It returns null when the element was absent, and unboxing that into a boolean
        // throws a NullPointerException.
        return encrypt;
    }

    /**
     * Sets the value of the encrypt property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEncrypt(Boolean value) {
        // Null leaves the element out of the request.
        this.encrypt = value;
    }

    /**
     * Gets the value of the deliveryMethodCode property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDeliveryMethodCode() {
        return deliveryMethodCode;
    }

    /**
     * Sets the value of the deliveryMethodCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDeliveryMethodCode(JAXBElement<String> value) {
        this.deliveryMethodCode = value;
    }

    /**
     * Gets the value of the sendingDate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getSendingDate() {
        // Returns the held wrapper; the calendar inside is mutable and shared with this request.
        return sendingDate;
    }

    /**
     * Sets the value of the sendingDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setSendingDate(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDate = value;
    }

    /**
     * Gets the value of the sendXml property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSendXml() {
        // Returns null when the element was absent, so unboxing it into a boolean throws a
        // NullPointerException.
        return sendXml;
    }

    /**
     * Sets the value of the sendXml property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSendXml(Boolean value) {
        // Null leaves the element out of the request.
        this.sendXml = value;
    }

}
