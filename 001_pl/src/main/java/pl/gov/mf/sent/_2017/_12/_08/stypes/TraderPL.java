package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TraderPL complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TraderPL", propOrder = {
    "traderInfo",
    "traderAddress"
})
public class TraderPL {

    // Both children are required and are written in this order: TraderInfo, then TraderAddress.
    // The setters accept null, and an unset child is left out of the output.
    @XmlElement(name = "TraderInfo", required = true)
    protected TraderInfoPL traderInfo;
    // Holds an AddressPL, not the GeoAddressPL used by the transport types.
    @XmlElement(name = "TraderAddress", required = true)
    protected AddressPL traderAddress;

    /**
     * Gets the value of the traderInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TraderInfoPL }
     *     
     */
    public TraderInfoPL getTraderInfo() {
        return traderInfo;
    }

    /**
     * Sets the value of the traderInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TraderInfoPL }
     *     
     */
    public void setTraderInfo(TraderInfoPL value) {
        this.traderInfo = value;
    }

    /**
     * Gets the value of the traderAddress property.
     * 
     * @return
     *     possible object is
     *     {@link AddressPL }
     *     
     */
    public AddressPL getTraderAddress() {
        return traderAddress;
    }

    /**
     * Sets the value of the traderAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressPL }
     *     
     */
    public void setTraderAddress(AddressPL value) {
        this.traderAddress = value;
    }

}
