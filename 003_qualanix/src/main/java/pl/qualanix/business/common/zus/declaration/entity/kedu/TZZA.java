package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every name here must match a field exactly; adding a field without listing it, or listing one
 * that does not exist, makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_ZZA", propOrder = { "naglowekDP", "identyfikacjaPL", "identyfikacjaUB", "cechyDP", "i", "ii",
		"iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "xi", "stopkaDP" })
public class TZZA {

	@XmlElement(name = "naglowek.DP")
	protected TNaglowekDP naglowekDP;
	@XmlElement(name = "identyfikacja.PL")
	protected TDanePLId identyfikacjaPL;
	// identyfikacja.UB has no counterpart in TZWPA; in the output it sits between identyfikacja.PL
	// and cechy.DP.
	@XmlElement(name = "identyfikacja.UB")
	protected TDaneUBId identyfikacjaUB;
	@XmlElement(name = "cechy.DP")
	protected TCechy cechyDP;
	@XmlElement(name = "I")
	protected TDOZZA i;
	@XmlElement(name = "II")
	protected TDIPL ii;
	@XmlElement(name = "III")
	protected TDAU iii;
	@XmlElement(name = "IV")
	protected TDEOZ iv;
	// V is the only child element marked required; the flag feeds the generated schema and
	// validation, while setV still accepts null.
	@XmlElement(name = "V", required = true)
	protected TTYUBZ v;
	@XmlElement(name = "VI")
	protected TDOOU vi;
	@XmlElement(name = "VII")
	protected TDODU vii;
	@XmlElement(name = "VIII")
	protected TADZMAP viii;
	@XmlElement(name = "IX")
	protected TADKRAP ix;
	@XmlElement(name = "X")
	protected TADKB x;
	// XI reuses TOPL1, the type TZWPA uses for its section IV.
	@XmlElement(name = "XI")
	protected TOPL1 xi;
	@XmlElement(name = "stopka.DP")
	protected TStopkaDP stopkaDP;
	// id_dokumentu is required under the same rule as in TZWPA; because BigInteger accepts an
	// integer of any length, no value read here overflows.
	@XmlAttribute(name = "id_dokumentu", required = true)
	protected BigInteger idDokumentu;
	@XmlAttribute(name = "kolejnosc")
	protected BigInteger kolejnosc;
	@XmlAttribute(name = "status_weryfikacji")
	protected TStatusWeryfikacji statusWeryfikacji;
	// status_kontroli stays free text, since a String field puts no constraint on its value.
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

	public TDaneUBId getIdentyfikacjaUB() {
		return identyfikacjaUB;
	}

	public void setIdentyfikacjaUB(TDaneUBId value) {
		this.identyfikacjaUB = value;
	}

	public TCechy getCechyDP() {
		return cechyDP;
	}

	public void setCechyDP(TCechy value) {
		this.cechyDP = value;
	}

	public TDOZZA getI() {
		return i;
	}

	public void setI(TDOZZA value) {
		this.i = value;
	}

	public TDIPL getII() {
		return ii;
	}

	public void setII(TDIPL value) {
		this.ii = value;
	}

	public TDAU getIII() {
		return iii;
	}

	public void setIII(TDAU value) {
		this.iii = value;
	}

	public TDEOZ getIV() {
		return iv;
	}

	public void setIV(TDEOZ value) {
		this.iv = value;
	}

	public TTYUBZ getV() {
		return v;
	}

	public void setV(TTYUBZ value) {
		this.v = value;
	}

	public TDOOU getVI() {
		return vi;
	}

	public void setVI(TDOOU value) {
		this.vi = value;
	}

	public TDODU getVII() {
		return vii;
	}

	public void setVII(TDODU value) {
		this.vii = value;
	}

	public TADZMAP getVIII() {
		return viii;
	}

	public void setVIII(TADZMAP value) {
		this.viii = value;
	}

	public TADKRAP getIX() {
		return ix;
	}

	public void setIX(TADKRAP value) {
		this.ix = value;
	}

	public TADKB getX() {
		return x;
	}

	public void setX(TADKB value) {
		this.x = value;
	}

	public TOPL1 getXI() {
		return xi;
	}

	public void setXI(TOPL1 value) {
		this.xi = value;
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

}
