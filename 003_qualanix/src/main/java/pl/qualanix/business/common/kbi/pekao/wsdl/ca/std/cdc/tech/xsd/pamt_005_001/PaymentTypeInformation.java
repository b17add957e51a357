package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentTypeInformation complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="PaymentTypeInformation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CtgyPurp" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}CategoryPurpose1Choice"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentTypeInformation", propOrder = {"ctgyPurp"})
public class PaymentTypeInformation {

	// This is the single required child. A null value is omitted, not rejected, when marshalling,
	// leaving an empty PaymentTypeInformation element.
	@XmlElement(name = "CtgyPurp", required = true)
	protected CategoryPurpose1Choice ctgyPurp;

	/**
	 * Gets the value of the ctgyPurp property.
	 *
	 * @return possible object is
	 * {@link CategoryPurpose1Choice }
	 */
	public CategoryPurpose1Choice getCtgyPurp() {
		return ctgyPurp;
	}

	/**
	 * Sets the value of the ctgyPurp property.
	 *
	 * @param value allowed object is
	 *              {@link CategoryPurpose1Choice }
	 */
	public void setCtgyPurp(CategoryPurpose1Choice value) {
		this.ctgyPurp = value;
	}

}
