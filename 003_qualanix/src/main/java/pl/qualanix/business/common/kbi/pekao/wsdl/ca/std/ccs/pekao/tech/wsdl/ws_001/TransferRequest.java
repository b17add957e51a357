/*
 * Binds the body of a transfer request: a required pain.001.001.03 Document and then an optional
 * XML signature, in propOrder sequence. Field access maps both fields directly to elements, and
 * the accessors add no logic. The Document type is the one from the pain_001_001 package, which
 * ties this request to that schema version.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document;
import org.apache.xml.security.binding.xmldsig.SignatureType;

/**
 * <p>
 * Java class for TransferRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TransferRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:iso:std:iso:20022:tech:xsd:pain.001.001.03}Document"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransferRequest", propOrder = { "document", "signature" })
public class TransferRequest {

	// One type backs all six transfer operations: a pain.001.001.03 request followed by the
	// optional detached signature.
	@XmlElement(name = "Document", namespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03", required = true)
	protected Document document;
	// The signature is optional (minOccurs 0) and carries no required flag, so a null value is
	// simply omitted. Its namespace is the XML Signature one, separate from the Document
	// namespace.
	@XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
	protected SignatureType signature;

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
		// Only the reference is kept, so later changes to the passed document show up in any later
		// marshalled output.
		this.document = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is {@link SignatureType }
	 * 
	 */
	public SignatureType getSignature() {
		// Returns null when the message had no Signature element or when none was set before
		// marshalling.
		return signature;
	}

	/**
	 * Sets the value of the signature property.
	 * 
	 * @param value
	 *            allowed object is {@link SignatureType }
	 * 
	 */
	public void setSignature(SignatureType value) {
		// null is accepted, and it only drops the Signature element from the output. The Document
		// is still required on its own.
		this.signature = value;
	}

}
