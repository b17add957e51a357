/*
 * Holds a SENT_475 root element for JAXB binding: a RegisteredInfo block, a Trader, a service
 * number string and GPS device data. Each is marked required and written in propOrder sequence.
 * Field access means JAXB reads and writes the fields directly, bypassing the accessors.
 * RegisteredInfo is nested because its XML type is anonymous and is used only inside this element.
 */
package pl.gov.mf.sent._2017._12._08.sent_475;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import pl.gov.mf.sent._2017._12._08.stypes.GPSDevicesData;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registeredInfo",
    "zslCarrier",
    "zslServiceNumber",
    "gpsDevices"
})
@XmlRootElement(name = "SENT_475")
public class SENT475 {
    @XmlElement(name = "RegisteredInfo", required = true)
    protected RegisteredInfo registeredInfo;
    @XmlElement(name = "ZSLCarrier", required = true)
    protected Trader zslCarrier;
    @XmlElement(name = "ZSLServiceNumber", required = true)
    protected String zslServiceNumber;
    @XmlElement(name = "GPSDevices", required = true)
    protected GPSDevicesData gpsDevices;
    public RegisteredInfo getRegisteredInfo() {
        return registeredInfo;
    }
    public void setRegisteredInfo(RegisteredInfo value) {
        this.registeredInfo = value;
    }
    public Trader getZSLCarrier() {
        return zslCarrier;
    }
    public void setZSLCarrier(Trader value) {
        this.zslCarrier = value;
    }
    public String getZSLServiceNumber() {
        return zslServiceNumber;
    }
    public void setZSLServiceNumber(String value) {
        this.zslServiceNumber = value;
    }
    public GPSDevicesData getGPSDevices() {
        return gpsDevices;
    }
    public void setGPSDevices(GPSDevicesData value) {
        this.gpsDevices = value;
    }
    // Anonymous type for the RegisteredInfo child. It shares the namespace of SENT475 and has no
    // global type name that other schemas could reference.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sourceDocumentId",
        "checksumOfSourceDocument"
    })
    public static class RegisteredInfo {
        @XmlElement(name = "SourceDocumentId", required = true)
        protected String sourceDocumentId;
        // On unmarshalling, the adapter trims the checksum and collapses inner whitespace runs to
        // single spaces, so "  ab   cd " arrives as "ab cd". Values set from Java are written
        // unchanged.
        @XmlElement(name = "ChecksumOfSourceDocument", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String checksumOfSourceDocument;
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
    }
}
