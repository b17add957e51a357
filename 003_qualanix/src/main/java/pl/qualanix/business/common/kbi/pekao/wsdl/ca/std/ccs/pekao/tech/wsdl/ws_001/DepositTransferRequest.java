package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001.Document;

/**
 * <p>
 * Java class for DepositTransferRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DepositTransferRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:ca:std:cdc:tech:xsd:pamt.007.001.01}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DepositTransferRequest", propOrder = { "document" })
public class DepositTransferRequest {

	// Bound by field access under pamt.007.001.01. The import decides which Document class this
	// is, and GetIntrestRateResponse binds that same class. Renaming the field means updating
	// propOrder to match.
	@XmlElement(name = "Document", namespace = "urn:ca:std:cdc:tech:xsd:pamt.007.001.01", required = true)
	protected Document document;

	/**
	 * Gets the value of the document property.
	 * 
	 * @return possible object is {@link Document }
	 * 
	 */
	public Document getDocument() {
		// Returns null until set, or when the element was absent from the unmarshalled XML.
		return document;
	}

	/**
	 * Sets the value of the document property.
	 * 
	 * @param value
	 *            allowed object is {@link Document }
	 * 
	 */
	public void setDocument(Document value) {
		this.document = value;
	}

}
