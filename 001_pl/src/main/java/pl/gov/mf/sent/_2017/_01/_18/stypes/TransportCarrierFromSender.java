package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportCarrierFromSender complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportCarrierFromSender">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}AddressPL" minOccurs="0"/>
 *         &lt;element name="StartTransportDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="EndTransportDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportCarrierFromSender", propOrder = {
    "placeOfDelivery",
    "startTransportDate",
    "endTransportDate"
})
public class TransportCarrierFromSender {

	// Optional and typed AddressPL, unlike the general Address used for places in TransportAll and
	// TransportFromSender. A null value leaves the element out.
	@XmlElement(name = "PlaceOfDelivery")
	protected AddressPL placeOfDelivery;
	// The two dates are required in the schema but not enforced here. They are written after
	// PlaceOfDelivery because of propOrder.
	@XmlElement(name = "StartTransportDate", required = true)
	protected XMLGregorianCalendar startTransportDate;
	@XmlElement(name = "EndTransportDate", required = true)
	protected XMLGregorianCalendar endTransportDate;

	/**
	 * Gets the value of the placeOfDelivery property.
	 * 
	 * @return possible object is {@link AddressPL }
	 * 
	 */
	public AddressPL getPlaceOfDelivery() {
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

	/**
	 * Gets the value of the startTransportDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStartTransportDate() {
		// Returns the stored mutable calendar, not a copy.
		return startTransportDate;
	}

	/**
	 * Sets the value of the startTransportDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setStartTransportDate(XMLGregorianCalendar value) {
		// Neither date setter checks its value against the other date.
		this.startTransportDate = value;
	}

	/**
	 * Gets the value of the endTransportDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getEndTransportDate() {
		return endTransportDate;
	}

	/**
	 * Sets the value of the endTransportDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setEndTransportDate(XMLGregorianCalendar value) {
		this.endTransportDate = value;
	}

}
