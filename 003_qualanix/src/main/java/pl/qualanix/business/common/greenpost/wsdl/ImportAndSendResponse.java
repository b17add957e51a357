/*
 * Carries the reply to a send request as one optional string element, filled by JAXB when the
 * response body is unmarshalled.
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
    "importAndSendResult"
})
@XmlRootElement(name = "ImportAndSendResponse")
public class ImportAndSendResponse {

    @XmlElementRef(name = "ImportAndSendResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> importAndSendResult;

    // Returns null when the reply omitted the result element. Otherwise the text sits in
    // getValue(), which may be null for a nil element.
    public JAXBElement<String> getImportAndSendResult() {
        return importAndSendResult;
    }

    public void setImportAndSendResult(JAXBElement<String> value) {
        this.importAndSendResult = ((JAXBElement<String> ) value);
    }

}
