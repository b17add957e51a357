/*
 * Holds the request body of a status query: credentials, a name, a source id, a status code and
 * three date windows, each bound to one XML element in the service namespace. JAXB reads and
 * writes the protected fields directly, so the getters and setters serve only Java callers and
 * play no part in marshalling. Every field is an optional JAXBElement wrapper. Leaving a field
 * null drops its element from the message, while a wrapper marked nil sends an explicit nil
 * element. Callers may fill the fields in any order before marshalling, because the element order
 * on the wire comes from propOrder alone.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access binds the class, and propOrder must name every mapped field exactly, or JAXB
 * rejects the class when it builds the context. The list also fixes the output order: for example,
 * login is written before password whatever order the setters ran in.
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
    "statusChangedTo"
})
@XmlRootElement(name = "GetSentDocumentsStatus")
public class GetSentDocumentsStatus {

    // With @XmlElementRef the element name comes from the QName held by the JAXBElement itself, so
    // a wrapper must carry the name and namespace declared here to bind to this field. required =
    // false lets the element be absent.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "name", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "sourceID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sourceID;
    @XmlElementRef(name = "statusCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statusCode;
    // The six calendar fields form three from/to pairs, and each bound is stored independently of
    // its partner. XMLGregorianCalendar writes only the date or time fields that were set on it,
    // in lexical XML form.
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

    // Returns the stored wrapper itself, or null when the element was absent. The string sits in
    // getValue().
    public JAXBElement<String> getLogin() {
        return login;
    }

    // Stores the given wrapper as is, without copying it. Passing null removes the login element
    // from the next marshalled message.
    public void setLogin(JAXBElement<String> value) {
        this.login = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getPassword() {
        return password;
    }

    public void setPassword(JAXBElement<String> value) {
        this.password = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getSourceID() {
        return sourceID;
    }

    public void setSourceID(JAXBElement<String> value) {
        this.sourceID = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(JAXBElement<String> value) {
        this.statusCode = ((JAXBElement<String> ) value);
    }

    // XMLGregorianCalendar is mutable, so changing the calendar through the returned wrapper
    // changes what this request will send.
    public JAXBElement<XMLGregorianCalendar> getDocDateFrom() {
        return docDateFrom;
    }

    public void setDocDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateFrom = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getDocDateTo() {
        return docDateTo;
    }

    public void setDocDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateTo = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getSendingDateFrom() {
        return sendingDateFrom;
    }

    public void setSendingDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateFrom = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getSendingDateTo() {
        return sendingDateTo;
    }

    public void setSendingDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateTo = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getStatusChangedFrom() {
        return statusChangedFrom;
    }

    public void setStatusChangedFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedFrom = ((JAXBElement<XMLGregorianCalendar> ) value);
    }

    public JAXBElement<XMLGregorianCalendar> getStatusChangedTo() {
        return statusChangedTo;
    }

    // Last entry in propOrder, so when set this element closes the request body.
    public void setStatusChangedTo(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedTo = ((JAXBElement<XMLGregorianCalendar> ) value);
    }
}
