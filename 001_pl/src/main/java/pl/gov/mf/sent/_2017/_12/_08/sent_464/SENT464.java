package pl.gov.mf.sent._2017._12._08.sent_464;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Field access binds the fields directly. propOrder names fields and fixes the element order. A
 * field missing from propOrder, or a name that does not match a field, makes JAXBContext creation
 * fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zslServiceNumber", "zslOperatorPassword", "cancelInfo", "documentId",
		"responseAddress", "statements" })
@XmlRootElement(name = "SENT_464")
public class SENT464 {

	@XmlElement(name = "ZSLServiceNumber", required = true)
	protected String zslServiceNumber;
	@XmlElement(name = "ZSLOperatorPassword", required = true)
	protected String zslOperatorPassword;
	// CancelInfo is required in the schema, but a null value is just omitted unless a Schema
	// validates the output.
	@XmlElement(name = "CancelInfo", required = true)
	protected String cancelInfo;
	// Optional elements: a null DocumentId or ResponseAddress produces no element at all.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Pobiera wartość właściwości zslServiceNumber.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getZSLServiceNumber() {
		return zslServiceNumber;
	}

	/**
	 * Ustawia wartość właściwości zslServiceNumber.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setZSLServiceNumber(String value) {
		this.zslServiceNumber = value;
	}

	/**
	 * Pobiera wartość właściwości zslOperatorPassword.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getZSLOperatorPassword() {
		return zslOperatorPassword;
	}

	/**
	 * Ustawia wartość właściwości zslOperatorPassword.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setZSLOperatorPassword(String value) {
		this.zslOperatorPassword = value;
	}

	/**
	 * Pobiera wartość właściwości cancelInfo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCancelInfo() {
		return cancelInfo;
	}

	/**
	 * Ustawia wartość właściwości cancelInfo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCancelInfo(String value) {
		this.cancelInfo = value;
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
