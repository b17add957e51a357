/*
 * Holds registration metadata for XML type RegisteredInfo: creation and modification dates with
 * who made them, the source document id and checksum, and SentId and SentStatus. All eight
 * elements are marked required and are written in propOrder order. The setters store values
 * without any checks.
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
@XmlType(name = "RegisteredInfo", propOrder = {
    "creationDate",
    "creator",
    "modificationDate",
    "modifier",
    "sourceDocumentId",
    "checksumOfSourceDocument",
    "sentId",
    "sentStatus"
})
public class RegisteredInfo {

    // Both dates are XMLGregorianCalendar, so each keeps whatever time zone offset the XML held.
    // Order creation against modification with compare, not by comparing their text.
    @XmlElement(name = "CreationDate", required = true)
    protected XMLGregorianCalendar creationDate;
    @XmlElement(name = "Creator", required = true)
    protected String creator;
    @XmlElement(name = "ModificationDate", required = true)
    protected XMLGregorianCalendar modificationDate;
    @XmlElement(name = "Modifier", required = true)
    protected String modifier;
    @XmlElement(name = "SourceDocumentId", required = true)
    protected String sourceDocumentId;
    // CollapsedStringAdapter trims the value and squeezes inner whitespace when reading, so " ab
    // cd " becomes "ab cd". Any checksum comparison sees this collapsed form.
    @XmlElement(name = "ChecksumOfSourceDocument", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String checksumOfSourceDocument;
    // SentId and SentStatus are plain strings with no adapter or enum, so any text is accepted and
    // its whitespace is kept.
    @XmlElement(name = "SentId", required = true)
    protected String sentId;
    @XmlElement(name = "SentStatus", required = true)
    protected String sentStatus;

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

    public XMLGregorianCalendar getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(XMLGregorianCalendar value) {
        this.modificationDate = value;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String value) {
        this.modifier = value;
    }

    public String getSourceDocumentId() {
        return sourceDocumentId;
    }

    public void setSourceDocumentId(String value) {
        this.sourceDocumentId = value;
    }

    public String getChecksumOfSourceDocument() {
        return checksumOfSourceDocument;
    }

    public void setChecksumOfSourceDocument(String value) {
        this.checksumOfSourceDocument = value;
    }

    public String getSentId() {
        return sentId;
    }

    public void setSentId(String value) {
        this.sentId = value;
    }

    public String getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(String value) {
        this.sentStatus = value;
    }
}
