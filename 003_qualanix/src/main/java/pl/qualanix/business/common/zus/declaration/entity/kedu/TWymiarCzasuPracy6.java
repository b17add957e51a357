/*
 * Maps the XML type t_WymiarCzasuPracy_6 to two optional elements, written as p1 and then p2, each
 * a BigInteger typed nonNegativeInteger in the schema.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_WymiarCzasuPracy_6", propOrder = {"p1", "p2"})
public class TWymiarCzasuPracy6 {

    // The setters store any BigInteger as given, so keeping p1 and p2 at zero or above is up to
    // the caller. A null field is left out when marshalled.
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p1;

    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger p2;

    public BigInteger getP1() {
        return p1;
    }

    public void setP1(BigInteger value) {
        this.p1 = value;
    }

    public BigInteger getP2() {
        return p2;
    }

    public void setP2(BigInteger value) {
        this.p2 = value;
    }

}
