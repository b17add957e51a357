package pl.gov.mf.sent._2017._12._08.sent_453;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "wsSystemIdSeap", "wsOperatorPassword", "wsSystemTrader", "webServiceChannel", "administratorServices", "comments", "documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_453")
public class SENT453 {

	// Field access means JAXB reads and writes these fields directly, not through the getters.
	// Output order follows propOrder, not field order. Each propOrder entry must match a field
	// name exactly, or creating the JAXBContext fails.
	@XmlElement(name = "WsSystemIdSeap", required = true)
	protected String wsSystemIdSeap;
	// Held as a plain String and written as element text like any other value.
	@XmlElement(name = "WsOperatorPassword", required = true)
	protected String wsOperatorPassword;
	// Trader comes from the shared stypes package, so changes there affect every message that uses
	// it.
	@XmlElement(name = "WsSystemTrader", required = true)
	protected Trader wsSystemTrader;
	// Required. Its own UrlAddress must be set too, but username, password and key may all stay
	// null.
	@XmlElement(name = "WebServiceChannel", required = true)
	protected SENT453.WebServiceChannel webServiceChannel;
	// Required. Both of its fields are required as well.
	@XmlElement(name = "AdministratorServices", required = true)
	protected SENT453.AdministratorServices administratorServices;
	// This field, DocumentId and ResponseAddress are optional. When null, their elements are
	// omitted.
	@XmlElement(name = "Comments")
	protected String comments;
	@XmlElement(name = "DocumentId")
	protected String documentId;
	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;
	// Required even though it sits after optional elements. Its position in propOrder fixes it as
	// the last child.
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
	 * Gets the value of the wsSystemTrader property.
	 * 
	 * @return possible object is {@link Trader }
	 * 
	 */
	public Trader getWsSystemTrader() {
		return wsSystemTrader;
	}

	/**
	 * Sets the value of the wsSystemTrader property.
	 * 
	 * @param value
	 *        allowed object is {@link Trader }
	 * 
	 */
	public void setWsSystemTrader(Trader value) {
		this.wsSystemTrader = value;
	}

	/**
	 * Gets the value of the webServiceChannel property.
	 * 
	 * @return possible object is {@link SENT453.WebServiceChannel }
	 * 
	 */
	public SENT453.WebServiceChannel getWebServiceChannel() {
		return webServiceChannel;
	}

	/**
	 * Sets the value of the webServiceChannel property.
	 * 
	 * @param value
	 *        allowed object is {@link SENT453.WebServiceChannel }
	 * 
	 */
	public void setWebServiceChannel(SENT453.WebServiceChannel value) {
		this.webServiceChannel = value;
	}

	/**
	 * Gets the value of the administratorServices property.
	 * 
	 * @return possible object is {@link SENT453.AdministratorServices }
	 * 
	 */
	public SENT453.AdministratorServices getAdministratorServices() {
		return administratorServices;
	}

	/**
	 * Sets the value of the administratorServices property.
	 * 
	 * @param value
	 *        allowed object is {@link SENT453.AdministratorServices }
	 * 
	 */
	public void setAdministratorServices(SENT453.AdministratorServices value) {
		this.administratorServices = value;
	}

	/**
	 * Gets the value of the comments property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * Sets the value of the comments property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setComments(String value) {
		this.comments = value;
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

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "adminPhoneNumber", "adminEmail" })
	public static class AdministratorServices {

		// Both contact fields are required, so an AdministratorServices with either one null
		// yields output that fails schema validation.
		@XmlElement(name = "AdminPhoneNumber", required = true)
		protected String adminPhoneNumber;
		@XmlElement(name = "AdminEmail", required = true)
		protected String adminEmail;

		/**
		 * Gets the value of the adminPhoneNumber property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAdminPhoneNumber() {
			return adminPhoneNumber;
		}

		/**
		 * Sets the value of the adminPhoneNumber property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setAdminPhoneNumber(String value) {
			this.adminPhoneNumber = value;
		}

		/**
		 * Gets the value of the adminEmail property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAdminEmail() {
			return adminEmail;
		}

		/**
		 * Sets the value of the adminEmail property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setAdminEmail(String value) {
			this.adminEmail = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "urlAddress", "username", "userPassword", "authenticationKey" })
	public static class WebServiceChannel {

		// anyURI applies to the schema only. In Java this is an unchecked String, so a malformed
		// URL is written as given.
		@XmlElement(name = "UrlAddress", required = true)
		@XmlSchemaType(name = "anyURI")
		protected String urlAddress;
		// Username, UserPassword and AuthenticationKey are all optional. The schema does not say
		// which of them go together.
		@XmlElement(name = "Username")
		protected String username;
		@XmlElement(name = "UserPassword")
		protected String userPassword;
		@XmlElement(name = "AuthenticationKey")
		protected String authenticationKey;

		/**
		 * Gets the value of the urlAddress property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUrlAddress() {
			return urlAddress;
		}

		/**
		 * Sets the value of the urlAddress property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setUrlAddress(String value) {
			this.urlAddress = value;
		}

		/**
		 * Gets the value of the username property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUsername() {
			return username;
		}

		/**
		 * Sets the value of the username property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setUsername(String value) {
			this.username = value;
		}

		/**
		 * Gets the value of the userPassword property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUserPassword() {
			return userPassword;
		}

		/**
		 * Sets the value of the userPassword property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setUserPassword(String value) {
			this.userPassword = value;
		}

		/**
		 * Gets the value of the authenticationKey property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAuthenticationKey() {
			return authenticationKey;
		}

		/**
		 * Sets the value of the authenticationKey property.
		 * 
		 * @param value
		 *        allowed object is {@link String }
		 * 
		 */
		public void setAuthenticationKey(String value) {
			this.authenticationKey = value;
		}

	}

}
