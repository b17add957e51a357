/*
 * JAXB request wrapper for DeleteDocument. It carries a login, a password and one DocumentID,
 * rather than the list used by the archive and confirm requests. Each is an optional JAXBElement
 * marshalled under the DeleteDocument root.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML order as login, password, docID; FIELD access makes JAXB use the fields
 * rather than the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "password",
    "docID"
})
@XmlRootElement(name = "DeleteDocument")
public class DeleteDocument {

    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // docID holds a single DocumentID complex value; leaving it null omits the element altogether.
    @XmlElementRef(name = "docID", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<DocumentID> docID;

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

    public JAXBElement<DocumentID> getDocID() {
        return docID;
    }

    public void setDocID(JAXBElement<DocumentID> value) {
        this.docID = value;
    }

}
