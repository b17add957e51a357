package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FileTransferInitiation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FileTransferInitiation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GrpHdr" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}GrpHeader"/>
 *         &lt;element name="ImpInf" type="{urn:ca:std:cdc:tech:xsd:itin.003.001.01}ImportInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileTransferInitiation", propOrder = { "grpHdr", "impInf" })
public class FileTransferInitiation {

    // Both parts are required, and propOrder writes the header before the import info. JAXB does
    // not check required without a schema, so a missing GrpHdr or ImpInf leaves the field null
    // rather than making unmarshalling fail.
    @XmlElement(name = "GrpHdr", required = true)
    protected GrpHeader grpHdr;
    @XmlElement(name = "ImpInf", required = true)
    protected ImportInfo impInf;

    /**
     * Gets the value of the grpHdr property.
     * 
     * @return possible object is {@link GrpHeader }
     * 
     */
    public GrpHeader getGrpHdr() {
	return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     * 
     * @param value
     *            allowed object is {@link GrpHeader }
     * 
     */
    public void setGrpHdr(GrpHeader value) {
	this.grpHdr = value;
    }

    /**
     * Gets the value of the impInf property.
     * 
     * @return possible object is {@link ImportInfo }
     * 
     */
    public ImportInfo getImpInf() {
	return impInf;
    }

    /**
     * Sets the value of the impInf property.
     * 
     * @param value
     *            allowed object is {@link ImportInfo }
     * 
     */
    public void setImpInf(ImportInfo value) {
	this.impInf = value;
    }

}
