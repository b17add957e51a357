package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.apache.xml.security.binding.xmldsig.SignatureType;

/**
 * Content order is naglowek.KEDU, optional cechy.KEDU, the mixed list, stopka.KEDU, then the
 * Signature elements, as fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_KEDU", propOrder = {
    "naglowekKEDU",
    "cechyKEDU",
    "zusdraOrZUSRCAOrZUSRSA",
    "stopkaKEDU",
    "signature"
})
public class TKEDU {

    @XmlElement(name = "naglowek.KEDU", required = true)
    protected TNaglowekKEDU naglowekKEDU;
    @XmlElement(name = "cechy.KEDU")
    protected TCechy cechyKEDU;
    // One list holds all of these elements in document order. On unmarshalling the element name
    // picks the Java class, and on marshalling the object's class picks the element name. An
    // object of any other class has no mapping here, so marshalling it fails.
    @XmlElements({
        @XmlElement(name = "ZUSDRA", type = TDRA.class),
        @XmlElement(name = "ZUSRCA", type = TRCA.class),
        @XmlElement(name = "ZUSRSA", type = TRSA.class),
        @XmlElement(name = "ZUSRZA", type = TRZA.class),
        @XmlElement(name = "ZUSZAA", type = TZAA.class),
        @XmlElement(name = "ZUSZBA", type = TZBA.class),
        @XmlElement(name = "ZUSZCNA", type = TZCNA.class),
        @XmlElement(name = "ZUSZFA", type = TZFA.class),
        @XmlElement(name = "ZUSZIPA", type = TZIPA.class),
        @XmlElement(name = "ZUSZIUA", type = TZIUA.class),
        @XmlElement(name = "ZUSZPA", type = TZPA.class),
        @XmlElement(name = "ZUSZSWA", type = TZSWA.class),
        @XmlElement(name = "ZUSZUA", type = TZUA.class),
        @XmlElement(name = "ZUSZWPA", type = TZWPA.class),
        @XmlElement(name = "ZUSZWUA", type = TZWUA.class),
        @XmlElement(name = "ZUSZZA", type = TZZA.class),
        @XmlElement(name = "ZUSIWA", type = TIWA.class),
        @XmlElement(name = "zestaw", type = TZestaw.class)
    })
    protected List<Object> zusdraOrZUSRCAOrZUSRSA;
    @XmlElement(name = "stopka.KEDU")
    protected TStopkaKEDU stopkaKEDU;
    // Signatures in the XML Signature namespace come after stopka.KEDU, which places them last.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected List<SignatureType> signature;
    // Required attribute, but whatever string is set is written without checking.
    @XmlAttribute(name = "wersja_schematu", required = true)
    protected String wersjaSchematu;

    /**
     * Gets the value of the naglowekKEDU property.
     *
     */
    public TNaglowekKEDU getNaglowekKEDU() {
        return naglowekKEDU;
    }

    /**
     * Sets the value of the naglowekKEDU property.
     *
     */
    public void setNaglowekKEDU(TNaglowekKEDU value) {
        this.naglowekKEDU = value;
    }

    /**
     * Gets the value of the cechyKEDU property.
     *
     */
    public TCechy getCechyKEDU() {
        return cechyKEDU;
    }

    /**
     * Sets the value of the cechyKEDU property.
     *
     */
    public void setCechyKEDU(TCechy value) {
        this.cechyKEDU = value;
    }

    /**
     * Gets the value of the zusdraOrZUSRCAOrZUSRSA property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the zusdraOrZUSRCAOrZUSRSA property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getZUSDRAOrZUSRCAOrZUSRSA().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Object }
     * {@link TDRA } {@link TRCA } {@link TRSA } {@link TRZA } {@link TZAA }
     * {@link TZBA } {@link TZCNA } {@link TZFA } {@link TZIPA } {@link TZIUA }
     * {@link TZPA } {@link TZSWA } {@link TZUA } {@link TZWPA } {@link TZWUA }
     * {@link TZZA } {@link TIWA } {@link TZestaw }
     *
     *
     */
    public List<Object> getZUSDRAOrZUSRCAOrZUSRSA() {
        // Created lazily so callers never get null. The field itself stays null until first
        // access, and a null or empty list writes no elements.
        if (zusdraOrZUSRCAOrZUSRSA == null) {
            zusdraOrZUSRCAOrZUSRSA = new ArrayList<Object>();
        }
        return this.zusdraOrZUSRCAOrZUSRSA;
    }

    /**
     * Gets the value of the stopkaKEDU property.
     *
     */
    public TStopkaKEDU getStopkaKEDU() {
        return stopkaKEDU;
    }

    /**
     * Sets the value of the stopkaKEDU property.
     *
     */
    public void setStopkaKEDU(TStopkaKEDU value) {
        this.stopkaKEDU = value;
    }

    public List<SignatureType> getSignature() {
        // Same lazy creation as the mixed list; add signatures to the returned list.
        if (signature == null) {
            signature = new ArrayList<SignatureType>();
        }
        return this.signature;
    }

    /**
     * Gets the value of the wersjaSchematu property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWersjaSchematu() {
        // Reports "1" when the attribute is unset. Marshalling reads the field directly, though,
        // so wersja_schematu is still left out until setWersjaSchematu is called.
        if (wersjaSchematu == null) {
            return "1";
        } else {
            return wersjaSchematu;
        }
    }

    /**
     * Sets the value of the wersjaSchematu property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWersjaSchematu(String value) {
        this.wersjaSchematu = value;
    }

}
