package pl.gov.mf.sent._2017._12._08.sent_451;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.Trader;

/**
 * Klasa przeznaczona do przesyłania informacji o komunikacji z systemem zewnętrznym (wymiana danych).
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
 *         &lt;element name="WsSystemIdSeap" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}RoleIdSeap"/>
 *         &lt;element name="WsOperatorPassword">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               &lt;minLength value="8"/>
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="RegisteredInfo">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Creator" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Modifier" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="SourceDocumentId" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="ChecksumOfSourceDocument" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedToken"/>
 *                   &lt;element name="WsSystemStatus" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}ConstImportItemStatus"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="WsSystemTrader" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}Trader"/>
 *         &lt;element name="SystemUser">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="FirstName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="LastName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="UserName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
 *                   &lt;element name="IdSeap" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}RoleIdSeap"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="WebServiceChannel">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="UrlAddress" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *                   &lt;element name="Username" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
 *                   &lt;element name="UserPassword" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
 *                   &lt;element name="AuthenticationKey" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="AdministratorServices">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="AdminPhoneNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1"/>
 *                   &lt;element name="AdminEmail" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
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
    "wsSystemIdSeap",
    "wsOperatorPassword",
    "registeredInfo",
    "wsSystemTrader",
    "systemUser",
    "webServiceChannel",
    "administratorServices"
})
@XmlRootElement(name = "SENT_451")
public class SENT451 {

    // Fields are bound directly (XmlAccessType.FIELD), so JAXB reads and writes them without
    // calling the getters and setters, and any logic added to a setter is skipped on
    // unmarshalling. Output element order follows propOrder, which must name every bound field by
    // its Java name in the schema's sequence order. If a field is renamed without updating
    // propOrder, creating the JAXBContext fails. The type name is empty, which makes the type
    // anonymous; it appears on the wire only as the SENT_451 root element. JAXB does not enforce
    // required = true by itself: a null field is silently omitted unless a Schema is set on the
    // marshaller. This value should match the RoleIdSeap simple type, which the String field does
    // not restrict.
    @XmlElement(name = "WsSystemIdSeap", required = true)
    protected String wsSystemIdSeap;
    // The schema demands at least 8 characters, but the field accepts any string. For example,
    // "abc12345" (8 characters) passes schema validation and "abc1234" (7 characters) fails.
    // Nothing here checks the length, so a short value is caught only when validating against the
    // schema.
    @XmlElement(name = "WsOperatorPassword", required = true)
    protected String wsOperatorPassword;
    // Held by reference. The getter returns this same object, so changes a caller makes to it,
    // including to its date fields, show up in this message.
    @XmlElement(name = "RegisteredInfo", required = true)
    protected SENT451 .RegisteredInfo registeredInfo;
    // Trader's own content rules apply inside this element; none are checked here.
    @XmlElement(name = "WsSystemTrader", required = true)
    protected Trader wsSystemTrader;
    // Required. A null value drops the whole SystemUser element and its four children from the
    // output.
    @XmlElement(name = "SystemUser", required = true)
    protected SENT451 .SystemUser systemUser;
    // Required even though three of its four children are optional. UrlAddress alone must be
    // present.
    @XmlElement(name = "WebServiceChannel", required = true)
    protected SENT451 .WebServiceChannel webServiceChannel;
    // Required, and both of its children are required as well.
    @XmlElement(name = "AdministratorServices", required = true)
    protected SENT451 .AdministratorServices administratorServices;

    /**
     * Gets the value of the wsSystemIdSeap property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsSystemIdSeap() {
        // Null until set, and also null after unmarshalling input that lacked the element.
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
        // Stored exactly as given, with no trimming, length check or null check.
        this.wsSystemIdSeap = value;
    }

    /**
     * Gets the value of the wsOperatorPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsOperatorPassword() {
        return wsOperatorPassword;
    }

    /**
     * Sets the value of the wsOperatorPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsOperatorPassword(String value) {
        // The password is kept as a plain String and written as element text when marshalled. The
        // 8-character minimum is not checked here.
        this.wsOperatorPassword = value;
    }

    /**
     * Gets the value of the registeredInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SENT451 .RegisteredInfo }
     *     
     */
    public SENT451 .RegisteredInfo getRegisteredInfo() {
        return registeredInfo;
    }

    /**
     * Sets the value of the registeredInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT451 .RegisteredInfo }
     *     
     */
    public void setRegisteredInfo(SENT451 .RegisteredInfo value) {
        // Stores the caller's object itself, not a copy. Passing null removes the element from the
        // output.
        this.registeredInfo = value;
    }

    /**
     * Gets the value of the wsSystemTrader property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getWsSystemTrader() {
        return wsSystemTrader;
    }

    /**
     * Sets the value of the wsSystemTrader property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setWsSystemTrader(Trader value) {
        this.wsSystemTrader = value;
    }

    /**
     * Gets the value of the systemUser property.
     * 
     * @return
     *     possible object is
     *     {@link SENT451 .SystemUser }
     *     
     */
    public SENT451 .SystemUser getSystemUser() {
        return systemUser;
    }

    /**
     * Sets the value of the systemUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT451 .SystemUser }
     *     
     */
    public void setSystemUser(SENT451 .SystemUser value) {
        this.systemUser = value;
    }

    /**
     * Gets the value of the webServiceChannel property.
     * 
     * @return
     *     possible object is
     *     {@link SENT451 .WebServiceChannel }
     *     
     */
    public SENT451 .WebServiceChannel getWebServiceChannel() {
        return webServiceChannel;
    }

    /**
     * Sets the value of the webServiceChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT451 .WebServiceChannel }
     *     
     */
    public void setWebServiceChannel(SENT451 .WebServiceChannel value) {
        this.webServiceChannel = value;
    }

    /**
     * Gets the value of the administratorServices property.
     * 
     * @return
     *     possible object is
     *     {@link SENT451 .AdministratorServices }
     *     
     */
    public SENT451 .AdministratorServices getAdministratorServices() {
        return administratorServices;
    }

    /**
     * Sets the value of the administratorServices property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT451 .AdministratorServices }
     *     
     */
    public void setAdministratorServices(SENT451 .AdministratorServices value) {
        this.administratorServices = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="AdminPhoneNumber" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1"/>
     *         &lt;element name="AdminEmail" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1"/>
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
        "adminPhoneNumber",
        "adminEmail"
    })
    public static class AdministratorServices {

        // Both children are required and keep the phone-then-email order given in propOrder.
        // Neither value is checked for format; they are held as any String.
        @XmlElement(name = "AdminPhoneNumber", required = true)
        protected String adminPhoneNumber;
        @XmlElement(name = "AdminEmail", required = true)
        protected String adminEmail;

        /**
         * Gets the value of the adminPhoneNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAdminPhoneNumber() {
            return adminPhoneNumber;
        }

        /**
         * Sets the value of the adminPhoneNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAdminPhoneNumber(String value) {
            this.adminPhoneNumber = value;
        }

        /**
         * Gets the value of the adminEmail property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAdminEmail() {
            return adminEmail;
        }

        /**
         * Sets the value of the adminEmail property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAdminEmail(String value) {
            this.adminEmail = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Creator" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Modifier" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="SourceDocumentId" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="ChecksumOfSourceDocument" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedToken"/>
     *         &lt;element name="WsSystemStatus" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}ConstImportItemStatus"/>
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
        "creationDate",
        "creator",
        "modificationDate",
        "modifier",
        "sourceDocumentId",
        "checksumOfSourceDocument",
        "wsSystemStatus"
    })
    public static class RegisteredInfo {

        // The seven children must appear in the propOrder sequence. Both dates are mutable
        // XMLGregorianCalendar objects returned by reference. If the calendar's timezone is
        // undefined, the dateTime is written without an offset. Nothing here requires
        // ModificationDate to be at or after CreationDate.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        // Creator, Modifier and SourceDocumentId follow the TrimmedStringNeLen1To256 schema type;
        // the String fields apply none of its rules.
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;
        @XmlElement(name = "SourceDocumentId", required = true)
        protected String sourceDocumentId;
        // CollapsedStringAdapter acts on unmarshalling: it strips leading and trailing whitespace
        // and turns each internal run of whitespace into one space. For example, " ab \t cd "
        // becomes "ab cd". On marshalling the value is written unchanged, so a string passed to
        // the setter is not collapsed.
        @XmlElement(name = "ChecksumOfSourceDocument", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String checksumOfSourceDocument;
        // The schema types this as ConstImportItemStatus. As a plain String it accepts any text
        // until validated against the schema.
        @XmlElement(name = "WsSystemStatus", required = true)
        protected String wsSystemStatus;

        /**
         * Gets the value of the creationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getCreationDate() {
            return creationDate;
        }

        /**
         * Sets the value of the creationDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setCreationDate(XMLGregorianCalendar value) {
            // Keeps the given calendar instance; later changes to that instance by the caller
            // alter this record.
            this.creationDate = value;
        }

        /**
         * Gets the value of the creator property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCreator() {
            return creator;
        }

        /**
         * Sets the value of the creator property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCreator(String value) {
            this.creator = value;
        }

        /**
         * Gets the value of the modificationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getModificationDate() {
            return modificationDate;
        }

        /**
         * Sets the value of the modificationDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setModificationDate(XMLGregorianCalendar value) {
            this.modificationDate = value;
        }

        /**
         * Gets the value of the modifier property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getModifier() {
            return modifier;
        }

        /**
         * Sets the value of the modifier property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setModifier(String value) {
            this.modifier = value;
        }

        /**
         * Gets the value of the sourceDocumentId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSourceDocumentId() {
            return sourceDocumentId;
        }

        /**
         * Sets the value of the sourceDocumentId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSourceDocumentId(String value) {
            this.sourceDocumentId = value;
        }

        /**
         * Gets the value of the checksumOfSourceDocument property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getChecksumOfSourceDocument() {
            return checksumOfSourceDocument;
        }

        /**
         * Sets the value of the checksumOfSourceDocument property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setChecksumOfSourceDocument(String value) {
            // No collapsing happens here; the adapter runs only when reading XML.
            this.checksumOfSourceDocument = value;
        }

        /**
         * Gets the value of the wsSystemStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getWsSystemStatus() {
            return wsSystemStatus;
        }

        /**
         * Sets the value of the wsSystemStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setWsSystemStatus(String value) {
            this.wsSystemStatus = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="FirstName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="LastName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="UserName" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringNeLen1To256"/>
     *         &lt;element name="IdSeap" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}RoleIdSeap"/>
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
        "firstName",
        "lastName",
        "userName",
        "idSeap"
    })
    public static class SystemUser {

        // All four children are required, in the order FirstName, LastName, UserName, IdSeap. Each
        // is a plain String, so none of the schema type rules are applied.
        @XmlElement(name = "FirstName", required = true)
        protected String firstName;
        @XmlElement(name = "LastName", required = true)
        protected String lastName;
        @XmlElement(name = "UserName", required = true)
        protected String userName;
        @XmlElement(name = "IdSeap", required = true)
        protected String idSeap;

        /**
         * Gets the value of the firstName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFirstName() {
            return firstName;
        }

        /**
         * Sets the value of the firstName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFirstName(String value) {
            this.firstName = value;
        }

        /**
         * Gets the value of the lastName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLastName() {
            return lastName;
        }

        /**
         * Sets the value of the lastName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLastName(String value) {
            this.lastName = value;
        }

        /**
         * Gets the value of the userName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getUserName() {
            return userName;
        }

        /**
         * Sets the value of the userName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setUserName(String value) {
            this.userName = value;
        }

        /**
         * Gets the value of the idSeap property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIdSeap() {
            return idSeap;
        }

        /**
         * Sets the value of the idSeap property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIdSeap(String value) {
            this.idSeap = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="UrlAddress" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
     *         &lt;element name="Username" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
     *         &lt;element name="UserPassword" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
     *         &lt;element name="AuthenticationKey" type="{http://www.mf.gov.pl/SENT/2017/12/08/STypes.xsd}TrimmedStringMinLen1" minOccurs="0"/>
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
        "urlAddress",
        "username",
        "userPassword",
        "authenticationKey"
    })
    public static class WebServiceChannel {

        // Written as the anyURI schema type but held as a String. It is not parsed or checked as a
        // URI, so malformed text is passed through unchanged.
        @XmlElement(name = "UrlAddress", required = true)
        @XmlSchemaType(name = "anyURI")
        protected String urlAddress;
        // Optional. A null value omits the element, while an empty string still writes an empty
        // element.
        @XmlElement(name = "Username")
        protected String username;
        // Optional credential, stored and marshalled as plain element text.
        @XmlElement(name = "UserPassword")
        protected String userPassword;
        // Optional. It is independent of username and userPassword; nothing here requires either,
        // both or neither to be set.
        @XmlElement(name = "AuthenticationKey")
        protected String authenticationKey;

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
            // Stored as given. A null value removes the one required child of WebServiceChannel
            // from the output.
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

}
