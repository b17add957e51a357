/*
 * JAXB-bound receipt with field access. Unmarshalling fills the protected fields straight from the
 * elements named in their annotations, without setters. The getters then return the stored values
 * unchanged, so an instance is read-only once unmarshalled. @XmlType with an empty name makes it
 * an anonymous type bound only as the root element.
 */
package pl.qualanix.webservice.edeklaracje;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import pl.qualanix.lib.OpenClass;

/**
 * Official receipt (UPO) of a document sent to the gateway: the "Potwierdzenie" element.
 * EDeklaracjeSender.getUpoEntity moves the element into this package's namespace before
 * unmarshalling. Elements missing from the receipt stay null (Przyjeto stays false); the error
 * element may repeat.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Potwierdzenie")
public class UPOEntity implements OpenClass {

    /**
     * A primitive, so false cannot tell a rejection apart from a missing element.
     */
    @XmlElement(name = "Przyjeto")
    protected boolean przyjeto;
    @XmlElement(name = "NazwaPodmiotuPrzyjmujacego")
    protected String nazwaPodmiotuPrzyjmujacego;
    @XmlElement(name = "NumerReferencyjny")
    protected String numerReferencyjny;
    @XmlElement(name = "NazwaStrukturyLogicznej")
    protected String nazwaStrukturyLogicznej;
    @XmlElement(name = "KodFormularza")
    protected String kodFormularza;
    /**
     * Bound as xs:dateTime and kept as XMLGregorianCalendar, so date, time and any offset remain
     * as sent. Parts absent from the text stay undefined, not zero.
     */
    @XmlSchemaType(name = "dateTime")
    @XmlElement(name = "DataWplyniecia")
    protected XMLGregorianCalendar dataWplyniecia;
    @XmlElement(name = "SkrotDokumentu")
    protected String skrotDokumentu;
    @XmlElement(name = "SkrotZlozonejStruktury")
    protected String skrotZlozonejStruktury;
    @XmlElement(name = "NIP1")
    protected String nip1;
    @XmlElement(name = "NIP2")
    protected String nip2;
    @XmlElement(name = "PESEL1")
    protected String pesel1;
    @XmlElement(name = "PESEL2")
    protected String pesel2;
    @XmlElement(name = "KodUrzedu")
    protected String kodUrzedu;
    @XmlElement(name = "NumerIdentyfikacyjny")
    protected String numerIdentyfikacyjny;
    /**
     * Kept as raw text. Nothing here parses the timestamp.
     */
    @XmlElement(name = "StempelCzasu")
    protected String stempelCzasu;
    @XmlElement(name = "WersjaSchemy")
    protected String wersjaSchemy;
    /**
     * Each Blad element becomes one array item in document order. The field is null when none
     * appear.
     */
    @XmlElement(name = "Blad")
    protected String[] blad;

    public boolean isPrzyjeto() {
        return przyjeto;
    }

    public String getNazwaPodmiotuPrzyjmujacego() {
        return nazwaPodmiotuPrzyjmujacego;
    }

    public String getNumerReferencyjny() {
        return numerReferencyjny;
    }

    public String getNazwaStrukturyLogicznej() {
        return nazwaStrukturyLogicznej;
    }

    public String getKodFormularza() {
        return kodFormularza;
    }

    public XMLGregorianCalendar getDataWplyniecia() {
        return dataWplyniecia;
    }

    public String getSkrotDokumentu() {
        return skrotDokumentu;
    }

    public String getSkrotZlozonejStruktury() {
        return skrotZlozonejStruktury;
    }

    /**
     * Binding uses the fields, so these upper-case getter names do not affect which elements are
     * read.
     */
    public String getNIP1() {
        return nip1;
    }

    public String getNIP2() {
        return nip2;
    }

    public String getPESEL1() {
        return pesel1;
    }

    public String getPESEL2() {
        return pesel2;
    }

    public String getKodUrzedu() {
        return kodUrzedu;
    }

    public String getNumerIdentyfikacyjny() {
        return numerIdentyfikacyjny;
    }

    public String getStempelCzasu() {
        return stempelCzasu;
    }

    public String getWersjaSchemy() {
        return wersjaSchemy;
    }

    /**
     * Returns the field's own array, so a caller's changes to it are seen by this object.
     */
    public String[] getBlad() {
        return blad;
    }
}
