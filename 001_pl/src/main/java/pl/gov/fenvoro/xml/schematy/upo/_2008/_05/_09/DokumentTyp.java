package pl.gov.fenvoro.xml.schematy.upo._2008._05._09;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.xml.security.binding.xmldsig.SignatureType;

import pl.gov.fenvoro.xml.schematy.struktura._2008._05._09.OpisDokumentuTyp;

/**
 * Dokument XML zawierający potwierdzenie dostarczenia lub nadania korespondencji elektronicznej lub paczki pocztowej.
 * 
 * <p>Java class for DokumentTyp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DokumentTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OpisDokumentu" type="{http://fenvoro.gov.pl/xml/schematy/struktura/2008/05/09/}OpisDokumentuTyp" minOccurs="0"/>
 *         &lt;element name="UPD" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}UPDTyp" minOccurs="0"/>
 *         &lt;element name="UPP" type="{http://fenvoro.gov.pl/xml/schematy/UPO/2008/05/09/}UPPTyp" minOccurs="0"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DokumentTyp", propOrder = {
    "opisDokumentu",
    "upd",
    "upp",
    "signature"
})
public class DokumentTyp {

    // Fields are bound directly (field access), not through the accessors. Each propOrder entry
    // must match a field name here, or JAXBContext creation fails. propOrder also fixes the output
    // order to the schema sequence: OpisDokumentu, UPD, UPP, then the signatures. OpisDokumentu
    // has no namespace of its own, so it is qualified with the UPO namespace even though its type
    // comes from another package.
    @XmlElement(name = "OpisDokumentu")
    protected OpisDokumentuTyp opisDokumentu;
    // UPD and UPP are separate optional fields. Nothing here stops a document from holding both or
    // neither, and a null field leaves its element out.
    @XmlElement(name = "UPD")
    protected UPDTyp upd;
    @XmlElement(name = "UPP")
    protected UPPTyp upp;
    // The explicit namespace places Signature in the XML Signature namespace. Without it, the
    // package default would qualify it with the UPO namespace instead.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature;

    /**
     * Gets the value of the opisDokumentu property.
     * 
     * @return
     *     possible object is
     *     {@link OpisDokumentuTyp }
     *     
     */
    public OpisDokumentuTyp getOpisDokumentu() {
        return opisDokumentu;
    }

    /**
     * Sets the value of the opisDokumentu property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpisDokumentuTyp }
     *     
     */
    public void setOpisDokumentu(OpisDokumentuTyp value) {
        this.opisDokumentu = value;
    }

    /**
     * Gets the value of the upd property.
     * 
     * @return
     *     possible object is
     *     {@link UPDTyp }
     *     
     */
    public UPDTyp getUPD() {
        return upd;
    }

    /**
     * Sets the value of the upd property.
     * 
     * @param value
     *     allowed object is
     *     {@link UPDTyp }
     *     
     */
    public void setUPD(UPDTyp value) {
        this.upd = value;
    }

    /**
     * Gets the value of the upp property.
     * 
     * @return
     *     possible object is
     *     {@link UPPTyp }
     *     
     */
    public UPPTyp getUPP() {
        return upp;
    }

    /**
     * Sets the value of the upp property.
     * 
     * @param value
     *     allowed object is
     *     {@link UPPTyp }
     *     
     */
    public void setUPP(UPPTyp value) {
        this.upp = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the signature property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSignature().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SignatureType }
     * 
     * 
     */
    public List<SignatureType> getSignature() {
        // The list is created on first access, so this getter never returns null. A list that was
        // never touched, or is empty, produces no Signature elements.
        if (signature == null) {
            signature = new ArrayList<SignatureType>();
        }
        return this.signature;
    }

}
