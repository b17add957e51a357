/*
 * Root of the exchange-rate table XML read by NBPExchRatesClient.unmarschal. JAXB fills the table
 * number, the publication date and the list of currency rows straight into the fields, and any
 * element absent from the document leaves its field null.
 */
package pl.qualanix.lib.webservice.clients.nbp;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "tabela_kursow")
public class TabelaKursow {
	@XmlElement(name = "numer_tabeli")
	private String numerTabeli;
	@XmlElement(name = "data_publikacji")
	private Date dataPublikacji;
	/**
	 * This field is package-private yet still bound, because field access maps non-static fields
	 * whatever their visibility.
	 */
	@XmlElement(name = "pozycja")
	List<Pozycja> pozycje;

	public String getNumerTabeli() {
		return numerTabeli;
	}

	public void setNumerTabeli(String numerTabeli) {
		this.numerTabeli = numerTabeli;
	}

	public Date getDataPublikacji() {
		return dataPublikacji;
	}

	public void setDataPublikacji(Date dataPublikacji) {
		this.dataPublikacji = dataPublikacji;
	}

	public List<Pozycja> getPozycje() {
		return pozycje;
	}

	public void setPozycje(List<Pozycja> pozycje) {
		this.pozycje = pozycje;
	}
}
