package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding one string result. The field name starts lower-case, but the element
 * read is GetReceivedDocuments2Result with a capital G, taken from the annotation. propOrder still
 * lists the field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getReceivedDocuments2Result"})
@XmlRootElement(name = "GetReceivedDocuments2Response")
public class GetReceivedDocuments2Response {

    @XmlElementRef(name = "GetReceivedDocuments2Result", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getReceivedDocuments2Result;

    /**
     * Pobiera wartość właściwości getReceivedDocuments2Result.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGetReceivedDocuments2Result() {
        // Null when the result element was absent. A nil element gives a wrapper whose isNil() is
        // true and whose getValue() is null.
        return getReceivedDocuments2Result;
    }

    /**
     * Ustawia wartość właściwości getReceivedDocuments2Result.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGetReceivedDocuments2Result(JAXBElement<String> value) {
        this.getReceivedDocuments2Result = value;
    }

}
