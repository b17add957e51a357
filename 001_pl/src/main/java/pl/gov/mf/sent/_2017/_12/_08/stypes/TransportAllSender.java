package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportAllSender complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportAllSender", propOrder = {
    "plannedStartCarriageDate",
    "startTransportDate",
    "endTransportDate",
    "placeOfLoading",
    "placeOfDelivery",
    "exitFromPoland"
})
public class TransportAllSender {

    // The three dates and the loading place are required, while the delivery place and exit are
    // optional. The planned start date comes first in the output, ahead of the actual start and
    // end dates.
    @XmlElement(name = "PlannedStartCarriageDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar plannedStartCarriageDate;
    // Required, and written in xs:date form with no time of day.
    @XmlElement(name = "StartTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Required. No check in this class relates it to the start date.
    @XmlElement(name = "EndTransportDate", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Required here, whereas TransportAll and TransportFromSender make the loading place optional.
    @XmlElement(name = "PlaceOfLoading", required = true)
    protected GeoAddressPL placeOfLoading;
    // Optional. A null value leaves PlaceOfDelivery out of the output.
    @XmlElement(name = "PlaceOfDelivery")
    protected GeoAddressPL placeOfDelivery;
    // The sender form has an exit but no EntranceToPoland field. Only TransportAll and the
    // recipient and carrier types carry the entry.
    @XmlElement(name = "ExitFromPoland")
    protected ExitFromPoland exitFromPoland;

    /**
     * Gets the value of the plannedStartCarriageDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPlannedStartCarriageDate() {
        return plannedStartCarriageDate;
    }

    /**
     * Sets the value of the plannedStartCarriageDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPlannedStartCarriageDate(XMLGregorianCalendar value) {
        this.plannedStartCarriageDate = value;
    }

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
     * Gets the value of the placeOfLoading property.
     * 
     * @return
     *     possible object is
     *     {@link GeoAddressPL }
     *     
     */
    public GeoAddressPL getPlaceOfLoading() {
        return placeOfLoading;
    }

    /**
     * Sets the value of the placeOfLoading property.
     * 
     * @param value
     *     allowed object is
     *     {@link GeoAddressPL }
     *     
     */
    public void setPlaceOfLoading(GeoAddressPL value) {
        this.placeOfLoading = value;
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
