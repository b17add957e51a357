package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder: Dostepnosc, then Uwagi, then Data. Only Dostepnosc is marked
 * required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DostepTyp", propOrder = {"dostepnosc", "uwagi", "data" })
public class DostepTyp {

	@XmlElement(name = "Dostepnosc", required = true)
	protected String dostepnosc;

	@XmlElement(name = "Uwagi")
	protected String uwagi;

	// Nested DataTyp. When present, it carries its own required typDaty attribute.
	@XmlElement(name = "Data")
	protected DataTyp data;

	/**
	 * Gets the value of the dostepnosc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDostepnosc() {
		return dostepnosc;
	}

	/**
	 * Sets the value of the dostepnosc property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDostepnosc(String value) {
		this.dostepnosc = value;
	}

	/**
	 * Gets the value of the uwagi property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUwagi() {
		return uwagi;
	}

	/**
	 * Sets the value of the uwagi property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUwagi(String value) {
		this.uwagi = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link DataTyp }
	 * 
	 */
	public DataTyp getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value allowed object is {@link DataTyp }
	 * 
	 */
	public void setData(DataTyp value) {
		this.data = value;
	}

}
