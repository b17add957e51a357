package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderInfoIDNull complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TraderInfoIDNull">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IdSisc" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}IdSISCNullable" minOccurs="0"/>
 *         &lt;element name="TraderName" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderName"/>
 *         &lt;element name="TraderIdentityType" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderIdentityTypeIDNull"/>
 *         &lt;element name="TraderIdentityNumber" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderIdentityNumberIDNull" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderInfoIDNull", propOrder = {
    "idSisc",
    "traderName",
    "traderIdentityType",
    "traderIdentityNumber"
})
public class TraderInfoIDNull {

	// The schema type here is IdSISCNullable rather than IdSISC, but both bind to String, so the
	// field accepts the same Java values as in TraderInfo.
	@XmlElement(name = "IdSisc")
	protected String idSisc;
	@XmlElement(name = "TraderName", required = true)
	protected String traderName;
	// Uses TraderIdentityTypeIDNull, the only trader identity enum with BRAK.
	@XmlElement(name = "TraderIdentityType", required = true)
	protected TraderIdentityTypeIDNull traderIdentityType;
	// Unlike TraderInfo and TraderInfoPL, this element is optional (minOccurs 0, no required), so
	// null is valid and the element is omitted when marshalling.
	@XmlElement(name = "TraderIdentityNumber")
	protected String traderIdentityNumber;

	/**
	 * Gets the value of the idSisc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdSisc() {
		return idSisc;
	}

	/**
	 * Sets the value of the idSisc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdSisc(String value) {
		this.idSisc = value;
	}

	/**
	 * Gets the value of the traderName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTraderName() {
		return traderName;
	}

	/**
	 * Sets the value of the traderName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTraderName(String value) {
		this.traderName = value;
	}

	/**
	 * Gets the value of the traderIdentityType property.
	 * 
	 * @return possible object is {@link TraderIdentityTypeIDNull }
	 * 
	 */
	public TraderIdentityTypeIDNull getTraderIdentityType() {
		return traderIdentityType;
	}

	/**
	 * Sets the value of the traderIdentityType property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderIdentityTypeIDNull }
	 * 
	 */
	public void setTraderIdentityType(TraderIdentityTypeIDNull value) {
		this.traderIdentityType = value;
	}

	/**
	 * Gets the value of the traderIdentityNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTraderIdentityNumber() {
		// May be null even after unmarshalling valid input, because the element is optional.
		return traderIdentityNumber;
	}

	/**
	 * Sets the value of the traderIdentityNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTraderIdentityNumber(String value) {
		this.traderIdentityNumber = value;
	}

}
