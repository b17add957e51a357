/*
 * JAXB binding for the search criteria sent with daneSzukaj. Nip is held as a JAXBElement rather
 * than a plain String, so the value must carry the element name Nip in the DataContract namespace.
 * Leaving the field null omits the element from the request.
 */
package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for ParametryWyszukiwania complex type: search criteria of DaneSzukaj. Only the
 * tax number (Nip) criterion is bound.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParametryWyszukiwania", propOrder = {
    "nip"
})
public class ParametryWyszukiwania {

    // Bound by element reference, so the name and namespace come from the JAXBElement itself; a
    // null field writes no Nip element.
    @XmlElementRef(name = "Nip", namespace = "http://CIS/BIR/PUBL/2014/07/DataContract", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nip;

    /**
     * Gets the value of the nip property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNip() {
        return nip;
    }

    /**
     * Sets the value of the nip property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNip(JAXBElement<String> value) {
        // Stores the element as given, without copying it or checking the tax number.
        this.nip = value;
    }

}
