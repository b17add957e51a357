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
 * <p>
 * Java class for RegisteredMultipleSentInfo complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredMultipleSentInfo", propOrder = { "creationDate", "creator", "modificationDate",
        "modifier", "sourceDocumentId", "checksumOfSourceDocument", "multiSentId", "multiSentStatus",
        "typeOfDeclaration", "typeOfTransport" })
public class RegisteredMultipleSentInfo {

    // Fields are bound directly because of FIELD access, so JAXB reads and writes these fields and
    // never calls the accessors below. The propOrder list above fixes the element order in the XML
    // sequence and must name every field, so renaming a field means renaming its propOrder entry
    // too.
    @XmlElement(name = "CreationDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    // required=true only shapes the schema contract. The setters accept null, and nothing in this
    // class rejects a missing value.
    @XmlElement(name = "Creator", required = true)
    protected String creator;
    @XmlElement(name = "ModificationDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar modificationDate;
    @XmlElement(name = "Modifier", required = true)
    protected String modifier;
    // SourceDocumentId is the only optional element here, so null is a valid state for it, unlike
    // every other field in this class.
    @XmlElement(name = "SourceDocumentId")
    protected String sourceDocumentId;
    // On unmarshal the collapsed-string adapter trims the value and reduces each inner run of
    // whitespace to one space, so "  ab  cd " is read back as "ab cd". On marshal the string goes
    // out exactly as set, so a checksum read back can differ from the one written if it held extra
    // spaces.
    @XmlElement(name = "ChecksumOfSourceDocument", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String checksumOfSourceDocument;
    @XmlElement(name = "MultiSentId", required = true)
    protected String multiSentId;
    @XmlElement(name = "MultiSentStatus", required = true)
    protected String multiSentStatus;
    @XmlElement(name = "TypeOfDeclaration", required = true)
    protected String typeOfDeclaration;
    @XmlElement(name = "TypeOfTransport", required = true)
    protected String typeOfTransport;

    /**
     * Gets the value of the creationDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the value of the creationDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setCreationDate(XMLGregorianCalendar value) {
        // The calendar is stored as passed, not copied, so later changes the caller makes to that
        // object show up in this creation date.
        this.creationDate = value;
    }

    /**
     * Gets the value of the creator property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Sets the value of the creator property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Gets the value of the modificationDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getModificationDate() {
        return modificationDate;
    }

    /**
     * Sets the value of the modificationDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setModificationDate(XMLGregorianCalendar value) {
        // Kept by reference like the creation date; reusing one calendar object for both fields
        // makes them change together.
        this.modificationDate = value;
    }

    /**
     * Gets the value of the modifier property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * Sets the value of the modifier property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setModifier(String value) {
        this.modifier = value;
    }

    /**
     * Gets the value of the sourceDocumentId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSourceDocumentId() {
        return sourceDocumentId;
    }

    /**
     * Sets the value of the sourceDocumentId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSourceDocumentId(String value) {
        this.sourceDocumentId = value;
    }

    /**
     * Gets the value of the checksumOfSourceDocument property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getChecksumOfSourceDocument() {
        return checksumOfSourceDocument;
    }

    /**
     * Sets the value of the checksumOfSourceDocument property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setChecksumOfSourceDocument(String value) {
        this.checksumOfSourceDocument = value;
    }

    /**
     * Gets the value of the multiSentId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMultiSentId() {
        return multiSentId;
    }

    /**
     * Sets the value of the multiSentId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMultiSentId(String value) {
        this.multiSentId = value;
    }

    /**
     * Gets the value of the multiSentStatus property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMultiSentStatus() {
        return multiSentStatus;
    }

    /**
     * Sets the value of the multiSentStatus property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMultiSentStatus(String value) {
        this.multiSentStatus = value;
    }

    /**
     * Gets the value of the typeOfDeclaration property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTypeOfDeclaration() {
        return typeOfDeclaration;
    }

    /**
     * Sets the value of the typeOfDeclaration property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTypeOfDeclaration(String value) {
        this.typeOfDeclaration = value;
    }

    /**
     * Gets the value of the typeOfTransport property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTypeOfTransport() {
        return typeOfTransport;
    }

    /**
     * Sets the value of the typeOfTransport property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTypeOfTransport(String value) {
        this.typeOfTransport = value;
    }

}
