package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExchangeRateInfo complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ExchangeRateInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="XchgRate" type="{http://www.w3.org/2001/XMLSchema}double"/&gt;
 *         &lt;element name="RateTp" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}RateType"/&gt;
 *         &lt;element name="CtrctId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeRateInfo", propOrder = {"xchgRate", "rateTp", "ctrctId"})
public class ExchangeRateInfo {

	// Fields are bound directly (FIELD access), so setters are bypassed on unmarshal. A primitive
	// double cannot be null, so XchgRate is always written, as 0.0 if never set.
	@XmlElement(name = "XchgRate")
	protected double xchgRate;
	// The required flag only shapes the schema: a null rate type is left out when marshalling, not
	// rejected. The enum is written by its constant name, and AGRD is the only constant.
	@XmlElement(name = "RateTp", required = true)
	@XmlSchemaType(name = "string")
	protected RateType rateTp;
	// Must stay third: propOrder fixes the order XchgRate, RateTp, CtrctId, and every name listed
	// there must match a bound field.
	@XmlElement(name = "CtrctId", required = true)
	protected String ctrctId;

	/**
	 * Gets the value of the xchgRate property.
	 */
	public double getXchgRate() {
		return xchgRate;
	}

	/**
	 * Sets the value of the xchgRate property.
	 */
	public void setXchgRate(double value) {
		this.xchgRate = value;
	}

	/**
	 * Gets the value of the rateTp property.
	 *
	 * @return possible object is
	 * {@link RateType }
	 */
	public RateType getRateTp() {
		return rateTp;
	}

	/**
	 * Sets the value of the rateTp property.
	 *
	 * @param value allowed object is
	 *              {@link RateType }
	 */
	public void setRateTp(RateType value) {
		this.rateTp = value;
	}

	/**
	 * Gets the value of the ctrctId property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getCtrctId() {
		return ctrctId;
	}

	/**
	 * Sets the value of the ctrctId property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setCtrctId(String value) {
		this.ctrctId = value;
	}

}
