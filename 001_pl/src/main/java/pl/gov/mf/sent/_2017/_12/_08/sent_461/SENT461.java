package pl.gov.mf.sent._2017._12._08.sent_461;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.gov.mf.sent._2017._12._08.stypes.AdministratorServices;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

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
 *         &lt;element name="ZSLServiceNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZSLOperatorPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ZSLCarrierPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ZSLServiceURL" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="RegisteredInfo">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *                   &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="SourceDocumentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ChecksumOfSourceDocument" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *                   &lt;element name="ZSLServiceStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ZSLOperator" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}Trader"/>
 *         &lt;element name="ZSLCarrier" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}Trader" minOccurs="0"/>
 *         &lt;element name="ZSLCommunicationChannel">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="IPAddress" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ZSLCertyficateBase" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="AdministratorServices" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}AdministratorServices" minOccurs="0"/>
 *         &lt;element name="Comments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "zslServiceNumber",
    "zslOperatorPassword",
    "zslCarrierPassword",
    "zslServiceURL",
    "registeredInfo",
    "zslOperator",
    "zslCarrier",
    "zslCommunicationChannel",
    "zslCertyficateBase",
    "administratorServices",
    "comments"
})
@XmlRootElement(name = "SENT_461")
public class SENT461 {

    // With field access, JAXB binds these fields directly and bypasses the accessors. Every field
    // must stay named in propOrder, which fixes the element order on output. required = true is
    // not enforced without a Schema: a null element is simply omitted.
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    // Both password elements are optional. Each is kept as a plain String and marshalled as
    // written.
    @XmlElement(name = "ZSLOperatorPassword")
    protected String zslOperatorPassword;
    @XmlElement(name = "ZSLCarrierPassword")
    protected String zslCarrierPassword;
    // Held as a plain String. The anyURI type only shapes the schema, and nothing here checks that
    // the text is a URI.
    @XmlElement(name = "ZSLServiceURL", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String zslServiceURL;
    // Required, and it sits between ZSLServiceURL and ZSLOperator in the output order.
    @XmlElement(name = "RegisteredInfo", required = true)
    protected SENT461 .RegisteredInfo registeredInfo;
    @XmlElement(name = "ZSLOperator", required = true)
    protected Trader zslOperator;
    // Optional in the schema (minOccurs 0). A null leaves ZSLCarrier out.
    @XmlElement(name = "ZSLCarrier")
    protected Trader zslCarrier;
    // Required, and it needs at least one IPAddress entry to satisfy the schema.
    @XmlElement(name = "ZSLCommunicationChannel", required = true)
    protected SENT461 .ZSLCommunicationChannel zslCommunicationChannel;
    // Written as base64 text. JAXB encodes the bytes on marshal and decodes them on unmarshal.
    @XmlElement(name = "ZSLCertyficateBase", required = true)
    protected byte[] zslCertyficateBase;
    // Optional here, unlike in SENT_460. A null leaves AdministratorServices out.
    @XmlElement(name = "AdministratorServices")
    protected AdministratorServices administratorServices;
    @XmlElement(name = "Comments")
    protected String comments;

    /**
     * Gets the value of the zslServiceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZSLServiceNumber() {
        return zslServiceNumber;
    }

    /**
     * Sets the value of the zslServiceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZSLServiceNumber(String value) {
        this.zslServiceNumber = value;
    }

    /**
     * Gets the value of the zslOperatorPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZSLOperatorPassword() {
        return zslOperatorPassword;
    }

    /**
     * Sets the value of the zslOperatorPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZSLOperatorPassword(String value) {
        this.zslOperatorPassword = value;
    }

    /**
     * Gets the value of the zslCarrierPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZSLCarrierPassword() {
        return zslCarrierPassword;
    }

    /**
     * Sets the value of the zslCarrierPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZSLCarrierPassword(String value) {
        this.zslCarrierPassword = value;
    }

    /**
     * Gets the value of the zslServiceURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZSLServiceURL() {
        // Returned exactly as stored, with no URI parsing or normalising.
        return zslServiceURL;
    }

    /**
     * Sets the value of the zslServiceURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZSLServiceURL(String value) {
        this.zslServiceURL = value;
    }

    /**
     * Gets the value of the registeredInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SENT461 .RegisteredInfo }
     *     
     */
    public SENT461 .RegisteredInfo getRegisteredInfo() {
        return registeredInfo;
    }

    /**
     * Sets the value of the registeredInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT461 .RegisteredInfo }
     *     
     */
    public void setRegisteredInfo(SENT461 .RegisteredInfo value) {
        this.registeredInfo = value;
    }

    /**
     * Gets the value of the zslOperator property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getZSLOperator() {
        return zslOperator;
    }

    /**
     * Sets the value of the zslOperator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setZSLOperator(Trader value) {
        this.zslOperator = value;
    }

    /**
     * Gets the value of the zslCarrier property.
     * 
     * @return
     *     possible object is
     *     {@link Trader }
     *     
     */
    public Trader getZSLCarrier() {
        return zslCarrier;
    }

    /**
     * Sets the value of the zslCarrier property.
     * 
     * @param value
     *     allowed object is
     *     {@link Trader }
     *     
     */
    public void setZSLCarrier(Trader value) {
        this.zslCarrier = value;
    }

    /**
     * Gets the value of the zslCommunicationChannel property.
     * 
     * @return
     *     possible object is
     *     {@link SENT461 .ZSLCommunicationChannel }
     *     
     */
    public SENT461 .ZSLCommunicationChannel getZSLCommunicationChannel() {
        return zslCommunicationChannel;
    }

    /**
     * Sets the value of the zslCommunicationChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT461 .ZSLCommunicationChannel }
     *     
     */
    public void setZSLCommunicationChannel(SENT461 .ZSLCommunicationChannel value) {
        this.zslCommunicationChannel = value;
    }

    /**
     * Gets the value of the zslCertyficateBase property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getZSLCertyficateBase() {
        // Returns the stored array itself, not a copy, so edits to it reach the marshalled output.
        return zslCertyficateBase;
    }

    /**
     * Sets the value of the zslCertyficateBase property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setZSLCertyficateBase(byte[] value) {
        // Stores the caller's array without copying it.
        this.zslCertyficateBase = value;
    }

    /**
     * Gets the value of the administratorServices property.
     * 
     * @return
     *     possible object is
     *     {@link AdministratorServices }
     *     
     */
    public AdministratorServices getAdministratorServices() {
        return administratorServices;
    }

    /**
     * Sets the value of the administratorServices property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdministratorServices }
     *     
     */
    public void setAdministratorServices(AdministratorServices value) {
        this.administratorServices = value;
    }

    /**
     * Gets the value of the comments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComments(String value) {
        this.comments = value;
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
     *         &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
     *         &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="SourceDocumentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ChecksumOfSourceDocument" type="{http://www.w3.org/2001/XMLSchema}token"/>
     *         &lt;element name="ZSLServiceStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "zslServiceStatus"
    })
    public static class RegisteredInfo {

        // The two dates map to xs:dateTime. Any timezone present in the XML is kept in the
        // calendar.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        // Creator, Modifier, SourceDocumentId and ZSLServiceStatus are plain strings, and
        // whitespace in them is kept as read.
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;
        @XmlElement(name = "SourceDocumentId", required = true)
        protected String sourceDocumentId;
        // On unmarshal the adapter trims the text and turns each run of whitespace into one space,
        // so "  AB12 \n CD " reads as "AB12 CD". On marshal the string goes out unchanged.
        @XmlElement(name = "ChecksumOfSourceDocument", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String checksumOfSourceDocument;
        @XmlElement(name = "ZSLServiceStatus", required = true)
        protected String zslServiceStatus;

        /**
         * Gets the value of the creationDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getCreationDate() {
            // Returns the stored calendar, which is mutable. Changing it changes this object.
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
            // Holds the collapsed form after unmarshalling, but holds whatever was set when built
            // in code.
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
            // Stored as given. No whitespace collapsing happens until the document is read back.
            this.checksumOfSourceDocument = value;
        }

        /**
         * Gets the value of the zslServiceStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getZSLServiceStatus() {
            return zslServiceStatus;
        }

        /**
         * Sets the value of the zslServiceStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setZSLServiceStatus(String value) {
            this.zslServiceStatus = value;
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
     *         &lt;element name="IPAddress" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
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
        "ipAddress"
    })
    public static class ZSLCommunicationChannel {

        // Each list entry becomes one IPAddress element, written in list order. The schema allows
        // many entries but needs at least one.
        @XmlElement(name = "IPAddress", required = true)
        protected List<String> ipAddress;

        /**
         * Gets the value of the ipAddress property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the ipAddress property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIPAddress().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getIPAddress() {
            // The list is created lazily because there is no setter. The field stays null until
            // this call or until unmarshalling fills it.
            if (ipAddress == null) {
                ipAddress = new ArrayList<String>();
            }
            // This is the live list, not a snapshot. Adding to it changes the object directly.
            return this.ipAddress;
        }

    }

}
