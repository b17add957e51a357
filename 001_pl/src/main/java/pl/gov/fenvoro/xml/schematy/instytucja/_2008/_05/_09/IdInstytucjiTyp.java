package pl.gov.fenvoro.xml.schematy.instytucja._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IdInstytucjiTyp complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdInstytucjiTyp", propOrder = {
		"krs", "nip", "regon", "innyIdentyfikator"
})
public class IdInstytucjiTyp {

	// All four identifiers are optional and independent. Nothing here requires one to be set, so
	// marshalling an object with all of them null writes an empty IdInstytucji element.
	@XmlElement(name = "KRS")
	protected String krs;
	@XmlElement(name = "NIP")
	protected String nip;
	@XmlElement(name = "REGON")
	protected String regon;
	// Only one InnyIdentyfikator fits here. Further identifiers need further IdInstytucjiTyp
	// entries in the list held by InstytucjaTyp.
	@XmlElement(name = "InnyIdentyfikator")
	protected InnyIdentyfikatorTyp innyIdentyfikator;

	/**
	 * Gets the value of the krs property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getKRS() {
		// The accessor names are upper case (getKRS) while the field is krs. Binding uses the
		// field and its @XmlElement name, so accessor names do not affect the XML.
		return krs;
	}

	/**
	 * Sets the value of the krs property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setKRS(String value) {
		this.krs = value;
	}

	/**
	 * Gets the value of the nip property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNIP() {
		return nip;
	}

	/**
	 * Sets the value of the nip property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNIP(String value) {
		this.nip = value;
	}

	/**
	 * Gets the value of the regon property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getREGON() {
		return regon;
	}

	/**
	 * Sets the value of the regon property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setREGON(String value) {
		this.regon = value;
	}

	/**
	 * Gets the value of the innyIdentyfikator property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link InnyIdentyfikatorTyp }
	 *     
	 */
	public InnyIdentyfikatorTyp getInnyIdentyfikator() {
		return innyIdentyfikator;
	}

	/**
	 * Sets the value of the innyIdentyfikator property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link InnyIdentyfikatorTyp }
	 *     
	 */
	public void setInnyIdentyfikator(InnyIdentyfikatorTyp value) {
		this.innyIdentyfikator = value;
	}

}
