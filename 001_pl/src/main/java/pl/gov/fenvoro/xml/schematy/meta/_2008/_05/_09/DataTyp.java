package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Czas, Od and Do are plain strings, and no date format is checked when they are read or written.
 * The two attributes do not appear in propOrder, because it orders elements only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataTyp", propOrder = {"czas", "od", "_do" })
public class DataTyp {

	@XmlElement(name = "Czas")
	protected String czas;

	@XmlElement(name = "Od")
	protected String od;

	@XmlElement(name = "Do")
	protected String _do;

	// required only marks the attribute as mandatory in the schema view. Nothing in this class
	// rejects a null typDaty.
	@XmlAttribute(name = "typDaty", required = true)
	protected TypDaty typDaty;

	// Optional attribute. It is left out of the output when it is null.
	@XmlAttribute(name = "typDatyUzupelnienie")
	protected String typDatyUzupelnienie;

	/**
	 * Gets the value of the czas property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCzas() {
		return czas;
	}

	/**
	 * Sets the value of the czas property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCzas(String value) {
		this.czas = value;
	}

	/**
	 * Gets the value of the od property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOd() {
		return od;
	}

	/**
	 * Sets the value of the od property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOd(String value) {
		this.od = value;
	}

	/**
	 * Gets the value of the do property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDo() {
		return _do;
	}

	/**
	 * Sets the value of the do property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDo(String value) {
		this._do = value;
	}

	/**
	 * Gets the value of the typDaty property.
	 * 
	 * @return possible object is {@link TypDaty }
	 * 
	 */
	public TypDaty getTypDaty() {
		return typDaty;
	}

	/**
	 * Sets the value of the typDaty property.
	 * 
	 * @param value allowed object is {@link TypDaty }
	 * 
	 */
	public void setTypDaty(TypDaty value) {
		this.typDaty = value;
	}

	/**
	 * Gets the value of the typDatyUzupelnienie property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypDatyUzupelnienie() {
		return typDatyUzupelnienie;
	}

	/**
	 * Sets the value of the typDatyUzupelnienie property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypDatyUzupelnienie(String value) {
		this.typDatyUzupelnienie = value;
	}

}
