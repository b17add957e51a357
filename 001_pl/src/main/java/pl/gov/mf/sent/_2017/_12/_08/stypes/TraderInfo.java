package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TraderInfo complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderInfo", propOrder = { "idSisc", "traderName", "traderIdentityType", "traderIdentityNumber" })
public class TraderInfo {

    // IdSisc is the only optional field, so null is normal here. The other three are required.
    @XmlElement(name = "IdSisc")
    protected String idSisc;
    @XmlElement(name = "TraderName", required = true)
    protected String traderName;
    // The identity type is bound as an enum but written as xs:string, so the XML carries the
    // enum's value text, such as "VAT UE" for VAT_UE. BRAK is not among its values.
    @XmlElement(name = "TraderIdentityType", required = true)
    @XmlSchemaType(name = "string")
    protected TraderIdentityType traderIdentityType;
    // The number is kept as free text. Nothing in this class checks it against the chosen identity
    // type.
    @XmlElement(name = "TraderIdentityNumber", required = true)
    protected String traderIdentityNumber;

    /**
     * Gets the value of the idSisc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIdSisc() {
        return idSisc;
    }

    /**
     * Sets the value of the idSisc property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIdSisc(String value) {
        this.idSisc = value;
    }

    /**
     * Gets the value of the traderName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTraderName() {
        return traderName;
    }

    /**
     * Sets the value of the traderName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTraderName(String value) {
        this.traderName = value;
    }

    /**
     * Gets the value of the traderIdentityType property.
     *
     * @return possible object is {@link TraderIdentityType }
     *
     */
    public TraderIdentityType getTraderIdentityType() {
        return traderIdentityType;
    }

    /**
     * Sets the value of the traderIdentityType property.
     *
     * @param value allowed object is {@link TraderIdentityType }
     *
     */
    public void setTraderIdentityType(TraderIdentityType value) {
        this.traderIdentityType = value;
    }

    /**
     * Gets the value of the traderIdentityNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTraderIdentityNumber() {
        return traderIdentityNumber;
    }

    /**
     * Sets the value of the traderIdentityNumber property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTraderIdentityNumber(String value) {
        this.traderIdentityNumber = value;
    }

}
