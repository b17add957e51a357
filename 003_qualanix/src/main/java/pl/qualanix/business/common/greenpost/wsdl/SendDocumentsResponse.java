package pl.qualanix.business.common.greenpost.wsdl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SendDocumentsResult" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sendDocumentsResult" })
@XmlRootElement(name = "SendDocumentsResponse")
public class SendDocumentsResponse {

    // Unlike most fields in this package, this is a plain @XmlElement holding an Integer, not a
    // JAXBElement. An absent element and a nil one both read back as null. The capitalised name
    // attribute must match the wire element exactly.
    @XmlElement(name = "SendDocumentsResult")
    protected Integer sendDocumentsResult;

    /**
     * Gets the value of the sendDocumentsResult property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getSendDocumentsResult() {
	// Returns null when the response omits the element. Unboxing it to int would throw.
	return sendDocumentsResult;
    }

    /**
     * Sets the value of the sendDocumentsResult property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSendDocumentsResult(Integer value) {
	this.sendDocumentsResult = value;
    }

}
