package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderPL complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TraderPL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TraderInfo" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderInfoPL"/>
 *         &lt;element name="TraderAddress" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}AddressPL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderPL", propOrder = {
    "traderInfo",
    "traderAddress"
})
public class TraderPL {

	// Pairs TraderInfoPL with AddressPL, whereas TraderIDNull pairs TraderInfoIDNull with the
	// general Address. On output TraderInfo comes before TraderAddress, per propOrder.
	@XmlElement(name = "TraderInfo", required = true)
	protected TraderInfoPL traderInfo;
	// required only mirrors the schema; this class does not reject a null address.
	@XmlElement(name = "TraderAddress", required = true)
	protected AddressPL traderAddress;

	/**
	 * Gets the value of the traderInfo property.
	 * 
	 * @return possible object is {@link TraderInfoPL }
	 * 
	 */
	public TraderInfoPL getTraderInfo() {
		return traderInfo;
	}

	/**
	 * Sets the value of the traderInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderInfoPL }
	 * 
	 */
	public void setTraderInfo(TraderInfoPL value) {
		this.traderInfo = value;
	}

	/**
	 * Gets the value of the traderAddress property.
	 * 
	 * @return possible object is {@link AddressPL }
	 * 
	 */
	public AddressPL getTraderAddress() {
		return traderAddress;
	}

	/**
	 * Sets the value of the traderAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link AddressPL }
	 * 
	 */
	public void setTraderAddress(AddressPL value) {
		this.traderAddress = value;
	}

}
