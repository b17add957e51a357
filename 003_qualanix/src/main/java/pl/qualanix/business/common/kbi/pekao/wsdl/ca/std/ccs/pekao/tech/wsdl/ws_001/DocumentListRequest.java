package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001.Document;

/**
 * <p>
 * Java class for DocumentListRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentListRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentListRequest", propOrder = { "document" })
public class DocumentListRequest {

	// JAXB reads and writes this field directly because access is FIELD. The namespace must match
	// rpts.001.001.02 exactly. The field name must match the "document" entry in propOrder, or
	// binding fails.
	@XmlElement(name = "Document", namespace = "urn:ca:std:ccs:tech:xsd:rpts.001.001.02", required = true)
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
		// The reference is stored as given, and null is accepted.
		this.document = value;
	}

}
