/*
 * Binds the single required status Document of a payment status response. The class is taken from
 * the pain_002_001 package and placed in the pain.002.001.03 namespace.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document;

/**
 * <p>
 * Java class for PaymentStatusResponse complex type: the response wrapper of the operations
 * answered by the pain.002.001.03 status Document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentStatusResponse", propOrder = { "document" })
public class PaymentStatusResponse {

	// If a received message lacks this element, the field keeps its null default, so getDocument
	// can return null.
	@XmlElement(name = "Document", namespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03", required = true)
	protected Document document;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document value) {
		this.document = value;
	}

}
