package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001.Document;

/**
 * <p>
 * Java class for DocumentRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:ca:std:ccs:tech:xsd:rpts.004.001.02}Document"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentRequest", propOrder = { "document" })
public class DocumentRequest {

	// Field access binds this directly under rpts.004.001.02. The imported Document must come from
	// the rpts_004_001 package so that its type matches this namespace. The field name must stay
	// in step with propOrder.
	@XmlElement(name = "Document", namespace = "urn:ca:std:ccs:tech:xsd:rpts.004.001.02", required = true)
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
		// No null check is made here, despite required = true.
		this.document = value;
	}

}
