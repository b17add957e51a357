package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.Document;

/**
 * <p>
 * Java class for GetAccountBalanceResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GetAccountBalanceResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:swift:xsd:camt.004.001.04}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAccountBalanceResponse", propOrder = { "document" })
public class GetAccountBalanceResponse {

	// The type is written fully qualified and agrees with the import. Both must name the
	// camt_004_001 package to match the camt.004.001.04 namespace. Field access binds this
	// directly, and the field name must match propOrder.
	@XmlElement(name = "Document", namespace = "urn:swift:xsd:camt.004.001.04", required = true)
	protected pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.Document document;

	/**
	 * Gets the value of the document property.
	 * 
	 * @return possible object is {@link Document }
	 * 
	 */
	public pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.Document getDocument() {
		// Returns null when the response had no matching Document element.
		return document;
	}

	/**
	 * Sets the value of the document property.
	 * 
	 * @param value
	 *            allowed object is {@link Document }
	 * 
	 */
	public void setDocument(pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.Document value) {
		this.document = value;
	}

}
