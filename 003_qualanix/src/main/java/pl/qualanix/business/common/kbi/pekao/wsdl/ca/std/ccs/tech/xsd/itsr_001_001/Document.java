package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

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
 *         &lt;element name="ImpTraInit" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}ImportTransfersInitiation"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document",
         propOrder = {
             "impTraInit"
         })
public class Document {

    /**
     * Response from the selected system to the issue of the transfers package.
     */
    @XmlElement(name = "ImpTraInit", required = true)
    protected ImportTransfersInitiation impTraInit;

    /**
     * Gets the value of the impTraInit property.
     *
     * @return
     * possible object is
     * {@link ImportTransfersInitiation }
     *
     */
    public ImportTransfersInitiation getImpTraInit() {
        // Document has no @XmlRootElement, so it is unmarshalled or marshalled as the root through
        // the JAXBElement from ObjectFactory.
        return impTraInit;
    }

    /**
     * Sets the value of the impTraInit property.
     *
     * @param value
     * allowed object is
     * {@link ImportTransfersInitiation }
     *
     */
    public void setImpTraInit(ImportTransfersInitiation value) {
        // A null value omits ImpTraInit, the only child of this document.
        this.impTraInit = value;
    }

}
