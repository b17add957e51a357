package pl.gov.mf.sent._2017._12._08.sent_406;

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
    "truckNumber",
    "geoLocatorNumber"
})
@XmlRootElement(name = "SENT_406")
public class SENT406 {

	// Output order follows propOrder: SentNumber, TruckNumber, GeoLocatorNumber. A bound field
	// missing from propOrder makes JAXBContext creation fail.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "TruckNumber", required = true)
	protected String truckNumber;
	// required is not checked on marshal. A null value just drops the element.
	@XmlElement(name = "GeoLocatorNumber", required = true)
	protected String geoLocatorNumber;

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

	/**
	 * Gets the value of the geoLocatorNumber property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGeoLocatorNumber() {
		return geoLocatorNumber;
	}

	/**
	 * Sets the value of the geoLocatorNumber property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGeoLocatorNumber(String value) {
		this.geoLocatorNumber = value;
	}

}
