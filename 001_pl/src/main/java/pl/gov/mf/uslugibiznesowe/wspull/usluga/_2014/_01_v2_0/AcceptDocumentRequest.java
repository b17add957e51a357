package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.DocumentType;

/**
 * <p>Java class for AcceptDocumentRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcceptDocumentRequest", propOrder = {
    "document"
})
@XmlRootElement(name = "AcceptDocumentRequest")
public class AcceptDocumentRequest {

    // The document element belongs to the WsChannel schema namespace, not this package's
    // namespace. If incoming XML puts it in any other namespace, the field is left null.
    @XmlElement(namespace = "http://www.mf.gov.pl/schematy/SISC/WsChannel/2014/01_v2_0", required = true)
    protected DocumentType document;

    /**
     * Gets the value of the document property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentType }
     *     
     */
    public DocumentType getDocument() {
        return document;
    }

    /**
     * Sets the value of the document property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentType }
     *     
     */
    public void setDocument(DocumentType value) {
        this.document = value;
    }

}
