package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for MetadaneTyp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MetadaneTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Identyfikator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Rodzaj" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Numer" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Data" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="Kwota" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="Waluta" type="{GreenMail24.pl/Integracja}WalutaTyp" minOccurs="0"/>
 *         &lt;element name="Autor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TerminPlatnosci" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="MonitoringNaleznosci" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Nadawca" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Adres" type="{GreenMail24.pl/Integracja}AdresTyp"/>
 *                   &lt;element name="NIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Odbiorca">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Identyfikator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Adres" type="{GreenMail24.pl/Integracja}AdresTyp"/>
 *                   &lt;element name="NIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="EmailCC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="KodDostepu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="DodatkoweMetadane" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="DodatkowaMetadana" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Wartosc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Publiczna" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadaneTyp", propOrder = {
        "identyfikator",
        "rodzaj",
        "numer",
        "data",
        "kwota",
        "waluta",
        "autor",
        "terminPlatnosci",
        "monitoringNaleznosci",
        "nadawca",
        "odbiorca",
        "dodatkoweMetadane"
})
public class MetadaneTyp {

    // The twelve elements are written in propOrder sequence, which must match the schema's
    // sequence. Only Numer, Data and Odbiorca are required; everything else may be null.
    @XmlElement(name = "Identyfikator")
    protected String identyfikator;
    @XmlElement(name = "Rodzaj")
    protected String rodzaj;
    // Required. JAXB does not check for null on marshal and simply omits the element, which leaves
    // a document the schema rejects.
    @XmlElement(name = "Numer", required = true)
    protected String numer;
    // This is written in xsd:date form. If a timezone is set on the calendar it is written as a
    // suffix, so leave it undefined for a bare date.
    @XmlElement(name = "Data", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar data;
    // BigDecimal is written in plain form and keeps its scale: new BigDecimal("12.50") is written
    // as 12.50 and new BigDecimal("1E+3") as 1000. Build it from a string, because new
    // BigDecimal(0.1) carries the full binary expansion of the double.
    @XmlElement(name = "Kwota")
    protected BigDecimal kwota;
    // The value is written as a plain string (XmlSchemaType string). The values it can take come
    // from WalutaTyp.
    @XmlElement(name = "Waluta")
    @XmlSchemaType(name = "string")
    protected WalutaTyp waluta;
    @XmlElement(name = "Autor")
    protected String autor;
    // Optional and in the same xsd:date form as Data. Null omits it.
    @XmlElement(name = "TerminPlatnosci")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar terminPlatnosci;
    // This is a boxed Boolean so that a missing element can be told apart from false. Null means
    // the element is omitted.
    @XmlElement(name = "MonitoringNaleznosci")
    protected Boolean monitoringNaleznosci;
    // Nadawca is optional and may be null. Odbiorca below is required.
    @XmlElement(name = "Nadawca")
    protected Nadawca nadawca;
    @XmlElement(name = "Odbiorca", required = true)
    protected Odbiorca odbiorca;
    @XmlElement(name = "DodatkoweMetadane")
    protected DodatkoweMetadane dodatkoweMetadane;

    /**
     * Gets the value of the identyfikator property.
     *
     * @return possible object is {@link String }
     */
    public String getIdentyfikator() {
        return identyfikator;
    }

    /**
     * Sets the value of the identyfikator property.
     *
     * @param value allowed object is {@link String }
     */
    public void setIdentyfikator(String value) {
        this.identyfikator = value;
    }

    /**
     * Gets the value of the rodzaj property.
     *
     * @return possible object is {@link String }
     */
    public String getRodzaj() {
        return rodzaj;
    }

    /**
     * Sets the value of the rodzaj property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRodzaj(String value) {
        this.rodzaj = value;
    }

    /**
     * Gets the value of the numer property.
     *
     * @return possible object is {@link String }
     */
    public String getNumer() {
        return numer;
    }

    /**
     * Sets the value of the numer property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNumer(String value) {
        this.numer = value;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setData(XMLGregorianCalendar value) {
        this.data = value;
    }

    /**
     * Gets the value of the kwota property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getKwota() {
        return kwota;
    }

    /**
     * Sets the value of the kwota property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setKwota(BigDecimal value) {
        this.kwota = value;
    }

    /**
     * Gets the value of the waluta property.
     *
     * @return possible object is {@link WalutaTyp }
     */
    public WalutaTyp getWaluta() {
        return waluta;
    }

    /**
     * Sets the value of the waluta property.
     *
     * @param value allowed object is {@link WalutaTyp }
     */
    public void setWaluta(WalutaTyp value) {
        this.waluta = value;
    }

    /**
     * Gets the value of the autor property.
     *
     * @return possible object is {@link String }
     */
    public String getAutor() {
        return autor;
    }

    /**
     * Sets the value of the autor property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAutor(String value) {
        this.autor = value;
    }

    /**
     * Gets the value of the terminPlatnosci property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getTerminPlatnosci() {
        return terminPlatnosci;
    }

    /**
     * Sets the value of the terminPlatnosci property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     */
    public void setTerminPlatnosci(XMLGregorianCalendar value) {
        this.terminPlatnosci = value;
    }

    /**
     * Gets the value of the monitoringNaleznosci property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isMonitoringNaleznosci() {
        // This may return null. Unboxing the result without checking throws NullPointerException.
        return monitoringNaleznosci;
    }

    /**
     * Sets the value of the monitoringNaleznosci property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setMonitoringNaleznosci(Boolean value) {
        this.monitoringNaleznosci = value;
    }

    /**
     * Gets the value of the nadawca property.
     *
     * @return possible object is {@link Nadawca }
     */
    public Nadawca getNadawca() {
        return nadawca;
    }

    /**
     * Sets the value of the nadawca property.
     *
     * @param value allowed object is {@link Nadawca }
     */
    public void setNadawca(Nadawca value) {
        this.nadawca = value;
    }

    /**
     * Gets the value of the odbiorca property.
     *
     * @return possible object is {@link Odbiorca }
     */
    public Odbiorca getOdbiorca() {
        return odbiorca;
    }

    /**
     * Sets the value of the odbiorca property.
     *
     * @param value allowed object is {@link Odbiorca }
     */
    public void setOdbiorca(Odbiorca value) {
        this.odbiorca = value;
    }

    /**
     * Gets the value of the dodatkoweMetadane property.
     *
     * @return possible object is {@link DodatkoweMetadane }
     */
    public DodatkoweMetadane getDodatkoweMetadane() {
        return dodatkoweMetadane;
    }

    /**
     * Sets the value of the dodatkoweMetadane property.
     *
     * @param value allowed object is {@link DodatkoweMetadane }
     */
    public void setDodatkoweMetadane(DodatkoweMetadane value) {
        this.dodatkoweMetadane = value;
    }

    /**
     * <p>Java class anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="DodatkowaMetadana" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="Wartosc" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="Publiczna" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "dodatkowaMetadana"
    })
    public static class DodatkoweMetadane {

        // Whenever DodatkoweMetadane is present, the schema needs at least one entry. If there is
        // nothing to add, leave dodatkoweMetadane null instead of using an empty list.
        @XmlElement(name = "DodatkowaMetadana", required = true)
        protected List<DodatkowaMetadana> dodatkowaMetadana;

        /**
         * Gets the value of the dodatkowaMetadana property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore
         * any modification you make to the returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the dodatkowaMetadana property.
         *
         * <p>For example, to add a new item, do as follows:
         *
         * <pre>
         * getDodatkowaMetadana().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list {@link
         * MetadaneTyp.DodatkoweMetadane.DodatkowaMetadana }
         */
        public List<DodatkowaMetadana> getDodatkowaMetadana() {
            // Lazily created, so the getter is never null. Unmarshalling sets the field directly.
            if (dodatkowaMetadana == null) {
                dodatkowaMetadana = new ArrayList<DodatkowaMetadana>();
            }
            return this.dodatkowaMetadana;
        }


        /**
         * <p>Java class anonymous complex type.
         *
         * <p>The following schema fragment specifies the expected content contained within this
         * class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="Wartosc" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="Publiczna" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "nazwa",
                "wartosc",
                "publiczna"
        })
        public static class DodatkowaMetadana {

            // Nazwa and Wartosc are required and null ones are silently omitted. Names are not
            // checked for uniqueness, so duplicate names are written as given.
            @XmlElement(name = "Nazwa", required = true)
            protected String nazwa;
            @XmlElement(name = "Wartosc", required = true)
            protected String wartosc;
            // This is a primitive, so it is always written and defaults to false. A missing
            // element reads back as false, so absence cannot be told apart from false.
            @XmlElement(name = "Publiczna")
            protected boolean publiczna;

            /**
             * Gets the value of the nazwa property.
             *
             * @return possible object is {@link String }
             */
            public String getNazwa() {
                return nazwa;
            }

            /**
             * Sets the value of the nazwa property.
             *
             * @param value allowed object is {@link String }
             */
            public void setNazwa(String value) {
                this.nazwa = value;
            }

            /**
             * Gets the value of the wartosc property.
             *
             * @return possible object is {@link String }
             */
            public String getWartosc() {
                return wartosc;
            }

            /**
             * Sets the value of the wartosc property.
             *
             * @param value allowed object is {@link String }
             */
            public void setWartosc(String value) {
                this.wartosc = value;
            }

            /**
             * Gets the value of the publiczna property.
             */
            public boolean isPubliczna() {
                return publiczna;
            }

            /**
             * Sets the value of the publiczna property.
             */
            public void setPubliczna(boolean value) {
                this.publiczna = value;
            }

        }

    }


    /**
     * <p>Java class anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Adres" type="{GreenMail24.pl/Integracja}AdresTyp"/>
     *         &lt;element name="NIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "nazwa",
            "adres",
            "nip",
            "email"
    })
    public static class Nadawca {

        // When Nadawca is present, the schema requires Nazwa and Adres. The nested AdresTyp still
        // has all of its own fields optional.
        @XmlElement(name = "Nazwa", required = true)
        protected String nazwa;
        @XmlElement(name = "Adres", required = true)
        protected AdresTyp adres;
        // NIP is written exactly as given, with no format check. JAXB binds this field by its
        // name, so the getNIP/setNIP accessor names have no effect on the XML.
        @XmlElement(name = "NIP")
        protected String nip;
        @XmlElement(name = "Email")
        protected String email;

        /**
         * Gets the value of the nazwa property.
         *
         * @return possible object is {@link String }
         */
        public String getNazwa() {
            return nazwa;
        }

        /**
         * Sets the value of the nazwa property.
         *
         * @param value allowed object is {@link String }
         */
        public void setNazwa(String value) {
            this.nazwa = value;
        }

        /**
         * Gets the value of the adres property.
         *
         * @return possible object is {@link AdresTyp }
         */
        public AdresTyp getAdres() {
            return adres;
        }

        /**
         * Sets the value of the adres property.
         *
         * @param value allowed object is {@link AdresTyp }
         */
        public void setAdres(AdresTyp value) {
            this.adres = value;
        }

        /**
         * Gets the value of the nip property.
         *
         * @return possible object is {@link String }
         */
        public String getNIP() {
            return nip;
        }

        /**
         * Sets the value of the nip property.
         *
         * @param value allowed object is {@link String }
         */
        public void setNIP(String value) {
            this.nip = value;
        }

        /**
         * Gets the value of the email property.
         *
         * @return possible object is {@link String }
         */
        public String getEmail() {
            return email;
        }

        /**
         * Sets the value of the email property.
         *
         * @param value allowed object is {@link String }
         */
        public void setEmail(String value) {
            this.email = value;
        }

    }


    /**
     * <p>Java class anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Identyfikator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Adres" type="{GreenMail24.pl/Integracja}AdresTyp"/>
     *         &lt;element name="NIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="EmailCC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="KodDostepu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "identyfikator",
            "nazwa",
            "adres",
            "nip",
            "email",
            "emailCC",
            "kodDostepu"
    })
    public static class Odbiorca {

        // Odbiorca is required within MetadaneTyp. This Identyfikator is a separate field from
        // MetadaneTyp.identyfikator, and both are optional.
        @XmlElement(name = "Identyfikator")
        protected String identyfikator;
        @XmlElement(name = "Nazwa", required = true)
        protected String nazwa;
        // Required by the schema, just as in Nadawca. A null value drops the Adres element and
        // makes the Odbiorca invalid.
        @XmlElement(name = "Adres", required = true)
        protected AdresTyp adres;
        @XmlElement(name = "NIP")
        protected String nip;
        @XmlElement(name = "Email")
        protected String email;
        // EmailCC is a single optional string, and the schema allows at most one EmailCC element.
        @XmlElement(name = "EmailCC")
        protected String emailCC;
        // KodDostepu is stored and written as plain text, exactly as set.
        @XmlElement(name = "KodDostepu")
        protected String kodDostepu;

        /**
         * Gets the value of the identyfikator property.
         *
         * @return possible object is {@link String }
         */
        public String getIdentyfikator() {
            return identyfikator;
        }

        /**
         * Sets the value of the identyfikator property.
         *
         * @param value allowed object is {@link String }
         */
        public void setIdentyfikator(String value) {
            this.identyfikator = value;
        }

        /**
         * Gets the value of the nazwa property.
         *
         * @return possible object is {@link String }
         */
        public String getNazwa() {
            return nazwa;
        }

        /**
         * Sets the value of the nazwa property.
         *
         * @param value allowed object is {@link String }
         */
        public void setNazwa(String value) {
            this.nazwa = value;
        }

        /**
         * Gets the value of the adres property.
         *
         * @return possible object is {@link AdresTyp }
         */
        public AdresTyp getAdres() {
            return adres;
        }

        /**
         * Sets the value of the adres property.
         *
         * @param value allowed object is {@link AdresTyp }
         */
        public void setAdres(AdresTyp value) {
            this.adres = value;
        }

        /**
         * Gets the value of the nip property.
         *
         * @return possible object is {@link String }
         */
        public String getNIP() {
            return nip;
        }

        /**
         * Sets the value of the nip property.
         *
         * @param value allowed object is {@link String }
         */
        public void setNIP(String value) {
            this.nip = value;
        }

        /**
         * Gets the value of the email property.
         *
         * @return possible object is {@link String }
         */
        public String getEmail() {
            return email;
        }

        /**
         * Sets the value of the email property.
         *
         * @param value allowed object is {@link String }
         */
        public void setEmail(String value) {
            this.email = value;
        }

        /**
         * Gets the value of the emailCC property.
         *
         * @return possible object is {@link String }
         */
        public String getEmailCC() {
            return emailCC;
        }

        /**
         * Sets the value of the emailCC property.
         *
         * @param value allowed object is {@link String }
         */
        public void setEmailCC(String value) {
            this.emailCC = value;
        }

        /**
         * Gets the value of the kodDostepu property.
         *
         * @return possible object is {@link String }
         */
        public String getKodDostepu() {
            return kodDostepu;
        }

        /**
         * Sets the value of the kodDostepu property.
         *
         * @param value allowed object is {@link String }
         */
        public void setKodDostepu(String value) {
            this.kodDostepu = value;
        }

    }

}
