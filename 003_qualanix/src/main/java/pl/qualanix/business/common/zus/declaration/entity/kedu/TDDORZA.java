package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for t_DDORZA complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DDORZA", propOrder = {
    "identyfikacjaUB",
    "cechyBL",
    "a",
    "b"
})
public class TDDORZA {

    // Element names are given explicitly because the dotted XML names are not valid Java
    // identifiers. The propOrder list above uses the Java field names, not these XML names. Every
    // element field must appear in propOrder, or building the JAXBContext fails.
    @XmlElement(name = "identyfikacja.UB")
    protected TDaneUBId identyfikacjaUB;
    // The cechy.BL element is optional. A null field leaves the element out of the output.
    @XmlElement(name = "cechy.BL")
    protected TCechy cechyBL;
    // A and B are marked required, but that only sets minOccurs in the schema. Marshalling a null
    // A or B omits the element without error unless a schema is set on the marshaller.
    @XmlElement(name = "A", required = true)
    protected TDDORZAA a;
    @XmlElement(name = "B", required = true)
    protected TDDORZAB b;
    // Attributes are not listed in propOrder and have no output order. A null attribute field is
    // simply not written.
    @XmlAttribute(name = "status_wyliczenia")
    protected TStatusWyliczenia statusWyliczenia;
    // The id_bloku attribute is required and maps to xs:integer, so any BigInteger, including a
    // negative one, is accepted and written as given.
    @XmlAttribute(name = "id_bloku", required = true)
    protected BigInteger idBloku;
    @XmlAttribute(name = "status_weryfikacji")
    protected TStatusWeryfikacji statusWeryfikacji;
    // Unlike the two other status attributes, status_kontroli is plain String text and is written
    // exactly as given.
    @XmlAttribute(name = "status_kontroli")
    protected String statusKontroli;

    /**
     * Gets the value of the identyfikacjaUB property.
     * 
     * @return
     *     possible object is
     *     {@link TDaneUBId }
     *     
     */
    public TDaneUBId getIdentyfikacjaUB() {
        return identyfikacjaUB;
    }

    /**
     * Sets the value of the identyfikacjaUB property.
     * 
     * @param value
     *     allowed object is
     *     {@link TDaneUBId }
     *     
     */
    public void setIdentyfikacjaUB(TDaneUBId value) {
        // With field access, unmarshalling assigns the fields directly and never calls these
        // setters. Logic added to a setter therefore does not run when a document is read.
        this.identyfikacjaUB = value;
    }

    /**
     * Gets the value of the cechyBL property.
     * 
     * @return
     *     possible object is
     *     {@link TCechy }
     *     
     */
    public TCechy getCechyBL() {
        return cechyBL;
    }

    /**
     * Sets the value of the cechyBL property.
     * 
     * @param value
     *     allowed object is
     *     {@link TCechy }
     *     
     */
    public void setCechyBL(TCechy value) {
        this.cechyBL = value;
    }

    /**
     * Gets the value of the a property.
     * 
     * @return
     *     possible object is
     *     {@link TDDORZAA }
     *     
     */
    public TDDORZAA getA() {
        return a;
    }

    /**
     * Sets the value of the a property.
     * 
     * @param value
     *     allowed object is
     *     {@link TDDORZAA }
     *     
     */
    public void setA(TDDORZAA value) {
        this.a = value;
    }

    /**
     * Gets the value of the b property.
     * 
     * @return
     *     possible object is
     *     {@link TDDORZAB }
     *     
     */
    public TDDORZAB getB() {
        return b;
    }

    /**
     * Sets the value of the b property.
     * 
     * @param value
     *     allowed object is
     *     {@link TDDORZAB }
     *     
     */
    public void setB(TDDORZAB value) {
        this.b = value;
    }

    /**
     * Gets the value of the statusWyliczenia property.
     * 
     * @return
     *     possible object is
     *     {@link TStatusWyliczenia }
     *     
     */
    public TStatusWyliczenia getStatusWyliczenia() {
        return statusWyliczenia;
    }

    /**
     * Sets the value of the statusWyliczenia property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStatusWyliczenia }
     *     
     */
    public void setStatusWyliczenia(TStatusWyliczenia value) {
        this.statusWyliczenia = value;
    }

    /**
     * Gets the value of the idBloku property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIdBloku() {
        return idBloku;
    }

    /**
     * Sets the value of the idBloku property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIdBloku(BigInteger value) {
        this.idBloku = value;
    }

    /**
     * Gets the value of the statusWeryfikacji property.
     * 
     * @return
     *     possible object is
     *     {@link TStatusWeryfikacji }
     *     
     */
    public TStatusWeryfikacji getStatusWeryfikacji() {
        return statusWeryfikacji;
    }

    /**
     * Sets the value of the statusWeryfikacji property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStatusWeryfikacji }
     *     
     */
    public void setStatusWeryfikacji(TStatusWeryfikacji value) {
        this.statusWeryfikacji = value;
    }

    /**
     * Gets the value of the statusKontroli property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatusKontroli() {
        return statusKontroli;
    }

    /**
     * Sets the value of the statusKontroli property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatusKontroli(String value) {
        this.statusKontroli = value;
    }

}
