/*
 * Binds an XML complex type with the same layout as TDanePLId, using UB element names: a systemowy
 * id, its status, a ZUS id and its status. Each element is optional. The getters and setters
 * plainly mirror the fields, which JAXB accesses directly.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order follows this list of field names, so adding or renaming a field means keeping this
 * list in step, or JAXB fails when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_dane_UB_id", propOrder = {
    "idUBSystemowy",
    "idUBSystemowyStatus",
    "idUBZUS",
    "idUBZUSStatus"
})
public class TDaneUBId {

    @XmlElement(name = "id_UB_systemowy")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger idUBSystemowy;
    // Both status fields are declared as xs:string in the schema, although the Java type is
    // TStatusIdentyfikacji.
    @XmlElement(name = "id_UB_systemowy_status")
    @XmlSchemaType(name = "string")
    protected TStatusIdentyfikacji idUBSystemowyStatus;
    @XmlElement(name = "id_UB_ZUS")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger idUBZUS;
    @XmlElement(name = "id_UB_ZUS_status")
    @XmlSchemaType(name = "string")
    protected TStatusIdentyfikacji idUBZUSStatus;

    public BigInteger getIdUBSystemowy() {
        return idUBSystemowy;
    }

    public void setIdUBSystemowy(BigInteger value) {
        this.idUBSystemowy = value;
    }

    public TStatusIdentyfikacji getIdUBSystemowyStatus() {
        return idUBSystemowyStatus;
    }

    public void setIdUBSystemowyStatus(TStatusIdentyfikacji value) {
        this.idUBSystemowyStatus = value;
    }

    public BigInteger getIdUBZUS() {
        return idUBZUS;
    }

    public void setIdUBZUS(BigInteger value) {
        this.idUBZUS = value;
    }

    public TStatusIdentyfikacji getIdUBZUSStatus() {
        return idUBZUSStatus;
    }

    public void setIdUBZUSStatus(TStatusIdentyfikacji value) {
        this.idUBZUSStatus = value;
    }
}
