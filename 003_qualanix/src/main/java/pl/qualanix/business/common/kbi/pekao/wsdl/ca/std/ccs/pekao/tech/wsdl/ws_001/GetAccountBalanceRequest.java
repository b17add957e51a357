package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.Document;

/**
 * <p>
 * Java class for AccountBalanceRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AccountBalanceRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:swift:xsd:camt.003.001.04}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountBalanceRequest", propOrder = { "document" })
public class GetAccountBalanceRequest {

	// The XML type name is AccountBalanceRequest, not the class name, so schemas and WSDL refer to
	// this type by that name. The fully qualified type pins the camt.003.001.04 Document. Field
	// access means the accessors play no part in binding.
	@XmlElement(name = "Document", namespace = "urn:swift:xsd:camt.003.001.04", required = true)
	protected pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.Document document;

	/**
	 * Gets the value of the document property.
	 * 
	 * @return possible object is {@link Document }
	 * 
	 */
	public pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.Document getDocument() {
		return document;
	}

	/**
	 * Sets the value of the document property.
	 * 
	 * @param value
	 *            allowed object is {@link Document }
	 * 
	 */
	public void setDocument(pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.Document value) {
		// The reference is stored as given, and null is accepted.
		this.document = value;
	}

}
