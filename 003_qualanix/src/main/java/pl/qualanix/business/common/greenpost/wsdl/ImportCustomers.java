/*
 * Holds a request that passes credentials and one XML document as a string. JAXB writes the three
 * elements in propOrder order and drops any that are left null.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "password",
    "xml"
})
@XmlRootElement(name = "ImportCustomers")
public class ImportCustomers {

    @XmlElementRef(name = "login", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> login;
    @XmlElementRef(name = "password", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    // The xml value is a plain string element, so the marshaller escapes its markup characters
    // rather than nesting them as child elements. For example, < becomes &lt;.
    @XmlElementRef(name = "xml", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> xml;

    public JAXBElement<String> getLogin() {
        return login;
    }

    public void setLogin(JAXBElement<String> value) {
        this.login = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getPassword() {
        return password;
    }

    public void setPassword(JAXBElement<String> value) {
        this.password = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getXml() {
        return xml;
    }

    // Stores the wrapper unchanged. Passing null removes the xml element from the request.
    public void setXml(JAXBElement<String> value) {
        this.xml = ((JAXBElement<String> ) value);
    }
}
