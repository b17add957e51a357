package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TraderInfo">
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
@XmlType(name = "TraderInfo", propOrder = {
    "idSisc",
    "traderName",
    "traderIdentityType",
    "traderIdentityNumber"
})
public class TraderInfo {

	// Optional in the schema (minOccurs 0), so a null field is left out of the output. The schema
	// type IdSISC is bound to a plain String, and its restrictions are not checked here.
	@XmlElement(name = "IdSisc")
	protected String idSisc;
	// The three required fields below mirror mandatory schema elements. FIELD access means JAXB
	// fills them directly, and nothing in this class rejects null.
	@XmlElement(name = "TraderName", required = true)
	protected String traderName;
	// Uses TraderIdentityType, which has no BRAK value; TraderInfoIDNull uses the type that does.
	@XmlElement(name = "TraderIdentityType", required = true)
	protected TraderIdentityType traderIdentityType;
	// Also bound to String; this class does not check the number against traderIdentityType.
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
