package pl.gov.mf.sent._2017._12._08.sent_412;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "sentCreationDate",
    "sentStatus",
    "carrier",
    "goodsName"
})
@XmlRootElement(name = "SENT_412")
public class SENT412 {

	// propOrder writes SentNumber, SentCreationDate, SentStatus, Carrier, GoodsName in that order.
	// required is not checked on marshal; null fields are omitted.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	// This is written in xsd:dateTime form. Calendar fields left undefined, such as the timezone,
	// are left out of the text, so an unset timezone produces no offset.
	@XmlElement(name = "SentCreationDate", required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar sentCreationDate;
	// SentStatus is bound as free text, and this class enforces no set of allowed values.
	@XmlElement(name = "SentStatus", required = true)
	protected String sentStatus;
	// Carrier marshals as a nested element whose content follows the mapping of the Trader class.
	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;
	@XmlElement(name = "GoodsName", required = true)
	protected String goodsName;

	/**
	 * Gets the value of the sentNumber property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSentNumber() {
		return sentNumber;
	}

	/**
	 * Sets the value of the sentNumber property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSentNumber(String value) {
		this.sentNumber = value;
	}

	/**
	 * Gets the value of the sentCreationDate property.
	 *
	 * @return possible object is {@link XMLGregorianCalendar }
	 *
	 */
	public XMLGregorianCalendar getSentCreationDate() {
		return sentCreationDate;
	}

	/**
	 * Sets the value of the sentCreationDate property.
	 *
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 *
	 */
	public void setSentCreationDate(XMLGregorianCalendar value) {
		this.sentCreationDate = value;
	}

	/**
	 * Gets the value of the sentStatus property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSentStatus() {
		return sentStatus;
	}

	/**
	 * Sets the value of the sentStatus property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSentStatus(String value) {
		this.sentStatus = value;
	}

	/**
	 * Gets the value of the carrier property.
	 *
	 * @return possible object is {@link Trader }
	 *
	 */
	public Trader getCarrier() {
		return carrier;
	}

	/**
	 * Sets the value of the carrier property.
	 *
	 * @param value
	 *            allowed object is {@link Trader }
	 *
	 */
	public void setCarrier(Trader value) {
		this.carrier = value;
	}

	/**
	 * Gets the value of the goodsName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * Sets the value of the goodsName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGoodsName(String value) {
		this.goodsName = value;
	}

}
