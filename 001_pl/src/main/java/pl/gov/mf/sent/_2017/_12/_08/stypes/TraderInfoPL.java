package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderInfoPL complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderInfoPL", propOrder = {
    "idSisc",
    "traderName",
    "traderIdentityType",
    "traderIdentityNumber"
})
public class TraderInfoPL {

    // This type has the same element names and order as TraderInfoIDNull, so both marshal to the
    // same shape. They differ only in the identity type enum and in whether the number is
    // required.
    @XmlElement(name = "IdSisc")
    protected String idSisc;
    @XmlElement(name = "TraderName", required = true)
    protected String traderName;
    // Uses TraderIdentityType rather than TraderIdentityTypeIDNull. The two enums are distinct
    // types, so a value from one cannot be assigned here without mapping.
    @XmlElement(name = "TraderIdentityType", required = true)
    @XmlSchemaType(name = "string")
    protected TraderIdentityType traderIdentityType;
    // Required here, unlike in TraderInfoIDNull. A null value still marshals without error, and
    // the element is just omitted.
    @XmlElement(name = "TraderIdentityNumber", required = true)
    protected String traderIdentityNumber;

    /**
     * Gets the value of the idSisc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdSisc() {
        return idSisc;
    }

    /**
     * Sets the value of the idSisc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdSisc(String value) {
        this.idSisc = value;
    }

    /**
     * Gets the value of the traderName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraderName() {
        return traderName;
    }

    /**
     * Sets the value of the traderName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraderName(String value) {
        this.traderName = value;
    }

    /**
     * Gets the value of the traderIdentityType property.
     * 
     * @return
     *     possible object is
     *     {@link TraderIdentityType }
     *     
     */
    public TraderIdentityType getTraderIdentityType() {
        return traderIdentityType;
    }

    /**
     * Sets the value of the traderIdentityType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TraderIdentityType }
     *     
     */
    public void setTraderIdentityType(TraderIdentityType value) {
        this.traderIdentityType = value;
    }

    /**
     * Gets the value of the traderIdentityNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraderIdentityNumber() {
        return traderIdentityNumber;
    }

    /**
     * Sets the value of the traderIdentityNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraderIdentityNumber(String value) {
        this.traderIdentityNumber = value;
    }

}
