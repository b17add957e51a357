/*
 * Root response of the WsPull document query. JAXB fills the three fields from the reply, and code
 * reads them through getters; no setters exist.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.DocumentType;

/**
 * The documents WsPull returns for one GetDocumentsRequest, with the count and a free text
 * description PUESC adds to them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDocumentsResponse", propOrder = {
    "documentsInfo",
    "documentsCount",
    "document"
})
@XmlRootElement(name = "GetDocumentsResponse")
public class GetDocumentsResponse {

    // Null when PUESC sends no description.
    protected String documentsInfo;
    // An Integer, so a missing count reads as null rather than 0. It is PUESC's figure and nothing
    // ties it to the size of the document list.
    protected Integer documentsCount;
    // The document elements belong to the WsChannel schema namespace, like the document of
    // AcceptDocumentRequest.
    @XmlElement(namespace = "http://www.mf.gov.pl/schematy/SISC/WsChannel/2014/01_v2_0")
    protected List<DocumentType> document;

    public String getDocumentsInfo() {
        return documentsInfo;
    }

    public Integer getDocumentsCount() {
        return documentsCount;
    }

    // Returns the live list, so changes made by the caller change this response.
    public List<DocumentType> getDocument() {
        // Created on first use, so callers never get null even when no document came back.
        if (document == null) {
            document = new ArrayList<DocumentType>();
        }
        return document;
    }

}
