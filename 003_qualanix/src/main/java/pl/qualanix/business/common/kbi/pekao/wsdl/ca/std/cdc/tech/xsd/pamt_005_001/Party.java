package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Party complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="Party"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="PrvtId" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}PersonIdentification"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party", propOrder = {"prvtId"})
public class Party {

	// Required by the schema but not enforced here, so a null PrvtId marshals as an empty Party
	// element. Fields are bound directly, so this setter is bypassed on unmarshal.
	@XmlElement(name = "PrvtId", required = true)
	protected PersonIdentification prvtId;

	/**
	 * Gets the value of the prvtId property.
	 *
	 * @return possible object is
	 * {@link PersonIdentification }
	 */
	public PersonIdentification getPrvtId() {
		return prvtId;
	}

	/**
	 * Sets the value of the prvtId property.
	 *
	 * @param value allowed object is
	 *              {@link PersonIdentification }
	 */
	public void setPrvtId(PersonIdentification value) {
		this.prvtId = value;
	}

}
