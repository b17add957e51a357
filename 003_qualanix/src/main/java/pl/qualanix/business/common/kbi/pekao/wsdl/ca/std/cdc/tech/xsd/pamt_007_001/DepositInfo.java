package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is Dur, Intr, CtrctId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DepositInfo", propOrder = {
    "dur",
    "intr",
    "ctrctId"
})
public class DepositInfo {

    // The schema type positiveInteger demands a value of 1 or more. The setter does not check
    // this, so zero or negative values only fail under schema validation. BigInteger keeps large
    // values from overflowing.
    @XmlElement(name = "Dur", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger dur;
    // A primitive double can never be null, so Intr is always written and shows 0.0 when never
    // set.
    @XmlElement(name = "Intr")
    protected double intr;
    // Required contract id, not checked by the setter.
    @XmlElement(name = "CtrctId", required = true)
    protected String ctrctId;

    /**
     * Gets the value of the dur property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getDur() {
        return dur;
    }

    /**
     * Sets the value of the dur property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setDur(BigInteger value) {
        this.dur = value;
    }

    /**
     * Gets the value of the intr property.
     * 
     */
    public double getIntr() {
        return intr;
    }

    /**
     * Sets the value of the intr property.
     * 
     */
    public void setIntr(double value) {
        this.intr = value;
    }

    /**
     * Gets the value of the ctrctId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCtrctId() {
        return ctrctId;
    }

    /**
     * Sets the value of the ctrctId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCtrctId(String value) {
        this.ctrctId = value;
    }

}
