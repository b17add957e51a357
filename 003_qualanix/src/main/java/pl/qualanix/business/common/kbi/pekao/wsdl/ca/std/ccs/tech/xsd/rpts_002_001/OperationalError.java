package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OperationalError complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="OperationalError"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Err" type="{urn:ca:std:ccs:tech:xsd:rpts.002.001.02}Error"/&gt;
 *         &lt;element name="Desc" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationalError", propOrder = {
        "err",
        "desc"
})
public class OperationalError {

    // The schema requires both Err and Desc whenever OprlErr appears, with Err written first.
    @XmlElement(name = "Err", required = true)
    protected Error err;
    // Free text that is written alongside the structured Err, whose Prtry holds a string.
    @XmlElement(name = "Desc", required = true)
    protected String desc;

    /**
     * Gets the value of the err property.
     *
     * @return
     *     possible object is
     *     {@link Error }
     *
     */
    public Error getErr() {
        // Null if the input omitted Err.
        return err;
    }

    /**
     * Sets the value of the err property.
     *
     * @param value
     *     allowed object is
     *     {@link Error }
     *
     */
    public void setErr(Error value) {
        // Takes this package's Error type, so passing a java.lang.Error does not compile.
        this.err = value;
    }

    /**
     * Gets the value of the desc property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDesc(String value) {
        this.desc = value;
    }

}
