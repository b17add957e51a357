package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not XML names, so the lower-case Roman entries must match the
 * fields i to xi. The attributes are absent because propOrder orders only elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DRA", propOrder = {"naglowekDP", "identyfikacjaPL", "cechyDP", "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "xi", "stopkaDP"})
public class TDRA {

    // Names such as naglowek.DP are set explicitly because a dot cannot appear in a field name.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;
    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;
    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;
    @XmlElement(name = "I", required = true)
    protected TDADRA i;
    // Sections II to XI each map an upper-case Roman element name to a lower-case field. Accessors
    // such as getIX use the upper-case form.
    @XmlElement(name = "II")
    protected TDIPL ii;
    @XmlElement(name = "III")
    protected TINNI iii;
    @XmlElement(name = "IV")
    protected TZSDRAI iv;
    @XmlElement(name = "V")
    protected TZWDRA v;
    @XmlElement(name = "VI")
    protected TRIVDRA vi;
    @XmlElement(name = "VII")
    protected TZSDRA vii;
    @XmlElement(name = "VIII")
    protected TZDRAV viii;
    @XmlElement(name = "IX")
    protected TLSKD ix;
    @XmlElement(name = "X")
    protected TDDDU x;
    @XmlElement(name = "XI")
    protected TOPLS xi;
    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;
    // id_dokumentu is a required attribute. As a BigInteger it maps to an unbounded xs:integer.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;
    // Null attributes, including this optional one, are not written.
    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // Unlike the neighbouring statuses, this one is a plain String, so setStatusKontroli accepts
    // any text.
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

    public TDADRA getI() {
        return i;
    }

    public void setI(TDADRA value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    public TINNI getIII() {
        return iii;
    }

    public void setIII(TINNI value) {
        this.iii = value;
    }

    public TZSDRAI getIV() {
        return iv;
    }

    public void setIV(TZSDRAI value) {
        this.iv = value;
    }

    public TZWDRA getV() {
        return v;
    }

    public void setV(TZWDRA value) {
        this.v = value;
    }

    public TRIVDRA getVI() {
        return vi;
    }

    public void setVI(TRIVDRA value) {
        this.vi = value;
    }

    public TZSDRA getVII() {
        return vii;
    }

    public void setVII(TZSDRA value) {
        this.vii = value;
    }

    public TZDRAV getVIII() {
        return viii;
    }

    public void setVIII(TZDRAV value) {
        this.viii = value;
    }

    public TLSKD getIX() {
        return ix;
    }

    public void setIX(TLSKD value) {
        this.ix = value;
    }

    public TDDDU getX() {
        return x;
    }

    public void setX(TDDDU value) {
        this.x = value;
    }

    public TOPLS getXI() {
        return xi;
    }

    public void setXI(TOPLS value) {
        this.xi = value;
    }

    public TStopkaDP getStopkaDP() {
        return stopkaDP;
    }

    public void setStopkaDP(TStopkaDP value) {
        this.stopkaDP = value;
    }

    // Returns null until the attribute is set or unmarshalled, even though it is declared
    // required.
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
