package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="UrlAddress" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *         &lt;element name="Username" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AuthenticationKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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

    // This is a primitive boolean, so it can never be null. It defaults to false, is always
    // written on marshal, and stays false if the element is missing from input.
    @XmlElement(name = "WsFromSISC")
    protected boolean wsFromSISC;
    // This is kept as a String. The anyURI type is not parsed or checked, so any text set here is
    // marshalled as-is.
    @XmlElement(name = "UrlAddress")
    @XmlSchemaType(name = "anyURI")
    protected String urlAddress;
    // The three credential fields are optional and independent. This class does not require them
    // together or tie them to UrlAddress or WsFromSISC.
    @XmlElement(name = "Username")
    protected String username;
    // The password is a plain String. When it is non-null, it is written as element text on
    // marshal.
    @XmlElement(name = "UserPassword")
    protected String userPassword;
    // The key is optional, and null omits the element.
    @XmlElement(name = "AuthenticationKey")
    protected String authenticationKey;

    /**
     * Gets the value of the wsFromSISC property.
     * 
     */
    public boolean isWsFromSISC() {
        return wsFromSISC;
    }

    /**
     * Sets the value of the wsFromSISC property.
     * 
     */
    public void setWsFromSISC(boolean value) {
        // There is no null state, so false cannot be told apart from an absent element after
        // unmarshalling.
        this.wsFromSISC = value;
    }

    /**
     * Gets the value of the urlAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlAddress() {
        return urlAddress;
    }

    /**
     * Sets the value of the urlAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlAddress(String value) {
        this.urlAddress = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the userPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * Sets the value of the userPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserPassword(String value) {
        this.userPassword = value;
    }

    /**
     * Gets the value of the authenticationKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthenticationKey() {
        return authenticationKey;
    }

    /**
     * Sets the value of the authenticationKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthenticationKey(String value) {
        this.authenticationKey = value;
    }

}
