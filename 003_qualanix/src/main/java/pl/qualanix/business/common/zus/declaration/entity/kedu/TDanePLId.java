/*
 * Binds an XML complex type of four optional elements: two non-negative integer identifiers, each
 * followed by a TStatusIdentyfikacji status, in the order fixed by propOrder. TIWA holds one
 * instance as its identyfikacja.PL element. JAXB reads and writes the fields directly, so the
 * accessors carry no logic.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the Java fields, not the XML element names, so renaming a field means updating
 * this list too, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_dane_PL_id", propOrder = {
    "idPLSystemowy",
    "idPLSystemowyStatus",
    "idPLZUS",
    "idPLZUSStatus"
})
public class TDanePLId {

    // The nonNegativeInteger type only shapes the generated schema and schema validation; a
    // negative BigInteger set here is still marshalled.
    @XmlElement(name = "id_PL_systemowy")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger idPLSystemowy;
    @XmlElement(name = "id_PL_systemowy_status")
    @XmlSchemaType(name = "string")
    protected TStatusIdentyfikacji idPLSystemowyStatus;
    @XmlElement(name = "id_PL_ZUS")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger idPLZUS;
    @XmlElement(name = "id_PL_ZUS_status")
    @XmlSchemaType(name = "string")
    protected TStatusIdentyfikacji idPLZUSStatus;

    public BigInteger getIdPLSystemowy() {
        return idPLSystemowy;
    }

    public void setIdPLSystemowy(BigInteger value) {
        this.idPLSystemowy = value;
    }

    public TStatusIdentyfikacji getIdPLSystemowyStatus() {
        return idPLSystemowyStatus;
    }

    public void setIdPLSystemowyStatus(TStatusIdentyfikacji value) {
        this.idPLSystemowyStatus = value;
    }

    public BigInteger getIdPLZUS() {
        return idPLZUS;
    }

    public void setIdPLZUS(BigInteger value) {
        this.idPLZUS = value;
    }

    public TStatusIdentyfikacji getIdPLZUSStatus() {
        return idPLZUSStatus;
    }

    public void setIdPLZUSStatus(TStatusIdentyfikacji value) {
        this.idPLZUSStatus = value;
    }
}
