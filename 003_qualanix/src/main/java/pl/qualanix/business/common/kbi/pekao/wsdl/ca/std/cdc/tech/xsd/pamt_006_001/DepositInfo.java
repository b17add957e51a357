package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DepositInfo", propOrder = {"dur"})
public class DepositInfo {

    // The schema type positiveInteger allows 1 and up. The setter stores any BigInteger unchanged,
    // so the caller must keep zero and negative values out.
    @XmlElement(name = "Dur", required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger dur;

    /**
     * Gets the value of the dur property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getDur() {
        return dur;
    }

    /**
     * Sets the value of the dur property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setDur(BigInteger value) {
        this.dur = value;
    }

}
