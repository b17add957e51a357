/*
 * Holds a SENT_500 root element for JAXB binding, combining the shared SystemInfo,
 * SourceDocumentInfo and ListOfMessages blocks with plain string fields. JAXB reads and writes the
 * fields directly and emits children in propOrder sequence. Only the three block fields are
 * required. SentNumber, TypeOfNotification, TypeOfRegistry and NumberInRegistry may be null.
 */
package pl.gov.mf.sent._2017._12._08.sent_500;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ListOfMessages;
import pl.gov.mf.sent._2017._12._08.stypes.SourceDocumentInfo;
import pl.gov.mf.sent._2017._12._08.stypes.SystemInfo;

/**
 * SentNumber sits second in this order, between two required blocks. When it is null, the output
 * goes straight from SystemInfo to SourceDocumentInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemInfo",
    "sentNumber",
    "sourceDocumentInfo",
    "listOfMessages",
    "typeOfNotification",
    "typeOfRegistry",
    "numberInRegistry"
})
@XmlRootElement(name = "SENT_500")
public class SENT500 {
    @XmlElement(name = "SystemInfo", required = true)
    protected SystemInfo systemInfo;
    @XmlElement(name = "SentNumber")
    protected String sentNumber;
    @XmlElement(name = "SourceDocumentInfo", required = true)
    protected SourceDocumentInfo sourceDocumentInfo;
    @XmlElement(name = "ListOfMessages", required = true)
    protected ListOfMessages listOfMessages;
    // These last three strings are optional and free-form. No enum or pattern is bound here, so
    // any text set from Java is written as is, and a null one is omitted.
    @XmlElement(name = "TypeOfNotification")
    protected String typeOfNotification;
    @XmlElement(name = "TypeOfRegistry")
    protected String typeOfRegistry;
    @XmlElement(name = "NumberInRegistry")
    protected String numberInRegistry;
    public SystemInfo getSystemInfo() {
        return systemInfo;
    }
    public void setSystemInfo(SystemInfo value) {
        this.systemInfo = value;
    }
    public String getSentNumber() {
        return sentNumber;
    }
    public void setSentNumber(String value) {
        this.sentNumber = value;
    }
    public SourceDocumentInfo getSourceDocumentInfo() {
        return sourceDocumentInfo;
    }
    public void setSourceDocumentInfo(SourceDocumentInfo value) {
        this.sourceDocumentInfo = value;
    }
    public ListOfMessages getListOfMessages() {
        return listOfMessages;
    }
    public void setListOfMessages(ListOfMessages value) {
        this.listOfMessages = value;
    }
    public String getTypeOfNotification() {
        return typeOfNotification;
    }
    public void setTypeOfNotification(String value) {
        this.typeOfNotification = value;
    }
    public String getTypeOfRegistry() {
        return typeOfRegistry;
    }
    public void setTypeOfRegistry(String value) {
        this.typeOfRegistry = value;
    }
    public String getNumberInRegistry() {
        return numberInRegistry;
    }
    public void setNumberInRegistry(String value) {
        this.numberInRegistry = value;
    }
}
