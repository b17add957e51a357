/*
 * Maps one t_zestaw set to and from XML through JAXB field access. It writes identyfikacja.PL and
 * cechy.zestawu, then any number of documents of seventeen kinds kept together in one ordered
 * list, then stopka.ZDP, and carries further values as attributes. The documents share a single
 * List<Object>, so their interleaving survives a read-and-write round trip. When reading, JAXB
 * picks each item's Java class from its element name; when writing, it picks the element name from
 * the item's class. The list has no setter and is reached only through its lazily created getter.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The mixed list fills the slot between cechy.zestawu and stopka.ZDP, so all of its documents are
 * written there as consecutive siblings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_zestaw", propOrder = { "identyfikacjaPL", "cechyZestawu", "zusdraOrZUSRCAOrZUSRSA",
		"stopkaZDP" })
public class TZestaw {

	@XmlElement(name = "identyfikacja.PL")
	protected TDanePLId identyfikacjaPL;
	@XmlElement(name = "cechy.zestawu")
	protected TCechy cechyZestawu;
	// Each of the seventeen element names maps to its own class, and each class appears once, so
	// the mapping works in both directions. An item of any other class has no element name and
	// cannot be marshalled. For example, a TZZA added to the list is written as ZUSZZA, and
	// reading ZUSZZA yields a TZZA.
	@XmlElements({ @XmlElement(name = "ZUSDRA", type = TDRA.class),
			@XmlElement(name = "ZUSRCA", type = TRCA.class), @XmlElement(name = "ZUSRSA", type = TRSA.class),
			@XmlElement(name = "ZUSRZA", type = TRZA.class), @XmlElement(name = "ZUSZAA", type = TZAA.class),
			@XmlElement(name = "ZUSZBA", type = TZBA.class), @XmlElement(name = "ZUSZCNA", type = TZCNA.class),
			@XmlElement(name = "ZUSZFA", type = TZFA.class), @XmlElement(name = "ZUSZIPA", type = TZIPA.class),
			@XmlElement(name = "ZUSZIUA", type = TZIUA.class), @XmlElement(name = "ZUSZPA", type = TZPA.class),
			@XmlElement(name = "ZUSZSWA", type = TZSWA.class), @XmlElement(name = "ZUSZUA", type = TZUA.class),
			@XmlElement(name = "ZUSZWPA", type = TZWPA.class), @XmlElement(name = "ZUSZWUA", type = TZWUA.class),
			@XmlElement(name = "ZUSZZA", type = TZZA.class), @XmlElement(name = "ZUSIWA", type = TIWA.class) })
	protected List<Object> zusdraOrZUSRCAOrZUSRSA;
	@XmlElement(name = "stopka.ZDP")
	protected TStopkaZDP stopkaZDP;
	// id_zestawu is the only attribute here marked required, and that flag acts only through a
	// schema, not during unmarshalling without validation.
	@XmlAttribute(name = "id_zestawu", required = true)
	protected BigInteger idZestawu;
	@XmlAttribute(name = "id_platnika")
	protected BigInteger idPlatnika;
	// P_Nip, P_Regon and P_Pesel bind as BigInteger, so their text must parse as an integer; the
	// other P_ attributes stay strings.
	@XmlAttribute(name = "P_Nip")
	protected BigInteger pNip;
	@XmlAttribute(name = "P_Regon")
	protected BigInteger pRegon;
	@XmlAttribute(name = "P_NazwaSkr")
	protected String pNazwaSkr;
	@XmlAttribute(name = "P_Pesel")
	protected BigInteger pPesel;
	@XmlAttribute(name = "P_RodzDok")
	protected String pRodzDok;
	@XmlAttribute(name = "P_SeriaNrDok")
	protected String pSeriaNrDok;
	@XmlAttribute(name = "P_Nazwisko")
	protected String pNazwisko;
	@XmlAttribute(name = "P_Imie")
	protected String pImie;
	@XmlAttribute(name = "status_weryfikacji")
	protected TStatusWeryfikacji statusWeryfikacji;
	@XmlAttribute(name = "status_kontroli")
	protected String statusKontroli;
	// status_wyliczenia appears only on the set, not on the document classes TZWPA and TZZA.
	@XmlAttribute(name = "status_wyliczenia")
	protected TStatusWyliczenia statusWyliczenia;

	public TDanePLId getIdentyfikacjaPL() {
		return identyfikacjaPL;
	}

	public void setIdentyfikacjaPL(TDanePLId value) {
		this.identyfikacjaPL = value;
	}

	public TCechy getCechyZestawu() {
		return cechyZestawu;
	}

	public void setCechyZestawu(TCechy value) {
		this.cechyZestawu = value;
	}

	// Returns the live list. The field is null on a new object and may stay null after reading a
	// set with no documents, so an empty ArrayList is created on first call. Callers add, remove
	// or reorder items through this reference, and the list order is the output order.
	public List<Object> getZUSDRAOrZUSRCAOrZUSRSA() {
		if (zusdraOrZUSRCAOrZUSRSA == null) {
			zusdraOrZUSRCAOrZUSRSA = new ArrayList<Object>();
		}
		return this.zusdraOrZUSRCAOrZUSRSA;
	}

	public TStopkaZDP getStopkaZDP() {
		return stopkaZDP;
	}

	public void setStopkaZDP(TStopkaZDP value) {
		this.stopkaZDP = value;
	}

	public BigInteger getIdZestawu() {
		return idZestawu;
	}

	public void setIdZestawu(BigInteger value) {
		this.idZestawu = value;
	}

	public BigInteger getIdPlatnika() {
		return idPlatnika;
	}

	public void setIdPlatnika(BigInteger value) {
		this.idPlatnika = value;
	}

	public BigInteger getPNip() {
		return pNip;
	}

	public void setPNip(BigInteger value) {
		this.pNip = value;
	}

	public BigInteger getPRegon() {
		return pRegon;
	}

	public void setPRegon(BigInteger value) {
		this.pRegon = value;
	}

	public String getPNazwaSkr() {
		return pNazwaSkr;
	}

	public void setPNazwaSkr(String value) {
		this.pNazwaSkr = value;
	}

	public BigInteger getPPesel() {
		return pPesel;
	}

	public void setPPesel(BigInteger value) {
		this.pPesel = value;
	}

	public String getPRodzDok() {
		return pRodzDok;
	}

	public void setPRodzDok(String value) {
		this.pRodzDok = value;
	}

	public String getPSeriaNrDok() {
		return pSeriaNrDok;
	}

	public void setPSeriaNrDok(String value) {
		this.pSeriaNrDok = value;
	}

	public String getPNazwisko() {
		return pNazwisko;
	}

	public void setPNazwisko(String value) {
		this.pNazwisko = value;
	}

	public String getPImie() {
		return pImie;
	}

	public void setPImie(String value) {
		this.pImie = value;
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
