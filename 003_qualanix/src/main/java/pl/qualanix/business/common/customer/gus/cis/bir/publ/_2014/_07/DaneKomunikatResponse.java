package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasa Java dla anonymous complex type.
 *
 * <p>Poni?szy fragment schematu określa, jaka jest zawarto?? oczekiwana w trakcie umieszczania tej klasy w schemacie.
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DaneKomunikatResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "daneKomunikatResult"
})
@XmlRootElement(name = "DaneKomunikatResponse")
public class DaneKomunikatResponse {

    // The value is held as a JAXBElement so a missing element (null field) differs from one sent
    // as nil (element present, getValue() returning null). Callers must check both cases before
    // reading the string. The reference needs a matching element declaration for this name and
    // namespace in the JAXB context.
    @XmlElementRef(name = "DaneKomunikatResult", namespace = "http://CIS/BIR/PUBL/2014/07", type = JAXBElement.class, required = false)
    protected JAXBElement<String> daneKomunikatResult;

    /**
     * Pobiera wartość właściwości daneKomunikatResult.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDaneKomunikatResult() {
        return daneKomunikatResult;
    }

    /**
     * Ustawia wartość właściwości daneKomunikatResult.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDaneKomunikatResult(JAXBElement<String> value) {
        this.daneKomunikatResult = value;
    }

}
