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
 *         &lt;element name="docIDs" type="{}ArrayOfDocumentID" minOccurs="0"/>
 *         &lt;element name="sendingDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "login", "password", "docIDs", "sendingDate" })
@XmlRootElement(name = "SendDocuments")
public class SendDocuments {

    // The credential pair comes first, following the schema sequence. A null field omits the
    // element, while a nil JAXBElement writes xsi:nil.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // The JAXBElement type parameter must match the value type of the registered element
    // declaration, or the reference does not resolve. A null field leaves the element out
    // entirely, which is distinct from sending a nil or an empty list.
    @XmlElementRef(name = "docIDs", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfDocumentID> docIDs;
    // Optional; leaving it null omits the element. A calendar with an undefined timezone is
    // written with no offset.
    @XmlElementRef(name = "sendingDate", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDate;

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
     * Gets the value of the docIDs property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link ArrayOfDocumentID }{@code >}
     * 
     */
    public JAXBElement<ArrayOfDocumentID> getDocIDs() {
	// Returns the stored element itself, not a copy, so changes through it alter this request.
	return docIDs;
    }

    /**
     * Sets the value of the docIDs property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link ArrayOfDocumentID }{@code >}
     * 
     */
    public void setDocIDs(JAXBElement<ArrayOfDocumentID> value) {
	this.docIDs = value;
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

}
