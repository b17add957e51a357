package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09.InstytucjaTyp;
import pl.gov.fenvoro.xml.schematy.osoba._2008._05._09.OsobaTyp;

/**
 * Instytucja and Osoba come from their own namespaces. Each is optional and independent of the
 * other. Marshalling writes whichever are non-null, with Instytucja first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PodmiotTyp", propOrder = {"instytucja", "osoba" })
public class PodmiotTyp {
	@XmlElement(name = "Instytucja", namespace = "http://fenvoro.gov.pl/xml/schematy/instytucja/2008/05/09/")
	protected InstytucjaTyp instytucja;

	@XmlElement(name = "Osoba", namespace = "http://fenvoro.gov.pl/xml/schematy/osoba/2008/05/09/")
	protected OsobaTyp osoba;

	// Optional attribute, left out when null.
	@XmlAttribute(name = "typPodmiotu")
	protected String typPodmiotu;

	/**
	 * Gets the value of the instytucja property.
	 * 
	 * @return possible object is {@link InstytucjaTyp }
	 * 
	 */
	public InstytucjaTyp getInstytucja() {
		return instytucja;
	}

	/**
	 * Sets the value of the instytucja property.
	 * 
	 * @param value allowed object is {@link InstytucjaTyp }
	 * 
	 */
	public void setInstytucja(InstytucjaTyp value) {
		this.instytucja = value;
	}

	/**
	 * Gets the value of the osoba property.
	 * 
	 * @return possible object is {@link OsobaTyp }
	 * 
	 */
	public OsobaTyp getOsoba() {
		return osoba;
	}

	/**
	 * Sets the value of the osoba property.
	 * 
	 * @param value allowed object is {@link OsobaTyp }
	 * 
	 */
	public void setOsoba(OsobaTyp value) {
		this.osoba = value;
	}

	/**
	 * Gets the value of the typPodmiotu property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypPodmiotu() {
		return typPodmiotu;
	}

	/**
	 * Sets the value of the typPodmiotu property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypPodmiotu(String value) {
		this.typPodmiotu = value;
	}

}
