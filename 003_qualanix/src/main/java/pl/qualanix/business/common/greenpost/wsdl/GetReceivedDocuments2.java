/*
 * Holds the parameters of a GetReceivedDocuments2 request as a JAXB-bound object that is
 * marshalled into the request element. Callers fill it through the setters, and the JAXB runtime
 * reads and writes the fields directly. Text and date parameters are wrapped in JAXBElement, so
 * each carries its own qualified name and can either be left out or sent as nil. The flags are
 * plain Boolean values that drop out of the output when null. Compared with GetReceivedDocuments,
 * it adds template and document name filters, a not-imported-only flag, and separate PDF, XML and
 * attachment flags.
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
 * FIELD access makes JAXB bind the fields rather than the accessors, so renaming a field can
 * change the XML it maps to. propOrder must list every bound field name, and it fixes the order in
 * which the elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "login",
        "password",
        "notImportedOnly",
        "templateName",
        "docName",
        "statusCode",
        "docDateFrom",
        "docDateTo",
        "sendingDateFrom",
        "sendingDateTo",
        "statusChangedFrom",
        "statusChangedTo",
        "includePDF",
        "includeXML",
        "includeAttachments"
})
@XmlRootElement(name = "GetReceivedDocuments2")
public class GetReceivedDocuments2 {

    // Credentials are carried inside every request. If the field is null, the element is left out
    // entirely.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // Unannotated Boolean, so it maps to an element named after the field. A null value omits the
    // element.
    protected Boolean notImportedOnly;
    // The JAXBElement stored here must carry the element name given in this annotation, since
    // @XmlElementRef matches elements by qualified name.
    @XmlElementRef(name = "templateName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> templateName;
    @XmlElementRef(name = "docName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> docName;
    @XmlElementRef(name = "statusCode", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statusCode;
    // The date filters come as From/To pairs, and each side is optional on its own, so either end
    // of a range may be sent alone.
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
    // Three independent flags bound by field name. Unlike the wrapped fields, they cannot be sent
    // as nil: null simply omits them.
    protected Boolean includePDF;
    protected Boolean includeXML;
    protected Boolean includeAttachments;

    // Returns the stored wrapper, or null when the element was absent. Callers read the text with
    // getValue().
    public JAXBElement<String> getLogin() {
        return login;
    }

    public void setLogin(JAXBElement<String> value) {
        this.login = value;
    }

    public JAXBElement<String> getPassword() {
        return password;
    }

    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    // Uses the is prefix as JAXB does for Boolean properties. The result may be null, so unboxing
    // it without a check throws a NullPointerException.
    public Boolean isNotImportedOnly() {
        return notImportedOnly;
    }

    public void setNotImportedOnly(Boolean value) {
        this.notImportedOnly = value;
    }

    public JAXBElement<String> getTemplateName() {
        return templateName;
    }

    public void setTemplateName(JAXBElement<String> value) {
        this.templateName = value;
    }

    public JAXBElement<String> getDocName() {
        return docName;
    }

    public void setDocName(JAXBElement<String> value) {
        this.docName = value;
    }

    public JAXBElement<String> getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(JAXBElement<String> value) {
        this.statusCode = value;
    }

    // The calendar inside the wrapper is returned as stored, so changing it also changes this
    // request.
    public JAXBElement<XMLGregorianCalendar> getDocDateFrom() {
        return docDateFrom;
    }

    public void setDocDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateFrom = value;
    }

    public JAXBElement<XMLGregorianCalendar> getDocDateTo() {
        return docDateTo;
    }

    public void setDocDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.docDateTo = value;
    }

    public JAXBElement<XMLGregorianCalendar> getSendingDateFrom() {
        return sendingDateFrom;
    }

    public void setSendingDateFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateFrom = value;
    }

    public JAXBElement<XMLGregorianCalendar> getSendingDateTo() {
        return sendingDateTo;
    }

    public void setSendingDateTo(JAXBElement<XMLGregorianCalendar> value) {
        this.sendingDateTo = value;
    }

    public JAXBElement<XMLGregorianCalendar> getStatusChangedFrom() {
        return statusChangedFrom;
    }

    public void setStatusChangedFrom(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedFrom = value;
    }

    public JAXBElement<XMLGregorianCalendar> getStatusChangedTo() {
        return statusChangedTo;
    }

    public void setStatusChangedTo(JAXBElement<XMLGregorianCalendar> value) {
        this.statusChangedTo = value;
    }

    // Like the other flag getters, this returns the stored Boolean unchanged, including null.
    public Boolean isIncludePDF() {
        return includePDF;
    }

    public void setIncludePDF(Boolean value) {
        this.includePDF = value;
    }

    public Boolean isIncludeXML() {
        return includeXML;
    }

    public void setIncludeXML(Boolean value) {
        this.includeXML = value;
    }

    public Boolean isIncludeAttachments() {
        return includeAttachments;
    }

    // Passing null here removes the includeAttachments element from the next marshalled request.
    public void setIncludeAttachments(Boolean value) {
        this.includeAttachments = value;
    }
}
