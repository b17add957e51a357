package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderInfoPL complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TraderInfoPL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IdSisc" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}IdSISC" minOccurs="0"/>
 *         &lt;element name="TraderName" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderName"/>
 *         &lt;element name="TraderIdentityType" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderIdentityType"/>
 *         &lt;element name="TraderIdentityNumber" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}TraderIdentityNumber"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderInfoPL", propOrder = {
    "idSisc",
    "traderName",
    "traderIdentityType",
    "traderIdentityNumber"
})
public class TraderInfoPL {

	// Same fields and order as TraderInfo but a distinct XML type name, so the two classes are not
	// interchangeable in JAXB bindings even though their content matches.
	@XmlElement(name = "IdSisc")
	protected String idSisc;
	// The required flags below only mirror the schema. Input that lacks these elements leaves the
	// fields null rather than failing in this class.
	@XmlElement(name = "TraderName", required = true)
	protected String traderName;
	@XmlElement(name = "TraderIdentityType", required = true)
	protected TraderIdentityType traderIdentityType;
	// Bound to String; format rules of the TraderIdentityNumber schema type are not applied here.
	@XmlElement(name = "TraderIdentityNumber", required = true)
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
	 * @return possible object is {@link TraderIdentityType }
	 * 
	 */
	public TraderIdentityType getTraderIdentityType() {
		return traderIdentityType;
	}

	/**
	 * Sets the value of the traderIdentityType property.
	 * 
	 * @param value
	 *            allowed object is {@link TraderIdentityType }
	 * 
	 */
	public void setTraderIdentityType(TraderIdentityType value) {
		this.traderIdentityType = value;
	}

	/**
	 * Gets the value of the traderIdentityNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTraderIdentityNumber() {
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
