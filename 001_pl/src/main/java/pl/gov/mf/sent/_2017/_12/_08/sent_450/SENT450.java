/*
 * Binds the SENT_450 XML document to fields through JAXB, writing eight child elements in
 * propOrder sequence. Three of them use static nested classes declared here, each an anonymous
 * type local to its element. The trader, response address and statements types come from the
 * stypes package. Each nested object is a separate instance held by this root, so it must be
 * created, filled and set before marshalling, or its element is left out. Comments, DocumentId and
 * ResponseAddress are the only optional elements.
 */
package pl.gov.mf.sent._2017._12._08.sent_450;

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
 * Every propOrder name must match a field below; renaming a field without updating this list makes
 * JAXB refuse the class when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "wsSystemTrader", "wsSystemUser",
		"webServiceChannel", "administratorServices", "comments",
		"documentId", "responseAddress", "statements" })
@XmlRootElement(name = "SENT_450")
public class SENT450 {

	@XmlElement(name = "WsSystemTrader", required = true)
	protected Trader wsSystemTrader;

	// Because the type is a nested class of this package, the elements inside WsSystemUser are
	// qualified with this package's namespace rather than the shared types package's.
	@XmlElement(name = "WsSystemUser", required = true)
	protected SENT450.WsSystemUser wsSystemUser;

	@XmlElement(name = "WebServiceChannel", required = true)
	protected SENT450.WebServiceChannel webServiceChannel;

	@XmlElement(name = "AdministratorServices", required = true)
	protected SENT450.AdministratorServices administratorServices;

	// Comments is an optional free-text element; a null value drops it from the output.
	@XmlElement(name = "Comments")
	protected String comments;

	@XmlElement(name = "DocumentId")
	protected String documentId;

	@XmlElement(name = "ResponseAddress")
	protected ResponseAddress responseAddress;

	// Statements closes the document and comes after the three optional elements listed before it.
	@XmlElement(name = "Statements", required = true)
	protected Statements statements;

	public SENT450() {
	}

	public Trader getWsSystemTrader() {
		return wsSystemTrader;
	}

	public void setWsSystemTrader(Trader value) {
		this.wsSystemTrader = value;
	}

	public SENT450.WsSystemUser getWsSystemUser() {
		return wsSystemUser;
	}

	public void setWsSystemUser(SENT450.WsSystemUser value) {
		this.wsSystemUser = value;
	}

	public SENT450.WebServiceChannel getWebServiceChannel() {
		return webServiceChannel;
	}

	public void setWebServiceChannel(SENT450.WebServiceChannel value) {
		this.webServiceChannel = value;
	}

	public SENT450.AdministratorServices getAdministratorServices() {
		return administratorServices;
	}

	public void setAdministratorServices(
			SENT450.AdministratorServices value) {
		this.administratorServices = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String value) {
		this.comments = value;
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

	// Admin phone and e-mail are plain strings that JAXB writes as given, without checking their
	// format. Both are required only in the schema sense.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "adminPhoneNumber", "adminEmail" })
	public static class AdministratorServices {

		@XmlElement(name = "AdminPhoneNumber", required = true)
		protected String adminPhoneNumber;

		@XmlElement(name = "AdminEmail", required = true)
		protected String adminEmail;

		public AdministratorServices() {
		}

		public String getAdminPhoneNumber() {
			return adminPhoneNumber;
		}

		public void setAdminPhoneNumber(String value) {
			this.adminPhoneNumber = value;
		}

		public String getAdminEmail() {
			return adminEmail;
		}

		public void setAdminEmail(String value) {
			this.adminEmail = value;
		}

	}

	// Connection details for a web service channel. Only the URL is required; username, password
	// and key are optional and are omitted when null.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "urlAddress", "username",
			"userPassword", "authenticationKey" })
	public static class WebServiceChannel {

		// The anyURI schema type only labels the element in a generated schema; the String is
		// written unchanged and not parsed as a URI.
		@XmlElement(name = "UrlAddress", required = true)
		@XmlSchemaType(name = "anyURI")
		protected String urlAddress;

		@XmlElement(name = "Username")
		protected String username;

		@XmlElement(name = "UserPassword")
		protected String userPassword;

		@XmlElement(name = "AuthenticationKey")
		protected String authenticationKey;

		public WebServiceChannel() {
		}

		public String getUrlAddress() {
			return urlAddress;
		}

		public void setUrlAddress(String value) {
			this.urlAddress = value;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String value) {
			this.username = value;
		}

		public String getUserPassword() {
			return userPassword;
		}

		public void setUserPassword(String value) {
			this.userPassword = value;
		}

		public String getAuthenticationKey() {
			return authenticationKey;
		}

		public void setAuthenticationKey(String value) {
			this.authenticationKey = value;
		}
	}

	// User identity block in which all four elements are required and written in propOrder order,
	// with IdSeap last.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "firstName", "lastName", "userName",
			"idSeap" })
	public static class WsSystemUser {

		@XmlElement(name = "FirstName", required = true)
		protected String firstName;

		@XmlElement(name = "LastName", required = true)
		protected String lastName;

		@XmlElement(name = "UserName", required = true)
		protected String userName;

		@XmlElement(name = "IdSeap", required = true)
		protected String idSeap;

		public WsSystemUser() {
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String value) {
			this.firstName = value;
		}

		public String getLastName() {
			return lastName;
		}

		public void setLastName(String value) {
			this.lastName = value;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String value) {
			this.userName = value;
		}

		public String getIdSeap() {
			return idSeap;
		}

		public void setIdSeap(String value) {
			this.idSeap = value;
		}

	}

}
