package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001.Document;

/**
 * <p>
 * Java class for DocumentListResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentListResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentListResponse", propOrder = { "document" })
public class DocumentListResponse {

	// Bound by field access to the rpts.002.001.02 Document. A namespace that differs even in its
	// version suffix leaves this field null after unmarshalling. Keep the field name in step with
	// propOrder.
	@XmlElement(name = "Document", namespace = "urn:ca:std:ccs:tech:xsd:rpts.002.001.02", required = true)
	protected Document document;

	/**
	 * Gets the value of the document property.
	 * 
	 * @return possible object is {@link Document }
	 * 
	 */
	public Document getDocument() {
		// Returns null if the response carried no matching element.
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
