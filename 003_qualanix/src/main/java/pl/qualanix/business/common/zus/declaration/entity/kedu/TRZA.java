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
@XmlType(name = "t_RZA", propOrder = {"naglowekDP",
        "identyfikacjaPL",
        "cechyDP",
        "i",
        "ii",
        "iii",
        "viii",
        "stopkaDP"})
public class TRZA {

    // The dotted element names are bound to camel-case fields by these annotations, not by naming
    // convention.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;
    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;
    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;
    @XmlElement(name = "I", required = true)
    protected TDORZA i;
    @XmlElement(name = "II")
    protected TDIPL ii;
    // Each entry yields one III element, in list order; if nothing is added, no III element
    // appears, despite required = true.
    @XmlElement(name = "III", required = true)
    protected List<TDDORZA> iii;
    // VIII holds only the TOPLR date wrapper, and a null field means the element is left out.
    @XmlElement(name = "VIII")
    protected TOPLR viii;
    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;
    // id_dokumentu is required in the schema, yet nothing here sets it, so callers must supply it
    // before marshalling.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;
    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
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

    public TDORZA getI() {
        return i;
    }

    public void setI(TDORZA value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    // Lazily creates the list and then always returns that instance, so callers add to it
    // directly: two add calls followed by getIII().size() give 2.
    public List<TDDORZA> getIII() {
        if (iii == null) {
            iii = new ArrayList<TDDORZA>();
        }
        return this.iii;
    }

    // The accessor names use upper case, getVIII and setVIII, but the XML name comes from the
    // annotation on the field viii.
    public TOPLR getVIII() {
        return viii;
    }

    public void setVIII(TOPLR value) {
        this.viii = value;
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
