package pl.qualanix.business.common.greenpost.xml.szablonfaktury;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <xs:complexType>
 * <xs:sequence>
 * <xs:element maxOccurs="unbounded" ref="Dokument"/>
 * </xs:sequence>
 * </xs:complexType>
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Dokument" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dokument"
})
@XmlRootElement(name = "Dokumenty")
public class Dokumenty {

    // With FIELD access the binding reads and writes this field directly, not the getter.
    // required=true is not checked when marshalling unless a schema is set on the marshaller. A
    // null or empty list writes no Dokument element at all.
    @XmlElement(name = "Dokument", required = true)
    protected List<Dokument> dokument;

    /**
     * Gets the value of the dokument property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. Thus, to add to the
     * dokument property, call add on the
     * returned list:
     * 
     * <pre>
     * getDokument().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Dokumenty.Dokument }
     * 
     * 
     */
    public List<Dokument> getDokument() {
        // The list is created on first access, so callers never get null and can add to it at
        // once. Unmarshalling fills the same field when Dokument elements are present.
        if (dokument == null) {
            dokument = new ArrayList<Dokument>();
        }
        // This returns the field itself, not a copy, so adding, removing or clearing through it
        // changes what is marshalled. There is no setter; to replace the contents, clear this list
        // and add the new items.
        return dokument;
    }

    /**
     * <xs:element ref="Numer"/><br/>
     * <xs:element ref="Rodzaj"/><br/>
     * <xs:element ref="DataWystawienia"/><br/>
     * <xs:element ref="MiejsceWystawienia" minOccurs="0"/><br/>
     * <xs:element ref="OsobaWystawiająca" minOccurs="0"/><br/>
     * <xs:element ref="DataSprzedaży"/><br/>
     * <xs:element ref="DataPłatności "/><br/>
     * <xs:element ref="SposóbZapłaty"/><br/>
     * <xs:element ref="Sprzedawca"/><br/>
     * <xs:element ref="Nabywca"/><br/>
     * <xs:element maxOccurs="unbounded" ref="Pozycja"/><br/>
     * <xs:element ref="Razem"/><br/>
     * <xs:element ref="Podsuma" maxOccurs="unbounded" />
     * <p>
     * Java class for anonymous complex type.
     * 
     */

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "numer", "rodzaj", "dataWystawienia",
        "miejsceWystawienia", "osobaWystawiająca", "dataSprzedaży",
        "dataPłatności0020", "sposóbZapłaty", "sprzedawca", "nabywca",
        "pozycja", "razem", "podsuma"
    })
    public static class Dokument {

        // With FIELD access the propOrder above lists these Java field names, not the element
        // names, and it fixes the order in which elements are written. It must name every bound
        // field exactly, including the Polish characters and dataPłatności0020, or creating the
        // context fails. Reordering the fields in source does not change the XML order.
        @XmlElement(name = "Numer", required = true)
        protected String numer;
        // Required elements like this one are still plain Strings. A null value is left out on
        // marshal rather than rejected, and input without the element reads back as null.
        @XmlElement(name = "Rodzaj", required = true)
        protected String rodzaj;
        // Dates are kept as text exactly as set. No parsing or format check happens here, so the
        // caller fixes the format.
        @XmlElement(name = "DataWystawienia", required = true)
        protected String dataWystawienia;
        // This element is optional. Null leaves it out of the output, and a missing element reads
        // back as null.
        @XmlElement(name = "MiejsceWystawienia")
        protected String miejsceWystawienia;
        @XmlElement(name = "OsobaWystawiająca")
        protected String osobaWystawiająca;
        @XmlElement(name = "DataSprzedaży", required = true)
        protected String dataSprzedaży;
        // The binding uses the name in this annotation character for character, not the field
        // name. Renaming the field means updating propOrder only; it never changes the element
        // written.
        @XmlElement(name = "DataPłatności ", required = true)
        protected String dataPłatności0020;
        @XmlElement(name = "SposóbZapłaty", required = true)
        protected String sposóbZapłaty;
        // A null Sprzedawca writes no element at all. Once it is set, its own fields follow the
        // same rule that null means the element is left out.
        @XmlElement(name = "Sprzedawca", required = true)
        protected Sprzedawca sprzedawca;
        @XmlElement(name = "Nabywca", required = true)
        protected Nabywca nabywca;
        // Each list entry becomes one Pozycja element, written in list order. The list is created
        // lazily by getPozycja.
        @XmlElement(name = "Pozycja", required = true)
        protected List<Pozycja> pozycja;
        // Razem is never computed from the Pozycja or Podsuma entries in this class. Items with
        // WartośćNetto "100.00" and "50.00" give Netto "150.00" only if the caller sets it so.
        @XmlElement(name = "Razem", required = true)
        protected Razem razem;
        // Podsuma comes last in propOrder, so its entries are written after Razem, one element per
        // list entry.
        @XmlElement(name = "Podsuma", required = true)
        protected List<Podsuma> podsuma;

        /**
         * Gets the value of the numer property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getNumer() {
            return numer;
        }

        /**
         * Sets the value of the numer property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setNumer(String value) {
            this.numer = value;
        }

        /**
         * Gets the value of the rodzaj property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getRodzaj() {
            return rodzaj;
        }

        /**
         * Sets the value of the rodzaj property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setRodzaj(String value) {
            this.rodzaj = value;
        }

        /**
         * Gets the value of the dataWystawienia property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDataWystawienia() {
            return dataWystawienia;
        }

        /**
         * Sets the value of the dataWystawienia property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setDataWystawienia(String value) {
            this.dataWystawienia = value;
        }

        /**
         * Gets the value of the miejsceWystawienia property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMiejsceWystawienia() {
            return miejsceWystawienia;
        }

        /**
         * Sets the value of the miejsceWystawienia property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setMiejsceWystawienia(String value) {
            this.miejsceWystawienia = value;
        }

        /**
         * Gets the value of the osobaWystawiajaca property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getOsobaWystawiajaca() {
            // The accessor uses plain letters while the field keeps Polish characters. Binding
            // goes through the field, so renaming this method does not affect the XML.
            return osobaWystawiająca;
        }

        /**
         * Sets the value of the osobaWystawiajaca property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setOsobaWystawiajaca(String value) {
            this.osobaWystawiająca = value;
        }

        /**
         * Gets the value of the dataSprzedazy property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDataSprzedazy() {
            return dataSprzedaży;
        }

        /**
         * Sets the value of the dataSprzedazy property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setDataSprzedazy(String value) {
            this.dataSprzedaży = value;
        }

        /**
         * Gets the value of the dataPlatnosci_0020 property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDataPlatnosci_0020() {
            // The method name differs from both the field name and the element name. Only the
            // field annotation decides the XML, so this name can change freely.
            return dataPłatności0020;
        }

        /**
         * Sets the value of the dataPlatnosci_0020 property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setDataPlatnosci_0020(String value) {
            this.dataPłatności0020 = value;
        }

        /**
         * Gets the value of the sposobZaplaty property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getSposobZaplaty() {
            return sposóbZapłaty;
        }

        /**
         * Sets the value of the sposobZaplaty property.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setSposobZaplaty(String value) {
            this.sposóbZapłaty = value;
        }

        /**
         * Gets the value of the sprzedawca property.
         * 
         * @return possible object is {@link Sprzedawca }
         * 
         */
        public Sprzedawca getSprzedawca() {
            return sprzedawca;
        }

        /**
         * Sets the value of the sprzedawca property.
         * 
         * @param value allowed object is {@link Sprzedawca }
         * 
         */
        public void setSprzedawca(Sprzedawca value) {
            this.sprzedawca = value;
        }

        /**
         * Gets the value of the nabywca property.
         * 
         * @return possible object is {@link Nabywca }
         * 
         */
        public Nabywca getNabywca() {
            return nabywca;
        }

        /**
         * Sets the value of the nabywca property.
         * 
         * @param value allowed object is {@link Nabywca }
         * 
         */
        public void setNabywca(Nabywca value) {
            this.nabywca = value;
        }

        /**
         * Gets the value of the pozycja property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. Thus, to add
         * to the pozycja property, call
         * add on the returned list:
         * 
         * <pre>
         * getPozycja().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Dokumenty.Dokument.Pozycja }
         * 
         * 
         */
        public List<Pozycja> getPozycja() {
            // The list is created on first access, so this never returns null. An empty list
            // writes no Pozycja elements.
            if (pozycja == null) {
                pozycja = new ArrayList<Pozycja>();
            }
            // This is the field itself, not a copy. With no setPozycja, replacing items means
            // clearing and refilling this list.
            return pozycja;
        }

        /**
         * Gets the value of the razem property.
         * 
         * @return possible object is {@link Razem }
         * 
         */
        public Razem getRazem() {
            return razem;
        }

        /**
         * Sets the value of the razem property.
         * 
         * @param value allowed object is {@link Razem }
         * 
         */
        public void setRazem(Razem value) {
            this.razem = value;
        }

        /**
         * Gets the value of the podsuma property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. Thus, to add
         * to the podsuma property, call
         * add on the returned list:
         * 
         * <pre>
         * getPodsuma().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Dokumenty.Dokument.Podsuma }
         * 
         * 
         */
        public List<Podsuma> getPodsuma() {
            // Same lazy creation as getPozycja, so this never returns null.
            if (podsuma == null) {
                podsuma = new ArrayList<Podsuma>();
            }
            // This is the live list; changes to it are what gets marshalled. An empty list writes
            // no Podsuma elements.
            return podsuma;
        }

        /**
         * <xs:element ref="Nazwa"/><br/>
         * <xs:element ref="Adres"/><br/>
         * <xs:element ref="KodPocztowy"/><br/>
         * <xs:element ref="Miejscowość"/><br/>
         * <xs:element ref="Nip"/> <xs:element ref="Email"/>
         * <p>
         * Java class for anonymous complex type.
         * 
         */

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "nazwa", "adres", "kodPocztowy",
            "miejscowość", "nip", "email"
        })
        public static class Nabywca {

            // The same element names appear in Sprzedawca and Pozycja, but each is scoped to its
            // parent element, so they do not clash. Here Email is required, whereas Sprzedawca
            // marks it optional.
            @XmlElement(name = "Nazwa", required = true)
            protected String nazwa;
            @XmlElement(name = "Adres", required = true)
            protected String adres;
            @XmlElement(name = "KodPocztowy", required = true)
            protected String kodPocztowy;
            @XmlElement(name = "Miejscowość", required = true)
            protected String miejscowość;
            // Nip is text, so leading zeros and separators stay exactly as given. No length or
            // checksum check is made here.
            @XmlElement(name = "Nip", required = true)
            protected String nip;
            @XmlElement(name = "Email", required = true)
            protected String email;

            /**
             * Gets the value of the nazwa property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNazwa() {
                return nazwa;
            }

            /**
             * Sets the value of the nazwa property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNazwa(String value) {
                this.nazwa = value;
            }

            /**
             * Gets the value of the adres property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getAdres() {
                return adres;
            }

            /**
             * Sets the value of the adres property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setAdres(String value) {
                this.adres = value;
            }

            /**
             * Gets the value of the kodPocztowy property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getKodPocztowy() {
                return kodPocztowy;
            }

            /**
             * Sets the value of the kodPocztowy property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setKodPocztowy(String value) {
                this.kodPocztowy = value;
            }

            /**
             * Gets the value of the miejscowosc property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getMiejscowosc() {
                return miejscowość;
            }

            /**
             * Sets the value of the miejscowosc property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setMiejscowosc(String value) {
                this.miejscowość = value;
            }

            /**
             * Gets the value of the nip property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNip() {
                return nip;
            }

            /**
             * Sets the value of the nip property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNip(String value) {
                this.nip = value;
            }

            /**
             * Gets the value of the email property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEmail() {
                return email;
            }

            /**
             * Sets the value of the email property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setEmail(String value) {
                this.email = value;
            }
        }

        /**
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "netto", "stawkaVAT", "vat", "brutto"
        })
        public static class Podsuma {

            // The values are written as set; nothing checks that Netto plus VAT equals Brutto.
            // Netto "100.00" and VAT "23.00" pair with Brutto "123.00" only if the caller sets it
            // so.
            @XmlElement(name = "Netto", required = true)
            protected String netto;
            // The rate is passed through unchanged in whatever form the caller uses, such as a
            // number, a percent sign or a label.
            @XmlElement(name = "StawkaVAT", required = true)
            protected String stawkaVAT;
            @XmlElement(name = "VAT", required = true)
            protected String vat;
            @XmlElement(name = "Brutto", required = true)
            protected String brutto;

            /**
             * Gets the value of the netto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNetto() {
                return netto;
            }

            /**
             * Sets the value of the netto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNetto(String value) {
                this.netto = value;
            }

            /**
             * Gets the value of the stawkaVAT property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStawkaVAT() {
                return stawkaVAT;
            }

            /**
             * Sets the value of the stawkaVAT property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStawkaVAT(String value) {
                this.stawkaVAT = value;
            }

            /**
             * Gets the value of the vat property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getVAT() {
                return vat;
            }

            /**
             * Sets the value of the vat property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setVAT(String value) {
                this.vat = value;
            }

            /**
             * Gets the value of the brutto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBrutto() {
                return brutto;
            }

            /**
             * Sets the value of the brutto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBrutto(String value) {
                this.brutto = value;
            }
        }

        /**
         * <xs:element ref="Nazwa"/><br/>
         * <xs:element ref="Ilość"/><br/>
         * <xs:element ref="JednostkaMiary"/><br/>
         * <xs:element ref="PKWiU" minOccurs="0"/><br/>
         * <xs:element ref="CenaNetto"/><br/>
         * <xs:element ref="WartośćNetto"/>  <xs:element ref="StawkaVAT"/><br/>
         * <xs:element ref="KwotaVAT"/> <xs:element ref="KwotaBrutto"/>
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "nazwa", "ilość", "jednostkaMiary",
            "pkWiU", "cenaNetto", "wartośćNetto", "stawkaVAT", "kwotaVAT",
            "kwotaBrutto"
        })
        public static class Pozycja {

            @XmlElement(name = "Nazwa", required = true)
            protected String nazwa;
            // Ilość is a String, so quantities with decimal commas or units are not parsed. Any
            // arithmetic must be done before setting.
            @XmlElement(name = "Ilość", required = true)
            protected String ilość;
            @XmlElement(name = "JednostkaMiary", required = true)
            protected String jednostkaMiary;
            // PKWiU is the only optional element of a Pozycja. Null leaves it out.
            @XmlElement(name = "PKWiU")
            protected String pkWiU;
            @XmlElement(name = "CenaNetto", required = true)
            protected String cenaNetto;
            // WartośćNetto is not derived from Ilość and CenaNetto here. An Ilość of "3" at
            // CenaNetto "10.00" needs "30.00" set explicitly.
            @XmlElement(name = "WartośćNetto", required = true)
            protected String wartośćNetto;
            @XmlElement(name = "StawkaVAT", required = true)
            protected String stawkaVAT;
            @XmlElement(name = "KwotaVAT", required = true)
            protected String kwotaVAT;
            @XmlElement(name = "KwotaBrutto", required = true)
            protected String kwotaBrutto;

            /**
             * Gets the value of the nazwa property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNazwa() {
                return nazwa;
            }

            /**
             * Sets the value of the nazwa property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNazwa(String value) {
                this.nazwa = value;
            }

            /**
             * Gets the value of the ilosc property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getIlosc() {
                return ilość;
            }

            /**
             * Sets the value of the ilosc property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setIlosc(String value) {
                this.ilość = value;
            }

            /**
             * Gets the value of the jednostkaMiary property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getJednostkaMiary() {
                return jednostkaMiary;
            }

            /**
             * Sets the value of the jednostkaMiary property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setJednostkaMiary(String value) {
                this.jednostkaMiary = value;
            }

            /**
             * Gets the value of the pkWiU property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getPKWiU() {
                return pkWiU;
            }

            /**
             * Sets the value of the pkWiU property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setPKWiU(String value) {
                this.pkWiU = value;
            }

            /**
             * Gets the value of the cenaNetto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getCenaNetto() {
                return cenaNetto;
            }

            /**
             * Sets the value of the cenaNetto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setCenaNetto(String value) {
                this.cenaNetto = value;
            }

            /**
             * Gets the value of the wartoscNetto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getWartoscNetto() {
                return wartośćNetto;
            }

            /**
             * Sets the value of the wartoscNetto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setWartoscNetto(String value) {
                this.wartośćNetto = value;
            }

            /**
             * Gets the value of the stawkaVAT property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getStawkaVAT() {
                return stawkaVAT;
            }

            /**
             * Sets the value of the stawkaVAT property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setStawkaVAT(String value) {
                this.stawkaVAT = value;
            }

            /**
             * Gets the value of the kwotaVAT property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getKwotaVAT() {
                return kwotaVAT;
            }

            /**
             * Sets the value of the kwotaVAT property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setKwotaVAT(String value) {
                this.kwotaVAT = value;
            }

            /**
             * Gets the value of the kwotaBrutto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getKwotaBrutto() {
                return kwotaBrutto;
            }

            /**
             * Sets the value of the kwotaBrutto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setKwotaBrutto(String value) {
                this.kwotaBrutto = value;
            }
        }

        /**
         * <xs:element ref="Netto"/><br/>
         * <xs:element ref="VAT"/><br/>
         * <xs:element ref="Brutto"/>  <xs:element ref="BruttoSłownie"/>
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "netto", "vat", "brutto",
            "bruttoSłownie"
        })
        public static class Razem {

            @XmlElement(name = "Netto", required = true)
            protected String netto;
            @XmlElement(name = "VAT", required = true)
            protected String vat;
            @XmlElement(name = "Brutto", required = true)
            protected String brutto;
            // BruttoSłownie is free text set separately from Brutto, and nothing keeps the two in
            // step.
            @XmlElement(name = "BruttoSłownie", required = true)
            protected String bruttoSłownie;

            /**
             * Gets the value of the netto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNetto() {
                return netto;
            }

            /**
             * Sets the value of the netto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNetto(String value) {
                this.netto = value;
            }

            /**
             * Gets the value of the vat property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getVAT() {
                return vat;
            }

            /**
             * Sets the value of the vat property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setVAT(String value) {
                this.vat = value;
            }

            /**
             * Gets the value of the brutto property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBrutto() {
                return brutto;
            }

            /**
             * Sets the value of the brutto property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBrutto(String value) {
                this.brutto = value;
            }

            /**
             * Gets the value of the bruttoSlownie property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBruttoSlownie() {
                return bruttoSłownie;
            }

            /**
             * Sets the value of the bruttoSlownie property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBruttoSlownie(String value) {
                this.bruttoSłownie = value;
            }
        }

        /**
         * <xs:element ref="Nazwa"/><br/>
         * <xs:element ref="Adres"/><br/>
         * <xs:element ref="KodPocztowy"/><br/>
         * <xs:element ref="Miejscowość"/><br/>
         * <xs:element ref="Nip"/> <xs:element ref="Telefon"
         * minOccurs="0"/> <xs:element ref="Faks" minOccurs="0"/><br/>
         * <xs:element ref="Email" minOccurs="0"/> <xs:element ref="WWW"
         * minOccurs="0"/> <xs:element ref="Bank"/>  <xs:element
         * ref="NrRachunku"/>
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "nazwa", "adres", "kodPocztowy",
            "miejscowość", "nip", "telefon", "faks", "email", "www", "bank",
            "nrRachunku"
        })
        public static class Sprzedawca {

            // The first five elements and Bank with NrRachunku are required. The contact elements
            // between them are optional, and the written order is fixed by propOrder.
            @XmlElement(name = "Nazwa", required = true)
            protected String nazwa;
            @XmlElement(name = "Adres", required = true)
            protected String adres;
            @XmlElement(name = "KodPocztowy", required = true)
            protected String kodPocztowy;
            @XmlElement(name = "Miejscowość", required = true)
            protected String miejscowość;
            @XmlElement(name = "Nip", required = true)
            protected String nip;
            // Telefon, Faks, Email and WWW are optional. Null leaves each of them out.
            @XmlElement(name = "Telefon")
            protected String telefon;
            @XmlElement(name = "Faks")
            protected String faks;
            @XmlElement(name = "Email")
            protected String email;
            @XmlElement(name = "WWW")
            protected String www;
            @XmlElement(name = "Bank", required = true)
            protected String bank;
            // The account number is stored exactly as given, with no format or checksum check.
            @XmlElement(name = "NrRachunku", required = true)
            protected String nrRachunku;

            /**
             * Gets the value of the nazwa property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNazwa() {
                return nazwa;
            }

            /**
             * Sets the value of the nazwa property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNazwa(String value) {
                this.nazwa = value;
            }

            /**
             * Gets the value of the adres property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getAdres() {
                return adres;
            }

            /**
             * Sets the value of the adres property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setAdres(String value) {
                this.adres = value;
            }

            /**
             * Gets the value of the kodPocztowy property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getKodPocztowy() {
                return kodPocztowy;
            }

            /**
             * Sets the value of the kodPocztowy property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setKodPocztowy(String value) {
                this.kodPocztowy = value;
            }

            /**
             * Gets the value of the miejscowosc property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getMiejscowosc() {
                return miejscowość;
            }

            /**
             * Sets the value of the miejscowosc property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setMiejscowosc(String value) {
                this.miejscowość = value;
            }

            /**
             * Gets the value of the nip property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNip() {
                return nip;
            }

            /**
             * Sets the value of the nip property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNip(String value) {
                this.nip = value;
            }

            /**
             * Gets the value of the telefon property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getTelefon() {
                return telefon;
            }

            /**
             * Sets the value of the telefon property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setTelefon(String value) {
                this.telefon = value;
            }

            /**
             * Gets the value of the faks property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getFaks() {
                return faks;
            }

            /**
             * Sets the value of the faks property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setFaks(String value) {
                this.faks = value;
            }

            /**
             * Gets the value of the email property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEmail() {
                return email;
            }

            /**
             * Sets the value of the email property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setEmail(String value) {
                this.email = value;
            }

            /**
             * Gets the value of the www property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getWWW() {
                return www;
            }

            /**
             * Sets the value of the www property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setWWW(String value) {
                this.www = value;
            }

            /**
             * Gets the value of the bank property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getBank() {
                return bank;
            }

            /**
             * Sets the value of the bank property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setBank(String value) {
                this.bank = value;
            }

            /**
             * Gets the value of the nrRachunku property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getNrRachunku() {
                return nrRachunku;
            }

            /**
             * Sets the value of the nrRachunku property.
             * 
             * @param value allowed object is {@link String }
             * 
             */
            public void setNrRachunku(String value) {
                this.nrRachunku = value;
            }
        }
    }

}
