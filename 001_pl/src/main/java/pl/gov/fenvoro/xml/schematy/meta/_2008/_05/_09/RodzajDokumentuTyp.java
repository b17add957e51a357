package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RodzajDokumentuTyp", propOrder = {"kategoria", "rodzajKategorii" })
public class RodzajDokumentuTyp {

	@XmlElement(name = "Kategoria", required = true)
	protected String kategoria;

	@XmlElement(name = "RodzajKategorii")
	protected String rodzajKategorii;

	/**
	 * Gets the value of the kategoria property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKategoria() {
		return kategoria;
	}

	/**
	 * Sets the value of the kategoria property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setKategoria(String value) {
		this.kategoria = value;
	}

	/**
	 * Gets the value of the rodzajKategorii property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRodzajKategorii() {
		return rodzajKategorii;
	}

	/**
	 * Sets the value of the rodzajKategorii property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRodzajKategorii(String value) {
		this.rodzajKategorii = value;
	}

}
