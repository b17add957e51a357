package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.fenvoro.xml.schematy.adres._2008._05._09.AdresTyp;
import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.KontaktTyp;

/**
 * <p>Java class for InstytucjaTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstytucjaTyp", propOrder = {
		"idInstytucji", "nazwaInstytucji", "adres", "kontakt", "jednostka", "pracownik"
})
public class InstytucjaTyp {

	// A list because IdInstytucji may repeat. It stays null until first read through the getter or
	// filled by the unmarshaller.
	@XmlElement(name = "IdInstytucji")
	protected List<IdInstytucjiTyp> idInstytucji;
	@XmlElement(name = "NazwaInstytucji")
	protected String nazwaInstytucji;
	// Adres and Kontakt name their own namespaces because those elements belong to the adres and
	// osoba schemas. Without the namespace they would be looked for in this package's namespace
	// and would not be matched on reading.
	@XmlElement(name = "Adres", namespace = "http://fenvoro.gov.pl/xml/schematy/adres/2008/05/09/")
	protected AdresTyp adres;
	@XmlElement(name = "Kontakt", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected KontaktTyp kontakt;
	// Only one Jednostka and one Pracownik fit per institution; deeper structure goes through the
	// nesting in JednostkaTyp.
	@XmlElement(name = "Jednostka")
	protected JednostkaTyp jednostka;
	@XmlElement(name = "Pracownik")
	protected PracownikTyp pracownik;

	/**
	 * Gets the value of the idInstytucji property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the idInstytucji property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getIdInstytucji().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link IdInstytucjiTyp }
	 * 
	 * 
	 */
	public List<IdInstytucjiTyp> getIdInstytucji() {
		// Created on first access so callers can add to it directly. The getter therefore never
		// returns null, and there is no setter to replace the list.
		if (idInstytucji == null) {
			// An empty list marshals to no elements, so merely reading the getter does not change
			// the output.
			idInstytucji = new ArrayList<IdInstytucjiTyp>();
		}
		return this.idInstytucji;
	}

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
