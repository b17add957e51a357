package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response from the selected system to the issue of the transfers package.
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
 *         &lt;element name="GrpHdr" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}GrpHeader"/>
 *         &lt;element name="OrgnlGrpInfAndSts" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}OriginalGrpInfoAndStatus"/>
 *         &lt;element name="PmtInf" type="{urn:ca:std:ccs:tech:xsd:itsr.001.001.02}PaymentInfo"/>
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
             "orgnlGrpInfAndSts",
             "pmtInf"
         })
public class ImportTransfersInitiation {

    /**
     * Set of characteristics shared by all individual transfers included in the message.
     */
    @XmlElement(name = "GrpHdr", required = true)
    protected GrpHeader grpHdr;
    /**
     * Set of elements pointed in response about the original set of payment information sent by the initiating party.
     */
    @XmlElement(name = "OrgnlGrpInfAndSts", required = true)
    protected OriginalGrpInfoAndStatus orgnlGrpInfAndSts;
    /**
     * Set of transactional elements pointed in response.
     */
    @XmlElement(name = "PmtInf", required = true)
    protected PaymentInfo pmtInf;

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
        // propOrder writes GrpHdr, then OrgnlGrpInfAndSts, then PmtInf. All three are required,
        // and null omits that element.
        this.grpHdr = value;
    }

    /**
     * Gets the value of the orgnlGrpInfAndSts property.
     *
     * @return
     * possible object is
     * {@link OriginalGrpInfoAndStatus }
     *
     */
    public OriginalGrpInfoAndStatus getOrgnlGrpInfAndSts() {
        // Returns the stored object itself, so edits made through it reach the output.
        return orgnlGrpInfAndSts;
    }

    /**
     * Sets the value of the orgnlGrpInfAndSts property.
     *
     * @param value
     * allowed object is
     * {@link OriginalGrpInfoAndStatus }
     *
     */
    public void setOrgnlGrpInfAndSts(OriginalGrpInfoAndStatus value) {
        // A null value omits the required OrgnlGrpInfAndSts element.
        this.orgnlGrpInfAndSts = value;
    }

    /**
     * Gets the value of the pmtInf property.
     *
     * @return
     * possible object is
     * {@link PaymentInfo }
     *
     */
    public PaymentInfo getPmtInf() {
        // Returns the stored PaymentInfo itself. It is null until set or unmarshalled.
        return pmtInf;
    }

    /**
     * Sets the value of the pmtInf property.
     *
     * @param value
     * allowed object is
     * {@link PaymentInfo }
     *
     */
    public void setPmtInf(PaymentInfo value) {
        // A null value omits the required PmtInf element, the last one in the sequence.
        this.pmtInf = value;
    }

}
