package pl.gov.fenvoro.xml.schematy.meta._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are marked required. RodzajRelacji is an enum, so only its listed strings are ever
 * written for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelacjaTyp", propOrder = {"identyfikator", "rodzajRelacji" })
public class RelacjaTyp {

	@XmlElement(name = "Identyfikator", required = true)
	protected IdentyfikatorTyp identyfikator;

	@XmlElement(name = "RodzajRelacji", required = true)
	protected RodzajRelacjiTyp rodzajRelacji;

	// Optional attribute, written only when non-null.
	@XmlAttribute(name = "typInnejRelacji")
	protected String typInnejRelacji;

	/**
	 * Gets the value of the identyfikator property.
	 * 
	 * @return possible object is {@link IdentyfikatorTyp }
	 * 
	 */
	public IdentyfikatorTyp getIdentyfikator() {
		return identyfikator;
	}

	/**
	 * Sets the value of the identyfikator property.
	 * 
	 * @param value allowed object is {@link IdentyfikatorTyp }
	 * 
	 */
	public void setIdentyfikator(IdentyfikatorTyp value) {
		this.identyfikator = value;
	}

	/**
	 * Gets the value of the rodzajRelacji property.
	 * 
	 * @return possible object is {@link RodzajRelacjiTyp }
	 * 
	 */
	public RodzajRelacjiTyp getRodzajRelacji() {
		return rodzajRelacji;
	}

	/**
	 * Sets the value of the rodzajRelacji property.
	 * 
	 * @param value allowed object is {@link RodzajRelacjiTyp }
	 * 
	 */
	public void setRodzajRelacji(RodzajRelacjiTyp value) {
		this.rodzajRelacji = value;
	}

	/**
	 * Gets the value of the typInnejRelacji property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypInnejRelacji() {
		return typInnejRelacji;
	}

	/**
	 * Sets the value of the typInnejRelacji property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTypInnejRelacji(String value) {
		this.typInnejRelacji = value;
	}

}
