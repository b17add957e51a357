/*
 * JAXB request wrapper for the Generate operation. It carries a login, a password, a templateName,
 * a folderName, an xml payload and an encrypt flag, marshalled in that order under the Generate
 * root. The five string fields are JAXBElements, which can be omitted or sent as nil. The encrypt
 * flag is a plain Boolean with no wrapper.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence; adding a field here without listing it in propOrder makes
 * JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "password",
    "templateName",
    "folderName",
    "xml",
    "encrypt"
})
@XmlRootElement(name = "Generate")
public class Generate {

    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "templateName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> templateName;
    @XmlElementRef(name = "folderName", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> folderName;
    // The xml payload travels as a string, so the marshaller escapes its markup as element text
    // rather than embedding it as child elements.
    @XmlElementRef(name = "xml", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> xml;
    // This field has no XmlElementRef, so JAXB maps it by field name; a null value omits the
    // element, and there is no way to send it as nil.
    protected Boolean encrypt;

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

    public JAXBElement<String> getTemplateName() {
        return templateName;
    }

    public void setTemplateName(JAXBElement<String> value) {
        this.templateName = value;
    }

    public JAXBElement<String> getFolderName() {
        return folderName;
    }

    public void setFolderName(JAXBElement<String> value) {
        this.folderName = value;
    }

    public JAXBElement<String> getXml() {
        return xml;
    }

    public void setXml(JAXBElement<String> value) {
        this.xml = value;
    }

    // Returns the boxed value, which is null when unset or absent; unboxing it directly to boolean
    // throws NullPointerException.
    public Boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(Boolean value) {
        this.encrypt = value;
    }

}
