/*
 * Holds one SENT_416 XML document for JAXB: each field is one child element, read and written
 * directly on the field because of field access. The getters and setters only give other code
 * plain access to those fields. The propOrder list fixes the order in which the elements are
 * written. Every name in it must match a field name, or JAXB rejects the class when the context is
 * built.
 */
package pl.gov.mf.sent._2017._12._08.sent_416;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.GPSPosition;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * An empty type name makes the content an anonymous type of the SENT_416 root element, so there is
 * no named schema type to reuse elsewhere.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "sentCreationDate",
		"sentStatus", "carrier", "goodsName", "geoLocatorNumber",
		"lastGPSPosition" })
@XmlRootElement(name = "SENT_416")
public class SENT416 {

	// Marking an element as required only affects the schema JAXB would generate. A null field is
	// left out on output without an error unless schema validation is switched on.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;

	@XmlElement(name = "SentCreationDate", required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar sentCreationDate;

	@XmlElement(name = "SentStatus", required = true)
	protected String sentStatus;

	@XmlElement(name = "Carrier", required = true)
	protected Trader carrier;

	@XmlElement(name = "GoodsName", required = true)
	protected String goodsName;

	@XmlElement(name = "GeoLocatorNumber", required = true)
	protected String geoLocatorNumber;

	// This field maps to an element named LastGPSPosition, like the capitalised names above. The
	// element is optional.
	@XmlElement(name = "LastGPSPosition")
	protected GPSPosition lastGPSPosition;

	public SENT416() {
	}

	public String getSentNumber() {
		return sentNumber;
	}

	public void setSentNumber(String value) {
		this.sentNumber = value;
	}

	public XMLGregorianCalendar getSentCreationDate() {
		return sentCreationDate;
	}

	public void setSentCreationDate(XMLGregorianCalendar value) {
		this.sentCreationDate = value;
	}

	public String getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(String value) {
		this.sentStatus = value;
	}

	public Trader getCarrier() {
		return carrier;
	}

	public void setCarrier(Trader value) {
		this.carrier = value;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String value) {
		this.goodsName = value;
	}

	public String getGeoLocatorNumber() {
		return geoLocatorNumber;
	}

	public void setGeoLocatorNumber(String value) {
		this.geoLocatorNumber = value;
	}

	public GPSPosition getLastGPSPosition() {
		return lastGPSPosition;
	}

	public void setLastGPSPosition(GPSPosition value) {
		this.lastGPSPosition = value;
	}

}
