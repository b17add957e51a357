package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for UlicaTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UlicaTyp", propOrder = {
		"value"
})
public class UlicaTyp {

	// The street name is the element's text content. With @XmlValue the class may carry attributes
	// but no child elements.
	@XmlValue
	protected String value;
	// Optional attribute; a null rodzajUlicy is simply left out of the element.
	@XmlAttribute(name = "rodzajUlicy")
	protected RodzajUlicyTyp rodzajUlicy;

	/**
	 * Gets the value of the value property.
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the rodzajUlicy property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RodzajUlicyTyp }
	 *     
	 */
	public RodzajUlicyTyp getRodzajUlicy() {
		return rodzajUlicy;
	}

	/**
	 * Sets the value of the rodzajUlicy property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RodzajUlicyTyp }
	 *     
	 */
	public void setRodzajUlicy(RodzajUlicyTyp value) {
		this.rodzajUlicy = value;
	}

}
