package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * All three elements are marked required and are written in this order: KategoriaArchiwalna,
 * DataNadania, Podmiot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KwalifikacjaTyp", propOrder = {"kategoriaArchiwalna", "dataNadania", "podmiot" })
public class KwalifikacjaTyp {

	@XmlElement(name = "KategoriaArchiwalna", required = true)
	protected String kategoriaArchiwalna;

	// XmlSchemaType maps this field to xs:date rather than xs:dateTime.
	@XmlElement(name = "DataNadania", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar dataNadania;

	// Same PodmiotTyp as in IdentyfikatorTyp, so either institution or person details can go here.
	@XmlElement(name = "Podmiot", required = true)
	protected PodmiotTyp podmiot;

	/**
	 * Gets the value of the kategoriaArchiwalna property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKategoriaArchiwalna() {
		return kategoriaArchiwalna;
	}

	/**
	 * Sets the value of the kategoriaArchiwalna property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKategoriaArchiwalna(String value) {
		this.kategoriaArchiwalna = value;
	}

	/**
	 * Gets the value of the dataNadania property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataNadania() {
		return dataNadania;
	}

	/**
	 * Sets the value of the dataNadania property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataNadania(XMLGregorianCalendar value) {
		this.dataNadania = value;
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

}
