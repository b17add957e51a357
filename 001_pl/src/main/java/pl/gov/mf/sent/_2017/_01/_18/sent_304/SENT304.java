package pl.gov.mf.sent._2017._01._18.sent_304;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "carrierKey",
		"cancelOfTransport", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_304")
public class SENT304 {

	// JAXB binds these fields directly, and propOrder must list their names. Unlike SENT_300 and
	// SENT_301, this document has no carrier, route or goods data.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "CarrierKey", required = true)
	protected String carrierKey;
	@XmlElement(name = "CancelOfTransport", required = true)
	protected CancelOfTransport cancelOfTransport;
	// DocumentId and ResponseAddress are optional, and a null value leaves the element out.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// required only shapes a generated schema. Without schema validation, a null value is simply
	// omitted when marshalling.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the sentNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSentNumber() {
		return sentNumber;
	}

	/**
	 * Sets the value of the sentNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSentNumber(String value) {
		this.sentNumber = value;
	}

	/**
	 * Gets the value of the carrierKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCarrierKey() {
		return carrierKey;
	}

	/**
	 * Sets the value of the carrierKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCarrierKey(String value) {
		this.carrierKey = value;
	}

	/**
	 * Gets the value of the cancelOfTransport property.
	 * 
	 * @return possible object is {@link CancelOfTransport }
	 * 
	 */
	public CancelOfTransport getCancelOfTransport() {
		return cancelOfTransport;
	}

	/**
	 * Sets the value of the cancelOfTransport property.
	 * 
	 * @param value
	 *            allowed object is {@link CancelOfTransport }
	 * 
	 */
	public void setCancelOfTransport(CancelOfTransport value) {
		// Stores the reference as given, so later changes to the passed object show in this
		// document.
		this.cancelOfTransport = value;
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
