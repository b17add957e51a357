/*
 * JAXB reply wrapper for DirectorySignerGetTimeStamp, exposing one optional ts element. The
 * element is base64 text in the XML and is decoded by JAXB into a byte array.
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
    "ts"
})
@XmlRootElement(name = "DirectorySignerGetTimeStampResponse")
public class DirectorySignerGetTimeStampResponse {

    @XmlElementRef(name = "ts", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> ts;

    // Returns null when the reply carried no ts element, so callers check for that before calling
    // getValue.
    public JAXBElement<byte[]> getTs() {
        return ts;
    }

    public void setTs(JAXBElement<byte[]> value) {
        this.ts = value;
    }

}
