package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.fenvoro.xml.schematy.adres._2008._05._09.AdresTyp;
import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.KontaktTyp;

/**
 * <p>Java class for JednostkaTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JednostkaTyp", propOrder = {
		"nazwaInstytucji", "adres", "kontakt", "poziom", "jednostka", "pracownik"
})
public class JednostkaTyp {

	// Uses the same element names as InstytucjaTyp for NazwaInstytucji, Adres and Kontakt, with
	// the same namespaces, so both types read the same markup for these parts.
	@XmlElement(name = "NazwaInstytucji")
	protected String nazwaInstytucji;
	// The namespace is given explicitly because the Adres element belongs to the adres schema, not
	// to this package.
	@XmlElement(name = "Adres", namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/")
	protected AdresTyp adres;
	@XmlElement(name = "Kontakt", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected KontaktTyp kontakt;
	// Poziom is free text; no range or format is checked here.
	@XmlElement(name = "Poziom")
	protected String poziom;
	// A unit holds at most one child unit of its own type, so units form a chain whose depth is
	// set only by the data. A unit with no child has jednostka null.
	@XmlElement(name = "Jednostka")
	protected JednostkaTyp jednostka;
	@XmlElement(name = "Pracownik")
	protected PracownikTyp pracownik;

	/**
	 * Gets the value of the nazwaInstytucji property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNazwaInstytucji() {
		return nazwaInstytucji;
	}

	/**
	 * Sets the value of the nazwaInstytucji property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNazwaInstytucji(String value) {
		this.nazwaInstytucji = value;
	}

	/**
	 * Gets the value of the adres property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AdresTyp }
	 *     
	 */
	public AdresTyp getAdres() {
		return adres;
	}

	/**
	 * Sets the value of the adres property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AdresTyp }
	 *     
	 */
	public void setAdres(AdresTyp value) {
		this.adres = value;
	}

	/**
	 * Gets the value of the kontakt property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link KontaktTyp }
	 *     
	 */
	public KontaktTyp getKontakt() {
		return kontakt;
	}

	/**
	 * Sets the value of the kontakt property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link KontaktTyp }
	 *     
	 */
	public void setKontakt(KontaktTyp value) {
		this.kontakt = value;
	}

	/**
	 * Gets the value of the poziom property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPoziom() {
		return poziom;
	}

	/**
	 * Sets the value of the poziom property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPoziom(String value) {
		this.poziom = value;
	}

	/**
	 * Gets the value of the jednostka property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link JednostkaTyp }
	 *     
	 */
	public JednostkaTyp getJednostka() {
		return jednostka;
	}

	/**
	 * Sets the value of the jednostka property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link JednostkaTyp }
	 *     
	 */
	public void setJednostka(JednostkaTyp value) {
		// The value must not lead back to this unit, directly or through a longer chain, because
		// the XML is a tree and cannot express a cycle.
		this.jednostka = value;
	}

	/**
	 * Gets the value of the pracownik property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PracownikTyp }
	 *     
	 */
	public PracownikTyp getPracownik() {
		return pracownik;
	}

	/**
	 * Sets the value of the pracownik property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PracownikTyp }
	 *     
	 */
	public void setPracownik(PracownikTyp value) {
		this.pracownik = value;
	}

}
