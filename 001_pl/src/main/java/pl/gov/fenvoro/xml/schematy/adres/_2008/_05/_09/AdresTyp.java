package pl.gov.fenvoro.xml.schematy.adres._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.unece.etrades.unedocs.repository.codelists.xml.countrycode.CountryCoded;

/**
 * <p>Java class for AdresTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdresTyp", propOrder = {
		"kodPocztowy", "poczta", "miejscowosc", "ulica", "budynek", "lokal",
		"skrytkaPocztowa", "uwagi", "kraj", "wojewodztwo"
})
public class AdresTyp {

	// Field access: JAXB reads and writes these fields directly, so the setters below are not
	// called while unmarshalling, and logic added to them would be skipped. Each field name must
	// match its propOrder entry. Marshalled elements follow the propOrder sequence, not the order
	// of the fields.
	@XmlElement(name = "KodPocztowy")
	protected String kodPocztowy;
	// None of these elements is marked required, so any field may stay null. A null field is left
	// out of the output rather than written as an empty element.
	@XmlElement(name = "Poczta")
	protected String poczta;
	@XmlElement(name = "Miejscowosc")
	protected String miejscowosc;
	// Street is a nested type rather than a plain String, so its text and its rodzajUlicy
	// attribute are kept together.
	@XmlElement(name = "Ulica")
	protected UlicaTyp ulica;
	// The XML names are capitalised (Budynek) while the fields are not. Renaming a field leaves
	// the XML unchanged, but changing the name attribute changes it.
	@XmlElement(name = "Budynek")
	protected String budynek;
	@XmlElement(name = "Lokal")
	protected String lokal;
	@XmlElement(name = "SkrytkaPocztowa")
	protected String skrytkaPocztowa;
	@XmlElement(name = "Uwagi")
	protected String uwagi;
	// Kraj uses the imported country code type, not a String, so country values are bound through
	// that type.
	@XmlElement(name = "Kraj")
	protected CountryCoded kraj;
	@XmlElement(name = "Wojewodztwo")
	protected WojewodztwoTyp wojewodztwo;

	/**
	 * Gets the value of the kodPocztowy property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getKodPocztowy() {
		return kodPocztowy;
	}

	/**
	 * Sets the value of the kodPocztowy property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setKodPocztowy(String value) {
		this.kodPocztowy = value;
	}

	/**
	 * Gets the value of the poczta property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPoczta() {
		return poczta;
	}

	/**
	 * Sets the value of the poczta property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPoczta(String value) {
		this.poczta = value;
	}

	/**
	 * Gets the value of the miejscowosc property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMiejscowosc() {
		return miejscowosc;
	}

	/**
	 * Sets the value of the miejscowosc property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMiejscowosc(String value) {
		this.miejscowosc = value;
	}

	/**
	 * Gets the value of the ulica property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UlicaTyp }
	 *     
	 */
	public UlicaTyp getUlica() {
		return ulica;
	}

	/**
	 * Sets the value of the ulica property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UlicaTyp }
	 *     
	 */
	public void setUlica(UlicaTyp value) {
		this.ulica = value;
	}

	/**
	 * Gets the value of the budynek property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBudynek() {
		return budynek;
	}

	/**
	 * Sets the value of the budynek property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBudynek(String value) {
		this.budynek = value;
	}

	/**
	 * Gets the value of the lokal property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLokal() {
		return lokal;
	}

	/**
	 * Sets the value of the lokal property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLokal(String value) {
		this.lokal = value;
	}

	/**
	 * Gets the value of the skrytkaPocztowa property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSkrytkaPocztowa() {
		return skrytkaPocztowa;
	}

	/**
	 * Sets the value of the skrytkaPocztowa property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSkrytkaPocztowa(String value) {
		this.skrytkaPocztowa = value;
	}

	/**
	 * Gets the value of the uwagi property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getUwagi() {
		return uwagi;
	}

	/**
	 * Sets the value of the uwagi property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setUwagi(String value) {
		this.uwagi = value;
	}

	/**
	 * Gets the value of the kraj property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CountryCoded }
	 *     
	 */
	public CountryCoded getKraj() {
		return kraj;
	}

	/**
	 * Sets the value of the kraj property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link CountryCoded }
	 *     
	 */
	public void setKraj(CountryCoded value) {
		this.kraj = value;
	}

	/**
	 * Gets the value of the wojewodztwo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link WojewodztwoTyp }
	 *     
	 */
	public WojewodztwoTyp getWojewodztwo() {
		return wojewodztwo;
	}

	/**
	 * Sets the value of the wojewodztwo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link WojewodztwoTyp }
	 *     
	 */
	public void setWojewodztwo(WojewodztwoTyp value) {
		this.wojewodztwo = value;
	}

}
