package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Request wrapper bound by field access, so the accessors below are not used by JAXB. Unlike
 * GetReceivedDocuments, it has a sourceID filter and only an includeFile flag, with no XML flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "login",
        "password",
        "name",
        "sourceID",
        "statusCode",
        "docDateFrom",
        "docDateTo",
        "sendingDateFrom",
        "sendingDateTo",
        "statusChangedFrom",
        "statusChangedTo",
        "includeFile"
})
@XmlRootElement(name = "GetSentDocuments")
public class GetSentDocuments {

    // A null wrapper leaves the element out. A nil wrapper sends xsi:nil. The wrapper's QName must
    // match this name and namespace exactly.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // The element name ends in upper-case ID. A wrapper built with any other spelling or case does
    // not match this reference.
    @XmlElementRef(name = "sourceID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sourceID;
    @XmlElementRef(name = "statusCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statusCode;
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
    // Unannotated Boolean: the element is named includeFile, and null leaves it out with no nil
    // form.
    protected Boolean includeFile;

    /**
     * Pobiera wartość właściwości login.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getLogin() {
        // Returns the stored wrapper. Null means the element is absent, not an empty login.
        return login;
    }

    /**
     * Ustawia wartość właściwości login.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setLogin(JAXBElement<String> value) {
        // Stores the caller's wrapper without copying it, so later changes to it carry into this
        // request.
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
     * Pobiera wartość właściwości sourceID.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSourceID() {
        // Null when sourceID was not set. This is distinct from a nil wrapper or an empty string
        // value.
        return sourceID;
    }

    /**
     * Ustawia wartość właściwości sourceID.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSourceID(JAXBElement<String> value) {
        this.sourceID = value;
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
        // May return null when the element is absent. Unboxing without a check throws
        // NullPointerException.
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

}
