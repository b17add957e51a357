package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportSender complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportSender">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PlaceOfLoading" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}AddressPL"/>
 *         &lt;element name="PlannedStartCarriageDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportSender", propOrder = {
    "placeOfLoading",
    "plannedStartCarriageDate"
})
public class TransportSender {

	// Both elements are required here, while TransportFromSender makes the loading place and
	// planned date optional and uses the general Address. Nothing in this class rejects null.
	@XmlElement(name = "PlaceOfLoading", required = true)
	protected AddressPL placeOfLoading;
	// XMLGregorianCalendar is mutable, and the getter returns this same instance, so callers share
	// it.
	@XmlElement(name = "PlannedStartCarriageDate", required = true)
	protected XMLGregorianCalendar plannedStartCarriageDate;

	/**
	 * Gets the value of the placeOfLoading property.
	 * 
	 * @return possible object is {@link AddressPL }
	 * 
	 */
	public AddressPL getPlaceOfLoading() {
		return placeOfLoading;
	}

	/**
	 * Sets the value of the placeOfLoading property.
	 * 
	 * @param value
	 *            allowed object is {@link AddressPL }
	 * 
	 */
	public void setPlaceOfLoading(AddressPL value) {
		this.placeOfLoading = value;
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

}
