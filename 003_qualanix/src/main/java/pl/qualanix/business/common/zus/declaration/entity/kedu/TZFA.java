package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_ZFA", propOrder = {"naglowekDP", "identyfikacjaPL", "cechyDP", "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "stopkaDP"})
public class TZFA {

    // The names with dots are given explicitly because a Java field cannot carry them.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;

    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;

    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;

    // II reuses TDIPL as in t_ZBA and t_ZIPA. The other sections here use types not found in the
    // other two documents.
    @XmlElement(name = "I")
    protected TDOZPF i;

    @XmlElement(name = "II")
    protected TDIPL ii;

    @XmlElement(name = "III")
    protected TDEPL iii;

    // IV is the only required element of t_ZFA. Because it is a single TPPDB rather than a list,
    // setIV must be called with a non-null value before marshalling to satisfy the schema.
    @XmlElement(name = "IV", required = true)
    protected TPPDB iv;

    @XmlElement(name = "V")
    protected TDORB v;

    @XmlElement(name = "VI")
    protected TADSAPAP vi;

    @XmlElement(name = "VII")
    protected TADZMPAP vii;

    @XmlElement(name = "VIII")
    protected TADKP viii;

    @XmlElement(name = "IX")
    protected TDOBR ix;

    // X holds a TOPL2, where the matching closing section of t_ZBA (IX) and of t_ZIPA (IV) holds a
    // TOPL1.
    @XmlElement(name = "X")
    protected TOPL2 x;

    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;

    // The four attributes appear on the t_ZFA element itself. Only id_dokumentu is required, and a
    // null optional attribute is omitted on output.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;

    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;

    // The verification status is limited to TStatusWeryfikacji values, while status_kontroli below
    // accepts any String.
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

    public TDOZPF getI() {
        return i;
    }

    public void setI(TDOZPF value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    public TDEPL getIII() {
        return iii;
    }

    public void setIII(TDEPL value) {
        this.iii = value;
    }

    // The accessors are plain field reads and writes with no checks. Passing null to setIV removes
    // the required IV element from the output.
    public TPPDB getIV() {
        return iv;
    }

    public void setIV(TPPDB value) {
        this.iv = value;
    }

    public TDORB getV() {
        return v;
    }

    public void setV(TDORB value) {
        this.v = value;
    }

    public TADSAPAP getVI() {
        return vi;
    }

    public void setVI(TADSAPAP value) {
        this.vi = value;
    }

    public TADZMPAP getVII() {
        return vii;
    }

    public void setVII(TADZMPAP value) {
        this.vii = value;
    }

    public TADKP getVIII() {
        return viii;
    }

    public void setVIII(TADKP value) {
        this.viii = value;
    }

    public TDOBR getIX() {
        return ix;
    }

    public void setIX(TDOBR value) {
        this.ix = value;
    }

    public TOPL2 getX() {
        return x;
    }

    public void setX(TOPL2 value) {
        this.x = value;
    }

    public TStopkaDP getStopkaDP() {
        return stopkaDP;
    }

    public void setStopkaDP(TStopkaDP value) {
        this.stopkaDP = value;
    }

    // id_dokumentu is held as a BigInteger, so it has no fixed upper bound. It is the one
    // attribute the schema demands.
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
