package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.IdOsobyTyp;
import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.KontaktTyp;
import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.NazwiskoTyp;

/**
 * Field access means JAXB reads and writes the fields directly, so the getters and setters are
 * never called while reading or writing XML. propOrder fixes the order of elements in the output,
 * and each entry must match a field name in this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PracownikTyp", propOrder = {"idOsoby", "imie", "nazwisko", "kontakt", "funkcja" })
public class PracownikTyp {

	// IdOsoby, Imie, Nazwisko and Kontakt are in the osoba namespace, not this package's default.
	// A reader must qualify them with that URI.
	@XmlElement(name = "IdOsoby", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected IdOsobyTyp idOsoby;

	@XmlElement(name = "Imie", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected String imie;

	@XmlElement(name = "Nazwisko", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected List<NazwiskoTyp> nazwisko;

	@XmlElement(name = "Kontakt", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected KontaktTyp kontakt;

	// No namespace is given here. With the package's qualified element form, Funkcja is therefore
	// written in the instytucja namespace, unlike the elements before it.
	@XmlElement(name = "Funkcja")
	protected String funkcja;

	/**
	 * Gets the value of the idOsoby property.
	 * 
	 * @return possible object is {@link IdOsobyTyp }
	 * 
	 */
	public IdOsobyTyp getIdOsoby() {
		return idOsoby;
	}

	/**
	 * Sets the value of the idOsoby property.
	 * 
	 * @param value allowed object is {@link IdOsobyTyp }
	 * 
	 */
	public void setIdOsoby(IdOsobyTyp value) {
		this.idOsoby = value;
	}

	/**
	 * Gets the value of the imie property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getImie() {
		return imie;
	}

	/**
	 * Sets the value of the imie property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setImie(String value) {
		this.imie = value;
	}

	/**
	 * Gets the value of the nazwisko property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list
	 * will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the nazwisko property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getNazwisko().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link NazwiskoTyp }
	 * 
	 * 
	 */
	public List<NazwiskoTyp> getNazwisko() {
		// The list is created on first access, so callers never get null. A document without
		// Nazwisko leaves the list empty, and an empty list produces no Nazwisko elements.
		if (nazwisko == null) {
			nazwisko = new ArrayList<NazwiskoTyp>();
		}
		return this.nazwisko;
	}

	/**
	 * Gets the value of the kontakt property.
	 * 
	 * @return possible object is {@link KontaktTyp }
	 * 
	 */
	public KontaktTyp getKontakt() {
		return kontakt;
	}

	/**
	 * Sets the value of the kontakt property.
	 * 
	 * @param value allowed object is {@link KontaktTyp }
	 * 
	 */
	public void setKontakt(KontaktTyp value) {
		this.kontakt = value;
	}

	/**
	 * Gets the value of the funkcja property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFunkcja() {
		return funkcja;
	}

	/**
	 * Sets the value of the funkcja property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFunkcja(String value) {
		this.funkcja = value;
	}

}
