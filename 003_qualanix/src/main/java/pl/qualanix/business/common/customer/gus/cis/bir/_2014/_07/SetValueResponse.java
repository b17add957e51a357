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
 *         &lt;element name="SetValueResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "setValueResult"
})
@XmlRootElement(name = "SetValueResponse")
public class SetValueResponse {

    // Field access binds this field directly. The element is optional, so null means no
    // SetValueResult came back, while an empty element yields an empty string. Callers should tell
    // these two cases apart.
    @XmlElement(name = "SetValueResult")
    protected String setValueResult;

    /**
     * Pobiera wartość właściwości setValueResult.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSetValueResult() {
        return setValueResult;
    }

    /**
     * Ustawia wartość właściwości setValueResult.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSetValueResult(String value) {
        this.setValueResult = value;
    }

}
