package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only elements. The typGrupowania attribute has no position and is written on the
 * element itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrupowanieTyp", propOrder = {"kodGrupowania", "opisKoduGrupowania" })
public class GrupowanieTyp {

	// A required element is paired with a required attribute, but the setters accept null. Both
	// must be filled before marshalling to produce a complete entry.
	@XmlElement(name = "KodGrupowania", required = true)
	protected String kodGrupowania;

	// Optional description, left out when null.
	@XmlElement(name = "OpisKoduGrupowania")
	protected String opisKoduGrupowania;

	@XmlAttribute(name = "typGrupowania", required = true)
	protected String typGrupowania;

	/**
	 * Gets the value of the kodGrupowania property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKodGrupowania() {
		return kodGrupowania;
	}

	/**
	 * Sets the value of the kodGrupowania property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKodGrupowania(String value) {
		this.kodGrupowania = value;
	}

	/**
	 * Gets the value of the opisKoduGrupowania property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOpisKoduGrupowania() {
		return opisKoduGrupowania;
	}

	/**
	 * Sets the value of the opisKoduGrupowania property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOpisKoduGrupowania(String value) {
		this.opisKoduGrupowania = value;
	}

	/**
	 * Gets the value of the typGrupowania property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypGrupowania() {
		return typGrupowania;
	}

	/**
	 * Sets the value of the typGrupowania property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypGrupowania(String value) {
		this.typGrupowania = value;
	}

}
