/*
 * JAXB request wrapper for DirectorySignerGetTimeStamp, carrying one optional data element of raw
 * bytes. By JAXB default, byte[] is marshalled as base64 text in the XML.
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
    "data"
})
@XmlRootElement(name = "DirectorySignerGetTimeStamp")
public class DirectorySignerGetTimeStamp {

    // A null field omits data from the request; wrapping it in JAXBElement also allows sending it
    // as nil.
    @XmlElementRef(name = "data", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> data;

    public JAXBElement<byte[]> getData() {
        return data;
    }

    public void setData(JAXBElement<byte[]> value) {
        this.data = value;
    }

}
