package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wartosc is always written before the optional Podmiot. typIdentyfikatora is an attribute, so it
 * is not in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentyfikatorTyp", propOrder = {"wartosc", "podmiot" })
public class IdentyfikatorTyp {

	@XmlElement(name = "Wartosc", required = true)
	protected String wartosc;

	// Reuses PodmiotTyp, so it may hold an Instytucja, an Osoba, both, or neither.
	@XmlElement(name = "Podmiot")
	protected PodmiotTyp podmiot;

	@XmlAttribute(name = "typIdentyfikatora", required = true)
	protected String typIdentyfikatora;

	/**
	 * Gets the value of the wartosc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWartosc() {
		return wartosc;
	}

	/**
	 * Sets the value of the wartosc property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setWartosc(String value) {
		this.wartosc = value;
	}

	/**
	 * Gets the value of the podmiot property.
	 * 
	 * @return possible object is {@link PodmiotTyp }
	 * 
	 */
	public PodmiotTyp getPodmiot() {
		return podmiot;
	}

	/**
	 * Sets the value of the podmiot property.
	 * 
	 * @param value allowed object is {@link PodmiotTyp }
	 * 
	 */
	public void setPodmiot(PodmiotTyp value) {
		this.podmiot = value;
	}

	/**
	 * Gets the value of the typIdentyfikatora property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypIdentyfikatora() {
		return typIdentyfikatora;
	}

	/**
	 * Sets the value of the typIdentyfikatora property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypIdentyfikatora(String value) {
		this.typIdentyfikatora = value;
	}

}
