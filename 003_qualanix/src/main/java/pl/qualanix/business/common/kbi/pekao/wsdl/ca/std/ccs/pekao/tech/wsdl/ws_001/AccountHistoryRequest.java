package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.Document;

/**
 * <p>
 * Java class for AccountHistoryRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AccountHistoryRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountHistoryRequest", propOrder = { "document" })
public class AccountHistoryRequest {

	// Access is FIELD, so JAXB binds this field directly and the getter and setter take no part in
	// binding. The field name must stay "document" to match propOrder. The namespace must equal
	// cmrq.001.001.02 exactly, or the element is not bound.
	@XmlElement(name = "Document", namespace = "urn:ca:std:ccs:tech:xsd:cmrq.001.001.02", required = true)
	protected Document document;

	/**
	 * Gets the value of the document property.
	 * 
	 * @return possible object is {@link Document }
	 * 
	 */
	public Document getDocument() {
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
		// Nothing here rejects null, even though the element is marked required.
		this.document = value;
	}

}
