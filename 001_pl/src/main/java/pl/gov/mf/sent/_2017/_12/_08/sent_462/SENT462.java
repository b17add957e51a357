package pl.gov.mf.sent._2017._12._08.sent_462;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Field access means JAXB reads and writes the fields directly and bypasses the getters and
 * setters, so logic added to an accessor never runs during marshalling. propOrder lists field
 * names, not element names, and fixes the element order of the output. Renaming a field without
 * updating propOrder makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "typeOfOperation", "zslServiceNumber", "currentZSLOperatorPassword",
		"newZSLOperatorPassword", "retypeNewZSLOperatorPassword", "comments",
		"documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_462")
public class SENT462 {

	// required = true is not checked on marshal or unmarshal unless a Schema is set, so a null
	// here is just left out of the output. BigInteger holds xs:integer values of any size without
	// overflow.
	@XmlElement(name = "TypeOfOperation", required = true)
	protected BigInteger typeOfOperation;
	// Optional element: a null field writes no ZSLServiceNumber element at all, not an empty one.
	@XmlElement(name = "ZSLServiceNumber")
	protected String zslServiceNumber;
	@XmlElement(name = "CurrentZSLOperatorPassword", required = true)
	protected String currentZSLOperatorPassword;
	// The new password and its retyped copy are separate elements. Nothing in this class compares
	// them.
	@XmlElement(name = "NewZSLOperatorPassword")
	protected String newZSLOperatorPassword;
	@XmlElement(name = "RetypeNewZSLOperatorPassword")
	protected String retypeNewZSLOperatorPassword;
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Also required, and also not enforced: a null value is dropped from the XML without an error.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Pobiera wartość właściwości typeOfOperation.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getTypeOfOperation() {
		return typeOfOperation;
	}

	/**
	 * Ustawia wartość właściwości typeOfOperation.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setTypeOfOperation(BigInteger value) {
		this.typeOfOperation = value;
	}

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
	 * Pobiera wartość właściwości currentZSLOperatorPassword.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrentZSLOperatorPassword() {
		return currentZSLOperatorPassword;
	}

	/**
	 * Ustawia wartość właściwości currentZSLOperatorPassword.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCurrentZSLOperatorPassword(String value) {
		this.currentZSLOperatorPassword = value;
	}

	/**
	 * Pobiera wartość właściwości newZSLOperatorPassword.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNewZSLOperatorPassword() {
		return newZSLOperatorPassword;
	}

	/**
	 * Ustawia wartość właściwości newZSLOperatorPassword.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNewZSLOperatorPassword(String value) {
		this.newZSLOperatorPassword = value;
	}

	/**
	 * Pobiera wartość właściwości retypeNewZSLOperatorPassword.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRetypeNewZSLOperatorPassword() {
		return retypeNewZSLOperatorPassword;
	}

	/**
	 * Ustawia wartość właściwości retypeNewZSLOperatorPassword.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRetypeNewZSLOperatorPassword(String value) {
		this.retypeNewZSLOperatorPassword = value;
	}

	/**
	 * Pobiera wartość właściwości comments.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * Ustawia wartość właściwości comments.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComments(String value) {
		this.comments = value;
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
