package pl.gov.mf.sent._2017._01._18.sent_500;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._01._18.stypes.ListOfMessages;
import pl.gov.mf.sent._2017._01._18.stypes.SourceDocumentInfo;
import pl.gov.mf.sent._2017._01._18.stypes.SystemInfo;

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
 *         &lt;element name="SystemInfo" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}SystemInfo"/&gt;
 *         &lt;element name="SentNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="SourceDocumentInfo" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}SourceDocumentInfo"/&gt;
 *         &lt;element name="ListOfMessages" type="{http://www.mf.gov.pl/SENT/2017/01/18/SENT_Simple.xsd}ListOfMessages"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "systemInfo", "sentNumber",
        "sourceDocumentInfo", "listOfMessages" })
@XmlRootElement(name = "SENT_500")
public class SENT500 {

    // SystemInfo, SourceDocumentInfo and ListOfMessages are required by the schema. JAXB still
    // writes only what is present, so a null one is omitted and the document no longer validates.
    @XmlElement(name = "SystemInfo", required = true)
    protected SystemInfo systemInfo;
    // SentNumber is the only optional element here (minOccurs 0). When set, propOrder keeps it
    // second, between SystemInfo and SourceDocumentInfo.
    @XmlElement(name = "SentNumber")
    protected String sentNumber;
    @XmlElement(name = "SourceDocumentInfo", required = true)
    protected SourceDocumentInfo sourceDocumentInfo;
    // ListOfMessages closes the sequence. A validating reader expects it after SourceDocumentInfo.
    @XmlElement(name = "ListOfMessages", required = true)
    protected ListOfMessages listOfMessages;

    /**
     * Gets the value of the systemInfo property.
     * 
     * @return possible object is {@link SystemInfo }
     * 
     */
    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    /**
     * Sets the value of the systemInfo property.
     * 
     * @param value
     *            allowed object is {@link SystemInfo }
     * 
     */
    public void setSystemInfo(SystemInfo value) {
        this.systemInfo = value;
    }

    /**
     * Gets the value of the sentNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSentNumber() {
        return sentNumber;
    }

    /**
     * Sets the value of the sentNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSentNumber(String value) {
        this.sentNumber = value;
    }

    /**
     * Gets the value of the sourceDocumentInfo property.
     * 
     * @return possible object is {@link SourceDocumentInfo }
     * 
     */
    public SourceDocumentInfo getSourceDocumentInfo() {
        return sourceDocumentInfo;
    }

    /**
     * Sets the value of the sourceDocumentInfo property.
     * 
     * @param value
     *            allowed object is {@link SourceDocumentInfo }
     * 
     */
    public void setSourceDocumentInfo(SourceDocumentInfo value) {
        this.sourceDocumentInfo = value;
    }

    /**
     * Gets the value of the listOfMessages property.
     * 
     * @return possible object is {@link ListOfMessages }
     * 
     */
    public ListOfMessages getListOfMessages() {
        return listOfMessages;
    }

    /**
     * Sets the value of the listOfMessages property.
     * 
     * @param value
     *            allowed object is {@link ListOfMessages }
     * 
     */
    public void setListOfMessages(ListOfMessages value) {
        this.listOfMessages = value;
    }

}
