package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TransportRecipient complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportRecipient", propOrder = {
    "placeOfDelivery"
})
public class TransportRecipient {

    // This is the only element and it is required. The setter still accepts null, and a null value
    // is left out when marshalled.
    @XmlElement(name = "PlaceOfDelivery", required = true)
    protected GeoAddressPL placeOfDelivery;

    /**
     * Gets the value of the placeOfDelivery property.
     * 
     * @return
     *     possible object is
     *     {@link GeoAddressPL }
     *     
     */
    public GeoAddressPL getPlaceOfDelivery() {
        return placeOfDelivery;
    }

    /**
     * Sets the value of the placeOfDelivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoAddressPL }
     *     
     */
    public void setPlaceOfDelivery(GeoAddressPL value) {
        this.placeOfDelivery = value;
    }

}
