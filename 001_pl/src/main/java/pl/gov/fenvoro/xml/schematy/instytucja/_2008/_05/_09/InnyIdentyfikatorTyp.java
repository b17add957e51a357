package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InnyIdentyfikatorTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InnyIdentyfikatorTyp", propOrder = {
		"typIdentyfikatora", "wartoscIdentyfikatora"
})
public class InnyIdentyfikatorTyp {

	// Both elements are required by the schema, yet the setters accept null and nothing here
	// checks them. A caller must set both before marshalling if the output is to be valid.
	@XmlElement(name = "TypIdentyfikatora", required = true)
	protected String typIdentyfikatora;
	@XmlElement(name = "WartoscIdentyfikatora", required = true)
	protected String wartoscIdentyfikatora;

	/**
	 * Gets the value of the typIdentyfikatora property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTypIdentyfikatora() {
		// May be null on an object built in code, even though the element is required.
		return typIdentyfikatora;
	}

	/**
	 * Sets the value of the typIdentyfikatora property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTypIdentyfikatora(String value) {
		this.typIdentyfikatora = value;
	}

	/**
	 * Gets the value of the wartoscIdentyfikatora property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getWartoscIdentyfikatora() {
		return wartoscIdentyfikatora;
	}

	/**
	 * Sets the value of the wartoscIdentyfikatora property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setWartoscIdentyfikatora(String value) {
		this.wartoscIdentyfikatora = value;
	}

}
