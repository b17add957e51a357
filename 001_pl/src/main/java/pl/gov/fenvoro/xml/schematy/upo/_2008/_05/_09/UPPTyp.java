package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Urzędowe Poświadczenie Przedatania paczki pocztowej.
 * 
 * <p>Java class for UPPTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UPPTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IdentyfikatorPoswiadczenia" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}CiagXChar255Typ" minOccurs="0"/>
 *         &lt;element name="Adresat" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}PodmiotTyp"/>
 *         &lt;element name="Nadawca" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}PodmiotTyp" minOccurs="0"/>
 *         &lt;element name="DataDoreczenia" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="DataWytworzeniaPoswiadczenia" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="IdentyfikatorDokumentu" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}CiagEChar13Typ" minOccurs="0"/>
 *         &lt;element name="InformacjaUzupelniajaca" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}InformacjaUzupelniajacaTyp" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UPPTyp", propOrder = {
    "identyfikatorPoswiadczenia",
    "adresat",
    "nadawca",
    "dataDoreczenia",
    "dataWytworzeniaPoswiadczenia",
    "identyfikatorDokumentu",
    "informacjaUzupelniajaca"
})
public class UPPTyp {

    // propOrder mirrors the schema sequence for this type: Adresat comes before Nadawca, then the
    // two dates. This field is optional, and null omits it.
    @XmlElement(name = "IdentyfikatorPoswiadczenia")
    protected String identyfikatorPoswiadczenia;
    // Adresat is required, but setAdresat still accepts null and nothing here checks it. Nadawca
    // below is optional, while UPDTyp requires the issuing party instead.
    @XmlElement(name = "Adresat", required = true)
    protected PodmiotTyp adresat;
    @XmlElement(name = "Nadawca")
    protected PodmiotTyp nadawca;
    // Both dates in this type are dateTime and both are required. This differs from UPDTyp, whose
    // receipt date is date-only.
    @XmlElement(name = "DataDoreczenia", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataDoreczenia;
    // This date is required like the one above. The setter does not check it against
    // DataDoreczenia or check that it is non-null.
    @XmlElement(name = "DataWytworzeniaPoswiadczenia", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataWytworzeniaPoswiadczenia;
    // This field is optional here, although UPDTyp requires it. The schema base type's length
    // rules are not checked by the setter.
    @XmlElement(name = "IdentyfikatorDokumentu")
    protected String identyfikatorDokumentu;
    // The list is created on first access. An empty list writes no InformacjaUzupelniajaca
    // elements.
    @XmlElement(name = "InformacjaUzupelniajaca")
    protected List<InformacjaUzupelniajacaTyp> informacjaUzupelniajaca;

    /**
     * Tak sformatowany ciąg znaków, że 1 <= size <= 255.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentyfikatorPoswiadczenia() {
        return identyfikatorPoswiadczenia;
    }

    /**
     * Sets the value of the identyfikatorPoswiadczenia property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentyfikatorPoswiadczenia(String value) {
        this.identyfikatorPoswiadczenia = value;
    }

    /**
     * Gets the value of the adresat property.
     * 
     * @return
     *     possible object is
     *     {@link PodmiotTyp }
     *     
     */
    public PodmiotTyp getAdresat() {
        return adresat;
    }

    /**
     * Sets the value of the adresat property.
     * 
     * @param value
     *     allowed object is
     *     {@link PodmiotTyp }
     *     
     */
    public void setAdresat(PodmiotTyp value) {
        this.adresat = value;
    }

    /**
     * Gets the value of the nadawca property.
     * 
     * @return
     *     possible object is
     *     {@link PodmiotTyp }
     *     
     */
    public PodmiotTyp getNadawca() {
        return nadawca;
    }

    /**
     * Sets the value of the nadawca property.
     * 
     * @param value
     *     allowed object is
     *     {@link PodmiotTyp }
     *     
     */
    public void setNadawca(PodmiotTyp value) {
        this.nadawca = value;
    }

    /**
     * Gets the value of the dataDoreczenia property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataDoreczenia() {
        return dataDoreczenia;
    }

    /**
     * Sets the value of the dataDoreczenia property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataDoreczenia(XMLGregorianCalendar value) {
        this.dataDoreczenia = value;
    }

    /**
     * Gets the value of the dataWytworzeniaPoswiadczenia property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataWytworzeniaPoswiadczenia() {
        return dataWytworzeniaPoswiadczenia;
    }

    /**
     * Sets the value of the dataWytworzeniaPoswiadczenia property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataWytworzeniaPoswiadczenia(XMLGregorianCalendar value) {
        this.dataWytworzeniaPoswiadczenia = value;
    }

    /**
     * Gets the value of the identyfikatorDokumentu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentyfikatorDokumentu() {
        return identyfikatorDokumentu;
    }

    /**
     * Sets the value of the identyfikatorDokumentu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentyfikatorDokumentu(String value) {
        this.identyfikatorDokumentu = value;
    }

    /**
     * Gets the value of the informacjaUzupelniajaca property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the informacjaUzupelniajaca property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getInformacjaUzupelniajaca().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link InformacjaUzupelniajacaTyp }
     * 
     * 
     */
    public List<InformacjaUzupelniajacaTyp> getInformacjaUzupelniajaca() {
        // The list is created on first access, so this getter never returns null. Changes made to
        // the returned list go straight into this object.
        if (informacjaUzupelniajaca == null) {
            informacjaUzupelniajaca = new ArrayList<InformacjaUzupelniajacaTyp>();
        }
        return this.informacjaUzupelniajaca;
    }

}
