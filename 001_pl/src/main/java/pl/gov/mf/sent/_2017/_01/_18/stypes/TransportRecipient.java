package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TransportRecipient complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportRecipient">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}AddressPL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportRecipient", propOrder = {
    "placeOfDelivery"
})
public class TransportRecipient {

	// The only element, required, and typed AddressPL. A null value is not rejected here; the
	// element would be left out, giving an empty TransportRecipient.
	@XmlElement(name = "PlaceOfDelivery", required = true)
	protected AddressPL placeOfDelivery;

	/**
	 * Gets the value of the placeOfDelivery property.
	 * 
	 * @return possible object is {@link AddressPL }
	 * 
	 */
	public AddressPL getPlaceOfDelivery() {
		// May return null if the input lacked the element, since nothing here enforces required.
		return placeOfDelivery;
	}

	/**
	 * Sets the value of the placeOfDelivery property.
	 * 
	 * @param value
	 *            allowed object is {@link AddressPL }
	 * 
	 */
	public void setPlaceOfDelivery(AddressPL value) {
		this.placeOfDelivery = value;
	}

}
