package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportCarrierFromSender complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportCarrierFromSender", propOrder = {
    "startTransportDate",
    "endTransportDate",
    "placeOfDelivery",
    "exitFromPoland"
})
public class TransportCarrierFromSender {

    // Both dates are required, and the delivery place and exit are optional. There is no planned
    // start date or loading place, unlike in TransportAllSender.
    @XmlElement(name = "StartTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Written as xs:date. No ordering against the start date is enforced here.
    @XmlElement(name = "EndTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Optional. If it is null, PlaceOfDelivery is not written at all.
    @XmlElement(name = "PlaceOfDelivery")
    protected GeoAddressPL placeOfDelivery;
    // Optional, and this type has no EntranceToPoland field. It carries only the exit side.
    @XmlElement(name = "ExitFromPoland")
    protected ExitFromPoland exitFromPoland;

    /**
     * Gets the value of the startTransportDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTransportDate() {
        return startTransportDate;
    }

    /**
     * Sets the value of the startTransportDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTransportDate(XMLGregorianCalendar value) {
        this.startTransportDate = value;
    }

    /**
     * Gets the value of the endTransportDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndTransportDate() {
        return endTransportDate;
    }

    /**
     * Sets the value of the endTransportDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndTransportDate(XMLGregorianCalendar value) {
        this.endTransportDate = value;
    }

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

    /**
     * Gets the value of the exitFromPoland property.
     * 
     * @return
     *     possible object is
     *     {@link ExitFromPoland }
     *     
     */
    public ExitFromPoland getExitFromPoland() {
        return exitFromPoland;
    }

    /**
     * Sets the value of the exitFromPoland property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExitFromPoland }
     *     
     */
    public void setExitFromPoland(ExitFromPoland value) {
        this.exitFromPoland = value;
    }

}
