package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportClose complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransportClose">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Compliance" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}Compliance"/>
 *         &lt;element name="CloseTransportDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportClose", propOrder = {
    "compliance",
    "closeTransportDate"
})
public class TransportClose {

	// Required; marshalled before CloseTransportDate per propOrder. This class does not reject a
	// null value.
	@XmlElement(name = "Compliance", required = true)
	protected Compliance compliance;
	// The getter returns this XMLGregorianCalendar without copying, so callers share the same
	// mutable object.
	@XmlElement(name = "CloseTransportDate", required = true)
	protected XMLGregorianCalendar closeTransportDate;

	/**
	 * Gets the value of the compliance property.
	 * 
	 * @return possible object is {@link Compliance }
	 * 
	 */
	public Compliance getCompliance() {
		return compliance;
	}

	/**
	 * Sets the value of the compliance property.
	 * 
	 * @param value
	 *            allowed object is {@link Compliance }
	 * 
	 */
	public void setCompliance(Compliance value) {
		this.compliance = value;
	}

	/**
	 * Gets the value of the closeTransportDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCloseTransportDate() {
		return closeTransportDate;
	}

	/**
	 * Sets the value of the closeTransportDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCloseTransportDate(XMLGregorianCalendar value) {
		this.closeTransportDate = value;
	}

}
