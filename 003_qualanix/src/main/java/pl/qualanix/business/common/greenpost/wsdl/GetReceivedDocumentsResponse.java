package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with one string result. The element name GetReceivedDocumentsResult comes from
 * the annotation, while propOrder refers to the lower-case field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getReceivedDocumentsResult"})
@XmlRootElement(name = "GetReceivedDocumentsResponse")
public class GetReceivedDocumentsResponse {

    @XmlElementRef(name = "GetReceivedDocumentsResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getReceivedDocumentsResult;

    /**
     * Pobiera wartość właściwości getReceivedDocumentsResult.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGetReceivedDocumentsResult() {
        // Null if the element was missing. If it was sent as nil, the wrapper is present but its
        // value is null, so check both.
        return getReceivedDocumentsResult;
    }

    /**
     * Ustawia wartość właściwości getReceivedDocumentsResult.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGetReceivedDocumentsResult(JAXBElement<String> value) {
        this.getReceivedDocumentsResult = value;
    }

}
