/*
 * Maps the XML type t_ZDKRPS to four required elements written in order p1 to p4. p1 is a String,
 * and p2 through p4 are BigIntegers typed nonNegativeInteger in the schema.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_ZDKRPS", propOrder = {"p1", "p2", "p3", "p4"})
public class TZDKRPS {

    @XmlElement(required = true)
    protected String p1;

    // The setters check neither sign nor null. Callers must keep p2 to p4 at zero or above and set
    // all four fields before marshalling, or the output will not meet the schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p2;

    @XmlElement(required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p3;

    @XmlElement(required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p4;

    // p1 is the only text element here, and the schema places no numeric rule on it.
    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public BigInteger getP2() {
        return p2;
    }

    public void setP2(BigInteger value) {
        this.p2 = value;
    }

    public BigInteger getP3() {
        return p3;
    }

    public void setP3(BigInteger value) {
        this.p3 = value;
    }

    public BigInteger getP4() {
        return p4;
    }

    public void setP4(BigInteger value) {
        this.p4 = value;
    }

}
