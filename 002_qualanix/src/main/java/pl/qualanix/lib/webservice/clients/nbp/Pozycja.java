/*
 * Maps one currency row of the exchange-rate table XML onto a bean that JAXB fills through its
 * fields; TabelaKursow collects these rows from its repeated pozycja elements.
 */
package pl.qualanix.lib.webservice.clients.nbp;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Pozycja {
	@XmlElement(name = "nazwa_waluty")
	private String nazwaWaluty;
	private int przelicznik;
	@XmlElement(name = "kod_waluty")
	private String kodWaluty;
	@XmlElement(name = "kurs_sredni")
	@XmlJavaTypeAdapter(BigDecimalAdapter.class)
	private BigDecimal kursSredni;

	public String getNazwaWaluty() {
		return nazwaWaluty;
	}

	public void setNazwaWaluty(String nazwaWaluty) {
		this.nazwaWaluty = nazwaWaluty;
	}

	public int getPrzelicznik() {
		return przelicznik;
	}

	public void setPrzelicznik(int przelicznik) {
		this.przelicznik = przelicznik;
	}

	public String getKodWaluty() {
		return kodWaluty;
	}

	public void setKodWaluty(String kodWaluty) {
		this.kodWaluty = kodWaluty;
	}

	public BigDecimal getKursSredni() {
		return kursSredni;
	}

	public void setKursSredni(BigDecimal kursSredni) {
		this.kursSredni = kursSredni;
	}
}
