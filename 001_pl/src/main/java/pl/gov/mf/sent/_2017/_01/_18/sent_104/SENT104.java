package pl.gov.mf.sent._2017._01._18.sent_104;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * This class has the same element layout as SENT_103, with SenderKey and CancelOfTransport in
 * place of RecipientKey and TransportClose. Fields are bound directly, and propOrder fixes the
 * element order. Each bound field must appear in propOrder, or context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "senderKey", "cancelOfTransport", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_104")
public class SENT104 {
	// Required only in the schema sense: a null value here is left out when marshalling rather
	// than rejected.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "SenderKey", required = true)
	protected String senderKey;
	@XmlElement(name = "CancelOfTransport", required = true)
	protected CancelOfTransport cancelOfTransport;
	// DocumentId and ResponseAddress are optional. Their getters return null when they are absent.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is written last, after the optional elements.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Pobiera wartość właściwości sentNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSentNumber() {
		// Null when the element was missing from the unmarshalled document.
		return sentNumber;
	}

	/**
	 * Ustawia wartość właściwości sentNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSentNumber(String value) {
		// No check is made here; setting null drops the element from the output.
		this.sentNumber = value;
	}

	/**
	 * Pobiera wartość właściwości senderKey.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenderKey() {
		return senderKey;
	}

	/**
	 * Ustawia wartość właściwości senderKey.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenderKey(String value) {
		this.senderKey = value;
	}

	/**
	 * Pobiera wartość właściwości cancelOfTransport.
	 * 
	 * @return possible object is {@link CancelOfTransport }
	 * 
	 */
	public CancelOfTransport getCancelOfTransport() {
		return cancelOfTransport;
	}

	/**
	 * Ustawia wartość właściwości cancelOfTransport.
	 * 
	 * @param value
	 *            allowed object is {@link CancelOfTransport }
	 * 
	 */
	public void setCancelOfTransport(CancelOfTransport value) {
		this.cancelOfTransport = value;
	}

	/**
	 * Pobiera wartość właściwości documentId.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * Ustawia wartość właściwości documentId.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDocumentId(String value) {
		this.documentId = value;
	}

	/**
	 * Pobiera wartość właściwości responseAddress.
	 * 
	 * @return possible object is {@link ResponseAddress }
	 * 
	 */
	public ResponseAddress getResponseAddress() {
		return responseAddress;
	}

	/**
	 * Ustawia wartość właściwości responseAddress.
	 * 
	 * @param value
	 *            allowed object is {@link ResponseAddress }
	 * 
	 */
	public void setResponseAddress(ResponseAddress value) {
		this.responseAddress = value;
	}

	/**
	 * Pobiera wartość właściwości statements.
	 * 
	 * @return possible object is {@link Statements }
	 * 
	 */
	public Statements getStatements() {
		return statements;
	}

	/**
	 * Ustawia wartość właściwości statements.
	 * 
	 * @param value
	 *            allowed object is {@link Statements }
	 * 
	 */
	public void setStatements(Statements value) {
		this.statements = value;
	}

}
