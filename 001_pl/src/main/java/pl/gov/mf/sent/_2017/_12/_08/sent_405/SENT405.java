package pl.gov.mf.sent._2017._12._08.sent_405;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "multipleSentNumber",
    "keyNumber",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_405")
public class SENT405 {

	// Fields are bound directly, so JAXB does not use the getters and setters. Adding a field
	// needs a matching propOrder entry, or JAXBContext creation fails.
	@XmlElement(name = "MultipleSentNumber", required = true)
	protected String multipleSentNumber;
	// required affects only the schema. A null KeyNumber is omitted on marshal, not rejected.
	@XmlElement(name = "KeyNumber", required = true)
	protected String keyNumber;
	// Optional elements are null after unmarshalling when the document omits them, and are left
	// out on marshal when null.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is written last, after the optional elements, as propOrder lists it.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the multipleSentNumber property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMultipleSentNumber() {
		return multipleSentNumber;
	}

	/**
	 * Sets the value of the multipleSentNumber property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setMultipleSentNumber(String value) {
		this.multipleSentNumber = value;
	}

	/**
	 * Gets the value of the keyNumber property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getKeyNumber() {
		return keyNumber;
	}

	/**
	 * Sets the value of the keyNumber property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setKeyNumber(String value) {
		this.keyNumber = value;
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
