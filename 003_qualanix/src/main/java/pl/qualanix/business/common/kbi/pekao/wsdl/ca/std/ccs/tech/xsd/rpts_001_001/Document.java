package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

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
 *         &lt;element name="GetRptLst" type="{urn:ca:std:ccs:tech:xsd:rpts.001.001.02}GetDocumentList"/&gt;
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
        "getRptLst"
})
public class Document {

    // Root content of the report-list request. The class has no @XmlRootElement, so it is
    // marshalled by wrapping it with ObjectFactory.createDocument(Document). Required only
    // describes the schema: a null here is left out of the output and raises no error.
    @XmlElement(name = "GetRptLst", required = true)
    protected GetDocumentList getRptLst;

    /**
     * Gets the value of the getRptLst property.
     *
     * @return
     *     possible object is
     *     {@link GetDocumentList }
     *
     */
    public GetDocumentList getGetRptLst() {
        // Null when the input lacked GetRptLst, since field access fills the field directly and
        // bypasses the setter.
        return getRptLst;
    }

    /**
     * Sets the value of the getRptLst property.
     *
     * @param value
     *     allowed object is
     *     {@link GetDocumentList }
     *
     */
    public void setGetRptLst(GetDocumentList value) {
        this.getRptLst = value;
    }

}
