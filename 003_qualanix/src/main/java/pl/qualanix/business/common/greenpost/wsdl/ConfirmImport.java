/*
 * JAXB request wrapper for ConfirmImport. It shares the shape of ArchiveDocuments: a login, a
 * password and an ArrayOfDocumentID listing the documents. All are marshalled as optional children
 * of the ConfirmImport root.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the protected fields directly, and propOrder emits login, password and docIDs
 * in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "password",
    "docIDs"
})
@XmlRootElement(name = "ConfirmImport")
public class ConfirmImport {

    // A null field omits the element, whereas a JAXBElement marked nil sends it as nil;
    // required=false lets any of the three be absent.
    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "docIDs", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfDocumentID> docIDs;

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

    public JAXBElement<ArrayOfDocumentID> getDocIDs() {
        return docIDs;
    }

    public void setDocIDs(JAXBElement<ArrayOfDocumentID> value) {
        this.docIDs = value;
    }

}
