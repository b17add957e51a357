/*
 * Binds the single Document element of an account report response. The element is placed in the
 * camt.052.001.02 namespace rather than the service namespace, so the report keeps its own schema.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.Document;

/**
 * <p>
 * Java class for AccountHistoryResponse complex type: the response wrapper of GetAccountReport
 * and GetIncrementalAccountReport, holding the camt.052.001.02 Document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountHistoryResponse", propOrder = { "document" })
public class AccountHistoryResponse {

	// A received message that lacks this element leaves the field at its null default, so readers
	// of getDocument must allow for null.
	@XmlElement(name = "Document", namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02", required = true)
	protected Document document;

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document value) {
		this.document = value;
	}

}
