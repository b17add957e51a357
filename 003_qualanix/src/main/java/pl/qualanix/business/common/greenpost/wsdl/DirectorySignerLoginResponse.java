/*
 * JAXB reply wrapper for a DirectorySignerLogin call, exposing one optional allowed element as a
 * string. The string is passed back unparsed.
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
    "allowed"
})
@XmlRootElement(name = "DirectorySignerLoginResponse")
public class DirectorySignerLoginResponse {

    @XmlElementRef(name = "allowed", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> allowed;

    // Returns null when the reply had no allowed element; a nil element instead yields a
    // JAXBElement whose value is null.
    public JAXBElement<String> getAllowed() {
        return allowed;
    }

    public void setAllowed(JAXBElement<String> value) {
        this.allowed = value;
    }

}
