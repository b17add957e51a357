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
 * Urzędowe Poświadczenie Doręczenia paczki pocztowej.
 * 
 * <p>Java class for UPDTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UPDTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IdentyfikatorPoswiadczenia" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}CiagXChar255Typ" minOccurs="0"/>
 *         &lt;element name="PodmiotWystawiajacyPoswiadczenie" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}PodmiotTyp"/>
 *         &lt;element name="Adresat" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}PodmiotTyp"/>
 *         &lt;element name="DataOdbioru" type="{http://www.w3.org/2001/XMLSchema}date"/>
 *         &lt;element name="DataUtworzeniaPoswiadczenia" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="IdentyfikatorSprawy" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}CiagXChar255Typ"/>
 *         &lt;element name="IdentyfikatorDokumentu" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}CiagEChar13Typ"/>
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
@XmlType(name = "UPDTyp", propOrder = {
    "identyfikatorPoswiadczenia",
    "podmiotWystawiajacyPoswiadczenie",
    "adresat",
    "dataOdbioru",
    "dataUtworzeniaPoswiadczenia",
    "identyfikatorSprawy",
    "identyfikatorDokumentu",
    "informacjaUzupelniajaca"
})
public class UPDTyp {

    // The propOrder entries follow the schema sequence and decide element order on output. A field
    // that is added or renamed must appear there under its field name. This field is optional, and
    // null omits it.
    @XmlElement(name = "IdentyfikatorPoswiadczenia")
    protected String identyfikatorPoswiadczenia;
    // required = true only marks the element mandatory in the schema. The setters accept null and
    // nothing here checks it before marshalling. The issuer and Adresat share the PodmiotTyp type.
    @XmlElement(name = "PodmiotWystawiajacyPoswiadczenie", required = true)
    protected PodmiotTyp podmiotWystawiajacyPoswiadczenie;
    @XmlElement(name = "Adresat", required = true)
    protected PodmiotTyp adresat;
    // This field is typed date, not dateTime like the creation date below. The value should
    // therefore carry year, month and day only, since time fields do not fit xs:date.
    @XmlElement(name = "DataOdbioru", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataOdbioru;
    // This field is optional and uses dateTime, so it may carry a time of day. A null value leaves
    // the element out.
    @XmlElement(name = "DataUtworzeniaPoswiadczenia")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataUtworzeniaPoswiadczenia;
    // This string is required but not checked against the 1 to 255 length from the schema.
    @XmlElement(name = "IdentyfikatorSprawy", required = true)
    protected String identyfikatorSprawy;
    // This string is required here, while UPPTyp leaves it optional. The setter does not check the
    // length rules of its schema base type.
    @XmlElement(name = "IdentyfikatorDokumentu", required = true)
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
     * Gets the value of the podmiotWystawiajacyPoswiadczenie property.
     * 
     * @return
     *     possible object is
     *     {@link PodmiotTyp }
     *     
     */
    public PodmiotTyp getPodmiotWystawiajacyPoswiadczenie() {
        return podmiotWystawiajacyPoswiadczenie;
    }

    /**
     * Sets the value of the podmiotWystawiajacyPoswiadczenie property.
     * 
     * @param value
     *     allowed object is
     *     {@link PodmiotTyp }
     *     
     */
    public void setPodmiotWystawiajacyPoswiadczenie(PodmiotTyp value) {
        this.podmiotWystawiajacyPoswiadczenie = value;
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
     * Gets the value of the dataOdbioru property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataOdbioru() {
        return dataOdbioru;
    }

    /**
     * Sets the value of the dataOdbioru property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataOdbioru(XMLGregorianCalendar value) {
        this.dataOdbioru = value;
    }

    /**
     * Gets the value of the dataUtworzeniaPoswiadczenia property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataUtworzeniaPoswiadczenia() {
        return dataUtworzeniaPoswiadczenia;
    }

    /**
     * Sets the value of the dataUtworzeniaPoswiadczenia property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataUtworzeniaPoswiadczenia(XMLGregorianCalendar value) {
        this.dataUtworzeniaPoswiadczenia = value;
    }

    /**
     * Gets the value of the identyfikatorSprawy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentyfikatorSprawy() {
        return identyfikatorSprawy;
    }

    /**
     * Sets the value of the identyfikatorSprawy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentyfikatorSprawy(String value) {
        this.identyfikatorSprawy = value;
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
        // Creating the list lazily lets callers add items without a null check. There is no
        // setter, so this getter's list is the only way to change the contents.
        if (informacjaUzupelniajaca == null) {
            informacjaUzupelniajaca = new ArrayList<InformacjaUzupelniajacaTyp>();
        }
        return this.informacjaUzupelniajaca;
    }

}
