package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Request wrapper bound by field access: JAXB reads and writes the fields directly and never calls
 * the getters or setters below. Any logic added to an accessor has no effect on marshalling or
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "login",
        "password",
        "name",
        "statusCode",
        "docDateFrom",
        "docDateTo",
        "sendingDateFrom",
        "sendingDateTo",
        "statusChangedFrom",
        "statusChangedTo",
        "includeFile",
        "includeXml"
})
@XmlRootElement(name = "GetReceivedDocuments")
public class GetReceivedDocuments {

    // Each JAXBElement field has three states. Null leaves the element out. A JAXBElement marked
    // nil writes an explicit xsi:nil element. Anything else writes its value. The wrapper's own
    // QName must equal this name and namespace, and a matching element declaration must be
    // registered, or JAXB cannot bind it.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "statusCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statusCode;
    // The date filters come in From/To pairs. This class puts no check on a pair, so a From later
    // than its To is sent as given.
    @XmlElementRef(name = "docDateFrom", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> docDateFrom;
    @XmlElementRef(name = "docDateTo", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> docDateTo;
    @XmlElementRef(name = "sendingDateFrom", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDateFrom;
    @XmlElementRef(name = "sendingDateTo", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> sendingDateTo;
    @XmlElementRef(name = "statusChangedFrom", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> statusChangedFrom;
    @XmlElementRef(name = "statusChangedTo", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> statusChangedTo;
    // Plain Boolean with no annotation, so the element name is the field name exactly. Null leaves
    // the element out, and an explicit nil cannot be sent.
    protected Boolean includeFile;
    protected Boolean includeXml;

    /**
     * Pobiera wartość właściwości login.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getLogin() {
        // Returns the stored wrapper itself. Null means the element was absent, which is not the
        // same as a wrapper holding an empty string.
        return login;
    }

    /**
     * Ustawia wartość właściwości login.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setLogin(JAXBElement<String> value) {
        // Keeps the caller's wrapper as passed. Later changes made through that wrapper show up in
        // this request.
        this.login = value;
    }

    /**
     * Pobiera wartość właściwości password.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPassword() {
        return password;
    }

    /**
     * Ustawia wartość właściwości password.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    /**
     * Pobiera wartość właściwości name.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Ustawia wartość właściwości name.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    /**
     * Pobiera wartość właściwości statusCode.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getStatusCode() {
        return statusCode;
    }

    /**
     * Ustawia wartość właściwości statusCode.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setStatusCode(JAXBElement<String> value) {
        this.statusCode = value;
    }

    /**
     * Pobiera wartość właściwości docDateFrom.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getDocDateFrom() {
        return docDateFrom;
    }

    /**
     * Ustawia wartość właściwości docDateFrom.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setDocDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateFrom = value;
    }

    /**
     * Pobiera wartość właściwości docDateTo.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getDocDateTo() {
        return docDateTo;
    }

    /**
     * Ustawia wartość właściwości docDateTo.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setDocDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateTo = value;
    }

    /**
     * Pobiera wartość właściwości sendingDateFrom.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getSendingDateFrom() {
        return sendingDateFrom;
    }

    /**
     * Ustawia wartość właściwości sendingDateFrom.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setSendingDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateFrom = value;
    }

    /**
     * Pobiera wartość właściwości sendingDateTo.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getSendingDateTo() {
        return sendingDateTo;
    }

    /**
     * Ustawia wartość właściwości sendingDateTo.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setSendingDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateTo = value;
    }

    /**
     * Pobiera wartość właściwości statusChangedFrom.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getStatusChangedFrom() {
        return statusChangedFrom;
    }

    /**
     * Ustawia wartość właściwości statusChangedFrom.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setStatusChangedFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedFrom = value;
    }

    /**
     * Pobiera wartość właściwości statusChangedTo.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getStatusChangedTo() {
        return statusChangedTo;
    }

    /**
     * Ustawia wartość właściwości statusChangedTo.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setStatusChangedTo(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedTo = value;
    }

    /**
     * Pobiera wartość właściwości includeFile.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIncludeFile() {
        // May return null when the element was absent. Unboxing straight into a boolean then
        // throws NullPointerException.
        return includeFile;
    }

    /**
     * Ustawia wartość właściwości includeFile.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIncludeFile(Boolean value) {
        this.includeFile = value;
    }

    /**
     * Pobiera wartość właściwości includeXml.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIncludeXml() {
        // Same null rule as isIncludeFile. The element name is includeXml in this lower-case form.
        return includeXml;
    }

    /**
     * Ustawia wartość właściwości includeXml.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIncludeXml(Boolean value) {
        this.includeXml = value;
    }

}
