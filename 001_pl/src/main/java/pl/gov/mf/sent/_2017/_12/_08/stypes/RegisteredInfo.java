package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p style="font-family: Verdana; font-size: small;">Java class for RegisteredInfo complex type.
 * 
 * <p style="font-family: Verdana; font-size: small;">The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegisteredInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CreationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="Creator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ModificationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="Modifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SourceDocumentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ChecksumOfSourceDocument" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="SentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SentStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MultipleSentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TypeOfTransport" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TypeOfSent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredInfo", propOrder = {
    "creationDate",
    "creator",
    "modificationDate",
    "modifier",
    "sourceDocumentId",
    "checksumOfSourceDocument",
    "sentId",
    "sentStatus",
    "multipleSentNumber",
    "typeOfTransport",
    "typeOfSent"
})
public class RegisteredInfo {

    // Only MultipleSentNumber and TypeOfSent are optional. Every other field is required, starts
    // null and is not checked here. XMLGregorianCalendar keeps only the parts present in the text,
    // and a dateTime without an offset has an undefined timezone. Comparing two such values can
    // give DatatypeConstants.INDETERMINATE instead of an order.
    @XmlElement(name = "CreationDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    @XmlElement(name = "Creator", required = true)
    protected String creator;
    // This is required like CreationDate. Nothing here requires it to be equal to or later than
    // CreationDate.
    @XmlElement(name = "ModificationDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar modificationDate;
    @XmlElement(name = "Modifier", required = true)
    protected String modifier;
    @XmlElement(name = "SourceDocumentId", required = true)
    protected String sourceDocumentId;
    // On unmarshal the collapsing adapter trims and merges whitespace, e.g. " ab  cd\n" becomes
    // "ab cd". Marshalling writes the value as set, so a checksum set with surrounding whitespace
    // goes out unchanged. Compare checksums only after both have gone through the same path.
    @XmlElement(name = "ChecksumOfSourceDocument", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String checksumOfSourceDocument;
    // SentId, SentStatus and TypeOfTransport are free strings with no enum. Any value is accepted
    // and written as given.
    @XmlElement(name = "SentId", required = true)
    protected String sentId;
    @XmlElement(name = "SentStatus", required = true)
    protected String sentStatus;
    // This is optional. A null value leaves the element out.
    @XmlElement(name = "MultipleSentNumber")
    protected String multipleSentNumber;
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;
    // This is optional, while TypeOfTransport just above it is required.
    @XmlElement(name = "TypeOfSent")
    protected String typeOfSent;

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the creationDate property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setCreationDate(XMLGregorianCalendar)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link XMLGregorianCalendar } 
     *     
     */
    public XMLGregorianCalendar getCreationDate() {
        // Returns the same mutable calendar, not a copy. Changing it through this getter changes
        // this record.
        return creationDate;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the creationDate property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getCreationDate()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link XMLGregorianCalendar } 
     *     
     */
    public void setCreationDate(XMLGregorianCalendar value) {
        // Stores the caller's calendar reference. Later changes to that object show up here.
        this.creationDate = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the creator property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setCreator(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getCreator() {
        return creator;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the creator property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getCreator()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the modificationDate property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setModificationDate(XMLGregorianCalendar)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link XMLGregorianCalendar } 
     *     
     */
    public XMLGregorianCalendar getModificationDate() {
        // Returns the same mutable calendar as stored.
        return modificationDate;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the modificationDate property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getModificationDate()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link XMLGregorianCalendar } 
     *     
     */
    public void setModificationDate(XMLGregorianCalendar value) {
        // Stores the reference as given, with no copy and no check against CreationDate.
        this.modificationDate = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the modifier property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setModifier(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the modifier property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getModifier()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setModifier(String value) {
        this.modifier = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the sourceDocumentId property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setSourceDocumentId(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getSourceDocumentId() {
        return sourceDocumentId;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the sourceDocumentId property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getSourceDocumentId()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setSourceDocumentId(String value) {
        this.sourceDocumentId = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the checksumOfSourceDocument property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setChecksumOfSourceDocument(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getChecksumOfSourceDocument() {
        // Returns the stored checksum, which is collapsed only if it came from unmarshalling.
        return checksumOfSourceDocument;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the checksumOfSourceDocument property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getChecksumOfSourceDocument()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setChecksumOfSourceDocument(String value) {
        // The value is stored exactly as given. No whitespace collapsing happens until a later
        // unmarshal.
        this.checksumOfSourceDocument = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the sentId property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setSentId(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getSentId() {
        return sentId;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the sentId property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getSentId()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setSentId(String value) {
        this.sentId = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the sentStatus property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setSentStatus(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getSentStatus() {
        // The value is free text. No set of statuses is checked in this class.
        return sentStatus;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the sentStatus property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getSentStatus()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setSentStatus(String value) {
        this.sentStatus = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the multipleSentNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setMultipleSentNumber(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getMultipleSentNumber() {
        return multipleSentNumber;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the multipleSentNumber property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getMultipleSentNumber()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setMultipleSentNumber(String value) {
        this.multipleSentNumber = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the typeOfTransport property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setTypeOfTransport(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the typeOfTransport property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getTypeOfTransport()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setTypeOfTransport(String value) {
        // Accepts any string or null, even though the element is required.
        this.typeOfTransport = value;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Gets the value of the typeOfSent property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #setTypeOfSent(String)}.
     * 
     * @return
     *     <p style="font-family: Verdana; font-size: small;">possible object is {@link String } 
     *     
     */
    public String getTypeOfSent() {
        return typeOfSent;
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Sets the value of the typeOfSent property.
     * 
     * <p style="font-family: Verdana; font-size: small;">See {@link  #getTypeOfSent()}.
     * 
     * @param value
     *      <p style="font-family: Verdana; font-size: small;">allowed object is {@link String } 
     *     
     */
    public void setTypeOfSent(String value) {
        this.typeOfSent = value;
    }

}
