package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The element's text content is the value field. kodJezyka is an attribute on the same element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JezykTyp", propOrder = { "value" })
public class JezykTyp {

	// When a class has an XmlValue field, JAXB allows only attributes next to it. Adding an
	// XmlElement field here makes JAXBContext creation fail.
	@XmlValue
	protected String value;

	@XmlAttribute(name = "kodJezyka", required = true)
	protected String kodJezyka;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the kodJezyka property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKodJezyka() {
		return kodJezyka;
	}

	/**
	 * Sets the value of the kodJezyka property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKodJezyka(String value) {
		this.kodJezyka = value;
	}

}
