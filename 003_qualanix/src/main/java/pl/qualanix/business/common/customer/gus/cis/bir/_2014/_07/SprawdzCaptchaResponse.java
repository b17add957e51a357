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
 *         &lt;element name="SprawdzCaptchaResult" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "sprawdzCaptchaResult"
})
@XmlRootElement(name = "SprawdzCaptchaResponse")
public class SprawdzCaptchaResponse {

    // This is a boxed Boolean because the element is optional: null means the response carried no
    // result. Unboxing the value from isSprawdzCaptchaResult without a null check throws
    // NullPointerException. With field access, the is-prefix on a boxed getter does not affect
    // binding.
    @XmlElement(name = "SprawdzCaptchaResult")
    protected Boolean sprawdzCaptchaResult;

    /**
     * Pobiera wartość właściwości sprawdzCaptchaResult.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isSprawdzCaptchaResult() {
        return sprawdzCaptchaResult;
    }

    /**
     * Ustawia wartość właściwości sprawdzCaptchaResult.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setSprawdzCaptchaResult(Boolean value) {
        this.sprawdzCaptchaResult = value;
    }

}
