package pl.qualanix.business.common.customer.gus.cis.bir._2014._07;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetValueResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "getValueResult"
})
@XmlRootElement(name = "GetValueResponse")
public class GetValueResponse {

    // Field access means JAXB binds this field directly, not through the accessors. The element is
    // optional (minOccurs 0), so a missing element leaves null, while an empty element gives an
    // empty string. Callers must handle both.
    @XmlElement(name = "GetValueResult")
    protected String getValueResult;

    /**
     * Pobiera wartość właściwości getValueResult.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGetValueResult() {
        return getValueResult;
    }

    /**
     * Ustawia wartość właściwości getValueResult.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGetValueResult(String value) {
        this.getValueResult = value;
    }

}
