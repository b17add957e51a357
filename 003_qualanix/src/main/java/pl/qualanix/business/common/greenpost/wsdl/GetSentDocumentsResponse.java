package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper with one string result. The element GetSentDocumentsResult is named by the
 * annotation, and propOrder uses the field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getSentDocumentsResult"})
@XmlRootElement(name = "GetSentDocumentsResponse")
public class GetSentDocumentsResponse {

    @XmlElementRef(name = "GetSentDocumentsResult", namespace = "http://greenmail24.pl/GM24IntegrationService", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getSentDocumentsResult;

    /**
     * Pobiera wartość właściwości getSentDocumentsResult.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGetSentDocumentsResult() {
        // Null if the element was absent. A nil element yields a wrapper whose value is null.
        return getSentDocumentsResult;
    }

    /**
     * Ustawia wartość właściwości getSentDocumentsResult.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGetSentDocumentsResult(JAXBElement<String> value) {
        this.getSentDocumentsResult = value;
    }

}
