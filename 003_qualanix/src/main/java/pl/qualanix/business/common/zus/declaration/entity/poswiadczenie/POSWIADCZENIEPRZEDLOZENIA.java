/*
 * Maps the POSWIADCZENIE_PRZEDLOZENIA XML document onto a tree of nested static classes for JAXB
 * marshalling and unmarshalling. The root holds three required sections, two optional sections and
 * a required VERSION attribute. Repeating elements follow the chain BLEDY to BLAD and KOMUNIKATY
 * to KOMUNIKAT to ZALACZNIKI to ZALACZNIK. Every class uses field access, so JAXB reads and writes
 * the fields directly and the accessors serve only application code. List-valued fields have no
 * setters. Callers fill them through the live list their getters return, which is created on first
 * access.
 */
package pl.qualanix.business.common.zus.declaration.entity.poswiadczenie;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Each propOrder names Java fields, not XML element names, and fixes the order in which child
 * elements are written. Renaming a field means changing its entry here too, or JAXB fails when it
 * builds the context. The empty type name makes this an anonymous type nested in the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "przesylkadozus",
    "podpisujacy",
    "danepotwierdzenia",
    "bledy",
    "komunikaty"
})
@XmlRootElement(name = "POSWIADCZENIE_PRZEDLOZENIA")
public class POSWIADCZENIEPRZEDLOZENIA {

    // JAXB does not validate by default, so required mostly affects generated schemas. If the
    // element is missing and no Schema is set on the unmarshaller, the field stays null.
    @XmlElement(name = "PRZESYLKA_DO_ZUS", required = true)
    protected POSWIADCZENIEPRZEDLOZENIA.PRZESYLKADOZUS przesylkadozus;
    @XmlElement(name = "PODPISUJACY", required = true)
    protected POSWIADCZENIEPRZEDLOZENIA.PODPISUJACY podpisujacy;
    @XmlElement(name = "DANE_POTWIERDZENIA", required = true)
    protected POSWIADCZENIEPRZEDLOZENIA.DANEPOTWIERDZENIA danepotwierdzenia;
    // BLEDY and KOMUNIKATY may be absent. Callers must null-check these fields before reaching the
    // lists inside them.
    @XmlElement(name = "BLEDY")
    protected POSWIADCZENIEPRZEDLOZENIA.BLEDY bledy;
    @XmlElement(name = "KOMUNIKATY")
    protected POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY komunikaty;
    // This is written as an attribute of the root element, not as a child element. It is null
    // until it is set or read from input.
    @XmlAttribute(name = "VERSION", required = true)
    protected String version;

    public POSWIADCZENIEPRZEDLOZENIA.PRZESYLKADOZUS getPRZESYLKADOZUS() {
        return przesylkadozus;
    }

    public void setPRZESYLKADOZUS(POSWIADCZENIEPRZEDLOZENIA.PRZESYLKADOZUS value) {
        this.przesylkadozus = value;
    }

    public POSWIADCZENIEPRZEDLOZENIA.PODPISUJACY getPODPISUJACY() {
        return podpisujacy;
    }

    public void setPODPISUJACY(POSWIADCZENIEPRZEDLOZENIA.PODPISUJACY value) {
        this.podpisujacy = value;
    }

    public POSWIADCZENIEPRZEDLOZENIA.DANEPOTWIERDZENIA getDANEPOTWIERDZENIA() {
        return danepotwierdzenia;
    }

    public void setDANEPOTWIERDZENIA(POSWIADCZENIEPRZEDLOZENIA.DANEPOTWIERDZENIA value) {
        this.danepotwierdzenia = value;
    }

    public POSWIADCZENIEPRZEDLOZENIA.BLEDY getBLEDY() {
        return bledy;
    }

    public void setBLEDY(POSWIADCZENIEPRZEDLOZENIA.BLEDY value) {
        this.bledy = value;
    }

    public POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY getKOMUNIKATY() {
        return komunikaty;
    }

    public void setKOMUNIKATY(POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY value) {
        this.komunikaty = value;
    }

    public String getVERSION() {
        return version;
    }

    public void setVERSION(String value) {
        this.version = value;
    }

    // Wraps the repeated BLAD entries so they appear under a single BLEDY element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "blad"
    })
    public static class BLEDY {

        // Each list item is written as its own BLAD element, in list order.
        @XmlElement(name = "BLAD", required = true)
        protected List<POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD> blad;

        // Creates the list on first call and never returns null, so reading it on a fresh object
        // yields an empty list. The list is live: new BLEDY().getBLAD().add(b) followed by
        // marshalling writes exactly one BLAD. Replacing the contents therefore means clear() and
        // add, since there is no setter.
        public List<POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD> getBLAD() {
            if (blad == null) {
                blad = new ArrayList<POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD>();
            }
            return this.blad;
        }

        // One error entry holding two text fields, both marked required.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "rodzajbledu",
            "opisrozwiazanie"
        })
        public static class BLAD {

            @XmlElement(name = "RODZAJ_BLEDU", required = true)
            protected String rodzajbledu;
            @XmlElement(name = "OPIS_ROZWIAZANIE", required = true)
            protected String opisrozwiazanie;

            public String getRODZAJBLEDU() {
                return rodzajbledu;
            }

            public void setRODZAJBLEDU(String value) {
                this.rodzajbledu = value;
            }

            public String getOPISROZWIAZANIE() {
                return opisrozwiazanie;
            }

            public void setOPISROZWIAZANIE(String value) {
                this.opisrozwiazanie = value;
            }

        }

    }

    // All four fields are marked required, and the timestamp is kept as an XML calendar value.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "nazwapodmiotu",
        "nazwaaplikacji",
        "wersjaaplikacji",
        "dataemisji"
    })
    public static class DANEPOTWIERDZENIA {

        @XmlElement(name = "NAZWA_PODMIOTU", required = true)
        protected String nazwapodmiotu;
        @XmlElement(name = "NAZWA_APLIKACJI", required = true)
        protected String nazwaaplikacji;
        @XmlElement(name = "WERSJA_APLIKACJI", required = true)
        protected String wersjaaplikacji;
        // Mapped as xs:dateTime. XMLGregorianCalendar keeps the timezone, or its absence, as read,
        // so any conversion to another date type must handle an undefined timezone. Instances
        // usually come from DatatypeFactory.
        @XmlElement(name = "DATA_EMISJI", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar dataemisji;

        public String getNAZWAPODMIOTU() {
            return nazwapodmiotu;
        }

        public void setNAZWAPODMIOTU(String value) {
            this.nazwapodmiotu = value;
        }

        public String getNAZWAAPLIKACJI() {
            return nazwaaplikacji;
        }

        public void setNAZWAAPLIKACJI(String value) {
            this.nazwaaplikacji = value;
        }

        public String getWERSJAAPLIKACJI() {
            return wersjaaplikacji;
        }

        public void setWERSJAAPLIKACJI(String value) {
            this.wersjaaplikacji = value;
        }

        public XMLGregorianCalendar getDATAEMISJI() {
            return dataemisji;
        }

        public void setDATAEMISJI(XMLGregorianCalendar value) {
            this.dataemisji = value;
        }

    }

    // Wraps the repeated KOMUNIKAT entries under one KOMUNIKATY element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "komunikat"
    })
    public static class KOMUNIKATY {

        @XmlElement(name = "KOMUNIKAT", required = true)
        protected List<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT> komunikat;

        // Uses the same lazy, live-list pattern as getBLAD. It never returns null, and additions
        // to the returned list are what get marshalled.
        public List<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT> getKOMUNIKAT() {
            if (komunikat == null) {
                komunikat = new ArrayList<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT>();
            }
            return this.komunikat;
        }

        // One message entry. Its seven fields are written in propOrder order, ending with the
        // attachments wrapper.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "idkomzus",
            "datapublikacji",
            "datawaznosci",
            "tytul",
            "tresc",
            "status",
            "zalaczniki"
        })
        public static class KOMUNIKAT {

            @XmlElement(name = "ID_KOM_ZUS", required = true)
            protected String idkomzus;
            // Mapped as xs:date, so only the date part and an optional timezone are meaningful.
            @XmlElement(name = "DATA_PUBLIKACJI", required = true)
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar datapublikacji;
            // This is the only optional field in KOMUNIKAT, so it may be null after unmarshalling.
            @XmlElement(name = "DATA_WAZNOSCI")
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar datawaznosci;
            @XmlElement(name = "TYTUL", required = true)
            protected String tytul;
            @XmlElement(name = "TRESC", required = true)
            protected String tresc;
            // BigInteger places no Java range limit on the number read. It is null if unset, not
            // zero.
            @XmlElement(name = "STATUS", required = true)
            protected BigInteger status;
            // The wrapper itself is marked required, but the list inside it may be empty.
            @XmlElement(name = "ZALACZNIKI", required = true)
            protected POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI zalaczniki;

            public String getIDKOMZUS() {
                return idkomzus;
            }

            public void setIDKOMZUS(String value) {
                this.idkomzus = value;
            }

            public XMLGregorianCalendar getDATAPUBLIKACJI() {
                return datapublikacji;
            }

            public void setDATAPUBLIKACJI(XMLGregorianCalendar value) {
                this.datapublikacji = value;
            }

            public XMLGregorianCalendar getDATAWAZNOSCI() {
                return datawaznosci;
            }

            public void setDATAWAZNOSCI(XMLGregorianCalendar value) {
                this.datawaznosci = value;
            }

            public String getTYTUL() {
                return tytul;
            }

            public void setTYTUL(String value) {
                this.tytul = value;
            }

            public String getTRESC() {
                return tresc;
            }

            public void setTRESC(String value) {
                this.tresc = value;
            }

            public BigInteger getSTATUS() {
                return status;
            }

            public void setSTATUS(BigInteger value) {
                this.status = value;
            }

            public POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI getZALACZNIKI() {
                return zalaczniki;
            }

            public void setZALACZNIKI(POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI value) {
                this.zalaczniki = value;
            }

            // Groups zero or more ZALACZNIK elements under one ZALACZNIKI element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "zalacznik"
            })
            public static class ZALACZNIKI {

                // Not marked required, so an empty ZALACZNIKI element is valid here.
                @XmlElement(name = "ZALACZNIK")
                protected List<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI.ZALACZNIK> zalacznik;

                // Uses the lazy, live-list pattern. The first call replaces a null field with an
                // empty list that later marshalling writes out.
                public List<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI.ZALACZNIK> getZALACZNIK() {
                    if (zalacznik == null) {
                        zalacznik = new ArrayList<POSWIADCZENIEPRZEDLOZENIA.KOMUNIKATY.KOMUNIKAT.ZALACZNIKI.ZALACZNIK>();
                    }
                    return this.zalacznik;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "opis",
                    "nazwapliku",
                    "tresc",
                    "typ"
                })
                public static class ZALACZNIK {

                    @XmlElement(name = "OPIS", required = true)
                    protected String opis;
                    @XmlElement(name = "NAZWA_PLIKU", required = true)
                    protected String nazwapliku;
                    // HexBinaryAdapter turns the bytes into hex text, and type String.class
                    // declares that text as the XML-side type. For example, bytes 0x0A and 0xFF
                    // are written as 0AFF, and hex text read from XML is decoded back into bytes.
                    @XmlElement(name = "TRESC", required = true, type = String.class)
                    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
                    @XmlSchemaType(name = "hexBinary")
                    protected byte[] tresc;
                    @XmlElement(name = "TYP", required = true)
                    protected String typ;

                    public String getOPIS() {
                        return opis;
                    }

                    public void setOPIS(String value) {
                        this.opis = value;
                    }

                    public String getNAZWAPLIKU() {
                        return nazwapliku;
                    }

                    public void setNAZWAPLIKU(String value) {
                        this.nazwapliku = value;
                    }

                    // Returns the stored array itself, so changing its contents changes what will
                    // be marshalled.
                    public byte[] getTRESC() {
                        return tresc;
                    }

                    // Stores the caller's array reference as given.
                    public void setTRESC(byte[] value) {
                        this.tresc = value;
                    }

                    public String getTYP() {
                        return typ;
                    }

                    public void setTYP(String value) {
                        this.typ = value;
                    }

                }

            }

        }

    }

    // The fields fall into two groups. The seven _PODPIS fields and JEST_UPOWAZNIENIE are
    // required. The six _MOC fields are optional and stay null when absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "nazwapodpis",
        "nazwiskopodpis",
        "imiepodpis",
        "nippodpis",
        "regonpodpis",
        "peselpodpis",
        "pseudonimpodpis",
        "jestupowaznienie",
        "nazwamoc",
        "nazwiskomoc",
        "imiemoc",
        "nipmoc",
        "regonmoc",
        "peselmoc"
    })
    public static class PODPISUJACY {

        @XmlElement(name = "NAZWA_PODPIS", required = true)
        protected String nazwapodpis;
        @XmlElement(name = "NAZWISKO_PODPIS", required = true)
        protected String nazwiskopodpis;
        @XmlElement(name = "IMIE_PODPIS", required = true)
        protected String imiepodpis;
        @XmlElement(name = "NIP_PODPIS", required = true)
        protected String nippodpis;
        @XmlElement(name = "REGON_PODPIS", required = true)
        protected String regonpodpis;
        @XmlElement(name = "PESEL_PODPIS", required = true)
        protected String peselpodpis;
        @XmlElement(name = "PSEUDONIM_PODPIS", required = true)
        protected String pseudonimpodpis;
        // Read and written as one of the enum's four string values, through the values declared on
        // TJESTUPOWAZNIENIE.
        @XmlElement(name = "JEST_UPOWAZNIENIE", required = true)
        @XmlSchemaType(name = "string")
        protected TJESTUPOWAZNIENIE jestupowaznienie;
        // The _MOC fields are optional, so they may be null after unmarshalling.
        @XmlElement(name = "NAZWA_MOC")
        protected String nazwamoc;
        @XmlElement(name = "NAZWISKO_MOC")
        protected String nazwiskomoc;
        @XmlElement(name = "IMIE_MOC")
        protected String imiemoc;
        @XmlElement(name = "NIP_MOC")
        protected String nipmoc;
        @XmlElement(name = "REGON_MOC")
        protected String regonmoc;
        @XmlElement(name = "PESEL_MOC")
        protected String peselmoc;

        public String getNAZWAPODPIS() {
            return nazwapodpis;
        }

        public void setNAZWAPODPIS(String value) {
            this.nazwapodpis = value;
        }

        public String getNAZWISKOPODPIS() {
            return nazwiskopodpis;
        }

        public void setNAZWISKOPODPIS(String value) {
            this.nazwiskopodpis = value;
        }

        public String getIMIEPODPIS() {
            return imiepodpis;
        }

        public void setIMIEPODPIS(String value) {
            this.imiepodpis = value;
        }

        public String getNIPPODPIS() {
            return nippodpis;
        }

        public void setNIPPODPIS(String value) {
            this.nippodpis = value;
        }

        public String getREGONPODPIS() {
            return regonpodpis;
        }

        public void setREGONPODPIS(String value) {
            this.regonpodpis = value;
        }

        public String getPESELPODPIS() {
            return peselpodpis;
        }

        public void setPESELPODPIS(String value) {
            this.peselpodpis = value;
        }

        public String getPSEUDONIMPODPIS() {
            return pseudonimpodpis;
        }

        public void setPSEUDONIMPODPIS(String value) {
            this.pseudonimpodpis = value;
        }

        public TJESTUPOWAZNIENIE getJESTUPOWAZNIENIE() {
            return jestupowaznienie;
        }

        public void setJESTUPOWAZNIENIE(TJESTUPOWAZNIENIE value) {
            this.jestupowaznienie = value;
        }

        public String getNAZWAMOC() {
            return nazwamoc;
        }

        public void setNAZWAMOC(String value) {
            this.nazwamoc = value;
        }

        public String getNAZWISKOMOC() {
            return nazwiskomoc;
        }

        public void setNAZWISKOMOC(String value) {
            this.nazwiskomoc = value;
        }

        public String getIMIEMOC() {
            return imiemoc;
        }

        public void setIMIEMOC(String value) {
            this.imiemoc = value;
        }

        public String getNIPMOC() {
            return nipmoc;
        }

        public void setNIPMOC(String value) {
            this.nipmoc = value;
        }

        public String getREGONMOC() {
            return regonmoc;
        }

        public void setREGONMOC(String value) {
            this.regonmoc = value;
        }

        public String getPESELMOC() {
            return peselmoc;
        }

        public void setPESELMOC(String value) {
            this.peselmoc = value;
        }

    }

    // Five required fields and one primitive flag describing a single item, written in propOrder
    // order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "idprzesylki",
        "typprzesylki",
        "datarej",
        "skrottresci",
        "statusprzetw",
        "kodprzyjecia"
    })
    public static class PRZESYLKADOZUS {

        @XmlElement(name = "ID_PRZESYLKI", required = true)
        protected String idprzesylki;
        @XmlElement(name = "TYP_PRZESYLKI", required = true)
        protected String typprzesylki;
        // Mapped as xs:dateTime. The timezone handling described for DATA_EMISJI applies here too.
        @XmlElement(name = "DATA_REJ", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar datarej;
        @XmlElement(name = "SKROT_TRESCI", required = true)
        protected String skrottresci;
        @XmlElement(name = "STATUS_PRZETW", required = true)
        protected String statusprzetw;
        // A primitive boolean defaults to false. An absent KOD_PRZYJECIA therefore cannot be told
        // apart from an explicit false, and marshalling always writes the element.
        @XmlElement(name = "KOD_PRZYJECIA")
        protected boolean kodprzyjecia;

        public String getIDPRZESYLKI() {
            return idprzesylki;
        }

        public void setIDPRZESYLKI(String value) {
            this.idprzesylki = value;
        }

        public String getTYPPRZESYLKI() {
            return typprzesylki;
        }

        public void setTYPPRZESYLKI(String value) {
            this.typprzesylki = value;
        }

        public XMLGregorianCalendar getDATAREJ() {
            return datarej;
        }

        public void setDATAREJ(XMLGregorianCalendar value) {
            this.datarej = value;
        }

        public String getSKROTTRESCI() {
            return skrottresci;
        }

        public void setSKROTTRESCI(String value) {
            this.skrottresci = value;
        }

        public String getSTATUSPRZETW() {
            return statusprzetw;
        }

        public void setSTATUSPRZETW(String value) {
            this.statusprzetw = value;
        }

        public boolean isKODPRZYJECIA() {
            return kodprzyjecia;
        }

        public void setKODPRZYJECIA(boolean value) {
            this.kodprzyjecia = value;
        }

    }

}
