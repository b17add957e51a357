/*
 * Maps the XML type t_ZBA to a document made of the naglowek.DP, identyfikacja.PL and cechy.DP
 * elements, sections I, II, III and IX, and a closing stopka.DP element, plus four attributes.
 * Field access binds the fields directly, so JAXB reads and writes them without going through the
 * getters and setters. Elements are written in propOrder sequence. III is the only list and the
 * only required element, and id_dokumentu is the only required attribute.
 */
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
@XmlType(name = "t_ZBA", propOrder = {"naglowekDP", "identyfikacjaPL", "cechyDP", "i", "ii", "iii", "ix", "stopkaDP"})
public class TZBA {

    // The element names contain dots that a Java field name cannot hold, so each name is given
    // explicitly to match the schema.
    @XmlElement(name = "naglowek.DP")
    protected TNaglowekDP naglowekDP;

    @XmlElement(name = "identyfikacja.PL")
    protected TDanePLId identyfikacjaPL;

    @XmlElement(name = "cechy.DP")
    protected TCechy cechyDP;

    @XmlElement(name = "I")
    protected TDOZCBA i;

    @XmlElement(name = "II")
    protected TDIPL ii;

    // III is required in the schema yet held as a list that may carry several TIORB entries. An
    // empty list writes no III element at all, so at least one entry is needed for a valid
    // document.
    @XmlElement(name = "III", required = true)
    protected List<TIORB> iii;

    @XmlElement(name = "IX")
    protected TOPL1 ix;

    @XmlElement(name = "stopka.DP")
    protected TStopkaDP stopkaDP;

    // These four fields become attributes on the t_ZBA element rather than child elements. A null
    // attribute is omitted on output, which is allowed only for the three optional ones.
    @XmlAttribute(name = "id_dokumentu", required = true)
    protected BigInteger idDokumentu;

    @XmlAttribute(name = "kolejnosc")
    protected BigInteger kolejnosc;

    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;

    // status_kontroli is a free String, while status_weryfikacji is restricted to
    // TStatusWeryfikacji.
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

    public TDOZCBA getI() {
        return i;
    }

    public void setI(TDOZCBA value) {
        this.i = value;
    }

    public TDIPL getII() {
        return ii;
    }

    public void setII(TDIPL value) {
        this.ii = value;
    }

    // Lazily creates the III list and returns it live. There is no setIII, so section III is
    // filled by adding to the returned list.
    public List<TIORB> getIII() {
        if (iii == null) {
            iii = new ArrayList<TIORB>();
        }
        return this.iii;
    }

    public TOPL1 getIX() {
        return ix;
    }

    public void setIX(TOPL1 value) {
        this.ix = value;
    }

    public TStopkaDP getStopkaDP() {
        return stopkaDP;
    }

    public void setStopkaDP(TStopkaDP value) {
        this.stopkaDP = value;
    }

    // id_dokumentu is a BigInteger, so it has no fixed size limit. It must be set before
    // marshalling because the attribute is required.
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
