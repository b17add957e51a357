package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Document complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetStmt" type="{urn:ca:std:ccs:tech:xsd:cmrq.002.001.02}GetStatement"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "getStmt"
})
public class Document {

    // Not a root element by itself: marshal through ObjectFactory.createDocument(Document) to get
    // the Document element in the cmrq.002.001.02 namespace. GetStmt is the only child.
    @XmlElement(name = "GetStmt", required = true)
    protected GetStatement getStmt;

    /**
     * Gets the value of the getStmt property.
     * 
     * @return
     *     possible object is
     *     {@link GetStatement }
     *     
     */
    public GetStatement getGetStmt() {
        return getStmt;
    }

    /**
     * Sets the value of the getStmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetStatement }
     *     
     */
    public void setGetStmt(GetStatement value) {
        // Stored as given; null omits GetStmt.
        this.getStmt = value;
    }

}
