/*
 * Binds the SENT_420 XML document to fields through JAXB field access, writing its seven child
 * elements in the propOrder sequence. Only KeyNumber, HistoryType and Statements are marked
 * required. The other four may stay null and are then left out of the output. ResponseAddress and
 * Statements are types from the shared stypes package.
 */
package pl.gov.mf.sent._2017._12._08.sent_420;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sentNumber", "sentId", "keyNumber",
		"historyType", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_420")
public class SENT420 {

	// Neither SentNumber nor SentId is required, so either may be null; the class does not check
	// that at least one of them is set.
	@XmlElement(name = "SentNumber")
	protected String sentNumber;

	@XmlElement(name = "SentId")
	protected String sentId;

	@XmlElement(name = "KeyNumber", required = true)
	protected String keyNumber;

	@XmlElement(name = "HistoryType", required = true)
	protected String historyType;

	@XmlElement(name = "DocumentId")
	protected String documentId;

	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;

	// Statements is written last, after the optional DocumentId and ResponseAddress, as propOrder
	// dictates.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	public SENT420() {
	}

	public String getSentNumber() {
		return sentNumber;
	}

	public void setSentNumber(String value) {
		this.sentNumber = value;
	}

	public String getSentId() {
		return sentId;
	}

	public void setSentId(String value) {
		this.sentId = value;
	}

	public String getKeyNumber() {
		return keyNumber;
	}

	public void setKeyNumber(String value) {
		this.keyNumber = value;
	}

	public String getHistoryType() {
		return historyType;
	}

	public void setHistoryType(String value) {
		this.historyType = value;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String value) {
		this.documentId = value;
	}

	public ResponseAddress getResponseAddress() {
		return responseAddress;
	}

	public void setResponseAddress(ResponseAddress value) {
		this.responseAddress = value;
	}

	public Statements getStatements() {
		return statements;
	}

	public void setStatements(Statements value) {
		this.statements = value;
	}
}
