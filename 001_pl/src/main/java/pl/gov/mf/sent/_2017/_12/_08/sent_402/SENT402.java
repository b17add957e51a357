package pl.gov.mf.sent._2017._12._08.sent_402;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sentNumber",
    "truckNumber"
})
@XmlRootElement(name = "SENT_402")
public class SENT402 {

	// JAXB binds these fields directly and writes them in propOrder sequence. Renaming a field
	// means updating propOrder too, or JAXBContext creation fails.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	// required only shapes the schema. A null value is not rejected on marshal; the element is
	// simply left out.
	@XmlElement(name = "TruckNumber", required = true)
	protected String truckNumber;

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
	 * Gets the value of the truckNumber property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTruckNumber() {
		return truckNumber;
	}

	/**
	 * Sets the value of the truckNumber property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTruckNumber(String value) {
		this.truckNumber = value;
	}

}
