package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OperationalError complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="OperationalError">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Err" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Error"/>
 *         &lt;element name="Desc" type="{urn:ca:std:ccs:tech:xsd:rpts.005.001.02}Max210Text"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationalError", propOrder = { "err", "desc" })
public class OperationalError {

    // Err and Desc are both required and are written in this order, which propOrder fixes. A
    // missing value is caught only by schema validation, so either getter may return null after
    // unmarshalling. Err refers to this package's Error class, not java.lang.Error.
    @XmlElement(name = "Err", required = true)
    protected Error err;
    @XmlElement(name = "Desc", required = true)
    protected String desc;

    /**
     * Gets the value of the err property.
     * 
     * @return possible object is {@link Error }
     * 
     */
    public Error getErr() {
        return err;
    }

    /**
     * Sets the value of the err property.
     * 
     * @param value
     *            allowed object is {@link Error }
     * 
     */
    public void setErr(Error value) {
        this.err = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDesc(String value) {
        this.desc = value;
    }

}
