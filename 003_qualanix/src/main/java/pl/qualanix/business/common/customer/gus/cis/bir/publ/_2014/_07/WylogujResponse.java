package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07;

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
 *         &lt;element name="WylogujResult" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
    "wylogujResult"
})
@XmlRootElement(name = "WylogujResponse")
public class WylogujResponse {

    // This is a boxed Boolean because WylogujResult is optional: null means the element was
    // absent. Unboxing the value from isWylogujResult without a null check throws
    // NullPointerException. Field access binds the field directly, so the is-prefix does not
    // matter.
    @XmlElement(name = "WylogujResult")
    protected Boolean wylogujResult;

    /**
     * Pobiera wartość właściwości wylogujResult.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isWylogujResult() {
        return wylogujResult;
    }

    /**
     * Ustawia wartość właściwości wylogujResult.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setWylogujResult(Boolean value) {
        this.wylogujResult = value;
    }

}
