package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderIDNull complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TraderIDNull">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TraderInfo" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderInfoIDNull"/>
 *         &lt;element name="TraderAddress" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}Address"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderIDNull", propOrder = {
    "traderInfo",
    "traderAddress"
})
public class TraderIDNull {

	// FIELD access makes JAXB read and write these fields directly, without calling the getters or
	// setters, so logic added to a setter is skipped on unmarshal. Field names must stay equal to
	// the propOrder entries.
	@XmlElement(name = "TraderInfo", required = true)
	protected TraderInfoIDNull traderInfo;
	// Takes the general Address type, unlike TraderPL, which takes AddressPL. required only
	// mirrors the schema; this class does not reject a null address.
	@XmlElement(name = "TraderAddress", required = true)
	protected Address traderAddress;

	/**
	 * Gets the value of the traderInfo property.
	 * 
	 * @return possible object is {@link TraderInfoIDNull }
	 * 
	 */
	public TraderInfoIDNull getTraderInfo() {
		return traderInfo;
	}

	/**
	 * Sets the value of the traderInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderInfoIDNull }
	 * 
	 */
	public void setTraderInfo(TraderInfoIDNull value) {
		this.traderInfo = value;
	}

	/**
	 * Gets the value of the traderAddress property.
	 * 
	 * @return possible object is {@link Address }
	 * 
	 */
	public Address getTraderAddress() {
		return traderAddress;
	}

	/**
	 * Sets the value of the traderAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link Address }
	 * 
	 */
	public void setTraderAddress(Address value) {
		this.traderAddress = value;
	}

}
