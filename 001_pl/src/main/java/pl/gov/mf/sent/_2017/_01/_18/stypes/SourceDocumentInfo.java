/*
 * Describes a source document for XML type SourceDocumentInfo: when and by whom it was created,
 * its SentId and SourceDocumentId, a checksum and an incoming number. Every element is optional,
 * so a null field is left out on write. The output follows propOrder.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDocumentInfo", propOrder = {
    "creationDate",
    "creator",
    "sentId",
    "sourceDocumentId",
    "checksumOfDocument",
    "incomingNumber"
})
public class SourceDocumentInfo {

    // Unlike RegisteredInfo.creationDate this date is not required, so code reading it must handle
    // null.
    @XmlElement(name = "CreationDate")
    protected XMLGregorianCalendar creationDate;
    @XmlElement(name = "Creator")
    protected String creator;
    @XmlElement(name = "SentId")
    protected String sentId;
    @XmlElement(name = "SourceDocumentId")
    protected String sourceDocumentId;
    // CollapsedStringAdapter collapses whitespace on read, as in RegisteredInfo. The element here
    // is ChecksumOfDocument, not ChecksumOfSourceDocument.
    @XmlElement(name = "ChecksumOfDocument")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String checksumOfDocument;
    // A plain string with no adapter, so leading zeros and spacing are kept exactly; "007" stays
    // "007".
    @XmlElement(name = "IncomingNumber")
    protected String incomingNumber;

    public XMLGregorianCalendar getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(XMLGregorianCalendar value) {
        this.creationDate = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        this.creator = value;
    }

    public String getSentId() {
        return sentId;
    }

    public void setSentId(String value) {
        this.sentId = value;
    }

    public String getSourceDocumentId() {
        return sourceDocumentId;
    }

    public void setSourceDocumentId(String value) {
        this.sourceDocumentId = value;
    }

    public String getChecksumOfDocument() {
        return checksumOfDocument;
    }

    public void setChecksumOfDocument(String value) {
        this.checksumOfDocument = value;
    }

    public String getIncomingNumber() {
        return incomingNumber;
    }

    public void setIncomingNumber(String value) {
        this.incomingNumber = value;
    }
}
