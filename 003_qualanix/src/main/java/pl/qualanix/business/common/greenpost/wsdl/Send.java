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
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="folderName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="deliveryMethodCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sendingDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="sendXml" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "login", "password", "folderName", "deliveryMethodCode", "sendingDate", "sendXml" })
@XmlRootElement(name = "Send")
public class Send {

    // A null field omits the element, while a nil JAXBElement writes xsi:nil. propOrder names the
    // fields in schema order, and renaming a field without updating it breaks context creation.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "folderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> folderName;
    // This is a free string, and nothing in this class restricts it to particular codes. The value
    // is sent exactly as set.
    @XmlElementRef(name = "deliveryMethodCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class,
	    required = false)
    protected JAXBElement<String> deliveryMethodCode;
    // Optional; leaving it null omits the element. XMLGregorianCalendar writes only defined
    // fields, so a calendar without a timezone goes out with no offset.
    @XmlElementRef(name = "sendingDate", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDate;
    // A plain Boolean with no annotation. The element name comes from the field name and the
    // namespace from the package-level QUALIFIED setting. The schema lists it without
    // minOccurs="0", yet a null value makes JAXB omit the element, so set it on every request.
    protected Boolean sendXml;

    /**
     * Gets the value of the login property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getLogin() {
	return login;
    }

    /**
     * Sets the value of the login property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setLogin(JAXBElement<String> value) {
	this.login = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getPassword() {
	return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setPassword(JAXBElement<String> value) {
	this.password = value;
    }

    /**
     * Gets the value of the folderName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getFolderName() {
	return folderName;
    }

    /**
     * Sets the value of the folderName property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setFolderName(JAXBElement<String> value) {
	this.folderName = value;
    }

    /**
     * Gets the value of the deliveryMethodCode property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getDeliveryMethodCode() {
	return deliveryMethodCode;
    }

    /**
     * Sets the value of the deliveryMethodCode property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setDeliveryMethodCode(JAXBElement<String> value) {
	this.deliveryMethodCode = value;
    }

    /**
     * Gets the value of the sendingDate property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public JAXBElement<XMLGregorianCalendar> getSendingDate() {
	return sendingDate;
    }

    /**
     * Sets the value of the sendingDate property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    public void setSendingDate(JAXBElement<XMLGregorianCalendar> value) {
	this.sendingDate = value;
    }

    /**
     * Gets the value of the sendXml property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isSendXml() {
	// Returns null when sendXml was never set or was absent in unmarshalled input. Unboxing it to
	// boolean would then throw NullPointerException.
	return sendXml;
    }

    /**
     * Sets the value of the sendXml property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setSendXml(Boolean value) {
	this.sendXml = value;
    }

}
