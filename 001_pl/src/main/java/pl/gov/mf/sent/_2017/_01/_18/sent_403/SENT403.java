package pl.gov.mf.sent._2017._01._18.sent_403;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import pl.gov.mf.sent._2017._01._18.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._01._18.stypes.Statements;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ChecksumOfDocument" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="IdSeap" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="DocumentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ResponseAddress" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}ResponseAddress" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}Statements"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "checksumOfDocument", "idSeap", "documentId",
        "responseAddress", "statements" })
@XmlRootElement(name = "SENT_403")
public class SENT403 {

    // On read, CollapsedStringAdapter trims the checksum and turns each run of whitespace into one
    // space. On write it passes the value through unchanged, so a value set here keeps its
    // whitespace.
    @XmlElement(name = "ChecksumOfDocument", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String checksumOfDocument;
    // IdSeap has no adapter, unlike the checksum, so whitespace in it is kept exactly as read.
    @XmlElement(name = "IdSeap", required = true)
    protected String idSeap;
    // DocumentId and ResponseAddress are optional (minOccurs 0). Leaving them null omits the
    // element and keeps the document valid.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    // Statements is last in propOrder, after the two optional elements. It is required, but a null
    // here is simply omitted on marshal and is not reported.
    @XmlElement(name = "Statements", namespace = "http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd", required = true)
    protected Statements statements;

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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setChecksumOfDocument(String value) {
        this.checksumOfDocument = value;
    }

    /**
     * Gets the value of the idSeap property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdSeap() {
        return idSeap;
    }

    /**
     * Sets the value of the idSeap property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIdSeap(String value) {
        this.idSeap = value;
    }

    /**
     * Gets the value of the documentId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Gets the value of the responseAddress property.
     * 
     * @return possible object is {@link ResponseAddress }
     * 
     */
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }

    /**
     * Sets the value of the responseAddress property.
     * 
     * @param value
     *            allowed object is {@link ResponseAddress }
     * 
     */
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }

    /**
     * Gets the value of the statements property.
     * 
     * @return possible object is {@link Statements }
     * 
     */
    public Statements getStatements() {
        return statements;
    }

    /**
     * Sets the value of the statements property.
     * 
     * @param value
     *            allowed object is {@link Statements }
     * 
     */
    public void setStatements(Statements value) {
        this.statements = value;
    }

}
