package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_RSA", propOrder = {"naglowekDP",
        "identyfikacjaPL",
        "cechyDP",
        "i",
        "ii",
        "iii",
        "xi",
        "stopkaDP"})
public class TRSA {

    // Each dotted XML name is mapped by its annotation onto a field whose name is a valid Java
    // identifier.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;
    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;
    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;
    @XmlElement(name = "I", required = true)
    protected TDORSA i;
    @XmlElement(name = "II")
    protected TDIPL ii;
    // List entries are written as repeated III elements in list order; required = true is not
    // checked on marshalling, so an empty list produces no III element.
    @XmlElement(name = "III", required = true)
    protected List<TDDORSA> iii;
    // XI carries only the TOPLR date wrapper; if it is left null, the element is omitted.
    @XmlElement(name = "XI")
    protected TOPLR xi;
    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;
    // Attribute order has no meaning in XML, so declaring status_wyliczenia first here changes
    // nothing compared with TRCA and TRZA.
    @XmlAttribute(name = "status_wyliczenia")
    protected TStatusWyliczenia statusWyliczenia;
    // id_dokumentu is required in the schema but starts null; callers must set it, since the
    // setter accepts any value.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;
    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    @XmlAttribute(name = "status_kontroli")
    protected String statusKontroli;

    public TNaglowekDP getNaglowekDP() {
        return naglowekDP;
    }

    public void setNaglowekDP(TNaglowekDP value) {
        this.naglowekDP = value;
    }

    public TDanePLId getIdentyfikacjaPL() {
        return identyfikacjaPL;
    }

    public void setIdentyfikacjaPL(TDanePLId value) {
        this.identyfikacjaPL = value;
    }

    public TCechy getCechyDP() {
        return cechyDP;
    }

    public void setCechyDP(TCechy value) {
        this.cechyDP = value;
    }

    public TDORSA getI() {
        return i;
    }

    public void setI(TDORSA value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    // The first call creates an empty list, and every later call returns that same object, so
    // entries added through it stay on this document; there is no setter to replace the list.
    public List<TDDORSA> getIII() {
        if (iii == null) {
            iii = new ArrayList<TDDORSA>();
        }
        return this.iii;
    }

    // The accessor is named getXI while the field is xi; JAXB ignores the accessor and maps the
    // field.
    public TOPLR getXI() {
        return xi;
    }

    public void setXI(TOPLR value) {
        this.xi = value;
    }

    public TStopkaDP getStopkaDP() {
        return stopkaDP;
    }

    public void setStopkaDP(TStopkaDP value) {
        this.stopkaDP = value;
    }

    public TStatusWyliczenia getStatusWyliczenia() {
        return statusWyliczenia;
    }

    public void setStatusWyliczenia(TStatusWyliczenia value) {
        this.statusWyliczenia = value;
    }

    public BigInteger getIdDokumentu() {
        return idDokumentu;
    }

    public void setIdDokumentu(BigInteger value) {
        this.idDokumentu = value;
    }

    public BigInteger getKolejnosc() {
        return kolejnosc;
    }

    public void setKolejnosc(BigInteger value) {
        this.kolejnosc = value;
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
