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
@XmlType(name = "t_RCA", propOrder = {"naglowekDP",
        "identyfikacjaPL",
        "cechyDP",
        "i",
        "ii",
        "iii",
        "v",
        "stopkaDP"})
public class TRCA {

    // Names with a dot, such as naglowek.DP, are not valid Java identifiers, so each annotation
    // maps its XML name onto a camel-case field.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;
    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;
    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;
    @XmlElement(name = "I", required = true)
    protected TDORCA i;
    @XmlElement(name = "II")
    protected TDIPL ii;
    // Each list entry becomes one repeated III element, in list order; an empty list writes none,
    // even though the element is marked required.
    @XmlElement(name = "III", required = true)
    protected List<TDDORCA> iii;
    @XmlElement(name = "V")
    protected TOPLR v;
    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;
    // Attribute fields are written on the t_RCA element itself rather than as children, so they
    // take no part in propOrder; id_dokumentu is required in the schema but still starts null.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;
    // BigInteger holds an integer of any size, so a large kolejnosc value cannot overflow here.
    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // status_kontroli is a plain String attribute, unlike the two enum-typed statuses beside it.
    @XmlAttribute(name = "status_kontroli")
    protected String statusKontroli;
    @XmlAttribute(name = "status_wyliczenia")
    protected TStatusWyliczenia statusWyliczenia;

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

    public TDORCA getI() {
        return i;
    }

    public void setI(TDORCA value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    // Creates the list on the first call and returns that same instance afterwards, so
    // getIII().add(x) followed by getIII().size() gives 1; changing the returned list changes this
    // object, and the list can never be swapped for another.
    public List<TDDORCA> getIII() {
        if (iii == null) {
            iii = new ArrayList<TDDORCA>();
        }
        return this.iii;
    }

    // V is optional and holds only the date wrapper TOPLR; while it is null, no V element is
    // written.
    public TOPLR getV() {
        return v;
    }

    public void setV(TOPLR value) {
        this.v = value;
    }

    public TStopkaDP getStopkaDP() {
        return stopkaDP;
    }

    public void setStopkaDP(TStopkaDP value) {
        this.stopkaDP = value;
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

    public TStatusWyliczenia getStatusWyliczenia() {
        return statusWyliczenia;
    }

    public void setStatusWyliczenia(TStatusWyliczenia value) {
        this.statusWyliczenia = value;
    }
}
