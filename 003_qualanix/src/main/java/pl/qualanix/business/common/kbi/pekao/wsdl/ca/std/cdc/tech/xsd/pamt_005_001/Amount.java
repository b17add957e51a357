package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Amount complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Amount">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="InstdAmt" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}InstdAmount"/>
 *         &lt;element name="XchgRateInf" type="{urn:ca:std:cdc:tech:xsd:pamt.005.001.01}ExchangeRateInfo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Amount", propOrder = {
    "instdAmt",
    "xchgRateInf"
})
public class Amount {

    // Both children are required and are written in propOrder: InstdAmt first, then XchgRateInf.
    // Neither setter rejects null; a null field is just left out, and the XML then fails the
    // schema.
    @XmlElement(name = "InstdAmt", required = true)
    protected InstdAmount instdAmt;
    // Required here, so every Amount must carry exchange-rate information alongside the instructed
    // amount.
    @XmlElement(name = "XchgRateInf", required = true)
    protected ExchangeRateInfo xchgRateInf;

    /**
     * Gets the value of the instdAmt property.
     *
     * @return possible object is
     * {@link InstdAmount }
     */
    public InstdAmount getInstdAmt() {
        return instdAmt;
    }

    /**
     * Sets the value of the instdAmt property.
     *
     * @param value allowed object is
     * {@link InstdAmount }
     */
    public void setInstdAmt(InstdAmount value) {
        this.instdAmt = value;
    }

    /**
     * Gets the value of the xchgRateInf property.
     *
     * @return possible object is
     * {@link ExchangeRateInfo }
     */
    public ExchangeRateInfo getXchgRateInf() {
        return xchgRateInf;
    }

    /**
     * Sets the value of the xchgRateInf property.
     *
     * @param value allowed object is
     * {@link ExchangeRateInfo }
     */
    public void setXchgRateInf(ExchangeRateInfo value) {
        this.xchgRateInf = value;
    }

}
