package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="Dokument" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Szablon" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Metadane" type="{GreenMail24.pl/Integracja}MetadaneTyp"/>
 *                   &lt;element name="Dane" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="Rozszerzenie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             &lt;element name="Tresc">
 *                               &lt;complexType>
 *                                 &lt;complexContent>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                                     &lt;sequence>
 *                                       &lt;any maxOccurs="unbounded" minOccurs="0"/>
 *                                     &lt;/sequence>
 *                                   &lt;/restriction>
 *                                 &lt;/complexContent>
 *                               &lt;/complexType>
 *                             &lt;/element>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="Obraz" type="{GreenMail24.pl/Integracja}ObrazTyp" minOccurs="0"/>
 *                   &lt;element name="Zalaczniki" type="{GreenMail24.pl/Integracja}ZalacznikiTyp" minOccurs="0"/>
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
    "dokument"
})
@XmlRootElement(name = "DokumentyWychodzace")
public class DokumentyWychodzace {

    // The schema requires at least one Dokument. JAXB does not enforce that when marshalling, so
    // an empty list produces a root with no children, which the schema rejects. Unmarshalling
    // fills this field directly and does not go through the getter.
    @XmlElement(name = "Dokument", required = true)
    protected List<DokumentyWychodzace.Dokument> dokument;

    /**
     * Gets the value of the dokument property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the dokument property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     * getDokument().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link
     * DokumentyWychodzace.Dokument }
     */
    public List<DokumentyWychodzace.Dokument> getDokument() {
        // Because the list is created lazily, the getter never returns null. A null field and an
        // empty list marshal the same way, with no Dokument elements.
        if (dokument == null) {
            dokument = new ArrayList<DokumentyWychodzace.Dokument>();
        }
        // This is the live list, not a copy. With no setter, items are added and removed through
        // this reference.
        return this.dokument;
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
     *         &lt;element name="Szablon" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Metadane" type="{GreenMail24.pl/Integracja}MetadaneTyp"/>
     *         &lt;element name="Dane" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Rozszerzenie" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="Tresc">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;any maxOccurs="unbounded" minOccurs="0"/>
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
     *         &lt;element name="Obraz" type="{GreenMail24.pl/Integracja}ObrazTyp" minOccurs="0"/>
     *         &lt;element name="Zalaczniki" type="{GreenMail24.pl/Integracja}ZalacznikiTyp" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "szablon",
        "metadane",
        "dane",
        "obraz",
        "zalaczniki"
    })
    public static class Dokument {

        // The schema requires Szablon and Metadane. If either is null it is silently left out on
        // marshal, so both must be set before writing.
        @XmlElement(name = "Szablon", required = true)
        protected String szablon;
        @XmlElement(name = "Metadane", required = true)
        protected MetadaneTyp metadane;
        // Dane, Obraz and Zalaczniki are optional and may be null after unmarshalling, so check
        // them before use.
        @XmlElement(name = "Dane")
        protected Dane dane;
        @XmlElement(name = "Obraz")
        protected ObrazTyp obraz;
        @XmlElement(name = "Zalaczniki")
        protected ZalacznikiTyp zalaczniki;

        /**
         * Gets the value of the szablon property.
         *
         * @return possible object is {@link String }
         */
        public String getSzablon() {
            return szablon;
        }

        /**
         * Sets the value of the szablon property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSzablon(String value) {
            this.szablon = value;
        }

        /**
         * Gets the value of the metadane property.
         *
         * @return possible object is {@link MetadaneTyp }
         */
        public MetadaneTyp getMetadane() {
            return metadane;
        }

        /**
         * Sets the value of the metadane property.
         *
         * @param value allowed object is {@link MetadaneTyp }
         */
        public void setMetadane(MetadaneTyp value) {
            this.metadane = value;
        }

        /**
         * Gets the value of the dane property.
         *
         * @return possible object is {@link Dane }
         */
        public Dane getDane() {
            return dane;
        }

        /**
         * Sets the value of the dane property.
         *
         * @param value allowed object is {@link Dane }
         */
        public void setDane(Dane value) {
            // Setting null removes the whole Dane element from the output.
            this.dane = value;
        }

        /**
         * Gets the value of the obraz property.
         *
         * @return possible object is {@link ObrazTyp }
         */
        public ObrazTyp getObraz() {
            return obraz;
        }

        /**
         * Sets the value of the obraz property.
         *
         * @param value allowed object is {@link ObrazTyp }
         */
        public void setObraz(ObrazTyp value) {
            this.obraz = value;
        }

        /**
         * Gets the value of the zalaczniki property.
         *
         * @return possible object is {@link ZalacznikiTyp }
         */
        public ZalacznikiTyp getZalaczniki() {
            return zalaczniki;
        }

        /**
         * Sets the value of the zalaczniki property.
         *
         * @param value allowed object is {@link ZalacznikiTyp }
         */
        public void setZalaczniki(ZalacznikiTyp value) {
            this.zalaczniki = value;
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
         *         &lt;element name="Rozszerzenie" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="Tresc">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;any maxOccurs="unbounded" minOccurs="0"/>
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
            "rozszerzenie",
            "tresc"
        })
        public static class Dane {

            // Once Dane is present, the schema requires both Rozszerzenie and Tresc, so neither
            // may be null.
            @XmlElement(name = "Rozszerzenie", required = true)
            protected String rozszerzenie;
            // This Tresc is the nested class below and holds free-form XML. It is not the base64
            // byte content that ObrazTyp and Zalacznik keep under the same element name.
            @XmlElement(name = "Tresc", required = true)
            protected Tresc tresc;

            /**
             * Gets the value of the rozszerzenie property.
             *
             * @return possible object is {@link String }
             */
            public String getRozszerzenie() {
                return rozszerzenie;
            }

            /**
             * Sets the value of the rozszerzenie property.
             *
             * @param value allowed object is {@link String }
             */
            public void setRozszerzenie(String value) {
                this.rozszerzenie = value;
            }

            /**
             * Gets the value of the tresc property.
             *
             * @return possible object is {@link Tresc }
             */
            public Tresc getTresc() {
                return tresc;
            }

            /**
             * Sets the value of the tresc property.
             *
             * @param value allowed object is {@link Tresc }
             */
            public void setTresc(Tresc value) {
                this.tresc = value;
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
             *         &lt;any maxOccurs="unbounded" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "content"
            })
            public static class Tresc {

                // For mixed any-content, the list holds text as String and each child element as
                // org.w3c.dom.Element, in document order. Because @XmlAnyElement is not lax,
                // elements stay DOM nodes even if a bound class matches them. Whitespace between
                // elements arrives as String entries, so skip those when looking for elements.
                @XmlMixed
                @XmlAnyElement
                protected List<Object> content;

                /**
                 * Gets the value of the content property.
                 *
                 * <p>This accessor method returns a reference to the live list, not a snapshot.
                 * Therefore any modification you make to the returned list will be present inside
                 * the JAXB object. This is why there is not a <CODE>set</CODE> method for the
                 * content property.
                 *
                 * <p>For example, to add a new item, do as follows:
                 *
                 * <pre>
                 * getContent().add(newItem);
                 * </pre>
                 *
                 *
                 * <p>Objects of the following type(s) are allowed in the list {@link String
                 * } {@link Element }
                 *
                 *
                 */
                public List<Object> getContent() {
                    // Same lazy rule as getDokument: the getter is never null. An empty list
                    // writes an empty Tresc element, which the schema allows because any has
                    // minOccurs 0.
                    if (content == null) {
                        content = new ArrayList<Object>();
                    }
                    return this.content;
                }

            }

        }

    }

}
