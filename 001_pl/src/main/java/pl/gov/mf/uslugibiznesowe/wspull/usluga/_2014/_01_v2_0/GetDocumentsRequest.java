/*
 * Root request element of the WsPull document query, holding one sysRef string that must be set
 * before the call.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks WsPull for the documents that answer the message PUESC registered under sysRef. A new
 * request holds a null sysRef.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDocumentsRequest", propOrder = {
    "sysRef"
})
@XmlRootElement(name = "GetDocumentsRequest")
public class GetDocumentsRequest {

    // required only shapes the schema; the caller must set sysRef, because a null one is left out
    // of the request.
    @XmlElement(required = true)
    protected String sysRef;

    public String getSysRef() {
        return sysRef;
    }

    public void setSysRef(String value) {
        this.sysRef = value;
    }

}
