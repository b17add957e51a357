package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PartyIdentification complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="PartyIdentification"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Nm" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="Id" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}Party" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyIdentification", propOrder = {"nm", "id"})
public class PartyIdentification {

	// Nm comes before Id, as propOrder dictates. It is required, yet a null name is simply omitted
	// on output.
	@XmlElement(name = "Nm", required = true)
	protected String nm;
	// Optional (minOccurs 0): leave it null to emit no Id element at all.
	@XmlElement(name = "Id")
	protected Party id;

	/**
	 * Gets the value of the nm property.
	 *
	 * @return possible object is
	 * {@link String }
	 */
	public String getNm() {
		return nm;
	}

	/**
	 * Sets the value of the nm property.
	 *
	 * @param value allowed object is
	 *              {@link String }
	 */
	public void setNm(String value) {
		this.nm = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is
	 * {@link Party }
	 */
	public Party getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value allowed object is
	 *              {@link Party }
	 */
	public void setId(Party value) {
		this.id = value;
	}

}
