package pl.gov.mf.sent._2017._12._08.sent_454;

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
@XmlType(name = "", propOrder = { "wsSystemIdSeap", "wsOperatorPassword", "cancelInfo", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_454")
public class SENT454 {

	// Field access with propOrder fixes the wire order. The two credential elements always come
	// first, then CancelInfo.
	@XmlElement(name = "WsSystemIdSeap", required = true)
	protected String wsSystemIdSeap;
	@XmlElement(name = "WsOperatorPassword", required = true)
	protected String wsOperatorPassword;
	// Required, but with no length or format rule on the Java side. Any string, including an empty
	// one, is written as is.
	@XmlElement(name = "CancelInfo", required = true)
	protected String cancelInfo;
	// DocumentId and ResponseAddress are optional. Leaving them null omits their elements.
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Required and last in propOrder. The types come from the shared stypes package, the same ones
	// SENT453 uses.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	/**
	 * Gets the value of the wsSystemIdSeap property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWsSystemIdSeap() {
		return wsSystemIdSeap;
	}

	/**
	 * Sets the value of the wsSystemIdSeap property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setWsSystemIdSeap(String value) {
		this.wsSystemIdSeap = value;
	}

	/**
	 * Gets the value of the wsOperatorPassword property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWsOperatorPassword() {
		return wsOperatorPassword;
	}

	/**
	 * Sets the value of the wsOperatorPassword property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setWsOperatorPassword(String value) {
		this.wsOperatorPassword = value;
	}

	/**
	 * Gets the value of the cancelInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCancelInfo() {
		return cancelInfo;
	}

	/**
	 * Sets the value of the cancelInfo property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setCancelInfo(String value) {
		this.cancelInfo = value;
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
	 *        allowed object is {@link String }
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
	 *        allowed object is {@link ResponseAddress }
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
	 *        allowed object is {@link Statements }
	 * 
	 */
	public void setStatements(Statements value) {
		this.statements = value;
	}

}
