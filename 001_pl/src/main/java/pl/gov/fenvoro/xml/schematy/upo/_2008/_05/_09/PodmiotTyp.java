package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Podmiot
 * 
 * <p>Java class for PodmiotTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PodmiotTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Nazwa" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}NazwaPodmiotuTyp"/>
 *         &lt;element name="IdentyfikatorPodmiotu" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}IdentyfikatorPodmiotuTyp" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PodmiotTyp", propOrder = {
    "nazwa",
    "identyfikatorPodmiotu"
})
public class PodmiotTyp {

    // The element is required in the schema, but setNazwa still accepts null. The 1 to 255 length
    // from the getter comment is not checked anywhere here. propOrder writes Nazwa before
    // IdentyfikatorPodmiotu, as the schema sequence demands.
    @XmlElement(name = "Nazwa", required = true)
    protected String nazwa;
    // This element is optional, and a null value leaves it out. The same PodmiotTyp instance may
    // be shared between fields and is then written once per field.
    @XmlElement(name = "IdentyfikatorPodmiotu")
    protected IdentyfikatorPodmiotuTyp identyfikatorPodmiotu;

    /**
     * Tak sformatowany ciąg znaków, że 1 <= size <= 255.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNazwa() {
        return nazwa;
    }

    /**
     * Sets the value of the nazwa property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNazwa(String value) {
        this.nazwa = value;
    }

    /**
     * Gets the value of the identyfikatorPodmiotu property.
     * 
     * @return
     *     possible object is
     *     {@link IdentyfikatorPodmiotuTyp }
     *     
     */
    public IdentyfikatorPodmiotuTyp getIdentyfikatorPodmiotu() {
        return identyfikatorPodmiotu;
    }

    /**
     * Sets the value of the identyfikatorPodmiotu property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdentyfikatorPodmiotuTyp }
     *     
     */
    public void setIdentyfikatorPodmiotu(IdentyfikatorPodmiotuTyp value) {
        this.identyfikatorPodmiotu = value;
    }

}
