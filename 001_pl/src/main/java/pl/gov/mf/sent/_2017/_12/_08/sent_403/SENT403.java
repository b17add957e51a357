package pl.gov.mf.sent._2017._12._08.sent_403;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "checksumOfDocument",
    "idSeap",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_403")
public class SENT403 {

	// Unmarshalling collapses whitespace here, so "  ab   cd " arrives as "ab cd". Marshalling
	// writes the value unchanged, so a value set in code is not trimmed.
	@XmlElement(name = "ChecksumOfDocument", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
	protected String checksumOfDocument;
	// required is not enforced by the marshaller. A null field is omitted rather than rejected.
	@XmlElement(name = "IdSeap", required = true)
	protected String idSeap;
	// DocumentId and ResponseAddress are not required. Their getters return null when the document
	// omits them, and a null field is left out on marshal.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// propOrder fixes the output order as ChecksumOfDocument, IdSeap, DocumentId, ResponseAddress,
	// Statements. Every bound field must appear there.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the checksumOfDocument property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getChecksumOfDocument() {
		// After unmarshalling this holds the collapsed form, not the raw element text.
		return checksumOfDocument;
	}

	/**
	 * Sets the value of the checksumOfDocument property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setChecksumOfDocument(String value) {
		this.checksumOfDocument = value;
	}

	/**
	 * Gets the value of the idSeap property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getIdSeap() {
		return idSeap;
	}

	/**
	 * Sets the value of the idSeap property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setIdSeap(String value) {
		this.idSeap = value;
	}

	/**
	 * Gets the value of the documentId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * Sets the value of the documentId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setDocumentId(String value) {
		this.documentId = value;
	}

	/**
	 * Gets the value of the responseAddress property.
	 *
	 * @return possible object is {@link ResponseAddress }
	 *
	 */
	public ResponseAddress getResponseAddress() {
		return responseAddress;
	}

	/**
	 * Sets the value of the responseAddress property.
	 *
	 * @param value
	 *            allowed object is {@link ResponseAddress }
	 *
	 */
	public void setResponseAddress(ResponseAddress value) {
		this.responseAddress = value;
	}

	/**
	 * Gets the value of the statements property.
	 *
	 * @return possible object is {@link Statements }
	 *
	 */
	public Statements getStatements() {
		return statements;
	}

	/**
	 * Sets the value of the statements property.
	 *
	 * @param value
	 *            allowed object is {@link Statements }
	 *
	 */
	public void setStatements(Statements value) {
		this.statements = value;
	}

}
