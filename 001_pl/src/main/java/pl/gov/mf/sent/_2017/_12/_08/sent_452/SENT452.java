package pl.gov.mf.sent._2017._12._08.sent_452;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * Klasa przeznaczona do przesyłania żądań zmiany hasła zewnętrznego systemu dostępowego.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TypeOfOperation">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}integer">
 *               &lt;totalDigits value="2"/>
 *               &lt;minInclusive value="1"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="TraderIdSisc" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TraderIdSisc" minOccurs="0"/>
 *         &lt;element name="WsSystemIdSeap" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}RoleIdSeap" minOccurs="0"/>
 *         &lt;element name="NewWsOperatorPassword" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;minLength value="8"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="RetypeNewWsOperatorPassword" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;minLength value="8"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="CurrentWsOperatorPassword">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;minLength value="8"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="DocumentId" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256" minOccurs="0"/>
 *         &lt;element name="ResponseAddress" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}ResponseAddress" minOccurs="0"/>
 *         &lt;element name="Statements" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}Statements"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeOfOperation",
    "traderIdSisc",
    "wsSystemIdSeap",
    "newWsOperatorPassword",
    "retypeNewWsOperatorPassword",
    "currentWsOperatorPassword",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_452")
public class SENT452 {

    // Fields are bound directly (XmlAccessType.FIELD), so setters are bypassed during
    // unmarshalling. Output order follows propOrder, which must match the schema sequence and name
    // every field. The schema limits this value to at most 2 digits and at least 1, giving 1 to
    // 99. BigInteger accepts anything, including 0, negatives and 100, so out-of-range values
    // surface only under schema validation.
    @XmlElement(name = "TypeOfOperation", required = true)
    protected BigInteger typeOfOperation;
    // Optional. A null value leaves the element out, and no format check is made here.
    @XmlElement(name = "TraderIdSisc")
    protected String traderIdSisc;
    @XmlElement(name = "WsSystemIdSeap")
    protected String wsSystemIdSeap;
    // Optional, with at least 8 characters when present. No check in this class ties
    // retypeNewWsOperatorPassword to this value.
    @XmlElement(name = "NewWsOperatorPassword")
    protected String newWsOperatorPassword;
    @XmlElement(name = "RetypeNewWsOperatorPassword")
    protected String retypeNewWsOperatorPassword;
    // The only password element that is required. It has the same 8-character minimum, which is
    // not enforced by the String field.
    @XmlElement(name = "CurrentWsOperatorPassword", required = true)
    protected String currentWsOperatorPassword;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    // Optional and held by reference. A null value omits the element.
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Required. A null value is silently dropped from the output unless schema validation is on.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

    /**
     * Gets the value of the typeOfOperation property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTypeOfOperation() {
        return typeOfOperation;
    }

    /**
     * Sets the value of the typeOfOperation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTypeOfOperation(BigInteger value) {
        // Stored as given. For example, BigInteger.valueOf(100) has three digits and fails the
        // schema's totalDigits limit of 2.
        this.typeOfOperation = value;
    }

    /**
     * Gets the value of the traderIdSisc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraderIdSisc() {
        return traderIdSisc;
    }

    /**
     * Sets the value of the traderIdSisc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraderIdSisc(String value) {
        this.traderIdSisc = value;
    }

    /**
     * Gets the value of the wsSystemIdSeap property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsSystemIdSeap() {
        return wsSystemIdSeap;
    }

    /**
     * Sets the value of the wsSystemIdSeap property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsSystemIdSeap(String value) {
        this.wsSystemIdSeap = value;
    }

    /**
     * Gets the value of the newWsOperatorPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNewWsOperatorPassword() {
        return newWsOperatorPassword;
    }

    /**
     * Sets the value of the newWsOperatorPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNewWsOperatorPassword(String value) {
        // Stored as given; the length and match with the retyped value are not checked.
        this.newWsOperatorPassword = value;
    }

    /**
     * Gets the value of the retypeNewWsOperatorPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRetypeNewWsOperatorPassword() {
        return retypeNewWsOperatorPassword;
    }

    /**
     * Sets the value of the retypeNewWsOperatorPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRetypeNewWsOperatorPassword(String value) {
        this.retypeNewWsOperatorPassword = value;
    }

    /**
     * Gets the value of the currentWsOperatorPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrentWsOperatorPassword() {
        return currentWsOperatorPassword;
    }

    /**
     * Sets the value of the currentWsOperatorPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentWsOperatorPassword(String value) {
        this.currentWsOperatorPassword = value;
    }

    /**
     * Gets the value of the documentId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseAddress }
     *     
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseAddress }
     *     
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     * 
     * @return
     *     possible object is
     *     {@link Statements }
     *     
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Statements }
     *     
     */
    public void setStatements(Statements value) {
        // Keeps the caller's Statements object itself, so later changes to it appear in this
        // message.
        this.statements = value;
    }

}
