package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderInfoIDNull complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderInfoIDNull", propOrder = {
    "idSisc",
    "traderName",
    "traderIdentityType",
    "traderIdentityNumber"
})
public class TraderInfoIDNull {

    // The fields are bound directly because access type is FIELD, so JAXB never calls the getters
    // or setters. Elements are written in propOrder sequence, and renaming a field means updating
    // that list as well. IdSisc is optional, and a null value is left out of the output.
    @XmlElement(name = "IdSisc")
    protected String idSisc;
    // Marked required in the schema, but nothing in this class rejects null. A null name is simply
    // omitted when marshalled.
    @XmlElement(name = "TraderName", required = true)
    protected String traderName;
    // Typed as xs:string in the schema. Each enum constant is written in its text form.
    @XmlElement(name = "TraderIdentityType", required = true)
    @XmlSchemaType(name = "string")
    protected TraderIdentityTypeIDNull traderIdentityType;
    // Optional here, unlike in TraderInfoPL. This type can therefore be sent with an identity type
    // but no number.
    @XmlElement(name = "TraderIdentityNumber")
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
     *     {@link TraderIdentityTypeIDNull }
     *     
     */
    public TraderIdentityTypeIDNull getTraderIdentityType() {
        return traderIdentityType;
    }

    /**
     * Sets the value of the traderIdentityType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TraderIdentityTypeIDNull }
     *     
     */
    public void setTraderIdentityType(TraderIdentityTypeIDNull value) {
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
