package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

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
 *         &lt;element name="GetExchRate" type="{urn:ca:std:cdc:tech:xsd:pamt.004.001.01}GetExchangeRate"/>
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
    "getExchRate"
})
public class Document {

    // The class has no XmlRootElement, so marshalling it directly throws. Wrap it with
    // ObjectFactory.createDocument(Document) to get the Document element. The accessor names
    // repeat Get because the element itself is named GetExchRate.
    @XmlElement(name = "GetExchRate", required = true)
    protected GetExchangeRate getExchRate;

    /**
     * Gets the value of the getExchRate property.
     * 
     * @return
     *     possible object is
     *     {@link GetExchangeRate }
     *     
     */
    public GetExchangeRate getGetExchRate() {
        return getExchRate;
    }

    /**
     * Sets the value of the getExchRate property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetExchangeRate }
     *     
     */
    public void setGetExchRate(GetExchangeRate value) {
        this.getExchRate = value;
    }

}
