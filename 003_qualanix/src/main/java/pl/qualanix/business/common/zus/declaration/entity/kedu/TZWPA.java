package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names Java fields, not XML names, so renaming a field without changing this list makes
 * JAXB fail when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_ZWPA", propOrder = { "naglowekDP", "identyfikacjaPL", "cechyDP", "i", "ii", "iii", "iv",
		"stopkaDP" })
public class TZWPA {

	@XmlElement(name = "naglowek.DP")
	protected TNaglowekDP naglowekDP;
	@XmlElement(name = "identyfikacja.PL")
	protected TDanePLId identyfikacjaPL;
	@XmlElement(name = "cechy.DP")
	protected TCechy cechyDP;
	// Each Roman-numeral section has its own type; IV uses TOPL1, the same type TZZA uses for its
	// section XI.
	@XmlElement(name = "I")
	protected TDOZWPA i;
	@XmlElement(name = "II")
	protected TDIPL ii;
	@XmlElement(name = "III")
	protected TDOWL iii;
	@XmlElement(name = "IV")
	protected TOPL1 iv;
	@XmlElement(name = "stopka.DP")
	protected TStopkaDP stopkaDP;
	// required only shapes a generated schema and schema validation; without validation, a
	// document lacking id_dokumentu still unmarshals and leaves this field null.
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

	public TDOZWPA getI() {
		return i;
	}

	public void setI(TDOZWPA value) {
		this.i = value;
	}

	public TDIPL getII() {
		return ii;
	}

	public void setII(TDIPL value) {
		this.ii = value;
	}

	public TDOWL getIII() {
		return iii;
	}

	public void setIII(TDOWL value) {
		this.iii = value;
	}

	public TOPL1 getIV() {
		return iv;
	}

	public void setIV(TOPL1 value) {
		this.iv = value;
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
