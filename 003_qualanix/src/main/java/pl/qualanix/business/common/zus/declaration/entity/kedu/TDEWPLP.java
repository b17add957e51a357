package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for t_DEWPLP complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DEWPLP", propOrder = {
    "p1",
    "p2",
    "p3",
    "p4",
    "p5",
    "p6",
    "p7",
    "p8",
    "p9"
})
public class TDEWPLP {

    protected String p1;
    // The Boolean wrapper lets null stand for an absent element. On reading, xs:boolean accepts
    // "true", "false", "1" and "0". On writing, only "true" or "false" is produced.
    protected Boolean p2;
    protected Boolean p3;
    protected String p4;
    protected Boolean p5;
    // p6 is written in xs:date form, YYYY-MM-DD, optionally followed by a timezone.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p6;
    protected String p7;
    protected String p8;
    // p9 is the only required element and is also a date. A null p9 still marshals without error
    // unless a schema is set for validation.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar p9;

    /**
     * Gets the value of the p1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getP1() {
        return p1;
    }

    /**
     * Sets the value of the p1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setP1(String value) {
        this.p1 = value;
    }

    /**
     * Gets the value of the p2 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isP2() {
        // The is-getters return the wrapper and may return null. Unboxing the result into a
        // boolean throws NullPointerException when the element was absent.
        return p2;
    }

    /**
     * Sets the value of the p2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setP2(Boolean value) {
        this.p2 = value;
    }

    /**
     * Gets the value of the p3 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isP3() {
        return p3;
    }

    /**
     * Sets the value of the p3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setP3(Boolean value) {
        this.p3 = value;
    }

    /**
     * Gets the value of the p4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getP4() {
        return p4;
    }

    /**
     * Sets the value of the p4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setP4(String value) {
        this.p4 = value;
    }

    /**
     * Gets the value of the p5 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isP5() {
        return p5;
    }

    /**
     * Sets the value of the p5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setP5(Boolean value) {
        this.p5 = value;
    }

    /**
     * Gets the value of the p6 property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getP6() {
        // This returns the stored XMLGregorianCalendar, which is mutable. Changing the returned
        // object changes the value held here.
        return p6;
    }

    /**
     * Sets the value of the p6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setP6(XMLGregorianCalendar value) {
        // Unmarshalling assigns the field directly, so this setter is not called during reading.
        this.p6 = value;
    }

    /**
     * Gets the value of the p7 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getP7() {
        return p7;
    }

    /**
     * Sets the value of the p7 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setP7(String value) {
        this.p7 = value;
    }

    /**
     * Gets the value of the p8 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getP8() {
        return p8;
    }

    /**
     * Sets the value of the p8 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setP8(String value) {
        this.p8 = value;
    }

    /**
     * Gets the value of the p9 property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getP9() {
        return p9;
    }

    /**
     * Sets the value of the p9 property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setP9(XMLGregorianCalendar value) {
        this.p9 = value;
    }

}
