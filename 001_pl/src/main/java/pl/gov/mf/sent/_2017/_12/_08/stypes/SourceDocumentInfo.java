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
 * Java class for SourceDocumentInfo complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDocumentInfo", propOrder = { "creationDate", "creator", "sentId", "sourceDocumentId",
        "checksumOfDocument", "incomingNumber" })
public class SourceDocumentInfo {

    // Every element here is optional, so any getter may return null, including after unmarshalling
    // a document that omits the element. When elements are present, their order is still fixed by
    // propOrder.
    @XmlElement(name = "CreationDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    @XmlElement(name = "Creator")
    protected String creator;
    @XmlElement(name = "SentId")
    protected String sentId;
    @XmlElement(name = "SourceDocumentId")
    protected String sourceDocumentId;
    // Whitespace in the checksum is collapsed on read. Leading and trailing spaces go and inner
    // runs shrink to one space, so "  x  y " comes back as "x y". The element is
    // ChecksumOfDocument here but ChecksumOfSourceDocument in RegisteredMultipleSentInfo.
    @XmlElement(name = "ChecksumOfDocument")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String checksumOfDocument;
    @XmlElement(name = "IncomingNumber")
    protected String incomingNumber;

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
        // The calendar is kept by reference, so changing it afterwards changes this object's
        // creation date.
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
     * Gets the value of the sentId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSentId() {
        return sentId;
    }

    /**
     * Sets the value of the sentId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSentId(String value) {
        this.sentId = value;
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
     * Gets the value of the checksumOfDocument property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getChecksumOfDocument() {
        return checksumOfDocument;
    }

    /**
     * Sets the value of the checksumOfDocument property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setChecksumOfDocument(String value) {
        this.checksumOfDocument = value;
    }

    /**
     * Gets the value of the incomingNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIncomingNumber() {
        return incomingNumber;
    }

    /**
     * Sets the value of the incomingNumber property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIncomingNumber(String value) {
        this.incomingNumber = value;
    }

}
