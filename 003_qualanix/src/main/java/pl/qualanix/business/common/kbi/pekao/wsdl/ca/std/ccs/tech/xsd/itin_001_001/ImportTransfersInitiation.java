package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request to the selected system to create a transfers package.
 *
 * <p>Java class for ImportTransfersInitiation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ImportTransfersInitiation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GrpHdr" type="{urn:ca:std:ccs:tech:xsd:itin.001.001.02}GrpHeader"/>
 *         &lt;element name="ImpInfo" type="{urn:ca:std:ccs:tech:xsd:itin.001.001.02}ImportInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportTransfersInitiation",
         propOrder = {
             "grpHdr",
             "impInfo"
         })
public class ImportTransfersInitiation {

    /**
     * Set of characteristics shared by all individual transfers included in the message.
     */
    @XmlElement(name = "GrpHdr", required = true)
    protected GrpHeader grpHdr;
    /**
     * Information on the imported package.
     */
    @XmlElement(name = "ImpInfo", required = true)
    protected ImportInfo impInfo;

    /**
     * Gets the value of the grpHdr property.
     *
     * @return
     * possible object is
     * {@link GrpHeader }
     *
     */
    public GrpHeader getGrpHdr() {
        // Returns the stored header itself. It is null until set or unmarshalled.
        return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     *
     * @param value
     * allowed object is
     * {@link GrpHeader }
     *
     */
    public void setGrpHdr(GrpHeader value) {
        // propOrder writes GrpHdr before ImpInfo, and both are required. A null value omits the
        // element.
        this.grpHdr = value;
    }

    /**
     * Gets the value of the impInfo property.
     *
     * @return
     * possible object is
     * {@link ImportInfo }
     *
     */
    public ImportInfo getImpInfo() {
        // Returns the stored ImportInfo itself, so changes made through it reach the marshalled
        // request.
        return impInfo;
    }

    /**
     * Sets the value of the impInfo property.
     *
     * @param value
     * allowed object is
     * {@link ImportInfo }
     *
     */
    public void setImpInfo(ImportInfo value) {
        // JAXB fills the field directly on unmarshal. A null value omits the required ImpInfo
        // element.
        this.impInfo = value;
    }

}
