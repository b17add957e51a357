package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebServiceChannel complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WebServiceChannel">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="WsFromSISC" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="UrlAddress" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}UrlAddress" minOccurs="0"/>
 *         &lt;element name="Username" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}Username" minOccurs="0"/>
 *         &lt;element name="UserPassword" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}UserPassword" minOccurs="0"/>
 *         &lt;element name="AuthenticationKey" type="{http://www.mf.gov.pl/SENT/2017/01/18/STypes.xsd}AuthenticationKey" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebServiceChannel", propOrder = {
    "wsFromSISC",
    "urlAddress",
    "username",
    "userPassword",
    "authenticationKey"
})
public class WebServiceChannel {

	// Primitive boolean, so it defaults to false and is always written when marshalling. An
	// element missing from the input cannot be told apart from false.
	@XmlElement(name = "WsFromSISC")
	protected boolean wsFromSISC;
	// The four string elements are optional; null ones are left out of the output, and the rest
	// keep the propOrder sequence.
	@XmlElement(name = "UrlAddress")
	protected String urlAddress;
	@XmlElement(name = "Username")
	protected String username;
	// FIELD access lets JAXB read and write this and the other fields without going through the
	// setters.
	@XmlElement(name = "UserPassword")
	protected String userPassword;
	@XmlElement(name = "AuthenticationKey")
	protected String authenticationKey;

	/**
	 * Gets the value of the wsFromSISC property.
	 * 
	 */
	public boolean isWsFromSISC() {
		// Named isWsFromSISC rather than get because the field is a primitive boolean.
		return wsFromSISC;
	}

	/**
	 * Sets the value of the wsFromSISC property.
	 * 
	 */
	public void setWsFromSISC(boolean value) {
		this.wsFromSISC = value;
	}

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
	 *            allowed object is {@link String }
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
	 *            allowed object is {@link String }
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
	 *            allowed object is {@link String }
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
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuthenticationKey(String value) {
		this.authenticationKey = value;
	}

}
