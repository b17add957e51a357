package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="changedFrom" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="changedTo" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"login", "password", "changedFrom", "changedTo"})
@XmlRootElement(name = "GetDocumentsStatusChanges")
public class GetDocumentsStatusChanges {

    // propOrder fixes the sequence as login, password, changedFrom, changedTo. Every mapped field
    // must appear there, or the JAXB context fails to build.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // This is a plain field rather than a JAXBElement, so null omits the element and an explicit
    // xsi:nil cannot be expressed. @XmlSchemaType binds it to the xs:dateTime form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar changedFrom;
    // Nothing here checks changedFrom against changedTo, so a reversed range goes out exactly as
    // given.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar changedTo;

    /**
     * Gets the value of the login property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLogin() {
        // Returns the held wrapper itself, not a copy.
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
     * Gets the value of the changedFrom property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getChangedFrom() {
        // Returns the stored calendar itself, which is mutable and shared with this request.
        return changedFrom;
    }

    /**
     * Sets the value of the changedFrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setChangedFrom(XMLGregorianCalendar value) {
        // Null leaves changedFrom out of the request.
        this.changedFrom = value;
    }

    /**
     * Gets the value of the changedTo property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getChangedTo() {
        // Returns the stored calendar itself, which is mutable and shared with this request.
        return changedTo;
    }

    /**
     * Sets the value of the changedTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setChangedTo(XMLGregorianCalendar value) {
        // Null leaves changedTo out of the request. No ordering against changedFrom is enforced.
        this.changedTo = value;
    }

}
