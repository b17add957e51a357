package pl.qualanix.business.common.greenpost.xml.dokumentywychodzace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZalacznikiTyp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ZalacznikiTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Zalacznik" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Nazwa" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Rozszerzenie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Tresc" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *                   &lt;element name="Publiczny" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
@XmlType(name = "ZalacznikiTyp", propOrder = {
    "zalacznik"
})
public class ZalacznikiTyp {

    // The schema needs at least one Zalacznik, so an empty list writes an empty Zalaczniki that is
    // rejected. To send no attachments, leave Dokument.zalaczniki null instead.
    @XmlElement(name = "Zalacznik", required = true)
    protected List<ZalacznikiTyp.Zalacznik> zalacznik;

    /**
     * Gets the value of the zalacznik property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the zalacznik property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     * getZalacznik().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link
     * ZalacznikiTyp.Zalacznik }
     */
    public List<ZalacznikiTyp.Zalacznik> getZalacznik() {
        // Lazily created, so the getter never returns null and hands back the live list for adding
        // items.
        if (zalacznik == null) {
            zalacznik = new ArrayList<ZalacznikiTyp.Zalacznik>();
        }
        return this.zalacznik;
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
     *         &lt;element name="Rozszerzenie" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Tresc" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
     *         &lt;element name="Publiczny" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "rozszerzenie",
        "tresc",
        "publiczny"
    })
    public static class Zalacznik {

        // Nazwa, Rozszerzenie and Tresc are all required, and a null one is silently left out on
        // marshal. Nazwa and Rozszerzenie are separate elements, and nothing checks that they
        // agree.
        @XmlElement(name = "Nazwa", required = true)
        protected String nazwa;
        @XmlElement(name = "Rozszerzenie", required = true)
        protected String rozszerzenie;
        // Raw bytes, base64-encoded by JAXB on marshal, so pass the decoded content and not base64
        // text.
        @XmlElement(name = "Tresc", required = true)
        protected byte[] tresc;
        // A primitive that is always written, defaulting to false. A missing element reads back as
        // false.
        @XmlElement(name = "Publiczny")
        protected boolean publiczny;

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
         * @return possible object is byte[]
         */
        public byte[] getTresc() {
            // Returns the stored array itself, so changes made by the caller alter the attachment.
            return tresc;
        }

        /**
         * Sets the value of the tresc property.
         *
         * @param value allowed object is byte[]
         */
        public void setTresc(byte[] value) {
            // Keeps the reference it is given, so later changes to that array reach the marshalled
            // output.
            this.tresc = value;
        }

        /**
         * Gets the value of the publiczny property.
         */
        public boolean isPubliczny() {
            return publiczny;
        }

        /**
         * Sets the value of the publiczny property.
         */
        public void setPubliczny(boolean value) {
            this.publiczny = value;
        }

    }

}
