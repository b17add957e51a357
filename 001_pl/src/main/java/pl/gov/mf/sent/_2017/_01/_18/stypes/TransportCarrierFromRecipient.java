package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportCarrierFromRecipient complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportCarrierFromRecipient">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
@XmlType(name = "TransportCarrierFromRecipient", propOrder = {
    "startTransportDate",
    "endTransportDate"
})
public class TransportCarrierFromRecipient {

	// Holds only the two required dates, with no place elements. Both are stored as given, and no
	// ordering between them is checked here.
	@XmlElement(name = "StartTransportDate", required = true)
	protected XMLGregorianCalendar startTransportDate;
	@XmlElement(name = "EndTransportDate", required = true)
	protected XMLGregorianCalendar endTransportDate;

	/**
	 * Gets the value of the startTransportDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getStartTransportDate() {
		// Returns the stored mutable XMLGregorianCalendar itself, so edits by the caller affect
		// this object.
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
		// Null is accepted; the required element would then be absent from the marshalled XML.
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
