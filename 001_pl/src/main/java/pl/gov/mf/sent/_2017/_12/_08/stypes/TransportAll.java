package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TransportAll complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransportAll", propOrder = {
    "plannedStartCarriageDate",
    "startTransportDate",
    "endTransportDate",
    "placeOfLoading",
    "placeOfDelivery",
    "entranceToPoland",
    "exitFromPoland"
})
public class TransportAll {

    // Every element in this type is optional, so any subset, including none, is valid. It carries
    // the union of the TransportAllSender and TransportAllRecipient fields, but neither of their
    // required rules applies here. Marshalled in xs:date form, so only the date and any timezone
    // are written.
    @XmlElement(name = "PlannedStartCarriageDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar plannedStartCarriageDate;
    // Optional. If it is null, StartTransportDate is left out.
    @XmlElement(name = "StartTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startTransportDate;
    // Nothing here ties this date to startTransportDate, so their relative order is not checked by
    // this class.
    @XmlElement(name = "EndTransportDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endTransportDate;
    // Loading and delivery places share the GeoAddressPL type. Each may be absent on its own.
    @XmlElement(name = "PlaceOfLoading")
    protected GeoAddressPL placeOfLoading;
    @XmlElement(name = "PlaceOfDelivery")
    protected GeoAddressPL placeOfDelivery;
    // Entrance and exit may both be present in this type. The sender and recipient forms each
    // carry only one of them.
    @XmlElement(name = "EntranceToPoland")
    protected EntranceToPoland entranceToPoland;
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
     * Gets the value of the entranceToPoland property.
     * 
     * @return
     *     possible object is
     *     {@link EntranceToPoland }
     *     
     */
    public EntranceToPoland getEntranceToPoland() {
        return entranceToPoland;
    }

    /**
     * Sets the value of the entranceToPoland property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntranceToPoland }
     *     
     */
    public void setEntranceToPoland(EntranceToPoland value) {
        this.entranceToPoland = value;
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
