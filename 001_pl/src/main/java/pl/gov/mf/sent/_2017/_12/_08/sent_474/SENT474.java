/*
 * Holds the fields of a SENT_474 root element for JAXB to fill when unmarshalling and to read when
 * marshalling. Field access means JAXB works on the fields directly, so the getters and setters
 * serve only Java callers, and logic added to them does not affect the XML. Child elements are
 * written in propOrder sequence. DocumentId and ResponseAddress are the only optional ones.
 */
package pl.gov.mf.sent._2017._12._08.sent_474;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;

/**
 * The propOrder entries are Java field names, not XML element names. Renaming a field without
 * updating this list makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "zslServiceNumber",
    "zslCarrierPassword",
    "gpsDeviceID",
    "cancelInfo",
    "documentId",
    "responseAddress",
    "statements"
})
@XmlRootElement(name = "SENT_474")
public class SENT474 {
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    @XmlElement(name = "ZSLCarrierPassword", required = true)
    protected String zslCarrierPassword;
    @XmlElement(name = "GPSDeviceID", required = true)
    protected String gpsDeviceID;
    @XmlElement(name = "CancelInfo", required = true)
    protected String cancelInfo;
    // Optional: a null value is left out of the output, and an absent element leaves the field
    // null after unmarshalling.
    @XmlElement(name = "DocumentId")
    protected String documentId;
    @XmlElement(name = "ResponseAddress")
    protected ResponseAddress responseAddress;
    @XmlElement(name = "Statements", required = true)
    protected Statements statements;
    public String getZSLServiceNumber() {
        return zslServiceNumber;
    }
    public void setZSLServiceNumber(String value) {
        this.zslServiceNumber = value;
    }
    public String getZSLCarrierPassword() {
        return zslCarrierPassword;
    }
    public void setZSLCarrierPassword(String value) {
        this.zslCarrierPassword = value;
    }
    public String getGPSDeviceID() {
        return gpsDeviceID;
    }
    public void setGPSDeviceID(String value) {
        this.gpsDeviceID = value;
    }
    public String getCancelInfo() {
        return cancelInfo;
    }
    public void setCancelInfo(String value) {
        this.cancelInfo = value;
    }
    public String getDocumentId() {
        return documentId;
    }
    public void setDocumentId(String value) {
        this.documentId = value;
    }
    public ResponseAddress getResponseAddress() {
        return responseAddress;
    }
    public void setResponseAddress(ResponseAddress value) {
        this.responseAddress = value;
    }
    public Statements getStatements() {
        return statements;
    }
    public void setStatements(Statements value) {
        this.statements = value;
    }
}
