/*
 * Carries the reply to a status query as one optional string element, filled by JAXB when the
 * response body is unmarshalled into this root class.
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
    "getSentDocumentsStatusResult"
})
@XmlRootElement(name = "GetSentDocumentsStatusResponse")
public class GetSentDocumentsStatusResponse {

    @XmlElementRef(name = "GetSentDocumentsStatusResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getSentDocumentsStatusResult;

    // Returns null when the reply had no result element. A nil element gives a wrapper whose
    // isNil() is true, so check both before reading getValue().
    public JAXBElement<String> getGetSentDocumentsStatusResult() {
        return getSentDocumentsStatusResult;
    }

    public void setGetSentDocumentsStatusResult(JAXBElement<String> value) {
        this.getSentDocumentsStatusResult = ((JAXBElement<String>) value);
    }

}
