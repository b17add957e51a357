package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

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
 *         &lt;element name="ExchTran" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}ExchangeTransfer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "exchTran"
})
public class Document {

    // The type has no @XmlRootElement, so it must be wrapped in a JAXBElement to marshal as a
    // top-level element. Its single required child is ExchTran.
    @XmlElement(name = "ExchTran", required = true)
    protected ExchangeTransfer exchTran;

    /**
     * Gets the value of the exchTran property.
     *
     * @return possible object is
     * {@link ExchangeTransfer }
     */
    public ExchangeTransfer getExchTran() {
        return exchTran;
    }

    /**
     * Sets the value of the exchTran property.
     *
     * @param value allowed object is
     * {@link ExchangeTransfer }
     */
    public void setExchTran(ExchangeTransfer value) {
        this.exchTran = value;
    }

}
