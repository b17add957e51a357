package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Document complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Rpt" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}BankToCustomerDocument"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = { "rpt" })
public class Document {

    // This class has no XmlRootElement, so it can be marshalled as a root only through
    // ObjectFactory.createDocument(Document). Rpt may still be null unless a schema validates the
    // input.
    @XmlElement(name = "Rpt", required = true)
    protected BankToCustomerDocument rpt;

    /**
     * Gets the value of the rpt property.
     * 
     * @return possible object is {@link BankToCustomerDocument }
     * 
     */
    public BankToCustomerDocument getRpt() {
        return rpt;
    }

    /**
     * Sets the value of the rpt property.
     * 
     * @param value
     *            allowed object is {@link BankToCustomerDocument }
     * 
     */
    public void setRpt(BankToCustomerDocument value) {
        this.rpt = value;
    }

}
