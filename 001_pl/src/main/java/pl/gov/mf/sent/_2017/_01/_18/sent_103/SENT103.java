package pl.gov.mf.sent._2017._01._18.sent_103;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;
import pl.gov.mf.sent._2017._01._18.stypes.TransportClose;

/**
 * Fields are bound directly, so JAXB bypasses the getters and setters. Every bound field must be
 * listed in propOrder, which fixes the element order on output. Renaming a field without updating
 * that list makes context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "recipientKey", "transportClose", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_103")
public class SENT103 {
	// Required only in the schema sense: a null value here is left out when marshalling rather
	// than rejected.
	@XmlElement(name = "SentNumber", required = true)
	protected String sentNumber;
	@XmlElement(name = "RecipientKey", required = true)
	protected String recipientKey;
	@XmlElement(name = "TransportClose", required = true)
	protected TransportClose transportClose;
	// DocumentId and ResponseAddress are the only optional elements. Their getters return null
	// when they are absent.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Statements is written last, after the two optional elements, as propOrder dictates.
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
	 * Pobiera wartość właściwości recipientKey.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRecipientKey() {
		return recipientKey;
	}

	/**
	 * Ustawia wartość właściwości recipientKey.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRecipientKey(String value) {
		this.recipientKey = value;
	}

	/**
	 * Pobiera wartość właściwości transportClose.
	 * 
	 * @return possible object is {@link TransportClose }
	 * 
	 */
	public TransportClose getTransportClose() {
		return transportClose;
	}

	/**
	 * Ustawia wartość właściwości transportClose.
	 * 
	 * @param value
	 *            allowed object is {@link TransportClose }
	 * 
	 */
	public void setTransportClose(TransportClose value) {
		this.transportClose = value;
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
