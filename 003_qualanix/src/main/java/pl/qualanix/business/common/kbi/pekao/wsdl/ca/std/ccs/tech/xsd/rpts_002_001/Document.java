package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="Document"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="RptLst" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}DocumentList"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
        "rptLst"
})
public class Document {

    // Root content of the report-list response, distinct from the request Document by package and
    // namespace. It lacks @XmlRootElement, so it is marshalled through
    // ObjectFactory.createDocument(Document).
    @XmlElement(name = "RptLst", required = true)
    protected DocumentList rptLst;

    /**
     * Gets the value of the rptLst property.
     *
     * @return
     *     possible object is
     *     {@link DocumentList }
     *
     */
    public DocumentList getRptLst() {
        // Null when the input had no RptLst element.
        return rptLst;
    }

    /**
     * Sets the value of the rptLst property.
     *
     * @param value
     *     allowed object is
     *     {@link DocumentList }
     *
     */
    public void setRptLst(DocumentList value) {
        this.rptLst = value;
    }

}
