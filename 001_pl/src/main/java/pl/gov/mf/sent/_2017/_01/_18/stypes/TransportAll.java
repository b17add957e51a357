package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportAll complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportAll">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}Address" minOccurs="0"/>
 *         &lt;element name="PlaceOfDelivery" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}Address" minOccurs="0"/>
 *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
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
@XmlType(name = "TransportAll", propOrder = {
    "placeOfLoading",
    "placeOfDelivery",
    "plannedStartCarriageDate",
    "startTransportDate",
    "endTransportDate"
})
public class TransportAll {

	// Holds all five transport elements. The two places and the planned date are optional and are
	// omitted from output when null. propOrder names must match these field names exactly.
	@XmlElement(name = "PlaceOfLoading")
	protected Address placeOfLoading;
	// General Address here, whereas TransportCarrierFromSender and TransportRecipient use
	// AddressPL for the delivery place.
	@XmlElement(name = "PlaceOfDelivery")
	protected Address placeOfDelivery;
	// dateTime values are held as XMLGregorianCalendar, which keeps the time zone offset given in
	// the input, or none if it is absent.
	@XmlElement(name = "PlannedStartCarriageDate")
	protected XMLGregorianCalendar plannedStartCarriageDate;
	// Start and end dates are required; this class does not check that the end follows the start.
	@XmlElement(name = "StartTransportDate", required = true)
	protected XMLGregorianCalendar startTransportDate;
	@XmlElement(name = "EndTransportDate", required = true)
	protected XMLGregorianCalendar endTransportDate;

	/**
	 * Gets the value of the placeOfLoading property.
	 * 
	 * @return possible object is {@link Address }
	 * 
	 */
	public Address getPlaceOfLoading() {
		return placeOfLoading;
	}

	/**
	 * Sets the value of the placeOfLoading property.
	 * 
	 * @param value
	 *            allowed object is {@link Address }
	 * 
	 */
	public void setPlaceOfLoading(Address value) {
		this.placeOfLoading = value;
	}

	/**
	 * Gets the value of the placeOfDelivery property.
	 * 
	 * @return possible object is {@link Address }
	 * 
	 */
	public Address getPlaceOfDelivery() {
		return placeOfDelivery;
	}

	/**
	 * Sets the value of the placeOfDelivery property.
	 * 
	 * @param value
	 *            allowed object is {@link Address }
	 * 
	 */
	public void setPlaceOfDelivery(Address value) {
		this.placeOfDelivery = value;
	}

	/**
	 * Gets the value of the plannedStartCarriageDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getPlannedStartCarriageDate() {
		return plannedStartCarriageDate;
	}

	/**
	 * Sets the value of the plannedStartCarriageDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setPlannedStartCarriageDate(XMLGregorianCalendar value) {
		this.plannedStartCarriageDate = value;
	}

	/**
	 * Gets the value of the startTransportDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStartTransportDate() {
		// Returns the stored calendar itself, not a copy. XMLGregorianCalendar is mutable, so
		// changing the returned object changes this record.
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
