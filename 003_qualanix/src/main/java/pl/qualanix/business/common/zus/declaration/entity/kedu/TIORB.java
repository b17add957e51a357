/*
 * Binds an XML block with an optional cechy.BL element of type TCechy and two text elements. The
 * block's id and state are held in three attributes on the same element. The fields are bound
 * directly, so the accessors add no checks.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only child elements; attributes have no order and are kept out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_IORB", propOrder = {
    "cechyBL",
    "p1",
    "p2"
})
public class TIORB {

    @XmlElement(name = "cechy.BL")
    protected TCechy cechyBL;
    protected String p1;
    protected String p2;
    // The required flag only affects the generated schema and validation; when this field is null,
    // JAXB still marshals the element without an id_bloku attribute.
    @XmlAttribute(name = "id_bloku", required = true)
    protected BigInteger idBloku;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // This is free text rather than an enum, so any string set here is written unchanged.
    @XmlAttribute(name = "status_kontroli")
    protected String statusKontroli;

    public TCechy getCechyBL() {
        return cechyBL;
    }

    public void setCechyBL(TCechy value) {
        this.cechyBL = value;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String value) {
        this.p1 = value;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String value) {
        this.p2 = value;
    }

    public BigInteger getIdBloku() {
        return idBloku;
    }

    public void setIdBloku(BigInteger value) {
        this.idBloku = value;
    }

    public TStatusWeryfikacji getStatusWeryfikacji() {
        return statusWeryfikacji;
    }

    public void setStatusWeryfikacji(TStatusWeryfikacji value) {
        this.statusWeryfikacji = value;
    }

    public String getStatusKontroli() {
        return statusKontroli;
    }

    public void setStatusKontroli(String value) {
        this.statusKontroli = value;
    }
}
