/*
 * Carries a timestamp configuration reply made of five optional elements: an authority string, a
 * certificate store as raw bytes, and three credential strings. JAXB fills the fields directly
 * when the response is unmarshalled, and callers read them through the getters. Any wrapper may be
 * null if the reply left its element out.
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
    "timeStampAuthority",
    "timeStampCertStore",
    "timeStampCertStorePassword",
    "timeStampLogin",
    "timeStampPwd"
})
@XmlRootElement(name = "GetTimeStampConfigResponse")
public class GetTimeStampConfigResponse {

    // The element names here start with a capital letter, while the field names and propOrder
    // entries do not. propOrder refers to the Java field names, so both spellings must stay as
    // they are.
    @XmlElementRef(name = "TimeStampAuthority", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> timeStampAuthority;
    // A byte array maps to base64 text in the XML, which JAXB decodes into bytes on unmarshalling.
    // The getter hands back the same array, so any change to it is seen by every other holder.
    @XmlElementRef(name = "TimeStampCertStore", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> timeStampCertStore;
    @XmlElementRef(name = "TimeStampCertStorePassword", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> timeStampCertStorePassword;
    @XmlElementRef(name = "TimeStampLogin", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> timeStampLogin;
    @XmlElementRef(name = "TimeStampPwd", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> timeStampPwd;

    public JAXBElement<String> getTimeStampAuthority() {
        return timeStampAuthority;
    }

    public void setTimeStampAuthority(JAXBElement<String> value) {
        this.timeStampAuthority = ((JAXBElement<String> ) value);
    }

    public JAXBElement<byte[]> getTimeStampCertStore() {
        return timeStampCertStore;
    }

    public void setTimeStampCertStore(JAXBElement<byte[]> value) {
        this.timeStampCertStore = ((JAXBElement<byte[]> ) value);
    }

    public JAXBElement<String> getTimeStampCertStorePassword() {
        return timeStampCertStorePassword;
    }

    public void setTimeStampCertStorePassword(JAXBElement<String> value) {
        this.timeStampCertStorePassword = ((JAXBElement<String> ) value);
    }

    public JAXBElement<String> getTimeStampLogin() {
        return timeStampLogin;
    }

    public void setTimeStampLogin(JAXBElement<String> value) {
        this.timeStampLogin = ((JAXBElement<String> ) value);
    }

    // Returns the wrapper held for the TimeStampPwd element, or null when the reply had none.
    public JAXBElement<String> getTimeStampPwd() {
        return timeStampPwd;
    }

    public void setTimeStampPwd(JAXBElement<String> value) {
        this.timeStampPwd = ((JAXBElement<String> ) value);
    }
}
