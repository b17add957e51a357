package pl.gov.mf.sent._2017._12._08.sent_460;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.AdministratorServices;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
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
 *         &lt;element name="CSRBase" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="AdministratorServices" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}AdministratorServices"/>
 *         &lt;element name="Comments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DocumentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ResponseAddress" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}ResponseAddress" minOccurs="0"/>
 *         &lt;element name="Statements" type="{http://www.mf.gov.pl/SENT/2017/12/08/stypes}Statements"/>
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
    "zslOperator",
    "zslCarrier",
    "zslCommunicationChannel",
    "csrBase",
    "administratorServices",
    "comments",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_460")
public class SENT460 {

    // With field access, JAXB reads and writes these fields directly and skips the accessors
    // below. Each field must also be named in propOrder, or building the JAXB context fails.
    // Marking an element required does not check it at run time: a null is left out of the output
    // unless a Schema is set on the marshaller or unmarshaller.
    @XmlElement(name = "ZSLOperator", required = true)
    protected Trader zslOperator;
    // Optional in the schema (minOccurs 0). A null leaves ZSLCarrier out of the document.
    @XmlElement(name = "ZSLCarrier")
    protected Trader zslCarrier;
    // Required, and the schema needs at least one IPAddress inside it. An empty channel still
    // marshals without any address.
    @XmlElement(name = "ZSLCommunicationChannel", required = true)
    protected SENT460 .ZSLCommunicationChannel zslCommunicationChannel;
    // Written as base64 text. JAXB encodes the bytes on marshal and decodes them on unmarshal, so
    // callers handle raw bytes only.
    @XmlElement(name = "CSRBase", required = true)
    protected byte[] csrBase;
    @XmlElement(name = "AdministratorServices", required = true)
    protected AdministratorServices administratorServices;
    // Comments, DocumentId and ResponseAddress are optional. Null leaves each element out.
    @XmlElement(name = "Comments")
    protected String comments;
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is the last element of the sequence and is required, like ZSLOperator, CSRBase
    // and AdministratorServices.
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;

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
     *     {@link SENT460 .ZSLCommunicationChannel }
     *     
     */
    public SENT460 .ZSLCommunicationChannel getZSLCommunicationChannel() {
        return zslCommunicationChannel;
    }

    /**
     * Sets the value of the zslCommunicationChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link SENT460 .ZSLCommunicationChannel }
     *     
     */
    public void setZSLCommunicationChannel(SENT460 .ZSLCommunicationChannel value) {
        this.zslCommunicationChannel = value;
    }

    /**
     * Gets the value of the csrBase property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getCSRBase() {
        // Returns the stored array itself, not a copy. Changing its contents changes what will be
        // marshalled.
        return csrBase;
    }

    /**
     * Sets the value of the csrBase property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setCSRBase(byte[] value) {
        // Keeps the caller's array without copying it, so later writes by the caller show up in
        // this object.
        this.csrBase = value;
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
        this.statements = value;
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

        // maxOccurs is unbounded and minOccurs defaults to one. Each list entry becomes one
        // IPAddress element, written in list order.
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
            // This is the live list, not a snapshot. Adding or removing entries changes the object
            // directly.
            return this.ipAddress;
        }

    }

}
