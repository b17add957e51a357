package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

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
 *         &lt;element name="ImpTraInit" type="{urn:ca:std:ccs:tech:xsd:itin.001.001.02}ImportTransfersInitiation"/>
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
     * Importing the set of transfer data to the system.
     */
    @XmlElement(name = "ImpTraInit", required = true)
    protected ImportTransfersInitiation impTraInit;

    /**
     * Gets the value of the impTraInit property.
     *
     * @return possible object is
     * {@link ImportTransfersInitiation }
     */
    public ImportTransfersInitiation getImpTraInit() {
        // Document has no @XmlRootElement, so it is marshalled as the root only when wrapped with
        // ObjectFactory.createDocument(Document).
        return impTraInit;
    }

    /**
     * Sets the value of the impTraInit property.
     *
     * @param value allowed object is
     *              {@link ImportTransfersInitiation }
     */
    public void setImpTraInit(ImportTransfersInitiation value) {
        // A null value omits ImpTraInit, and the message is then empty of the required request
        // body.
        this.impTraInit = value;
    }

}
