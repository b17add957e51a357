package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001;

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
 *         &lt;element name="GetAcctRpt" type="{urn:ca:std:ccs:tech:xsd:cmrq.001.001.02}GetAccountReport"/>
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
    "getAcctRpt"
})
public class Document {

    // Document has no XmlRootElement, so it cannot be marshalled on its own. Wrap it with
    // ObjectFactory.createDocument(Document) to get the Document root in the cmrq.001.001.02
    // namespace. GetAcctRpt is its single required child.
    @XmlElement(name = "GetAcctRpt", required = true)
    protected GetAccountReport getAcctRpt;

    /**
     * Gets the value of the getAcctRpt property.
     * 
     * @return
     *     possible object is
     *     {@link GetAccountReport }
     *     
     */
    public GetAccountReport getGetAcctRpt() {
        return getAcctRpt;
    }

    /**
     * Sets the value of the getAcctRpt property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetAccountReport }
     *     
     */
    public void setGetAcctRpt(GetAccountReport value) {
        this.getAcctRpt = value;
    }

}
